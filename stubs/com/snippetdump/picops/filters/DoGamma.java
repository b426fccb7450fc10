/*
 * Stand-in for the picops filter library (no registry here serves it): gamma correction per
 * channel.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class DoGamma extends ImageFilter {

	private final double gammaRed, gammaGreen, gammaBlue;

	public DoGamma(Bitmap bitmapIn, int red, int green, int blue) {
		super(bitmapIn);
		gammaRed = red;
		gammaGreen = green;
		gammaBlue = blue;
	}

	private static double gamma(int value, double gamma) {
		return 255 * Math.pow(value / 255.0, 1 / gamma);
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		return rgb(color, gamma(red(color), gammaRed), gamma(green(color), gammaGreen),
				gamma(blue(color), gammaBlue));
	}
}
