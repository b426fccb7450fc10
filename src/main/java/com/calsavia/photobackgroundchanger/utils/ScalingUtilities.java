package com.calsavia.photobackgroundchanger.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Brings a photo to the screen size before it is cut out.
 */
public class ScalingUtilities {

	/** Decodes the photo file and turns it upright by its EXIF orientation. */
	public static Bitmap checkBitmap(String path) throws IOException {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		int orientation = new ExifInterface(path).getAttributeInt(
				ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		int degrees = 0;
		if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
			degrees = 90;
		else if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
			degrees = 180;
		else if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
			degrees = 270;
		if (degrees == 0)
			return bitmap;
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
				true);
	}

	/** Returns a width x height bitmap holding the input scaled to fit and centred. */
	public static Bitmap ConvetrSameSize(Bitmap bitmap, int width, int height) {
		float scale = Math.min((float) width / bitmap.getWidth(),
				(float) height / bitmap.getHeight());
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		matrix.postTranslate((width - bitmap.getWidth() * scale) / 2,
				(height - bitmap.getHeight() * scale) / 2);
		Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		new Canvas(result).drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
		return result;
	}
}
