/*
 * Drives GameActivity on a 360x640dp screen. The tests cover answering with the keypad,
 * restarting, the timer running out into the score board, the audio toggle, and ending the game's
 * worker thread. Work that the other thread posts only lands when the main looper is run by hand.
 * For that reason idleUntil alternates short sleeps with looper runs, while the tests use idleFor
 * to step the game clock.
 */
package m6world.fun.iq.math.arithmetic.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import m6world.MyStore;
import m6world.MyStore_Mode;
import m6world.scoring.GameOverActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class GameActivityTest {

	/**
	 * Each test gets a new activity taken through create, start and resume.
	 */
	ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
	GameActivity game = controller.get();

	@After
	public void stopWorker() {
		// Destroys the activity unless the test already did, so the game's worker thread does not
		// outlive the test.
		if (!game.isDestroyed()) controller.destroy();
	}

	// Runs the main looper until the other thread's work has landed, for at most two seconds.
	void idleUntil(BooleanSupplier done) throws InterruptedException {
		// On timeout it returns without failing, and the caller's next assertion reports the
		// problem.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void press(int digit) {
		GridView grid = (GridView) game.findViewById(R.id.grid);
		// Digit d sits at grid position d - 1, and 0 sits at position 10.
		grid.getChildAt(digit == 0 ? 10 : digit - 1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	String score() {
		return ((TextView) game.findViewById(R.id.tvScore)).getText().toString();
	}

	@Test
	public void rightKeyScoresAndBringsNextQuestionWrongKeyTakesAPoint() throws Exception {
		idleUntil(() -> game.viewQ.yPositions != null);
		TextView current = game.viewQ.currentTv();
		// The question on show is entry 1 of gameView.questions, and its element 1 is the answer.
		int answer = (Integer) game.gameView.questions.get(1)[1];
		assertEquals(game.gameView.questions.get(1)[0], current.getText());
		int progress = game.pb.getProgress();
		press(answer);
		assertEquals("1", score());
		// A right key adds 104 to the progress bar and shows the new entry 1.
		assertEquals(progress + 104, game.pb.getProgress());
		assertEquals(game.gameView.questions.get(1)[0], game.viewQ.currentTv().getText());

		// (answer + 1) % 10 is always a wrong key; for example, answer 9 gives key 0. The wrong
		// key takes the score from 1 back to 0.
		press(((Integer) game.gameView.questions.get(1)[1] + 1) % 10);
		assertEquals("0", score());
		press((Integer) game.gameView.questions.get(1)[1]);
		assertEquals("1", score());

		MainActivityTest.click(game.findViewById(android.R.id.content), "Restart");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("0", score());
		// After Restart the score is 0 and four questions are queued. One second of looper time
		// then takes exactly 100 off the progress.
		assertEquals(4, game.gameView.questions.size());
		progress = game.pb.getProgress();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(progress - 100, game.pb.getProgress());
	}

	@Test
	public void leavingAPausedGameEndsItsWorker() throws Exception {
		// Pausing and sleeping let the worker run while paused before stop and destroy. The worker
		// must then end within a second.
		controller.pause();
		Thread.sleep(100);
		controller.stop().destroy();
		game.gameView.work.join(1000);
		assertFalse(game.gameView.work.isAlive());
	}

	@Test
	public void timeRunningOutSavesTheScoreAndShowsItOnTheBoard() throws Exception {
		MyStore store = new MyStore(game);
		// Mode 1's board starts as 5, -2. Once the game's score of 0 is saved it reads 5, 0, -2,
		// which puts the last score at row 1.
		store.setMode(1);
		store.setScores(5);
		store.setScores(-2);
		// Thirty-one seconds of main-looper time empties the progress bar and ends the round.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
		assertEquals(0, game.pb.getProgress());
		idleUntil(() -> shadowOf(game).peekNextStartedActivity() != null);
		Intent over = shadowOf(game).getNextStartedActivity();
		assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
		assertEquals(0.0, store.getLastScore(), 0);
		assertEquals(3, store.getScores(game).size());

		GameOverActivity screen = Robolectric.buildActivity(GameOverActivity.class, over).setup().get();
		assertEquals("you scored 0", ((TextView) screen.findViewById(R.id.tvYouScored)).getText().toString());
		ListView list = (ListView) screen.findViewById(R.id.lvScoreBox);
		assertEquals(0.0, list.getItemAtPosition(1));
		// The row holding the last score gets style_bgitems, and other rows get style_bgitem.
		assertEquals(R.drawable.style_bgitems, shadowOf(list.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.style_bgitem, shadowOf(list.getChildAt(0).getBackground()).getCreatedFromResId());
	}

	@Test
	public void audioButtonFlipsTheSettingAndIcon() {
		ImageButton audio = (ImageButton) game.findViewById(R.id.ibAudio);
		// With nothing stored, audio reads on. Each click flips the setting and swaps the icon.
		assertTrue(MyStore_Mode.getAudio());
		audio.performClick();
		assertFalse(MyStore_Mode.getAudio());
		assertEquals(R.drawable.noaudio, shadowOf(audio.getDrawable()).getCreatedFromResId());
		audio.performClick();
		assertEquals(R.drawable.audio, shadowOf(audio.getDrawable()).getCreatedFromResId());
	}
}
