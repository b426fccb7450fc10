/*
 * Stand-in for the picops filter library (no registry here serves it): lays the image at half
 * opacity over white.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class AlphaBlending extends ImageFilter {

	public AlphaBlending(Bitmap bitmapIn) {
		super(bitmapIn);
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		return rgb(color, (red(color) + 255) / 2.0, (green(color) + 255) / 2.0,
				(blue(color) + 255) / 2.0);
	}
}
