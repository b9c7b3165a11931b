/* Stand-in for the ad service's banner view: a plain empty View that shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	/**
	 * Empty here; the real AdView pauses its ad processing.
	 */
	public void pause() {
	}

	public void resume() {
	}
}
