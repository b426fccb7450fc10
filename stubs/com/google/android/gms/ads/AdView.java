/*
 * Stand-in for the ad service's banner view (the real SDK is not served here). A plain, empty
 * view usable in layouts by its full class name; loadAd fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
	}
}
