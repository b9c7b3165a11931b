/* Stand-in for Google Play Games' GameHelper: holds how many automatic sign-ins are allowed. */
package com.google.example.games.basegameutils;

public class GameHelper {
	int maxAutoSignInAttempts = 1;

	public void setMaxAutoSignInAttempts(int max) {
		maxAutoSignInAttempts = max;
	}
}
