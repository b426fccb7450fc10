/*
 * Home screen that records the screen size for later image scaling and offers tiles for the image
 * list, photo selection, the publisher's store page, sharing and rating. Each tile click stores
 * the chosen action in id and shows the interstitial ad when it is loaded. The ad's close listener
 * then reads id to run that action, and without a loaded ad the action runs at once. The
 * interstitial is rebuilt and reloaded in every onResume, and back press follows the same pattern
 * to open GetMoreActivity.
 */
package com.calsavia.photobackgroundchanger;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calsavia.photobackgroundchanger.utils.EPreferences;
import com.calsavia.photobackgroundchanger.utils.Utility;
import com.gc.materialdesign.views.LayoutRipple;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nineoldandroids.view.ViewHelper;

public class MainActivity extends Activity implements View.OnClickListener {

	private InterstitialAd interstitial;
	/**
	 * Pending action for the ad close listener: 101 for back press, otherwise the view id of the
	 * clicked tile. It must be set before interstitial.show(), because onAdClosed reads it
	 * afterwards.
	 */
	private int id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		bindView();
		// init must run before ImageSelectionActivity is reached, because TaskSaveImage scales to
		// the Utility.WIDTH and Utility.HEIGHT set here.
		init();
		addListner();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so returning from another screen replaces the previous
		// interstitial with a freshly loaded one.
		loadAd();
	}

	private void bindView() {
		Utility.setHeaderFont(this, (TextView)findViewById(R.id.tvHeader));
	}

	private void addListner() {
		LayoutRipple layoutRipple = (LayoutRipple) findViewById(R.id.rippleImageList);
		setOriginRiple(layoutRipple);
		findViewById(R.id.rippleImageList).setOnClickListener(this);
		LayoutRipple layoutRipple1 = (LayoutRipple) findViewById(R.id.rippleCropImage);
		setOriginRiple(layoutRipple1);
		findViewById(R.id.rippleCropImage).setOnClickListener(this);
		LayoutRipple layoutRipple2 = (LayoutRipple) findViewById(R.id.rippleGetMore);
		setOriginRiple(layoutRipple2);
		findViewById(R.id.rippleGetMore).setOnClickListener(this);
		LayoutRipple layoutRipple3 = (LayoutRipple) findViewById(R.id.rippleShare);
		setOriginRiple(layoutRipple3);
		findViewById(R.id.rippleShare).setOnClickListener(this);
		LayoutRipple layoutRipple4 = (LayoutRipple) findViewById(R.id.rippleRateUs);
		setOriginRiple(layoutRipple4);
		findViewById(R.id.rippleRateUs).setOnClickListener(this);
		// imgGetMore shares the rippleGetMore branch in onClick.
		findViewById(R.id.imgGetMore).setOnClickListener(this);
	}

	private void setOriginRiple(final LayoutRipple layoutRipple) {
		// Posted so it runs after layout, when the first child's size is known. Example: a child
		// at y 20 with height 80 gives a y origin of 20 + 40 = 60.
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

		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				// The value 101 is set only by onBackPressed; the other cases match the tile ids
				// set in onClick.
				switch (id) {
				case 101:
					loadGetMoreActivity();
					break;
				case R.id.rippleGetMore:
					loadGetMore();
					break;
				case R.id.rippleCropImage:
					loadCrop();
					break;
				case R.id.rippleImageList:
					loadImageList();
					break;
				case R.id.rippleShare:
					loadShare();
					break;
				case R.id.rippleRateUs:
					loadRateUs();
					break;
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// Back press does not simply close the screen: it opens GetMoreActivity and finishes,
		// after the ad if one is loaded.
		id = 101;
		if (interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		} else {
			loadGetMoreActivity();
		}
	}

	private void loadGetMoreActivity() {
		startActivity(new Intent(this, GetMoreActivity.class));
		finish();
	}

	private void loadGetMore() {
		Intent intentG = new Intent(Intent.ACTION_VIEW);
		intentG.setData(Uri.parse("market://search?q=pub:Example Publisher"));
		startActivity(intentG);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rippleCropImage:
			id = R.id.rippleCropImage;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadCrop();
			}
			break;
		case R.id.rippleShare:
			id = R.id.rippleShare;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadShare();
			}
			break;
		case R.id.rippleImageList:
			id = R.id.rippleImageList;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadImageList();
			}
			break;
		case R.id.rippleRateUs:
			id = R.id.rippleRateUs;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadRateUs();
			}
			break;
		case R.id.rippleGetMore:
		// The tile and the image both store rippleGetMore, so the close listener handles them with
		// one case.
		case R.id.imgGetMore:
			id = R.id.rippleGetMore;
			if (interstitial != null && interstitial.isLoaded()) {
				interstitial.show();
			} else {
				loadGetMore();
			}
			break;
		}
	}

	private void loadShare() {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"Get free  "+getString(R.string.app_name)+" at here : https://play.google.com/store/apps/details?id="
								+ getPackageName() + "");
		shareIntent.setType("text/plain");
		startActivity(shareIntent);
	}

	private void loadRateUs() {
		Intent intentR = new Intent(Intent.ACTION_VIEW);
		// The market scheme hands the request to the Play Store app and opens this app's details
		// page.
		intentR.setData(Uri.parse("market://details?id=" + getPackageName()));
		startActivity(intentR);
	}

	private void loadImageList() {
		Intent intent = new Intent(this, ImageListActivity.class);
		startActivity(intent);
	}

	private void loadCrop() {
		Intent intent = new Intent(this, ImageSelectionActivity.class);
		startActivity(intent);
	}

	private void init() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Pixel size of the default display. It is kept both in Utility's static fields for this
		// process and in preferences under display_height and display_width.
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		Utility.WIDTH = displaymetrics.widthPixels;
		Utility.HEIGHT = displaymetrics.heightPixels;
		EPreferences pref = new EPreferences(MainActivity.this,EPreferences.KEY_PREF_NAME, Context.MODE_PRIVATE);
		pref.setPreferencesInt(EPreferences.KEY_DISPLAY_HEIGHT, Utility.HEIGHT);
		pref.setPreferencesInt(EPreferences.KEY_DISPLAY_WIDTH, Utility.WIDTH);
		Log.i("CROPIMAGE", "Image Width "+Utility.WIDTH);
		Log.i("CROPIMAGE", "Image Height "+Utility.HEIGHT);
	}
}
