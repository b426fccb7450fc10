/*
 * Stand-in for the picops filter library (no registry here serves it): each channel rounded
 * to steps of bitOffset.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class DecreaseColorDepth extends ImageFilter {

	private final int bitOffset;

	public DecreaseColorDepth(Bitmap bitmapIn, int bitOffset) {
		super(bitmapIn);
		this.bitOffset = bitOffset;
	}

	private int step(int value) {
		return Math.round(value / (float) bitOffset) * bitOffset;
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		return rgb(color, step(red(color)), step(green(color)), step(blue(color)));
	}
}
