package m6world;

/** The system's animation durations, set by GameActivity. */
public class Tool {
	/**
	 * Static ints, so they read 0 until GameActivity sets them.
	 */
	public static int SHORT_DURATION, MEDIUM_DURATION, LONG_DURATION;
}
