/*
 * Hosts a timed arithmetic round. onCreate wires the sound, question view, progress bar, score
 * label, audio icon, ad and a twelve-cell digit keypad, then builds a GameViewEngine and starts
 * it. Keypad taps go to the engine's answer(), and the engine calls back into setScore, startTick
 * and gameOver. The progress bar is the shared clock: it is drained here on the main thread and
 * read by the engine's worker, which ends the round at zero. Pause, resume and destroy are passed
 * on to the engine.
 */
package m6world.fun.iq.math.arithmetic.learning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import m6world.MyAdmob;
import m6world.MyStore_Mode;
import m6world.SoundFactory;
import m6world.Tool;
import m6world.scoring.GameOverActivity;

public class GameActivity extends Activity {

	public GameViewEngine gameView;
	/**
	 * It is static and set from the application context, both in onCreate and again in
	 * initDurations.
	 */
	static public Context context;
	public Math3Questions viewQ;
	Intent dialogIntent;
	Object lock_dialogIntent = new Object();
	TextView tvScore;
	ProgressBar pb;
	MyAdmob admob;
	ImageButton ibAudio;
	final int REQUEST_CODE_GOTOVIEW = 0;
	final int REQUEST_CODE_ABOUT = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SoundFactory.init(getApplicationContext());
		context = getApplicationContext();
		setContentView(R.layout.activity_game);
		viewQ = new Math3Questions(this);
		initDurations();
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		pb = (ProgressBar) findViewById(R.id.pb);
		ibAudio = (ImageButton) findViewById(R.id.ibAudio);
		tvScore = (TextView) findViewById(R.id.tvScore);
		setAudio();
		admob = new MyAdmob(this, (LinearLayout) findViewById(R.id.admob));
		GridView grid = (GridView) findViewById(R.id.grid);
		GridviewAdapter adapter = new GridviewAdapter(this);
		grid.setAdapter(adapter);
		// The engine is built only after the views are found, because startGame at once calls back
		// into viewQ, setScore and startTick, and its worker reads pb.
		gameView = new GameViewEngine(this);
		gameView.startGame();

	}

	/**
	 * This click handler calls MyStore_Mode.setAudio() and then redraws the icon from the stored
	 * value.
	 */
	public void setAudio(View v) {
		MyStore_Mode.setAudio();
		setAudio();
	}

	public void gameOver() {
		Intent intent = new Intent(getApplicationContext(), GameOverActivity.class);
		intent.putExtra("ischord", false);
		startActivity(intent);
		// Finishing here keeps the ended round from staying under the game-over screen.
		finish();
	}

	private void setAudio() {
		boolean audio = MyStore_Mode.getAudio();
		ibAudio.setImageResource(audio ? R.drawable.audio : R.drawable.noaudio);
	}

	public void setScore(final double score) {
		// The update is posted to the label, so the engine can call this from its worker thread.
		// The cast truncates, so 3.0 shows as 3 and -1.0 as -1.
		tvScore.post(new Runnable() {
			@Override
			public void run() {
				tvScore.setText("" + (int) score);
				tvScore.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
						R.anim.score));
			}
		});
	}

	@Override
	protected void onDestroy() {
		setVisible(false);
		gameView.kill();
		super.onDestroy();
	}

	/**
	 * Copies the platform's short, medium and long animation times into Tool's static fields.
	 */
	private void initDurations() {
		Tool.SHORT_DURATION = getResources().getInteger(android.R.integer.config_shortAnimTime);
		Tool.MEDIUM_DURATION = getResources().getInteger(android.R.integer.config_mediumAnimTime);

		Tool.LONG_DURATION = getResources().getInteger(android.R.integer.config_longAnimTime);
		this.context = getApplicationContext();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	public void startGame() {
		gameView.startGame();
	}

	// Created with the activity on the main thread, and runs the countdown there.
	final Handler handler = new Handler();

	public void startTick() {
		// A countdown left from an earlier start is dropped, so only one chain drains the bar.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// Each tick takes 100 and reposts only while progress is above 0. setProgress
				// clamps at 0, so 250 goes to 150, then 50, then 0, and the next run ends the
				// chain.
				if (pb.getProgress() > 0) {
					pb.setProgress(pb.getProgress() - 100);
					handler.postDelayed(this, 1000);
				}
			}
		}, 1000);
	}

	public void startGame(View v) {
		startGame();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		synchronized (lock_dialogIntent) {
			switch (item.getItemId()) {

				case R.id.action_exit:
					finish();
					break;

			}
			// Only exit is handled, and false is returned for every item.
			return false;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		synchronized (lock_dialogIntent) {
			// The pending-screen marker is cleared whenever a launched activity returns.
			dialogIntent = null;
		}
	}

	void toast(String msg) {
		Toast.makeText(this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPause() {
		if (gameView != null) {
			// This only sets the engine's paused flag; its worker then waits at the top of its
			// next loop pass until resume.
			gameView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameView != null) {
			gameView.resume();
		}
	}

	public class GridviewAdapter extends BaseAdapter {
		private Context mContext;

		public GridviewAdapter(Context c) {
			mContext = c;
		}

		@Override
		public int getCount() {
            // Twelve cells hold 1 to 9, then three more cells that getView relabels or hides.
            return  12;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View arg1, ViewGroup arg2) {
			// Each call inflates a new button instead of reusing arg1.
			final Button button = (Button) getLayoutInflater().inflate(R.layout.griditem, null);
			button.setText("" + (position+1));
			// keypad layout: 1-9, then a hidden cell, 0, and another hidden cell
			if (position == 9 || position == 11) {
				button.setVisibility(View.INVISIBLE);
				button.setEnabled(false);
			}
			if (position == 10 ) {
				button.setText("0");
			}

			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The digit sent is parsed from the label, so the cell at position 10 sends 0.
					gameView.answer(Integer.parseInt(button.getText().toString()));
				}

			});

			return button;
		}


	}
}
