/*
 * Stand-in for the picops filter library (no registry here serves it): a brown tone.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class BrownishFilter extends ImageFilter {

	public BrownishFilter(Bitmap bitmapIn) {
		super(bitmapIn);
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		return rgb(color, red(color), green(color) * 0.8, blue(color) * 0.55);
	}
}
