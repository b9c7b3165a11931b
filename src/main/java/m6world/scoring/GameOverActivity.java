/*
 * Shows the game-over screen: it reads the last score from MyStore, shows it or hides the score
 * heading when it is negative, and embeds a ScoreView list. When the intent marks a two-player
 * game, it compares the score with the peer's and shows a win, lose or draw message. It wires the
 * Google Play games sign-in button, and once sign-in succeeds it unlocks score achievements and
 * submits the score to a leaderboard. Other buttons start a new game, open the market, share a
 * link, or show leaderboards and achievements.
 */
package m6world.scoring;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;

import m6world.MyStore;
import m6world.fun.iq.math.arithmetic.learning.GameActivity;
import m6world.fun.iq.math.arithmetic.learning.MainActivity;
import m6world.fun.iq.math.arithmetic.learning.R;

public class GameOverActivity extends BaseGameActivity {

	TextView tvYouScored;
	boolean iswifigame;
	/**
	 * The stored last score truncated to int, so 12.9 becomes 12.
	 */
	long lastscore;
	ScoreView scoreView;
	LinearLayout llscores;
	/**
	 * Non-null while a new game is being launched, so repeated taps start only one game;
	 * onActivityResult clears it.
	 */
	Intent dialogIntent;
	Object lock_dialogIntent=new Object();
	MyStore store;

	final int REQUEST_CODE_GOTOVIEW=0;
	final int REQUEST_CODE_ABOUT=1;
	
