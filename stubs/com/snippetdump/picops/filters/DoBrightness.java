/*
 * Stand-in for the picops filter library (no registry here serves it): adds the value to each
 * channel.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class DoBrightness extends ImageFilter {

	private final int value;

	public DoBrightness(Bitmap bitmapIn, int value) {
		super(bitmapIn);
		this.value = value;
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		return rgb(color, red(color) + value, green(color) + value, blue(color) + value);
	}
}
