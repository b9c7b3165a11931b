/*
 * Exercises MainActivity's buttons and menu: starting the game in each mode, the score board,
 * sign-in with leaderboard and achievements, store links, sharing and exit. Views are found by
 * their shown text through the static click helper, which the other activity tests use too.
 * Sign-in runs on the local GoogleApiClient, which connects as soon as sign-in begins and records
 * each submitted score by leaderboard.
 */
package m6world.fun.iq.math.arithmetic.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import m6world.MyStore;
import m6world.scoring.GameOverActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

	Intent nextStarted() {
		// Robolectric removes the intent it returns, so each call sees only activities started
		// since the previous call, and null when there are none.
		return shadowOf(main).getNextStartedActivity();
	}

	void click(String label) {
		// Fails with the label as its message when no view showing it took the click.
		assertTrue(label, click(main.findViewById(android.R.id.content), label));
	}

	// Clicks the first view below v that shows the label.
	public static boolean click(View v, String label) {
		// A matching view returns its own performClick result. Its parent treats false as no match
		// and keeps searching later siblings.
		if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) return v.performClick();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (click(((ViewGroup) v).getChildAt(i), label)) return true;
		}
		return false;
	}

	@Test
	public void mainScreenOpensWithChordHiddenAndMenu() {
		// The chord button starts out gone.
		assertEquals(View.GONE, main.findViewById(R.id.bchord).getVisibility());
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_modes));
	}

	@Test
	public void modeButtonsAndMenuOpenTheGameOnce() {
		// Only the first mode button starts the game. The Timed press still stores mode 0 but
		// starts nothing, until receiveResult hands back the game's result and the modes menu item
		// can start it again.
		main.findViewById(R.id.bmoves).performClick();
		assertEquals(1, new MyStore(main).getMode());
		assertEquals(GameActivity.class.getName(), nextStarted().getComponent().getClassName());
		main.findViewById(R.id.btimed).performClick();
		assertEquals(0, new MyStore(main).getMode());
		assertNull(nextStarted());

		shadowOf(main).receiveResult(new Intent(main, GameActivity.class), Activity.RESULT_OK, null);
		shadowOf(main).clickMenuItem(R.id.action_modes);
		assertEquals(GameActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void scoreBoardShowsTheModeBestFirstWithoutHeadings() {
		MyStore store = new MyStore(main);
		store.setMode(1);
		store.setScores(3);
		store.setScores(7);
		// Opened from the main screen, the board hides the game-over heading and the your-score
		// line. It lists mode 1's scores best first, and ranks begin at "1: ".
		click("Scores");
		Intent intent = nextStarted();
		assertEquals(GameOverActivity.class.getName(), intent.getComponent().getClassName());

		GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
		assertEquals(View.GONE, over.findViewById(R.id.tvGameOver).getVisibility());
		assertEquals(View.GONE, over.findViewById(R.id.tvYouScored).getVisibility());
		ListView list = (ListView) over.findViewById(R.id.lvScoreBox);
		assertEquals(7.0, list.getItemAtPosition(0));
		assertEquals(3.0, list.getItemAtPosition(1));
		assertEquals("1: ", ((TextView) list.getChildAt(0).findViewById(R.id.tvRank)).getText().toString());
	}

	@Test
	public void signInStoresAutoLoginAndSubmitsTheBestScore() {
		new MyStore(main).setScores(12);
		// Before sign-in, Leaderboard only shows a toast and reveals the sign-in button; it starts
		// no activity.
		click("Leaderboard");
		assertEquals("You are not logged in Google+", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, main.findViewById(R.id.sign_in_button).getVisibility());
		assertNull(nextStarted());

		// Signing in stores auto login, hides the button and submits the best score, 12, to the
		// top-scores board. After that, Leaderboard and Achievements start their Play Games
		// intents.
		main.findViewById(R.id.sign_in_button).performClick();
		assertTrue(new MyStore(main).getAutoLogin());
		assertEquals(View.GONE, main.findViewById(R.id.sign_in_button).getVisibility());
		String board = main.getString(R.string.leaderboard_top_scores);
		assertEquals(Long.valueOf(12), main.getApiClient().submittedScores.get(board));
		click("Leaderboard");
		assertEquals(board, nextStarted().getStringExtra(Games.EXTRA_LEADERBOARD_ID));
		click("Achievements");
		assertEquals(Games.ACTION_ACHIEVEMENTS, nextStarted().getAction());

		// With auto login stored, a newly built MainActivity is already connected when it starts.
		MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(later.getApiClient().isConnected());
	}

	@Test
	public void storeLinksShareAndExit() {
		// The application package, which the review link and the shared text both end with.
		String pkg = "m6world.fun.iq.math.arithmetic.learning";
		click("More apps");
		// More apps opens a market search by publisher.
		assertTrue(nextStarted().getData().toString().startsWith("market://search?q=pub:"));
		shadowOf(main).clickMenuItem(R.id.action_review);
		assertEquals("market://details?id=" + pkg, nextStarted().getData().toString());
		shadowOf(main).clickMenuItem(R.id.action_share);
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + pkg));
		click("Exit");
		assertTrue(main.isFinishing());

		// A GameOverActivity opened without an intent still offers Share, and its chooser title is
		// "Share Arithmetic".
		GameOverActivity over = Robolectric.buildActivity(GameOverActivity.class).setup().get();
		assertTrue(click(over.findViewById(android.R.id.content), "Share"));
		chooser = shadowOf(over).getNextStartedActivity();
		assertEquals("Share Arithmetic", chooser.getStringExtra(Intent.EXTRA_TITLE));
	}
}
