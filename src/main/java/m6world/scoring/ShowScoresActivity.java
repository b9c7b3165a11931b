/*
 * Lets the player choose which score table to view. Tapping the timed or moves button stores mode
 * 0 or 1 and sets the last score to -1, so the game-over screen hides its score heading. It then
 * opens GameOverActivity and finishes. The two buttons and the title use a font loaded from
 * assets.
 */
package m6world.scoring;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import m6world.MyStore;
import m6world.fun.iq.math.arithmetic.learning.R;

public class ShowScoresActivity extends Activity {

	Button  bmoves,btimed;
	Intent intent;
	MyStore store;
	
	Object lock=new Object();
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showscores);
		
		 store=new MyStore(getApplicationContext());
		 
		 btimed = (Button) findViewById(R.id.btimed);
		 
		 btimed.setTypeface(Typeface.createFromAsset(getAssets(), "font/AltamonteNF.ttf"));

			bmoves = (Button) findViewById(R.id.bmoves);
			bmoves.setTypeface(Typeface.createFromAsset(getAssets(), "font/AltamonteNF.ttf"));
			TextView tv=(TextView) findViewById(R.id.tvShowScores);
			tv.setTypeface(Typeface.createFromAsset(getAssets(), "font/AltamonteNF.ttf"));
	  }



	public void showScores(View v) {
		
		// intent is never reset, so only the first tap has any effect.
		if (intent==null) {
			
			store.setLastScore(-1.0);
			
			switch (v.getId()) {

			case R.id.btimed:
				store.setMode(0);
				break;
			case R.id.bmoves:
				store.setMode(1);
				break;

			// Any other view keeps the mode already stored.
			default:
				break;
			}
			intent = new Intent(this, GameOverActivity.class);
			startActivityForResult(intent, 0);
			finish();
		}
	}
}
