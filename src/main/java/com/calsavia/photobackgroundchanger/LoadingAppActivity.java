/*
 * Splash screen that loads an interstitial ad and waits five seconds, then shows the ad if it has
 * loaded and otherwise goes straight to MainActivity. The countdown timer's onFinish calls
 * showInterstitial, and the ad's close listener calls startApp, so MainActivity is launched on one
 * of those two paths.
 */
package com.calsavia.photobackgroundchanger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class LoadingAppActivity extends Activity {

	private InterstitialAd mInterstitialAd;
	
	private CountDownTimer mCountDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apploading);
		Log.i("LOAD", "onCreate");
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.admob_inter));
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Log.i("LOAD", "onAdClosed");
				startApp();
			};
		});
		// 5000 ms in total with a tick every 50 ms, which gives about 100 onTick log calls before
		// onFinish.
		createTimer(5000);
	}

	private void showInterstitial() {
		Log.i("LOAD", "onShowInter");
		// The timer is cancelled first so that no further ticks are logged while the ad is
		// showing.
		if(mCountDownTimer!=null)
			mCountDownTimer.cancel();
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			Log.i("LOAD", "if show");
		} else {
			Log.i("LOAD", "else show");
			startApp();
		}
	}

	protected void startApp() {
		Log.i("LOAD", "onStart");
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so pressing back in MainActivity does
		// not return here.
		finish();
	}

	private void createTimer(long milliseconds) {
		Log.i("LOAD", "createTimer");
		if (mCountDownTimer != null)
			mCountDownTimer.cancel();

		mCountDownTimer = new CountDownTimer(milliseconds, 50) {
			@Override
			public void onTick(long millisUnitFinished) {
				Log.i("LOAD", "onTick "+millisUnitFinished);
			}

			@Override
			public void onFinish() {
				Log.i("LOAD", "onFinish");
				showInterstitial();
			}
		};
		mCountDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash (back, or after startApp) stops the wait, so MainActivity is not
		// opened after the user has left.
		if (mCountDownTimer != null)
			mCountDownTimer.cancel();
		super.onDestroy();
	}
}
