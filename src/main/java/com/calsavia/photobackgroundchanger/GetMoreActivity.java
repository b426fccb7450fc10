/*
 * Exit screen, opened when back is pressed on the home screen. It offers the publisher's store
 * page once more; back closes it.
 */
package com.calsavia.photobackgroundchanger;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calsavia.photobackgroundchanger.utils.Utility;

public class GetMoreActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_more_activity);
		Utility.setHeaderFont(this, (TextView) findViewById(R.id.tvHeader));
		findViewById(R.id.imgGetMore).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentG = new Intent(Intent.ACTION_VIEW);
				intentG.setData(Uri.parse("market://search?q=pub:Example Publisher"));
				startActivity(intentG);
			}
		});
	}
}
