package m6world;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's settings and scores, kept in SharedPreferences; each mode (0 Timed, 1 Moves) has its
 * own score list, stored best first.
 */
public class MyStore {
	static final String PREFS = "m6world";
	SharedPreferences prefs;

	public MyStore(Context context) {
		prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public boolean getAutoLogin() {
		return prefs.getBoolean("autologin", false);
	}

	public void setAutoLogin(boolean autoLogin) {
		prefs.edit().putBoolean("autologin", autoLogin).apply();
	}

	public int getMode() {
		return prefs.getInt("mode", 0);
	}

	public void setMode(int mode) {
		prefs.edit().putInt("mode", mode).apply();
	}

	// A negative last score means no game was just played.
	public double getLastScore() {
		// The score is kept as text, so a double keeps its fraction; with nothing stored this
		// gives -1.
		return Double.parseDouble(prefs.getString("lastscore", "-1"));
	}

	public void setLastScore(double score) {
		prefs.edit().putString("lastscore", "" + score).apply();
	}

	// Adds the score to the current mode's list and makes it the last score.
	public void setScores(double score) {
		// Reads the list of whatever mode is set now, so changing the mode first files the score
		// elsewhere.
		List<Double> scores = getScores(null);
		scores.add(score);
		Collections.sort(scores, Collections.reverseOrder());
		StringBuilder text = new StringBuilder();
		for (double s : scores) {
			// Joined best first with commas: adding 9 to a stored 3 writes "9.0,3.0".
			text.append(text.length() == 0 ? "" : ",").append(s);
		}
		prefs.edit().putString("scores" + getMode(), text.toString()).apply();
		setLastScore(score);
	}

	public List<Double> getScores(Context context) {
		List<Double> scores = new ArrayList<Double>();
		String text = prefs.getString("scores" + getMode(), "");
		// An empty string splits to one empty token, which is skipped, so no scores gives an empty
		// list.
		for (String s : text.split(",")) {
			if (!s.isEmpty()) scores.add(Double.parseDouble(s));
		}
		return scores;
	}

	public long getBestScore(Context context) {
		List<Double> scores = getScores(context);
		// The first is the best; the cast drops any fraction, and no scores gives 0.
		return scores.isEmpty() ? 0 : (long) (double) scores.get(0);
	}

	public boolean getAchieveScore(int step) {
		// One flag per step, named like achieve20.
		return prefs.getBoolean("achieve" + step, false);
	}

	public void setAchieveScore(int step) {
		prefs.edit().putBoolean("achieve" + step, true).apply();
	}
}
