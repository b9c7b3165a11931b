package m6world.fun.factory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import m6world.fun.iq.math.arithmetic.learning.MainActivity;
import m6world.fun.iq.math.arithmetic.learning.R;

/** A square tile of side 2r at (x, y) that draws the image of its value. */
public abstract class ItemBase {
	// Insets of a tile's image: PADDING for the plain one, SHRINK for the selected one.
	public static final int PADDING = 4, SHRINK = 10;
	public static int[] imgs = { R.drawable.tile0, R.drawable.tile1, R.drawable.tile2,
			R.drawable.tile3, R.drawable.tile4, R.drawable.tile5, R.drawable.tile6,
			R.drawable.tile7, R.drawable.tile8, R.drawable.tile9 };
	/**
	 * Shared by all tiles: bmp holds images inset by PADDING, bmps the selected ones inset by
	 * SHRINK.
	 */
	static Bitmap[] bmp = new Bitmap[imgs.length], bmps = new Bitmap[imgs.length];
	protected float x, y, r;

	// Scales each value's image to the tile less its inset, once for each tile size.
	protected void initBmps(int r) {
		// For r = 44 the plain image is 88 - 8 = 80 pixels and the selected one 88 - 20 = 68.
		int size = 2 * r - 2 * PADDING;
		// Rescales only when the size changes; r must exceed SHRINK, or createScaledBitmap gets a
		// size of zero or less and throws.
		if (bmp[0] != null && bmp[0].getWidth() == size) return;
		Resources res = MainActivity.context.getResources();
		for (int i = 0; i < imgs.length; i++) {
			Bitmap img = BitmapFactory.decodeResource(res, imgs[i]);
			bmp[i] = Bitmap.createScaledBitmap(img, size, size, true);
			bmps[i] = Bitmap.createScaledBitmap(img, 2 * r - 2 * SHRINK, 2 * r - 2 * SHRINK, true);
		}
	}

	public abstract void draw(Canvas canvas);

	public abstract ItemBase clone();

	public abstract float getX();

	public abstract float getY();
}
