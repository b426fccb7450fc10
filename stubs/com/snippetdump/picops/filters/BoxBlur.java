/*
 * Stand-in for the picops filter library (no registry here serves it): box average over the
 * range, along the rows and then the columns.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class BoxBlur extends ImageFilter {

	private final int radius;

	public BoxBlur(Bitmap bitmapIn, int range) {
		super(bitmapIn);
		radius = range / 2;
	}

	@Override
	protected int[] filter(int[] pixels) {
		return blur(blur(pixels, height, width, width, 1), width, height, 1, width);
	}

	/**
	 * Each pixel of each line becomes the average of the line's pixels within the radius, kept as
	 * running sums. Each line has length pixels, step apart; lines start lineStep apart.
	 */
	private int[] blur(int[] pixels, int lines, int length, int lineStep, int step) {
		int[] out = new int[pixels.length];
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			long r = 0, g = 0, b = 0;
			int count = 0;
			for (int i = -radius; i < length; i++) {
				if (i + radius < length) {
					int added = pixels[start + (i + radius) * step];
					r += red(added);
					g += green(added);
					b += blue(added);
					count++;
				}
				if (i - radius - 1 >= 0) {
					int removed = pixels[start + (i - radius - 1) * step];
					r -= red(removed);
					g -= green(removed);
					b -= blue(removed);
					count--;
				}
				if (i >= 0)
					out[start + i * step] = rgb(pixels[start + i * step], (double) r / count,
							(double) g / count, (double) b / count);
			}
		}
		return out;
	}
}
