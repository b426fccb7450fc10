/*
 * Stand-in for the ad service's full-screen ad (the real SDK is not served here), with no
 * network: loadAd makes it loaded; show() shows nothing, clears loaded and reports onAdClosed to
 * the listener, so the app's own "after the ad" paths run.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		loaded = false;
		if (listener != null)
			listener.onAdClosed();
	}
}
