/*
 * Checks that MyStore keeps a separate best-first score list for each mode, and that setScores
 * also sets the last score. With nothing stored, the best score reads 0.
 */
package m6world;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyStoreTest {

	@Test
	public void scoresAreKeptPerModeBestFirst() {
		Context app = RuntimeEnvironment.getApplication();
		MyStore store = new MyStore(app);
		assertEquals(0, store.getBestScore(app));
		store.setScores(3);
		store.setScores(9);
		store.setMode(1);
		store.setScores(-2);
		// Mode 1's list holds only -2, because the two earlier scores were written under mode 0's
		// key.
		assertEquals(Arrays.asList(-2.0), store.getScores(app));
		assertEquals(-2, store.getLastScore(), 0);
		store.setMode(0);
		assertEquals(Arrays.asList(9.0, 3.0), store.getScores(app));
		assertEquals(9, store.getBestScore(app));
	}
}
