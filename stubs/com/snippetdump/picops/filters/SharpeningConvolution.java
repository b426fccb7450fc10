/*
 * Stand-in for the picops filter library (no registry here serves it): a sharpening kernel:
 * five times the pixel less its four neighbours.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class SharpeningConvolution extends ImageFilter {

	public SharpeningConvolution(Bitmap bitmapIn) {
		super(bitmapIn);
	}

	@Override
	protected int[] filter(int[] pixels) {
		int[] out = new int[pixels.length];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int row = y * width;
				int color = pixels[row + x];
				int left = pixels[row + Math.max(x - 1, 0)];
				int right = pixels[row + Math.min(x + 1, width - 1)];
				int up = pixels[Math.max(y - 1, 0) * width + x];
				int down = pixels[Math.min(y + 1, height - 1) * width + x];
				out[row + x] = rgb(color,
						5 * red(color) - red(left) - red(right) - red(up) - red(down),
						5 * green(color) - green(left) - green(right) - green(up) - green(down),
						5 * blue(color) - blue(left) - blue(right) - blue(up) - blue(down));
			}
		}
		return out;
	}
}
