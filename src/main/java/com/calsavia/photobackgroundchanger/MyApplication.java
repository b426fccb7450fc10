package com.calsavia.photobackgroundchanger;

import android.app.Application;
import android.content.Context;

import com.calsavia.photobackgroundchanger.utils.Utility;

/**
 * Keeps the application context for code that has none at hand, such as EPreferences' static
 * preference name, and sets up the app's folders before the first screen opens.
 */
public class MyApplication extends Application {

	private static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		Utility.createFolders(context);
	}

	public static Context getAppContext() {
		return context;
	}
}
