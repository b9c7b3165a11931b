package m6world;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

/** Puts the ad banner into the given layout and pauses and resumes it with the activity. */
public class MyAdmob {
	AdView adView;

	/**
	 * Creates the banner and adds it to the layout at once; nothing here loads an ad.
	 */
	public MyAdmob(Activity activity, LinearLayout layout) {
		adView = new AdView(activity);
		layout.addView(adView);
	}

	public void pause() {
		adView.pause();
	}

	public void resume() {
		adView.resume();
	}
}
