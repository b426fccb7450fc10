/*
 * Cut-out screen. The photo saved as Utility.mFileTemp is shown in CropImageView, where the user
 * traces round the subject. When the outline closes, the pixels inside it are kept and the rest
 * made transparent, and EraserView takes the cut-out so leftovers can be rubbed out. Done saves it
 * as PNG to Utility.mFileTempFG and opens SetBackgroundActivity.
 */
package com.calsavia.photobackgroundchanger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.calsavia.photobackgroundchanger.utils.Log;
import com.calsavia.photobackgroundchanger.utils.Utility;
import com.calsavia.photobackgroundchanger.view.CropImageView;
import com.calsavia.photobackgroundchanger.view.EraserView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ImageCropActivity extends Activity implements View.OnClickListener {

	private FrameLayout flCropImage;
	private CropImageView cropImageView;
	/** Null until the outline closes. */
	private EraserView eraserView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_crop_activity);
		flCropImage = (FrameLayout) findViewById(R.id.flCropImage);
		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		cropImageView.setOnCompleteSelectionListener(new CropImageView.CompleteSelectionListener() {

			@Override
			public void onCompleteSelection() {
				showEraser();
			}
		});
		findViewById(R.id.btnUndo).setOnClickListener(this);
		findViewById(R.id.btnRedo).setOnClickListener(this);
		findViewById(R.id.btnReset).setOnClickListener(this);
		findViewById(R.id.btnEraserSize).setOnClickListener(this);
		findViewById(R.id.btnDone).setOnClickListener(this);
	}

	private void showEraser() {
		// CropImageView draws its bitmap unscaled at the top left, so the traced points are
		// bitmap pixels.
		Bitmap photo = ((BitmapDrawable) cropImageView.getDrawable()).getBitmap();
		List<Point> points = CropImageView.points;
		Path path = new Path();
		path.moveTo(points.get(0).x, points.get(0).y);
		for (Point point : points) {
			path.lineTo(point.x, point.y);
		}
		path.close();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(photo, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		Bitmap cutOut = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(),
				Bitmap.Config.ARGB_8888);
		new Canvas(cutOut).drawPath(path, paint);
		eraserView = new EraserView(this, cutOut, cutOut.getWidth(), cutOut.getHeight());
		flCropImage.removeAllViews();
		flCropImage.addView(eraserView);
	}

	@Override
	public void onClick(View v) {
		if (eraserView == null) {
			// Before the outline closes only reset acts: it clears the tracing.
			if (v.getId() == R.id.btnReset)
				cropImageView.resetView();
			return;
		}
		switch (v.getId()) {
		case R.id.btnUndo:
			eraserView.onClickUndo();
			break;
		case R.id.btnRedo:
			eraserView.onClickRedo();
			break;
		case R.id.btnReset:
			eraserView.reset();
			break;
		case R.id.btnEraserSize:
			eraserView.displaySeekbarDailog();
			break;
		case R.id.btnDone:
			saveCutOut();
			break;
		}
	}

	private void saveCutOut() {
		try {
			FileOutputStream fos = new FileOutputStream(Utility.mFileTempFG);
			eraserView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
			startActivity(new Intent(this, SetBackgroundActivity.class));
		} catch (IOException e) {
			Log.e("error", "cannot save cut-out" + e);
		}
	}
}
