/*
 * Puts a user-chosen foreground image on a background inside one MultiTouchView, lets the user
 * apply an effect to either layer, and saves the combined picture under a name the user enters.
 * onCreate loads the foreground from Utility.mFileTempFG and the bg3 drawable as the starting
 * background, and camera or gallery results replace the background. Effects run in TaskApplyEffect
 * on a copy of the layer chosen by isEffectOnBackground. Saving goes mConfirmImageName, then
 * joinBitmap, then the handler, then either the interstitial ad (whose onAdClosed saves) or
 * savePhoto directly, with the fields bit and imageName carrying data between these steps.
 */
package com.calsavia.photobackgroundchanger;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.calsavia.photobackgroundchanger.utils.EffectUtils;
import com.calsavia.photobackgroundchanger.utils.Log;
import com.calsavia.photobackgroundchanger.utils.Utility;
import com.calsavia.photobackgroundchanger.view.MultiTouchView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Serves as the click listener for its own buttons and for the effect items built in setupFxs, and
 * as an item-click listener that starts an effect for the clicked position.
 */
public class SetBackgroundActivity extends Activity implements OnClickListener,
		OnItemClickListener {
	/**
	 * Foreground scaled to the screen in init and shown as the pinch widget. Foreground effects
	 * read this field but never write it back, so each effect starts again from this bitmap
	 * instead of stacking.
	 */
	private Bitmap bitmapForground;
	/**
	 * Current background bitmap, replaced by camera and gallery results. Background effects copy
	 * it and leave it unchanged, so they also do not stack.
	 */
	private Bitmap bitmapBackground;
	private int mScreenWidth;
	private int mScreenHeight;
	private ProgressDialog pd;
	private InterstitialAd interstitial;
	private FrameLayout flMainForImage;
	/**
	 * Drawing cache captured by joinBitmap's worker thread. The handler and the interstitial's
	 * onAdClosed read it to save the picture.
	 */
	private Bitmap bit;
	ImageView btnEffectOption;
	MultiTouchView multiTouchView;
	/**
	 * Selects the layer that new effects target and how many effect items setupFxs builds.
	 */
	private boolean isEffectOnBackground = false;
	ArrayList<LinearLayout> selectedViewList;

	/**
	 * Created during field initialisation on the main thread, so handleMessage runs on the UI
	 * thread. This lets joinBitmap's worker thread report its result. Message 0 means the capture
	 * failed. Any other value saves, either after a loaded interstitial closes or at once.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				Toast.makeText(SetBackgroundActivity.this,
						"Photo not Edit Successfully!", Toast.LENGTH_SHORT)
						.show();
			} else {
				if (interstitial != null && interstitial.isLoaded()) {
					interstitial.show();
				} else {
					savePhoto(bit);
				}
			}
		}
	};
	/**
	 * Default file name taken from the time in milliseconds when the activity object is built. The
	 * save dialog replaces it before joinBitmap runs.
	 */
	String imageName = System.currentTimeMillis() + "";

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The view is built in code rather than from the layout, and is placed into flMainForImage
		// at the end of onCreate.
		multiTouchView = new MultiTouchView(this);
		setContentView(R.layout.set_background_activity);
		// Order matters here. loadAd and bindView need the content view. addListner uses
		// btnEffectOption from bindView. init must load bitmapForground before setPinchWidget uses
		// it.
		loadAd();
		bindView();
		init();
		addListner();
		setBackground(getResources().getDrawable(R.drawable.bg3));
		multiTouchView.setPinchWidget(bitmapForground);
		// Clears the frame so the MultiTouchView is its only child, and the drawing cache later
		// holds just the background and the pinch widget.
		flMainForImage.removeAllViews();
		flMainForImage.addView(multiTouchView);
	}

	@SuppressLint("NewApi")
	private void setBackground(Drawable drawable) {
		// setBackground exists only from API 16, so older devices use the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			multiTouchView.setBackground(drawable);
		} else {
			multiTouchView.setBackgroundDrawable(drawable);
		}
	}

	private void init() {
		DisplayMetrics metrics = new DisplayMetrics();
		// The screen size serves as the target bounds when Utility.setSelectedImage loads both the
		// foreground and any later background.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mScreenHeight = metrics.heightPixels;
		mScreenWidth = metrics.widthPixels;
		bitmapBackground = ((BitmapDrawable) getResources().getDrawable(
				R.drawable.bg3)).getBitmap();
		// Reads the foreground from the file at Utility.mFileTempFG, so that file must hold an
		// image before this activity is created.
		bitmapForground = Utility.setSelectedImage(
				Utility.mFileTempFG.getAbsolutePath(), mScreenWidth,
				mScreenHeight);
		Utility.setHeaderFont(this, (TextView) findViewById(R.id.tvHeader));
	}

	private void bindView() {
		btnEffectOption = (ImageView) findViewById(R.id.btnEffectOption);
		flMainForImage = (FrameLayout) findViewById(R.id.flMainForImage);

	}

	private void addListner() {

		findViewById(R.id.btnCamera).setOnClickListener(this);
		findViewById(R.id.btnGallery).setOnClickListener(this);
		findViewById(R.id.btnSave).setOnClickListener(this);
		btnEffectOption.setOnClickListener(this);

		findViewById(R.id.imgGetMore).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intentG = new Intent(Intent.ACTION_VIEW);
				intentG.setData(Uri
						.parse("market://search?q=pub:Example Publisher"));
				startActivity(intentG);
			}
		});
	}

	/**
	 * Loads the banner, then creates and loads one interstitial for the life of the activity. The
	 * handler shows the interstitial in place of saving, so the save continues in onAdClosed.
	 */
	public void loadAd() {
		AdView ad = (AdView) findViewById(R.id.adView);
		AdRequest request = new AdRequest.Builder().build();
		ad.loadAd(request);

		// One Time Admob Interstitial
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.admob_inter));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest1);
		interstitial.setAdListener(new AdListener() {

			// If the capture never completed, bit is null and closing the ad saves nothing.
			public void onAdClosed() {
				if (bit != null)
					savePhoto(bit);
			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			final int position, long id) {

		// The Handler is made on the UI thread, so the task is created and executed there 100 ms
		// later. The list position becomes the filter index.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				new TaskApplyEffect(position).execute();
			}
		}, 100);
	}

	@Override
	public void onClick(View v) {
		// Effect items from setupFxs fall into the default branch. That branch relies on each
		// other view using this listener carrying an Integer tag, which setupFxs sets to the item
		// index.
		switch (v.getId()) {
		case R.id.btnSave:
			mConfirmImageName();
			break;
		case R.id.btnCamera:
			takePicture();
			break;
		case R.id.btnGallery:
			Intent intent = new Intent(Intent.ACTION_PICK,
					android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 101 marks a gallery pick in onActivityResult, and 102 marks a camera
			// capture.
			startActivityForResult(intent, 101);
			break;
		case R.id.btnEffectOption:
			chooseEffectForDialog();
			break;

		default:
			final int pos = (Integer) v.getTag();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					new TaskApplyEffect(pos).execute();
				}
			}, 100);
			break;
		}

	}

	/**
	 * Builds the frame's drawing cache on the UI thread, so it holds the background together with
	 * the pinch widget. A worker thread then fetches it and signals the handler with 1 when a
	 * bitmap exists and 0 when it does not.
	 */
	public void joinBitmap() {
		flMainForImage.setDrawingCacheEnabled(true);
		flMainForImage.buildDrawingCache();
		flMainForImage.refreshDrawableState();
		new Thread() {
			@Override
			public void run() {
				try {
					// Returns the cache built above. A null result leads the handler to show the
					// "not edited" toast.
					bit = flMainForImage.getDrawingCache();
					if (bit != null) {
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {

				}

			}
		}.start();
	}

	/*******************************************************************************
	 * savePhoto method for save Image *
	 ******************************************************************************/
	public void savePhoto(final Bitmap bitmap) {
		// The progress dialog can be cancelled, but cancelling does not stop the worker thread.
		// The thread writes the bitmap with Bitmap.compress in PNG format to imageName plus ".jpg"
		// inside Utility.appDirectory.
		pd = ProgressDialog.show(SetBackgroundActivity.this, "",
				"Wait Please,Saving Image..", true, true);
		new Thread() {
			public void run() {
				File f = new File(Utility.appDirectory, imageName + ".jpg");
				FileOutputStream out = null;
				try {
					out = new FileOutputStream(f);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
					out.close();
					// On success, the UI thread opens ImageListActivity, dismisses the dialog and
					// shows a toast.
					runOnUiThread(new Runnable() {
						public void run() {
							startActivity(new Intent(SetBackgroundActivity.this, ImageListActivity.class));
							pd.dismiss();
							Toast.makeText(SetBackgroundActivity.this,
									"Image Saved", Toast.LENGTH_LONG).show();
						}
					});

				} catch (Exception e) {
					// Any failure while opening, writing or closing the file dismisses the dialog
					// and reports that nothing was saved.
					runOnUiThread(new Runnable() {
						public void run() {
							pd.dismiss();
							Toast.makeText(SetBackgroundActivity.this,
									"Image Not Saved", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}.start();

	}

	/*******************************************************************************
	 * open Camera method for capture Image *
	 ******************************************************************************/
	private void takePicture() {
		// When external storage is mounted, the camera is asked to write to Utility.mFileTempBG,
		// which request 102 then reads back. Otherwise EXTRA_OUTPUT is null. Having no camera app
		// is only logged.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		Uri mImageCaptureUri = null;
		try {
			String state = Environment.getExternalStorageState();
			if (!Environment.MEDIA_MOUNTED.equals(state)) {
				mImageCaptureUri = null;
			} else {
				mImageCaptureUri = Uri.fromFile(Utility.mFileTempBG);
			}
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
			intent.putExtra("return-data", true);
			startActivityForResult(intent, 102);
		} catch (ActivityNotFoundException e) {
			Log.e("error", "cannot take picture"+e);
		}
	}

	/** Call when user select image after that this method call. */
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK leave the background as it was. Both accepted cases scale
		// the new image to the screen and make it the source for later background effects.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 101:
				bitmapBackground = Utility.setSelectedImage(
						getGalleryImagePath(data), mScreenWidth, mScreenHeight);
				setBackground(Utility.convertToDrawable(bitmapBackground, this));
				break;
			case 102:
				bitmapBackground = Utility.setSelectedImage(
						Utility.mFileTempBG.getAbsolutePath(), mScreenWidth,
						mScreenHeight);
				setBackground(Utility.convertToDrawable(bitmapBackground, this));
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*******************************************************************************
	 * getGalleryImagePath method for get Path of Image *
	 ******************************************************************************/
	private String getGalleryImagePath(Intent data) {
		// data is the intent of a RESULT_OK pick, and its URI is queried only when the intent
		// carries no MIME type.
		Uri imgUri = data.getData();
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		Cursor cursor;
		String filePath = "";
		// A non-null MIME type on the result gives an empty path, and so does a query that finds
		// none. Otherwise the path is read from the MediaStore DATA column of the first row.
		if (data.getType() != null) {
			filePath = "";
		} else {
			cursor = getContentResolver().query(imgUri, filePathColumn,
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

	/*******************************************************************************
	 * mConfirmImageName method for Validate Name of Image *
	 ******************************************************************************/
	@SuppressLint("SimpleDateFormat")
	private void mConfirmImageName() {
		// Dialog styled by R.style.dialog that asks for the save name, prefilled from the pattern
		// "ddMMMyyHH_mm_ssa": day, short month name, two-digit year, hour, minutes, seconds and
		// AM/PM marker.
		final Dialog builder = new Dialog(this, R.style.dialog);
		builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(R.layout.delete_custom_dialog_icon);
		builder.show();

		TextView tvFileSize = (TextView) builder
				.findViewById(R.id.tv_file_size);
		TextView tvFileName = (TextView) builder
				.findViewById(R.id.tv_file_name);
		TextView tvTitle = (TextView) builder.findViewById(R.id.tv_title);
		final EditText etImageName = (EditText) builder
				.findViewById(R.id.etImageName);
		etImageName.setVisibility(View.VISIBLE);
		DateFormat df = new SimpleDateFormat("ddMMMyyHH_mm_ssa");
		String date = df.format(Calendar.getInstance().getTime());
		etImageName.setText(date);
		tvTitle.setText(getString(R.string.app_name));
		tvFileName.setText("Image Name :");
		tvFileSize.setVisibility(View.GONE);
		Button btnOk = (Button) builder.findViewById(R.id.btnOk);
		Button btnCancle = (Button) builder.findViewById(R.id.btnCancel);

		btnOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				String imageoname = etImageName.getText().toString();
				// An empty name or a name already used in appDirectory shows a toast and saves
				// nothing. Otherwise the name is kept and the capture starts. The dialog closes in
				// every case, so retrying means pressing Save again.
				if (imageoname.length() > 0) {
					File file = new File(Utility.appDirectory + "/"
							+ imageoname + ".jpg");
					if (file.exists()) {
						Toast.makeText(SetBackgroundActivity.this,
								getString(R.string.image_name_exist),
								Toast.LENGTH_LONG).show();
					} else {
						imageName = imageoname;
						joinBitmap();
					}
				} else {
					Toast.makeText(SetBackgroundActivity.this,
							getString(R.string.enter_image_name),
							Toast.LENGTH_LONG).show();
				}
				builder.dismiss();
			}
		});

		btnCancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});
	}

	/**
	 * Rebuilds the effect bar for the current layer. The foreground gets items 0 to 14 (15 items)
	 * and the background gets items 0 to 20 (21 items). Item i uses icon fxs[i - 1] and label
	 * EffectUtils.FILTERS[i], so item 0 has no icon. Each item's tag is its index, which onClick
	 * passes to TaskApplyEffect.
	 */
	private void setupFxs() {
		// find the scroller
		findViewById(R.id.fx_bar).setVisibility(View.VISIBLE);

		// find the matching linear layout
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fx_bar_container);
		linearLayout.removeAllViews();

		// create a button for each of our image assets & add to the layout
		selectedViewList = new ArrayList<LinearLayout>();
		// A new list is built on every call, so entries from an earlier bar never carry over.
		selectedViewList.clear();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int n = 14;
		if (isEffectOnBackground) {
			n = 20;
		}
		for (int i = 0; i <= n; i++) {
			View item = inflater.inflate(R.layout.item_fx, null);
			LinearLayout linearTouch = (LinearLayout) item
					.findViewById(R.id.list_container);
			linearLayout.setTag(i);
			item.setTag(i);
			item.setOnClickListener(this);
			if (i != 0) {
				ImageView imageView = (ImageView) item
						.findViewById(R.id.list_item_img);
				imageView.setImageResource(fxs[i - 1]);
			}
			TextView textView = (TextView) item
					.findViewById(R.id.list_item_txt);
			textView.setText(EffectUtils.FILTERS[i]);
			Utility.setFont(this, (TextView) item
					.findViewById(R.id.list_item_txt));
			linearLayout.addView(item);
			selectedViewList.add(linearTouch);
		}
		// Highlights a stored selection only when currentPos is positive. The default of -1
		// highlights nothing.
		if (currentPos > 0) {
			selectedViewList.get(currentPos).setSelected(true);
		}
	}

	/**
	 * Icons for effect items 1 to 20. Its 20 entries cover the largest bar, where i - 1 reaches
	 * 19.
	 */
	static final int[] fxs = { R.drawable.fx_1, R.drawable.fx_2,
			R.drawable.fx_3, R.drawable.fx_4, R.drawable.fx_5, R.drawable.fx_6,
			R.drawable.fx_7, R.drawable.fx_8, R.drawable.fx_9, R.drawable.fx_10,
			R.drawable.fx_11, R.drawable.fx_12, R.drawable.fx_13,
			R.drawable.fx_14, R.drawable.fx_15, R.drawable.fx_16,
			R.drawable.fx_17, R.drawable.fx_18, R.drawable.fx_19,
			R.drawable.fx_20 };

	/**
	 * Index of the effect item to mark as selected in setupFxs. -1 means none.
	 */
	int currentPos = -1;

	/**
	 * Presets the radio buttons to the current layer before attaching listeners, so the preset
	 * fires no callback. A later check change sets the layer, rebuilds the effect bar and closes
	 * the dialog.
	 */
	public void chooseEffectForDialog() {
		final Dialog builder = new Dialog(this);
		builder.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		builder.setContentView(R.layout.setting_dailog);
		builder.show();
		if (isEffectOnBackground) {
			((RadioButton) builder.findViewById(R.id.rbtnBackground))
					.setChecked(true);
			((RadioButton) builder.findViewById(R.id.rbtnCropImage))
					.setChecked(false);
		} else {
			((RadioButton) builder.findViewById(R.id.rbtnBackground))
					.setChecked(false);
			((RadioButton) builder.findViewById(R.id.rbtnCropImage))
					.setChecked(true);
		}
		((RadioButton) builder.findViewById(R.id.rbtnBackground))
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {

						// Only the checked transition changes the flag. An unchecked callback
						// still rebuilds the bar for the layer that is already set.
						if (isChecked == true) {
							isEffectOnBackground = true;
						}

						setupFxs();
						builder.dismiss();
					}
				});
		((RadioButton) builder.findViewById(R.id.rbtnCropImage))
				.setOnCheckedChangeListener(new OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked == true) {
							isEffectOnBackground = false;
						}
						setupFxs();
						builder.dismiss();
					}
				});
	}

	/**
	 * Runs one effect. onPreExecute copies the chosen layer on the UI thread, doInBackground
	 * filters the copy, and onPostExecute puts the result back on the same layer and closes the
	 * progress dialog.
	 */
	private class TaskApplyEffect extends AsyncTask<Void, Void, Void> {

		Bitmap mBitmap;
		int filter = 0;
		/** The layer chosen when the task was made; the result goes back to it. */
		boolean onBackground = isEffectOnBackground;
		ProgressDialog pd;

		/**
		 * Shows its own progress dialog at once, so the task must be created on the UI thread, as
		 * both callers do.
		 */
		public TaskApplyEffect(int pos) {
			filter = pos;
			pd = new ProgressDialog(SetBackgroundActivity.this);
			pd.setMessage("Applying Effect");
			pd.show();
			pd.setCanceledOnTouchOutside(false);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Copying to a mutable ARGB_8888 bitmap leaves the source layer untouched. If
			// bitmapBackground is null, mBitmap stays null for the filter.
			if (onBackground) {
				if (bitmapBackground != null)
					mBitmap = bitmapBackground.copy(Bitmap.Config.ARGB_8888,
							true);
			} else {
				mBitmap = bitmapForground.copy(Bitmap.Config.ARGB_8888, true);
				if (mBitmap != null)
					Log.d("tag", "Not Null");
				else
					Log.d("tag", "Not Null");

			}
		}

		@Override
		protected void onPostExecute(Void result) {

			// A background result becomes the view's background drawable. A foreground result
			// replaces the pinch widget, and invalidate redraws it.
			if (onBackground) {
				setBackground(Utility.convertToDrawable(mBitmap,
						SetBackgroundActivity.this));
			} else {
				multiTouchView.setPinchWidget(mBitmap);
				multiTouchView.invalidate();
			}

			super.onPostExecute(result);
			pd.dismiss();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The item index is compared with EffectUtils constants. An index that matches no case
			// leaves the copy as it was, so the layer shows an unchanged copy.
			switch (filter) {
			case EffectUtils.ALPHABLENDING:
				mBitmap = EffectUtils.AlphaBlending(mBitmap);
				break;
			case EffectUtils.BINARYIMAGE:
				mBitmap = EffectUtils.BinaryImage(mBitmap, 127);
				break;
			case EffectUtils.BOOSTCOLORTYPE_R:
				mBitmap = EffectUtils.BoostColorType(mBitmap, 1, 50);
				break;
			case EffectUtils.BOOSTCOLORTYPE_G:
				mBitmap = EffectUtils.BoostColorType(mBitmap, 2, 50);
				break;
			case EffectUtils.BOOSTCOLORTYPE_B:
				mBitmap = EffectUtils.BoostColorType(mBitmap, 3, 50);
				break;
			case EffectUtils.BROWNISHFILTER:
				mBitmap = EffectUtils.BrownishFilter(mBitmap);
				break;
			case EffectUtils.CREATECONTRAST:
				mBitmap = EffectUtils.CreateContrast(mBitmap, 80);
				break;
			case EffectUtils.DECREASECOLORDEPTH:
				mBitmap = EffectUtils.DecreaseColorDepth(mBitmap, 50);
				break;
			case EffectUtils.DOCOLORFILTER_R:
				mBitmap = EffectUtils.DoColorFilter(mBitmap, 255, 0, 0);
				break;
			case EffectUtils.DOCOLORFILTER_G:
				mBitmap = EffectUtils.DoColorFilter(mBitmap, 0, 255, 0);
				break;
			case EffectUtils.DOCOLORFILTER_B:
				mBitmap = EffectUtils.DoColorFilter(mBitmap, 0, 0, 255);
				break;
			case EffectUtils.DOGREYSCALE:
				mBitmap = EffectUtils.DoGreyscale(mBitmap);
				break;
			case EffectUtils.HARDLIGHTMODE:
				mBitmap = EffectUtils.HardLightMode(mBitmap);
				break;
			case EffectUtils.MIRRORIMAGE:
				mBitmap = EffectUtils.MirrorImage(mBitmap, 2);
				break;
			case EffectUtils.ROTATEIMAGE:
				mBitmap = EffectUtils.RotateImage(mBitmap, 90);
				break;
			case EffectUtils.BOXBLUR:
				mBitmap = EffectUtils.BoxBlur(mBitmap, 70);
				break;
			case EffectUtils.MIRRORIMAGEGLASS:
				mBitmap = EffectUtils.MirrorImageGlass(mBitmap);
				break;
			case EffectUtils.ROUNDCORNERS:
				mBitmap = EffectUtils.RoundCorners(mBitmap, 45);
				break;
			case EffectUtils.VIGNETTE:
				mBitmap = EffectUtils.Vignette(mBitmap);
				break;
			case EffectUtils.VINTAGEEFFECT:
				mBitmap = EffectUtils.VintageEffect(mBitmap);
				break;
			}

			return null;
		}
	}
}
