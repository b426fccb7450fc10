package com.calsavia.photobackgroundchanger.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.widget.TextView;

import com.calsavia.photobackgroundchanger.MyApplication;
import com.calsavia.photobackgroundchanger.R;

import java.io.File;

/**
 * Screen size, the app's folders and working files, fonts and image decoding shared by the
 * screens.
 */
public class Utility {

	/** Screen size in pixels, stored by MainActivity. */
	public static int WIDTH, HEIGHT;

	/** Folder of the saved images; it holds no working file. */
	public static File appDirectory;

	/**
	 * Working files: the photo to cut out (camera and TaskSaveImage write it, CropImageView reads
	 * it), the cut-out as PNG, and the camera's background photo.
	 */
	public static File mFileTemp, mFileTempFG, mFileTempBG;

	/** Called by MyApplication at start, so both folders exist before first use. */
	public static void createFolders(Context context) {
		appDirectory = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				context.getString(R.string.app_name));
		appDirectory.mkdirs();
		mFileTemp = new File(getAppFile(), "temp.jpg");
		mFileTempFG = new File(getAppFile(), "temp_fg.png");
		mFileTempBG = new File(getAppFile(), "temp_bg.jpg");
	}

	/** The app's working folder; it is created when missing. */
	public static File getAppFile() {
		return MyApplication.getAppContext().getExternalFilesDir(null);
	}

	public static void setHeaderFont(Context context, TextView textView) {
		textView.setTypeface(Typeface.DEFAULT_BOLD);
	}

	public static void setFont(Context context, TextView textView) {
		textView.setTypeface(Typeface.DEFAULT);
	}

	/** Decodes the file scaled to fit width x height, keeping its alpha; null if it can't. */
	public static Bitmap setSelectedImage(String path, int width, int height) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null)
			return null;
		float scale = Math.min((float) width / bitmap.getWidth(),
				(float) height / bitmap.getHeight());
		return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
				Math.round(bitmap.getHeight() * scale), true);
	}

	public static Drawable convertToDrawable(Bitmap bitmap, Context context) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}
}
