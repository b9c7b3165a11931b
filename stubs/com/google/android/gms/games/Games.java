/*
 * Stand-in for Google Play Games' leaderboards and achievements: without a connected client each
 * call throws IllegalStateException; connected, the intents name the board to open and what is
 * sent is kept in the client.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
	public static final String ACTION_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	public static final class Leaderboards {
		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			return new Intent(ACTION_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			// Keeps the last score sent, while a real leaderboard keeps the player's best.
			client.submittedScores.put(leaderboardId, score);
		}
	}

	public static final class Achievements {
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent(ACTION_ACHIEVEMENTS);
		}

		public static void unlock(GoogleApiClient client, String achievementId) {
			checkConnected(client);
			client.unlockedAchievements.add(achievementId);
		}
	}

	static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected()) {
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
		}
	}
}
