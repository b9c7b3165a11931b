/*
 * Stand-in for Google Play Games' BaseGameActivity (sign-in is not rebuilt here): signing in
 * connects the local GoogleApiClient stand-in at once and reports success.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;

import com.google.android.gms.common.api.GoogleApiClient;

public abstract class BaseGameActivity extends Activity {
	private final GameHelper helper = new GameHelper();
	private final GoogleApiClient client = new GoogleApiClient();

	// Signs in by itself when the screen starts, unless auto sign-in was turned off.
	@Override
	protected void onStart() {
		super.onStart();
		if (helper.maxAutoSignInAttempts > 0 && !client.isConnected()) {
			beginUserInitiatedSignIn();
		}
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	public GameHelper getGameHelper() {
		return helper;
	}

	public void beginUserInitiatedSignIn() {
		client.connect();
		// Always succeeds at once; real sign-in is asynchronous and can fail.
		onSignInSucceeded();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
