/*
 * Stand-in for the picops filter library (no registry here serves it): contrast around mid-grey;
 * a positive value raises it, a negative one lowers it.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class CreateContrast extends ImageFilter {

	private final double factor;

	public CreateContrast(Bitmap bitmapIn, int value) {
		super(bitmapIn);
		factor = Math.pow((100.0 + value) / 100.0, 2);
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		return rgb(color, (red(color) - 128) * factor + 128,
				(green(color) - 128) * factor + 128, (blue(color) - 128) * factor + 128);
	}
}
