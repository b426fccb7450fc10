/*
 * Stand-in for the picops filter library (no registry here serves it): hard-light blend of the
 * image with itself.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class HardLightMode extends ImageFilter {

	public HardLightMode(Bitmap bitmapIn) {
		super(bitmapIn);
	}

	private static double hardLight(int value) {
		return value < 128 ? 2.0 * value * value / 255
				: 255 - 2.0 * (255 - value) * (255 - value) / 255;
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		return rgb(color, hardLight(red(color)), hardLight(green(color)),
				hardLight(blue(color)));
	}
}
