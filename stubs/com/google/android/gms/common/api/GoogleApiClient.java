/*
 * Stand-in for Google Play services' GoogleApiClient: connected once signed in, and keeps what the
 * Games stand-in was sent (scores by leaderboard, unlocked achievements) so that it can be seen.
 */
package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GoogleApiClient {
	private boolean connected;
	public final Map<String, Long> submittedScores = new HashMap<String, Long>();
	public final Set<String> unlockedAchievements = new HashSet<String>();

	public void connect() {
		// Connects at once, unlike the real, asynchronous client.
		connected = true;
	}

	public boolean isConnected() {
		return connected;
	}
}
