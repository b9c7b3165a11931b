/*
 * Lays out a 3-row by 4-column grid of Item tiles in a square area centred horizontally and sized
 * from the smaller screen side, then marks the two bottom corners as absent.
 */
package m6world.fun.factory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ItemFactory {
	public static final float RC = 3;
	public static final float CC = 4;
	static Random rand = new Random() ;
	static float r,d;
	public static int MAX_COUNT = ItemBase.imgs.length;

	public static int getRC() {
		return (int) RC;
	}
	
	public static int getCC() {
		return (int)CC;
	}
	
	public static Item[][] createItems(float width,float height) {
		Item[][] items = null;
		// In portrait the usable height becomes 0.88 of the width. Example: 400x800 gives height
		// 352, side 352, margin hm 24, cell d 88 and radius 44.
		if (width < height) {
			height = width*0.88f;
		}
		items = new Item[getRC()][getCC()];
		float hm = (width-Math.min(width, height) )/2.0f;
		d = Math.min(width,height)/4;

		r = d/2f;
		int count=0;
		int[] numbers = {0,1,2,3,4,5,6,7,8,8,9,0,0,0,0};
		
		for (int j=0; j<getRC(); j++) {
			for (int i=0; i<getCC(); i++) {
				float x =(i*d)+hm+ItemBase.PADDING ,y=(j*d)+2*ItemBase.PADDING;
				// Cells take numbers[0..11] in row-major order, so the two absent corners hold 8
				// and 0.
				items[j][i] = new Item(numbers[count++],x,y,r);
			}
		}
		
		// the bottom-left and bottom-right cells stay empty
		items[getRC()-1][getCC()-1].exist = false;
		items[getRC()-1][0].exist = false;
		return items;
		
	}

	// digits 0-9 once each, padded with random digits to fill the grid, then shuffled
	private static List<Integer> produceNumbers() {
		List<Integer> numbers = new ArrayList<Integer>();

		for (int i = 0; i < 10; i++)
			numbers.add(i);

		// RC * CC is 12, so two random digits are added, and they may repeat others.
		while (numbers.size() < RC * CC) {
			numbers.add(rand.nextInt(10));
		}
		Collections.shuffle(numbers);

		return numbers;
		
	}

}