	public static Context context;
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		store=new MyStore(getApplicationContext());
		setContentView(R.layout.activity_gameover);
		View v=findViewById(R.id.llGameOver);
		v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.gameover));
		// Any exception in this block is swallowed, and the steps after it are skipped.
		try {
			context=getApplicationContext();
				
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			TextView tvGameOver=(TextView)findViewById(R.id.tvGameOver);
			Typeface font = Typeface.createFromAsset(getAssets(), "font/AltamonteNF.ttf");
			tvGameOver.setTypeface(font);
		
			
			tvYouScored=(TextView)findViewById(R.id.tvYouScored);
			lastscore=(int)store.getLastScore();
			// ShowScoresActivity stores -1 before opening this screen, so a negative score hides
			// both headings and only the list shows.
			if(lastscore>=0) tvYouScored.setText("you scored "+lastscore);
			else{ 
				tvYouScored.setVisibility(View.GONE);
				tvGameOver.setVisibility(View.GONE);
			}
			tvYouScored.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.repeat));
			
			scoreView=new ScoreView(this);
			llscores=(LinearLayout)findViewById(R.id.llscores);			
			llscores.addView(scoreView.getView());
			
			
		} catch (Exception x) {
		}
		try {
			// With no extras, getExtras returns null and the resulting exception is caught,
			// leaving iswifigame false.
			iswifigame=getIntent().getExtras().getBoolean("iswifigame");
			if (iswifigame) {
				int score_peer = getIntent().getExtras().getInt("score_peer");
				String username_peer=getIntent().getExtras().getString("username_peer");				
				TextView tvScore_peer = (TextView) findViewById(R.id.tvScore_peer);
				tvScore_peer.setText(username_peer+" "+score_peer);
				tvScore_peer.setVisibility(View.VISIBLE);
				findViewById(R.id.tvVsOver).setVisibility(View.VISIBLE);
				// Example: a score of 12 against a peer's 9 shows "You win 12" in lime green;
				// equal scores show "You draw" in white.
				if(lastscore>score_peer){ tvYouScored.setText("You win "+lastscore);
				tvYouScored.setTextColor(getResources().getColor(R.color.limegreen));
				}
				else if(lastscore<score_peer){ tvYouScored.setText("You lose "+lastscore);
				tvYouScored.setTextColor(getResources().getColor(R.color.red));
				}
				else{ tvYouScored.setText("You draw "+lastscore);
				tvYouScored.setTextColor(getResources().getColor(R.color.white));
				}
				

			}
		} catch (Exception x) {
		}

		setGooglePlus();
		
	}

	private void setGooglePlus() {
		
		try {
			findViewById(R.id.sign_in_button).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
						beginUserInitiatedSignIn();
				}
			});
			// When the stored auto-login flag is off, automatic sign-in attempts are disabled and
			// only the button signs in.
			if(!store.getAutoLogin())
			getGameHelper().setMaxAutoSignInAttempts(0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}
	
	public void startGame(View v){
        
    	// The switch has only a default case, so every view wired here starts a new game.
    	switch (v.getId()) {
		
		default:
			synchronized(lock_dialogIntent){			
				if(dialogIntent==null)
				{ dialogIntent = new Intent(this,GameActivity.class);
				dialogIntent.putExtra("iswifigame",iswifigame);
				startActivityForResult(dialogIntent,REQUEST_CODE_GOTOVIEW);
				// The activity finishes right after launching, so this screen does not stay in the
				// back stack.
				finish();
				}
			}			
			break;
		}

    }
	/**
	 * Opens a market search for the publisher; if no app can handle the intent, the exception
	 * becomes a toast.
	 */
	public void apps(View v){
		try {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		 String publisher_name="Example Publisher";
		intent.setData(Uri.parse("market://search?q=pub:" + publisher_name));
		startActivity(intent);
		}catch(Exception x){error_market();}
	}
	private void error_market() {
		Toast.makeText(this, "Error: Couldn't launch the market",Toast.LENGTH_SHORT).show();
	}
	/**
	 * Shares a Play store link built from this class's package name through a chooser.
	 */
	public void share(View v){
		String appName = getString(com.google.example.games.basegameutils.R.string.app_name);
		String pkName=getClass().getPackage().getName();
		String googlePlay = "http://play.google.com/store/apps/details?id=";
		String url = googlePlay + pkName;
		Intent share = new Intent(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_TEXT, url);
		share.setType("text/plain");
		startActivity(Intent.createChooser(share, "Share " + appName));
	}
	
	
	
	
	public void review(View v) {
		try {
			 Intent intent = new Intent(Intent.ACTION_VIEW);
			 String pkname=getClass().getPackage().getName();
			 intent.setData(Uri.parse("market://details?id=" + pkname));
			 startActivity(intent);
		} catch (Exception x) {
			error_market();
		}
	}

	public void exit(View v) {
		finish();
	}


	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent args){
        super.onActivityResult(requestCode,resultCode,args);
        synchronized(lock_dialogIntent){
        	dialogIntent=null;
        }
    }
    void toast(String s){
    	Toast.makeText(getBaseContext(), s, Toast.LENGTH_SHORT).show();
    }
	protected void onPause()
	{super.onPause();}
	protected void onResume()
	{super.onResume();
		
	}
	
	public void updateAchieve(int score){
		// Achievement i stands for a score of (i+1)*10, from 10 up to 50.
		int[] achievements=new int[]{R.string.achievement_10,R.string.achievement_20,R.string.achievement_30,
				R.string.achievement_40,R.string.achievement_50};
		int s=10;
			for(int i=achievements.length-1;i>=0;i--){
				
								
	            // Walks from the highest threshold down; achievement i unlocks when the score
	            // reaches (i+1)*10 and either the store reports (i+2)*10 or the score is below it.
	            // Example: 27 unlocks achievement_20, since 27 < 30, and records 20.
	            if(score>=(i+1)*s && 
	            		(store.getAchieveScore((i+2)*s) ||(score<(i+2)*s))){
	            	Games.Achievements.unlock(getApiClient(),
	            			getString(achievements[i]));
		        	store.setAchieveScore((i+1)*s);	
				}
			}
		
		 // A score of 50 or more unlocks achievement_50 here whatever the loop decided.
		 if(score>=50){ Games.Achievements.unlock(getApiClient(),
	            			getString(R.string.achievement_50));
		    store.setAchieveScore(50);	
		 }
	}
	public void notLoggedIn(){
		// Does nothing unless MainActivity.isGoogleplusReady; otherwise it reveals the sign-in
		// button with a bounce and a toast.
		if(MainActivity.isGoogleplusReady)
			try{
				findViewById(R.id.sign_in_button).setVisibility(View.VISIBLE);
				toast("You are not logged in Google+");
			  findViewById(R.id.sign_in_button).startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce));
			}catch(Exception e){}
		}
	public void leader(View v){
		try{
	   		startActivityForResult(
	   				Games.Leaderboards.getLeaderboardIntent(
	   				getApiClient(),
	   				getString(R.string.leaderboard_top_scores)),12);
		}catch(Exception z){
		// Any failure to open the leaderboard is treated as not being signed in.
		notLoggedIn();
		}
	}
	public void updateScore(long score){
		// Negative scores are never submitted, and submission failures are ignored.
		if(score>=0){
   		try {
   			Games.Leaderboards.submitScore(getApiClient(),
   				getString(R.string.leaderboard_top_scores),score);
		   }catch(Exception z){									   }
		}
	}
	
	public void achieve(View v){
		try{
		startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()),10);
		}catch(Exception y){
		notLoggedIn();
		}
	}

	@Override
	public void onSignInFailed() {	if(MainActivity.isGoogleplusReady)	store.setAutoLogin(false);
	}

	@Override
	public void onSignInSucceeded() {
		try {
			if(MainActivity.isGoogleplusReady){
			findViewById(R.id.sign_in_button).setVisibility(View.GONE);
			store.setAutoLogin(true);
			// Achievements and the leaderboard are updated only after a successful sign-in, using
			// the score read in onCreate.
			updateAchieve((int)lastscore);
			updateScore(lastscore);
			}
		} catch (Exception e) {}
	}
}
