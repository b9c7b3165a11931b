/*
 * Keeps the round's state: a four-question queue from MathFactory, a score, and a level that grows
 * by 0.2 per correct answer and is floored to pick the difficulty. startGame resets these and
 * starts a Work thread, which checks the activity's progress bar every DELAY ms and ends the round
 * when the bar is empty. pause, resume and kill work with that thread through the flags and this
 * object's monitor.
 */
package m6world.fun.iq.math.arithmetic.learning;

import android.content.Context;
import android.os.Vibrator;
import android.util.Log;

import java.util.LinkedList;
import java.util.Random;

import m6world.MyStore;
import m6world.fun.factory.MathFactory;

public class GameViewEngine {
	double score = 0;
	double level = 1;
	double DELAY = 20;
	int mode = 0;
	public LinkedList<Object[]> questions = new LinkedList<Object[]>();
	boolean gameover = false;
	boolean playing = false;
	volatile boolean paused = false;
	boolean started = false;
	Random rand = new Random();
	Context ctx;
	MyStore store;
	GameActivity main;
	Vibrator vibrator ;

	public GameViewEngine(GameActivity main) {
		ctx = main.getApplicationContext();
		store = new MyStore(ctx);
		this.main = main;
		vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public Object[] addQuestion() {
		// The head is dropped and the new question goes at the tail, so the queue stays four long.
		// Level 1.6 floors to 1, and the fifth correct answer lifts the level just past 2.
		questions.removeFirst();
		Object[] question = MathFactory.getQuestion((int) Math.floor(level));
			questions.addLast(question);
		return question;
	}

	public void startGame() {

		started = true;
		synchronized (this) {

			// Difficulty restarts at level 1 with four new questions.
			level = 1;
			questions.clear();
			for (int i = 0; i < 4; i++) {
				questions.add(MathFactory.getQuestion((int) Math.floor(level)));
			}
			main.viewQ.setQuestions(questions);
			main.setScore(score = 0);
			paused = false;
			gameover = false;
			// Any earlier worker is stopped before a new one starts, so only one of them checks
			// the bar.
			if (work != null) {
				work.kill();
			}

			work = new Work();
			work.start();
			playing = true;
			main.startTick();
		}
	}

	public class Work extends Thread {
		volatile boolean running = true;

		public void kill() {
			playing = false;
			running = false;
			// Wakes the worker if it is waiting on a pause, so it can see running is false and end.
			synchronized (GameViewEngine.this) {
				GameViewEngine.this.notifyAll();
			}
		}

		@Override
		public void run() {
			while (running) {

				// The wait is released by resume() or kill() calling notifyAll on the engine; both
				// flags are read again under the lock, so a notify that comes first is not lost.
				if (paused) {
					synchronized (GameViewEngine.this) {

						try {
							if (paused && running) GameViewEngine.this.wait();

						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					paused = false;
				}
				try {
					Thread.sleep((int) DELAY);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// At 0 the round ends once: running is cleared, so the loop exits after the score
				// is saved and the game-over screen is opened from this thread.
				if (main.pb.getProgress() <= 0) {
					running = false;
					playing = false;
					vibrator.vibrate(250);
					gameover = true;
					store.setScores(score);
					main.gameOver();

				}
			}
		}

	}

	Work work;

	public boolean isPause() {
		return paused;
	}

	public void resume() {
		setPause(false);
		synchronized (this) {
			notifyAll();
		}
	}

	private void setPause(boolean b) {
		paused = b;
	}

	public void pause() {
		setPause(true);
	}

	public void kill() {
		if (work != null) {
			work.kill();
		}
	}

	public void answer(int a) {
		// Index 1 is the question being answered, and element 1 of it holds the answer.
		int answer = (Integer) questions.get(1)[1];
		if (a == answer) {
			score++;
			level += 0.2f;
			// The bonus uses the score after it has been raised: at score 3 it is 112. The max
			// grows first when needed, so setProgress does not clip the refill.
			int bonus = (int) score * 4 + 100;
			main.pb.setMax(Math.max(main.pb.getProgress() + bonus, main.pb.getMax()));
			main.pb.setProgress(main.pb.getProgress() + bonus);
			Log.d("pb-max", main.pb.getMax() + "");
			Log.d("scorex", (bonus / 100.0) + "");
			main.viewQ.animate(addQuestion()[0].toString());
		} else {
			// Wrong answers can drive the score below zero.
			score--;
			vibrator.vibrate(500);
			main.viewQ.wrong();
		}
		main.setScore(score);
	}
}
