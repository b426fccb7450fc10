/*
 * Shows the images saved in Utility.appDirectory, two to a row.
 */
package com.calsavia.photobackgroundchanger;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsavia.photobackgroundchanger.utils.Utility;

import java.io.File;

public class ImageListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_list_activity);
		Utility.setHeaderFont(this, (TextView) findViewById(R.id.tvHeader));
		GridView gvImageList = (GridView) findViewById(R.id.gvImageList);
		gvImageList.setAdapter(new ArrayAdapter<File>(this, 0, Utility.appDirectory.listFiles()) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled cells are reused as they are, but the bitmap is set again on every
				// call, so each scroll decodes the file anew.
				ImageView imageView = convertView == null ? new ImageView(getContext())
						: (ImageView) convertView;
				// Each cell fits a square half the screen wide: on a 1080 px screen that is 540 x
				// 540, and setSelectedImage keeps the aspect ratio, so a 1000 x 500 file shows as
				// 540 x 270.
				int size = getResources().getDisplayMetrics().widthPixels / 2;
				imageView.setImageBitmap(Utility.setSelectedImage(
						getItem(position).getAbsolutePath(), size, size));
				return imageView;
			}
		});
	}
}
