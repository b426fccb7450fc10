/*
 * Stand-in for the picops filter library (no registry here serves it): the image with a
 * reflection below it that fades out, twice as high as the input.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class MirrorImageGlass extends ImageFilter {

	public MirrorImageGlass(Bitmap bitmapIn) {
		super(bitmapIn);
	}

	@Override
	protected int[] filter(int[] pixels) {
		int[] out = new int[pixels.length * 2];
		System.arraycopy(pixels, 0, out, 0, pixels.length);
		for (int k = 0; k < height; k++) {
			// Half opacity at the image's edge, none at the bottom.
			float fade = 0.5f * (height - k) / height;
			for (int x = 0; x < width; x++) {
				int color = pixels[(height - 1 - k) * width + x];
				out[(height + k) * width + x] = Math.round((color >>> 24) * fade) << 24
						| (color & 0xffffff);
			}
		}
		return out;
	}
}
