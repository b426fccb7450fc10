/*
 * Stand-in for the picops filter library (no registry here serves it): the pixel loop shared
 * by the filters. executeFilter() returns a new bitmap computed from the input's pixels; alpha is
 * kept where a filter does not set it.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public abstract class ImageFilter {

	protected final Bitmap bitmapIn;
	protected int width, height;

	protected ImageFilter(Bitmap bitmapIn) {
		this.bitmapIn = bitmapIn;
	}

	public Bitmap executeFilter() {
		width = bitmapIn.getWidth();
		height = bitmapIn.getHeight();
		int[] pixels = new int[width * height];
		bitmapIn.getPixels(pixels, 0, width, 0, 0, width, height);
		pixels = filter(pixels);
		// A filter may give more rows than it got, never another width.
		int rows = pixels.length / width;
		Bitmap bitmapOut = Bitmap.createBitmap(width, rows, Bitmap.Config.ARGB_8888);
		bitmapOut.setPixels(pixels, 0, width, 0, 0, width, rows);
		return bitmapOut;
	}

	/** Filters the rows of pixels; by default each pixel alone through filterPixel. */
	protected int[] filter(int[] pixels) {
		int[] out = new int[pixels.length];
		for (int i = 0; i < pixels.length; i++)
			out[i] = filterPixel(pixels[i], i % width, i / width);
		return out;
	}

	protected int filterPixel(int color, int x, int y) {
		return color;
	}

	/** The alpha of color with r, g and b, each rounded and clamped to 0..255. */
	protected static int rgb(int color, double r, double g, double b) {
		return (color & 0xff000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
	}

	protected static int clamp(double value) {
		return (int) Math.max(0, Math.min(255, Math.round(value)));
	}

	protected static int red(int color) {
		return (color >> 16) & 0xff;
	}

	protected static int green(int color) {
		return (color >> 8) & 0xff;
	}

	protected static int blue(int color) {
		return color & 0xff;
	}

	protected static double luminance(int color) {
		return 0.299 * red(color) + 0.587 * green(color) + 0.114 * blue(color);
	}
}
