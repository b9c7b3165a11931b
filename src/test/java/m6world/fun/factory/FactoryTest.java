/*
 * Tests tile layout and question making. The first test builds MainActivity before ItemFactory,
 * because ItemBase.initBmps reads MainActivity.context. It then lays out a 400x800 board and
 * checks its shape, its empty corners, one tile's position, image size, hit area and fall. The
 * second test samples many questions at each level and checks every one's arithmetic and the set
 * of operations seen.
 */
package m6world.fun.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import m6world.fun.iq.math.arithmetic.learning.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class FactoryTest {

	@Test
	public void createItemsLaysOutTilesThatFallToTheirTarget() {
		Robolectric.buildActivity(MainActivity.class).setup();
		Item[][] items = ItemFactory.createItems(400, 800);
		assertEquals(3, items.length);
		assertEquals(4, items[0].length);
		assertFalse(items[2][0].exist);
		assertFalse(items[2][3].exist);
		assertTrue(items[2][1].exist && items[0][0].exist && items[1][3].exist);
		// Image width 80 equals 2r - 2 * PADDING, so r = 44 and a tile side is 88. Column 1's x is
		// then 24 + 88 + 4 = 116.
		assertEquals(24 + 88 + ItemBase.PADDING, items[0][1].getX(), 0.001);
		assertEquals(80, ItemBase.bmp[items[0][1].getValue()].getWidth());

		Item item = items[0][1];
		// A point 87 px right of x lies inside the 88 px side, and one 89 px right lies outside.
		assertTrue(item.isTouching(item.getX() + 87, item.getY() + 1));
		assertFalse(item.isTouching(item.getX() + 89, item.getY() + 1));
		item.setNew();
		// No single move(100) may carry the tile past y = 100, and the tile stops moving once it
		// gets there.
		while (item.getY() < 100) {
			item.move(100);
			assertTrue(item.getY() <= 100);
		}
		assertFalse(item.moving);
	}

	@Test
	public void questionsComputeToOneDigitWithEachLevelsOperations() {
		// Level 5 checks the cap: getQuestion uses min(level, 4), so level 5 gets the same four
		// operations as level 4. 400 samples per level make it very likely that every allowed
		// operation shows up.
		for (int level = 1; level <= 5; level++) {
			Set<String> ops = new HashSet<String>();
			for (int n = 0; n < 400; n++) {
				Object[] q = MathFactory.getQuestion(level);
				String[] t = q[0].toString().split(" ");
				int a = Integer.parseInt(t[0]), b = Integer.parseInt(t[2]), answer = (Integer) q[1];
				ops.add(t[1]);
				assertTrue(q[0].toString(), answer >= 0 && answer <= 9);
				switch (t[1]) {
					case "+": assertEquals(a + b, answer); break;
					case "-": assertEquals(a - b, answer); break;
					case "×": assertEquals(a * b, answer); break;
					// Division: a must equal answer * b, with b above zero.
					default: assertEquals(a, answer * b); assertTrue(b > 0);
				}
			}
			assertEquals("level " + level, Math.min(level, 4), ops.size());
		}
	}
}
