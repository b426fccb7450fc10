package com.calsavia.photobackgroundchanger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/**
 * Starts the app as the launcher would, under Robolectric (run it with -Dtest=AppStart): the
 * splash, then the screen it opens after 5 s. Prints each screen reached and saves what the home
 * screen shows as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(LoadingAppActivity.class).setup().get();
		System.out.println("Screen: " + splash.getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Activity home = TestSupport.open(shadowOf(splash).getNextStartedActivity());
		System.out.println("Screen: " + home.getClass().getSimpleName());
		shadowOf(Looper.getMainLooper()).idle();
		Bitmap shown = TestSupport.render(home.getWindow().getDecorView());
		File file = new File("target/home.png").getAbsoluteFile();
		TestSupport.writePng(shown, file);
		System.out.println("Home screen saved: " + file);
	}
}
