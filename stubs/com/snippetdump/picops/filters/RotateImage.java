/*
 * Stand-in for the picops filter library (no registry here serves it): the image turned by the
 * angle, in a bitmap large enough to hold it.
 */
package com.snippetdump.picops.filters;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class RotateImage extends ImageFilter {

	private final int angle;

	public RotateImage(Bitmap bitmapIn, int angle) {
		super(bitmapIn);
		this.angle = angle;
	}

	@Override
	public Bitmap executeFilter() {
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		return Bitmap.createBitmap(bitmapIn, 0, 0, bitmapIn.getWidth(), bitmapIn.getHeight(),
				matrix, true);
	}
}
