/*
 * Stand-in for the picops filter library (no registry here serves it): raises one channel (type
 * 1, 2, 3: red, green, blue) by the percent.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class BoostColorType extends ImageFilter {

	private final int type;
	private final float percent;

	public BoostColorType(Bitmap bitmapIn, int type, float percent) {
		super(bitmapIn);
		this.type = type;
		this.percent = percent;
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		double boost = 1 + percent / 100.0;
		return rgb(color, red(color) * (type == 1 ? boost : 1),
				green(color) * (type == 2 ? boost : 1), blue(color) * (type == 3 ? boost : 1));
	}
}
