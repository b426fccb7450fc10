/*
 * Stand-in for the picops filter library (no registry here serves it): darker towards the
 * corners.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class Vignette extends ImageFilter {

	public Vignette(Bitmap bitmapIn) {
		super(bitmapIn);
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		double distance = Math.hypot(x - width / 2.0, y - height / 2.0)
				/ Math.hypot(width / 2.0, height / 2.0);
		double light = 1 - 0.7 * distance * distance;
		return rgb(color, red(color) * light, green(color) * light, blue(color) * light);
	}
}
