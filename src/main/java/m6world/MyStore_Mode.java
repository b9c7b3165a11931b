package m6world;

import android.content.SharedPreferences;

/** The audio setting, kept with MyStore's settings; on at first. */
public class MyStore_Mode {

	static SharedPreferences prefs() {
		// Needs SoundFactory.init to have run, or the context here is null.
		return new MyStore(SoundFactory.context).prefs;
	}

	public static boolean getAudio() {
		return prefs().getBoolean("audio", true);
	}

	public static void setAudio() {
		prefs().edit().putBoolean("audio", !getAudio()).apply();
	}
}
