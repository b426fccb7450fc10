/*
 * Stand-in for the picops filter library (no registry here serves it): black or white by grey
 * level against the threshold.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class BinaryImage extends ImageFilter {

	private final int threshold;

	public BinaryImage(Bitmap bitmapIn, int threshold) {
		super(bitmapIn);
		this.threshold = threshold;
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		int value = luminance(color) >= threshold ? 255 : 0;
		return rgb(color, value, value, value);
	}
}
