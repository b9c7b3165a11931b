/*
 * Tests the score screens. ShowScoresActivity picks which mode's board to show, and
 * GameOverActivity handles play-again, signed-in score submission with achievement unlocks, and
 * the versus result line. ScoreBoardAdapter highlights the last score and scrolls to it once.
 * Within a test, every screen reads the mode and scores that the shared MyStore wrote, so what the
 * test stores decides what the opened screen shows.
 */
package m6world.scoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import m6world.MyStore;
import m6world.fun.iq.math.arithmetic.learning.GameActivity;
import m6world.fun.iq.math.arithmetic.learning.MainActivityTest;
import m6world.fun.iq.math.arithmetic.learning.R;

@RunWith(RobolectricTestRunner.class)
public class GameOverActivityTest {

	/**
	 * Built on the application context, so it uses the same preferences file as the activities.
	 */
	MyStore store = new MyStore(RuntimeEnvironment.getApplication());

	GameOverActivity open(Intent intent) {
		return Robolectric.buildActivity(GameOverActivity.class, intent).setup().get();
	}

	@Test
	public void showScoresButtonsPickTheBoardsMode() {
		ShowScoresActivity show = Robolectric.buildActivity(ShowScoresActivity.class).setup().get();
		show.findViewById(R.id.bmoves).performClick();
		assertEquals(1, store.getMode());
		// Choosing a board leaves the last score negative, which means no game was just played.
		assertEquals(-1, store.getLastScore(), 0);
		assertEquals(GameOverActivity.class.getName(),
				shadowOf(show).getNextStartedActivity().getComponent().getClassName());
		assertTrue(show.isFinishing());

		show = Robolectric.buildActivity(ShowScoresActivity.class).setup().get();
		show.findViewById(R.id.btimed).performClick();
		assertEquals(0, store.getMode());
	}

	@Test
	public void playAgainOpensTheGame() {
		store.setScores(4);
		// Opened with a null intent, as after a game of one's own.
		GameOverActivity over = open(null);
		assertTrue(MainActivityTest.click(over.findViewById(android.R.id.content), "Play again"));
		assertEquals(GameActivity.class.getName(),
				shadowOf(over).getNextStartedActivity().getComponent().getClassName());
		assertTrue(over.isFinishing());
	}

	@Test
	public void signedInGameOverSubmitsTheScoreAndUnlocksReachedSteps() {
		store.setAutoLogin(true);
		// 25 is both the best and the last score. Signed in, the screen submits it and unlocks the
		// 10 and 20 steps but not 50, and the store marks step 20 as reached. Saving 75 later adds
		// the 50 step.
		store.setScores(25);
		GameOverActivity over = open(null);
		assertEquals(Long.valueOf(25), over.getApiClient().submittedScores.get(over.getString(R.string.leaderboard_top_scores)));
		assertEquals(new HashSet<String>(Arrays.asList(over.getString(R.string.achievement_10),
				over.getString(R.string.achievement_20))), over.getApiClient().unlockedAchievements);
		assertTrue(store.getAchieveScore(20));

		store.setScores(75);
		over = open(null);
		assertTrue(over.getApiClient().unlockedAchievements.contains(over.getString(R.string.achievement_50)));
	}

	@Test
	public void scoreBoardHighlightsTheLastScoreAndScrollsThereOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		int[] scrolls = {0};
		// Counts smooth-scroll calls instead of scrolling.
		ListView lv = new ListView(activity) {
			@Override
			public void smoothScrollToPositionFromTop(int position, int offset, int duration) {
				scrolls[0]++;
			}
		};
		List<Double> scores = Arrays.asList(9.0, 7.0, 7.0, 3.0);
		ScoreBoardAdapter adapter = new ScoreBoardAdapter(activity, lv, scores);
		// Last score 7 matches rows 1 and 2, and the check below expects row 1 to carry an
		// animation.
		adapter.update(scores, 7);
		// All four rows are bound, then rows 2 to 0 again, yet the scroll count must stay at 1.
		for (int row = 0; row < 4; row++) adapter.getView(row, null, lv);
		// Scrolled back to the top and down again.
		for (int row = 2; row >= 0; row--) adapter.getView(row, null, lv);
		assertNotNull(adapter.getView(1, null, lv).getAnimation());
		assertEquals(1, scrolls[0]);
	}

	@Test
	public void versusGameTellsWinLoseOrDraw() {
		store.setScores(5);
		// The player's 5 against peers 3, 8 and 5 gives win, lose and draw, each followed by the
		// player's score. The visible peer line shows name and score.
		int[] peers = { 3, 8, 5 };
		String[] results = { "You win 5", "You lose 5", "You draw 5" };
		for (int i = 0; i < peers.length; i++) {
			Intent intent = new Intent().putExtra("iswifigame", true).putExtra("score_peer", peers[i])
					.putExtra("username_peer", "ann");
			GameOverActivity over = open(intent);
			assertEquals(results[i], ((TextView) over.findViewById(R.id.tvYouScored)).getText().toString());
			TextView peer = (TextView) over.findViewById(R.id.tvScore_peer);
			assertEquals("ann " + peers[i], peer.getText().toString());
			assertEquals(View.VISIBLE, peer.getVisibility());
		}
	}
}
