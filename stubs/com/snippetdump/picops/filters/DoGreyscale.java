/*
 * Stand-in for the picops filter library (no registry here serves it): the luminance in every
 * channel.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class DoGreyscale extends ImageFilter {

	public DoGreyscale(Bitmap bitmapIn) {
		super(bitmapIn);
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		double grey = luminance(color);
		return rgb(color, grey, grey, grey);
	}
}
