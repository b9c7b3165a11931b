/*
 * Holds one digit tile: a value that indexes ItemBase bitmaps, a top-left (x, y) for a 2r square,
 * and flags for selection, motion and presence. Repeated move() calls slide the tile down toward a
 * target, and setNew() parks it above the top first.
 */
package m6world.fun.factory;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Item extends ItemBase {
	Paint p = new Paint();
	private int value;
	int iw,ih;
	boolean wrong;
	float movespeed ;
	protected boolean selected = false;
	public boolean moving;
	public boolean exist = true;

	public Item(int value,float x,float y,float r) {
		p.setColor(Color.WHITE);
		p.setStrokeWidth(5);
		p.setStyle(Paint.Style.STROKE);
		// The first speed assignment reads r before it is set and is overwritten below, which
		// makes the speed equal to the radius.
		movespeed = 2*this.r;
		setX(x);
		this.y = y;
		this.r = r;
		this.value = value ;
		initBmps((int)r);
		movespeed = r;
	}

	@Override
	public Item clone() {
		// The copy keeps value, position and radius; selected, moving, wrong and exist start again
		// at their defaults.
		return new Item(value, x, y, r);
	}
	
	@Override
	public void draw(Canvas canvas) {
		// A selected tile draws bmps[value] inset by SHRINK, and an unselected one draws
		// bmp[value] inset by PADDING; a null entry for that state draws nothing.
		if (selected ||bmp[value] == null ) {
			if (selected && bmps[value] != null)
				canvas.drawBitmap(bmps[value], x+SHRINK, y+SHRINK,p);
		}else{
			canvas.drawBitmap(bmp[value], x+PADDING, y+PADDING,p);
		}
	}

	public synchronized void move(float y) {
		// Example: y 0, speed 30, target 50. The first call gives 30 with moving true, and the
		// second snaps to 50 and clears moving. A target at or above y snaps at once.
		if (this.y+movespeed < y) {
			moving = true;
			this.y += movespeed;
		}else{
			this.y = y;
			moving = false;
		}
	}

	public boolean isTouching(float x2, float y2) {
		// The hit area is the square around the centre (x+r, y+r), not a circle: with x 0 and r
		// 10, x2 must lie strictly between 0 and 20.
		return Math.abs(x+r-x2) < r && Math.abs(y+r-y2) < r ;
	}

	public void setNew() {
		// The top-left sits one diameter above y 0, so the 2r square ends exactly at 0.
		y = -2*r;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}


	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setWrong() {
		wrong = true;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
