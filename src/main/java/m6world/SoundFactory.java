package m6world;

import android.content.Context;

/** Keeps the application context; the game plays no sound of its own. */
public class SoundFactory {
	static Context context;

	public static void init(Context context) {
		// MyStore_Mode reads this, so init must come before any audio call.
		SoundFactory.context = context;
	}
}
