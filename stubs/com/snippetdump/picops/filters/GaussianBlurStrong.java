/*
 * Stand-in for the picops filter library (no registry here serves it): a Gaussian blur, as three
 * box blurs in a row come close to one.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class GaussianBlurStrong extends BoxBlur {

	public GaussianBlurStrong(Bitmap bitmapIn) {
		super(bitmapIn, 12);
	}

	@Override
	protected int[] filter(int[] pixels) {
		for (int i = 0; i < 3; i++)
			pixels = super.filter(pixels);
		return pixels;
	}
}
