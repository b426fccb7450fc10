/*
 * Stand-in for the picops filter library (no registry here serves it): a flip: type 1 upside
 * down, any other type left to right.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class MirrorImage extends ImageFilter {

	private final int type;

	public MirrorImage(Bitmap bitmapIn, int type) {
		super(bitmapIn);
		this.type = type;
	}

	@Override
	protected int[] filter(int[] pixels) {
		int[] out = new int[pixels.length];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				out[y * width + x] = type == 1 ? pixels[(height - 1 - y) * width + x]
						: pixels[y * width + width - 1 - x];
		return out;
	}
}
