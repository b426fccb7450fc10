/*
 * Stand-in for the picops filter library (no registry here serves it): transparent corners
 * outside the radius.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;

public class RoundCorners extends ImageFilter {

	private final float radius;

	public RoundCorners(Bitmap bitmapIn, float radius) {
		super(bitmapIn);
		this.radius = radius;
	}

	@Override
	protected int filterPixel(int color, int x, int y) {
		// Offsets from the centre of the nearest corner circle; 0 away from the corners.
		float dx = Math.max(0, Math.max(radius - x, x - (width - 1 - radius)));
		float dy = Math.max(0, Math.max(radius - y, y - (height - 1 - radius)));
		return dx * dx + dy * dy > radius * radius ? 0 : color;
	}
}
