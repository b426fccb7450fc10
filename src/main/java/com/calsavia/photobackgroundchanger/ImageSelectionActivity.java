/*
 * Lets the user take a photo with the camera or pick one from the gallery. The image is rescaled
 * to the screen size stored in Utility and saved as temp.jpg in the app folder, then
 * ImageCropActivity opens. A gallery click first shows the interstitial ad when one is loaded, and
 * the ad's close listener then continues to the gallery picker. Picker and camera results come
 * back through onActivityResult under request codes 101 and 102. Each hands a source file to
 * TaskSaveImage, and when that task finishes it calls refresh to open the crop screen.
 */
package com.calsavia.photobackgroundchanger;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calsavia.photobackgroundchanger.utils.ScalingUtilities;
import com.calsavia.photobackgroundchanger.utils.Utility;
import com.gc.materialdesign.views.LayoutRipple;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class ImageSelectionActivity extends Activity implements
		View.OnClickListener {

	/**
	 * Created once, in loadAd during onCreate. onClick shows it, and its own close listener
	 * resumes the gallery flow, so both share this one instance.
	 */
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageselection_layout);
		// loadAd runs before addListener so the interstitial already exists by the time a click
		// can reach onClick.
		loadAd();
		bindView();
		init();
		addListener();
	}

	private void bindView() {

	}

	private void init() {
		Utility.setHeaderFont(this, (TextView)findViewById(R.id.tvHeader));
	}

	private void addListener() {
		// Both selection tiles get a centred ripple and send their clicks to onClick, which tells
		// them apart by view id.
		LayoutRipple layoutRipple = (LayoutRipple) findViewById(R.id.rippleCameraSelection);
		setOriginRiple(layoutRipple);
		findViewById(R.id.rippleCameraSelection).setOnClickListener(this);
		LayoutRipple layoutRipple1 = (LayoutRipple) findViewById(R.id.rippleGallerySelection);
		setOriginRiple(layoutRipple1);
		findViewById(R.id.rippleGallerySelection).setOnClickListener(this);
		// The get-more image skips the ad and goes straight to a Play Store publisher search.
		findViewById(R.id.imgGetMore).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intentG = new Intent(Intent.ACTION_VIEW);
						intentG.setData(Uri
								.parse("market://search?q=pub:Example Publisher"));
						startActivity(intentG);
					}
				});
	}

	private void setOriginRiple(final LayoutRipple layoutRipple) {
		// Deferred with post because the child's position and size are only known after layout;
		// run earlier, the width and height would still be 0. Example: a child at x 40 with width
		// 200 gives an x origin of 40 + 100 = 140.
		layoutRipple.post(new Runnable() {

			@Override
			public void run() {
				View v = layoutRipple.getChildAt(0);
				layoutRipple.setxRippleOrigin(ViewHelper.getX(v)
						+ v.getWidth() / 2);
				layoutRipple.setyRippleOrigin(ViewHelper.getY(v)
						+ v.getHeight() / 2);
				layoutRipple.setRippleColor(Color.parseColor("#5A009688"));
				layoutRipple.setRippleSpeed(30);
			}
		});
	}

	public void loadAd() {
		AdView ad = (AdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		ad.loadAd(request);
		// Prepare the Interstitial Ad
		this.interstitial = new InterstitialAd(this);
		// Insert the Ad Unit ID
		interstitial.setAdUnitId(getString(R.string.admob_inter));

		AdRequest adRequest = new AdRequest.Builder().build();

		// Load ad
		interstitial.loadAd(adRequest);

		// Once show() is called, closing the ad is the only way the gallery flow continues, so
		// this listener calls loadImageGallery.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				loadImageGallery();
			};
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rippleCameraSelection:
			takePicture();
			break;
		case R.id.rippleGallerySelection:
			// With no loaded ad the picker opens at once; otherwise it waits for onAdClosed.
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadImageGallery();
			}
			break;
		}
	}

	private void loadImageGallery() {
		Intent intent = new Intent(Intent.ACTION_PICK,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		// Request code 101 sends the chosen image to the gallery branch of onActivityResult.
		startActivityForResult(intent, 101);
	}

	private void takePicture() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// Stays null when external storage is not mounted, and then the EXTRA_OUTPUT extra is null
		// too.
		Uri mImageCaptureUri = null;
		try {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = Uri.fromFile(Utility.mFileTemp);
			}

			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);

			// Request code 102 makes onActivityResult read the photo back from Utility.mFileTemp
			// rather than from the returned intent.
			startActivityForResult(intent, 102);
		} catch (ActivityNotFoundException e) {
			Log.e("error", "cannot take picture" + e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Results whose code is not RESULT_OK are ignored, and super is called in every case.
		switch (requestCode) {
		case 101:
			if (resultCode == Activity.RESULT_OK) {
				String path = getGalleryImagePath(data);
				new TaskSaveImage(path).execute();
			}
			break;
		case 102:
			if (resultCode == Activity.RESULT_OK) {
				new TaskSaveImage(Utility.mFileTemp).execute();
			}
			break;

		// Code 404 opens the crop screen directly, without saving a new image.
		case 404:
			refresh();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Resolves the picked content URI to a file path through the MediaStore DATA column. The query
	 * only runs when the result intent carries no MIME type; otherwise, and when the query gives
	 * no path, filePath keeps its initial value.
	 */
	private String getGalleryImagePath(Intent data) {
		Uri imgUri = data.getData();
		String filePath = "";
		if (data.getType() == null) {
			String[] filePathColumn = { MediaStore.Images.Media.DATA };
			Cursor cursor = getContentResolver().query(imgUri, filePathColumn,
					null, null, null);
			if (cursor != null) {
				try {
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					if (cursor.moveToFirst() && columnIndex >= 0 && !cursor.isNull(columnIndex))
						filePath = cursor.getString(columnIndex);
				} finally {
					cursor.close();
				}
			}
		}
		return filePath;
	}

	private void refresh() {
		Intent pictureloading = new Intent(this, ImageCropActivity.class);
		pictureloading.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
		startActivity(pictureloading);
		overridePendingTransition(0, 0);
	}

	/**
	 * Runs the decode, scale and save off the UI thread while a progress dialog covers the screen.
	 * onPreExecute and onPostExecute run on the UI thread, before and after doInBackground.
	 */
	private class TaskSaveImage extends AsyncTask<Void, Void, Void> {
		private File sourceFile;
		private File destinationFile;
		/** Set once temp.jpg has been written in full. */
		private boolean saved;
		ProgressDialog pd;

		/**
		 * Used for the gallery path; the camera flow uses the File constructor with
		 * Utility.mFileTemp.
		 */
		public TaskSaveImage(String sourcePath) {
			this.sourceFile = new File(sourcePath);
		}

		public TaskSaveImage(File sourceFile) {
			this.sourceFile = sourceFile;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ImageSelectionActivity.this);
			pd.setMessage("Please wait...");
			pd.show();
			// The name is fixed, so each run overwrites the previous temp.jpg in
			// Utility.getAppFile().
			destinationFile = new File(Utility.getAppFile(), "temp.jpg");
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The target size is the screen size that MainActivity.init stored in
				// Utility.WIDTH and Utility.HEIGHT.
				decodeFile(sourceFile.getAbsolutePath(), Utility.WIDTH, Utility.HEIGHT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		public void decodeFile(String path, int DESIREDWIDTH, int DESIREDHEIGHT)
				throws FileNotFoundException, Exception {
			try {
				Bitmap unscaledBitmap = ScalingUtilities
						.checkBitmap(path);
				Bitmap scaledBitmap = ScalingUtilities.ConvetrSameSize(
						unscaledBitmap, DESIREDWIDTH, DESIREDHEIGHT);
				FileOutputStream fos = new FileOutputStream(destinationFile);
				try {
					// Writes PNG-encoded data, even though the file is named temp.jpg.
					saved = scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
				} finally {
					fos.close();
				}
				scaledBitmap.recycle();
			} catch (Throwable e) {
				saved = false;
				e.printStackTrace();
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Opens the crop screen after the dialog is dismissed, once the save succeeded.
			if (saved)
				refresh();
			else
				Toast.makeText(ImageSelectionActivity.this, "Image could not be loaded",
						Toast.LENGTH_LONG).show();
		}
	}
}
