/*
 * Runs the start menu on top of the Play Games helper base class. Buttons open the game (after
 * storing mode 0 or 1), the scores screen, leaderboards, achievements, the store, share and
 * review. dialogIntent, guarded by lock_dialogIntent, serves as a marker: the game and scores
 * screens open only while it is null, and onActivityResult clears it, so repeated taps do not
 * stack screens. Sign-in starts from the user's tap, and auto sign-in is turned off unless a
 * stored flag allows it. A successful sign-in submits the best stored score.
 */
package m6world.fun.iq.math.arithmetic.learning;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import m6world.MyAdmob;
import m6world.MyStore;
import m6world.scoring.GameOverActivity;

public class MainActivity extends BaseGameActivity {
	public static boolean isGooglePlayStore = true;
	public static boolean isGoogleplusReady = true;
	public static boolean isSamsungGroupPlay = false;
	public static Context context;
	MyStore store;
	MyAdmob admob;
	Button bexit;
	Intent dialogIntent;
	Object lock_dialogIntent = new Object();
	final int REQUEST_CODE_GOTOVIEW = 0;
	final int REQUEST_CODE_ABOUT = 1;
	int aa = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Setup errors here are caught and ignored, so the ad and sign-in setup below still run.
		try {

			context = getApplicationContext();
			store = new MyStore(getApplicationContext());
			setContentView(R.layout.activity_main);
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {

		}
		admob = new MyAdmob(this, (LinearLayout) findViewById(R.id.admob));
		// The chord button shows only when isSamsungGroupPlay is true, which it is not by default.
		if (!isSamsungGroupPlay) {
			findViewById(R.id.bchord).setVisibility(View.GONE);
		}
		setGooglePlus();
	}

	private void setGooglePlus() {

		try {

			findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					beginUserInitiatedSignIn();
				}
			});
			// Zero attempts keep the helper from signing in by itself until one sign-in has
			// succeeded and set the flag.
			if (!store.getAutoLogin()) {
				getGameHelper().setMaxAutoSignInAttempts(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	public void startGame(View v) {

		boolean ischord = false;
		// Any other view id leaves the stored mode as it was.
		switch (v.getId()) {
			case R.id.btimed:
				store.setMode(0);
				break;
			case R.id.bmoves:
				store.setMode(1);
				break;
		}
		synchronized (lock_dialogIntent) {
			// A second tap before the game returns finds the marker set and does nothing.
			if (dialogIntent == null) {
				dialogIntent = new Intent(this, GameActivity.class);
				dialogIntent.putExtra("ischord", ischord);
				startActivityForResult(dialogIntent, REQUEST_CODE_GOTOVIEW);
			}
		}
	}

	public void notLoggedIn() {
		try {
			findViewById(R.id.sign_in_button).setVisibility(
					isGoogleplusReady ? View.VISIBLE : View.GONE);
			toast("You are not logged in Google+");
			findViewById(R.id.sign_in_button).startAnimation(
					AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
		} catch (Exception e) {
		}
	}

	public void leader(View v) {
		// Any exception while building or starting the leaderboard intent is treated as not being
		// logged in.
		try {
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(),
					getString(R.string.leaderboard_top_scores)), 12);
		} catch (Exception e) {
			notLoggedIn();
		}
	}

	public void achieve(View v) {
		try {
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), 10);
		} catch (Exception e) {
			notLoggedIn();
		}
	}

	public void showScores(View v) {
		synchronized (lock_dialogIntent) {
			if (dialogIntent == null) {
				dialogIntent = new Intent(this, GameOverActivity.class);
				store.setLastScore(-1);
				startActivityForResult(dialogIntent, REQUEST_CODE_GOTOVIEW);
			}
		}
	}

	public void apps(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String publisher_name = "Sample Publisher";
			// Searches the store by publisher; if starting the activity throws, the toast below is
			// shown.
			intent.setData(Uri.parse("market://search?q=pub:" + publisher_name));
			startActivity(intent);
		} catch (Exception e) {
			error_market();
		}
	}

	private void error_market() {

		Toast.makeText(this, "Error: Couldn't launch the market", Toast.LENGTH_SHORT).show();
	}

	public void share(View v) {
		String appName = getString(R.string.app_name);
		String pkName = getClass().getPackage().getName();
		String google = "http://play.google.com/store/apps/details?id=";

		// The shared text is the store page link built from this class's package name.
		String url = google + pkName;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, url);
		intent.setType("text/plain");
		startActivity(Intent.createChooser(intent, "Share " + appName));
	}

	public void review(View v) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			String pkname = getClass().getPackage().getName();
			intent.setData(Uri.parse("market://details?id=" + pkname));
			startActivity(intent);
		} catch (Exception e) {
			error_market();
		}

	}

	public boolean onOptionsItemSelected(MenuItem item) {
		synchronized (lock_dialogIntent) {
			switch (item.getItemId()) {
				case R.id.action_modes:
					if (dialogIntent == null) {
						// This path starts the game without the ischord extra that startGame adds.
						dialogIntent = new Intent(this, GameActivity.class);
						startActivityForResult(dialogIntent, REQUEST_CODE_GOTOVIEW);
					}
					break;
				case R.id.action_apps:
					apps(null);
					break;
				case R.id.action_review:
					review(null);
					break;
				case R.id.action_share:
					share(null);
					break;
				case R.id.action_exit:
					finish();
					break;

			}
			// Every item, handled or not, returns false.
			return false;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		synchronized (lock_dialogIntent) {
			// Whatever screen returns, the marker is cleared so the next button tap can open a
			// screen.
			dialogIntent = null;

		}
	}

	void toast(String msg) {
		Toast.makeText(this.getBaseContext(), msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onPause() {
		if (admob != null) {
			// Ad pausing and resuming follow this activity's own lifecycle.
			admob.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (admob != null) {
			admob.resume();
		}
	}

	public void exit(View v) {
		finish();
	}

	@Override
	public void onSignInFailed() {

	}

	@Override
	public void onSignInSucceeded() {
		try {
			if (isGoogleplusReady) {
				// On success the button is hidden and auto-login is saved, so later launches leave
				// the helper's auto sign-in on.
				findViewById(R.id.sign_in_button).setVisibility(View.GONE);
				store.setAutoLogin(true);
				if (store.getScores(this).size() >= 0) {
					Games.Leaderboards.submitScore(getApiClient(),
							getString(R.string.leaderboard_top_scores), store.getBestScore(this));
				}
			}
		} catch (Exception e) {
		}
	}

}
