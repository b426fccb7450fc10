/*
 * Stand-in for the picops filter library (no registry here serves it): scales each channel by
 * its value / 255.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class DoColorFilter extends ImageFilter {

	private final double r, g, b;

	public DoColorFilter(Bitmap bitmapIn, int r, int g, int b) {
		super(bitmapIn);
		this.r = r / 255.0;
		this.g = g / 255.0;
		this.b = b / 255.0;
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		return rgb(color, red(color) * r, green(color) * g, blue(color) * b);
	}
}
