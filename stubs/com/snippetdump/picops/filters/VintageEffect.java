/*
 * Stand-in for the picops filter library (no registry here serves it): an old-photo look: a
 * sepia tone, faded.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class VintageEffect extends ImageFilter {

	public VintageEffect(Bitmap bitmapIn) {
		super(bitmapIn);
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		int r = red(color), g = green(color), b = blue(color);
		return rgb(color, 0.85 * (0.393 * r + 0.769 * g + 0.189 * b) + 30,
				0.85 * (0.349 * r + 0.686 * g + 0.168 * b) + 30,
				0.85 * (0.272 * r + 0.534 * g + 0.131 * b) + 30);
	}
}
