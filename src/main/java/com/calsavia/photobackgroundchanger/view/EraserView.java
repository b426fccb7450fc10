/*
 * Lets the user erase parts of a bitmap with finger strokes, and keeps each stroke as a path and
 * paint pair so it can be undone, redone or reset. The view draws a mutable ARGB_8888 copy of the
 * working bitmap, and finished strokes are painted onto that copy with a CLEAR transfer mode,
 * which makes the covered pixels transparent. Touch events build the current path. On lift, the
 * stroke moves to the applied list, the redo list is emptied and the copy is redrawn. Undo and
 * redo move the last item between the two lists and rebuild the copy from the working bitmap plus
 * the applied strokes. The reset dialog and the stroke-width seek bar dialog share paintSize and
 * mPaint with the touch handling.
 */
package com.calsavia.photobackgroundchanger.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.calsavia.photobackgroundchanger.R;
import com.calsavia.photobackgroundchanger.utils.Utility;

import java.util.ArrayList;

public class EraserView extends View {

	private Context context;
	private Bitmap mBitmap, workingBitmap;
	private Canvas mCanvas;
	private Path mPath;
	private Paint mPaint;
	private float mX, mY;
	/**
	 * Movement under 5 pixels on both axes is ignored in touch_move, so small jitter adds no curve
	 * segments.
	 */
	private static final float TOUCH_TOLERANCE = 5;
	/**
	 * Wraps the same mPaint and mPath that touch handling edits, so the stroke in progress becomes
	 * the stored item on lift without copying.
	 */
	private CropingItem currentCropItem;
	/**
	 * Used as a stack for redo; the most recently undone stroke is at the end.
	 */
	private ArrayList<CropingItem> undoneItems = new ArrayList<EraserView.CropingItem>();
	private ArrayList<CropingItem> appliedItems = new ArrayList<EraserView.CropingItem>();
	private Paint mBitmapPaint;
	private SeekBar seekLineSize;
	private TextView txtSeek;
	/**
	 * Stroke width in pixels, also used as the seek bar progress in the range 0..40.
	 */
	private int paintSize = 5;
	private AlertDialog seekbarDailog;
	private Dialog resetDialog;
	/**
	 * Controls whether reset() shows the confirm dialog. A finished stroke, a redo or an empty
	 * redo sets it to false.
	 */
	private boolean isReset = true;
	
	
	public EraserView(Context c, Bitmap workingBitmap, int w, int h) {
		super(c);
		this.context=c;
		createResetDialog();
		this.workingBitmap=workingBitmap;
		// Strokes change only this mutable copy, so workingBitmap stays as the base that undo,
		// redo and reset copy from again.
		mBitmap = workingBitmap
				.copy(Bitmap.Config.ARGB_8888, true);
		mCanvas = new Canvas(mBitmap);
		mPath = new Path();
		mPaint = getEarasingPaint(mBitmap);
		currentCropItem = new CropingItem(mPaint, mPath, paintSize);
		mBitmapPaint = new Paint(Paint.DITHER_FLAG);
		mBitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		mBitmapPaint.setColor(Color.BLUE);
	}

	/**
	 * Builds a round-capped stroke paint whose CLEAR mode clears the pixels it covers; the width
	 * comes from paintSize at the time of the call.
	 */
	private Paint getEarasingPaint(Bitmap bitmap) {
		Paint mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.TRANSPARENT);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(paintSize);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mPaint.setAntiAlias(true);
		mPaint.clearShadowLayer();
		if (bitmap != null) {
			BitmapShader bitmapShader = new BitmapShader(bitmap,
					Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
			mPaint.setShader(bitmapShader);
		}
		return mPaint;
	}

	/**
	 * Only replaces the base for later undo, redo and reset copies; mBitmap is unchanged until one
	 * of those runs.
	 */
	public void setWorkingBitmap(Bitmap workingBitmap) {
		this.workingBitmap = workingBitmap;
		invalidate();
	}

	/**
	 * Built once in the constructor. OK restores the full starting state (fresh copy, empty lists,
	 * width 5, new path and paint) and sets isReset so that reset() then only shows a toast.
	 */
	private void createResetDialog() {
		resetDialog = new Dialog(context, R.style.dialog);
		resetDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		resetDialog.setContentView(R.layout.delete_custom_dialog_icon);

		TextView tvFileSize = (TextView) resetDialog.findViewById(R.id.tv_file_size);

		TextView tvFileName = (TextView) resetDialog.findViewById(R.id.tv_file_name);
		TextView tvTitle=(TextView)resetDialog.findViewById(R.id.tv_title);

		tvTitle.setText(context.getString(R.string.app_name));
		Utility.setHeaderFont(context, tvTitle);
		Utility.setFont(context, tvFileSize);
		Utility.setFont(context, tvFileName);
		
		tvFileName.setText(context.getString(R.string.reset_image));
		tvFileSize.setText("");
		
		Button btnOk = (Button) resetDialog.findViewById(R.id.btnOk);
		Button btnCancle = (Button) resetDialog.findViewById(R.id.btnCancel);
	
		btnOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				mBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
				mCanvas = new Canvas(mBitmap);
				appliedItems.clear();
				undoneItems.clear();
				paintSize = 5;
				mPath = new Path();
				mPaint = getEarasingPaint(mBitmap);
				currentCropItem = new CropingItem(mPaint, mPath, paintSize);
				invalidate();
				
				System.gc();
				toastMessege("Image Reset.");
				resetDialog.dismiss();
				isReset=true;
			}
		});
		
		btnCancle.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				resetDialog.dismiss();
			}
		});


	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	/**
	 * Affects only the live paint; applied strokes keep their own Paint objects because touch_up
	 * creates a new one after each stroke.
	 */
	public void setEraserSize(int size) {
		paintSize = size;
		mPaint.setStrokeWidth(size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The applied strokes and the path in progress are drawn over the bitmap, so the current
		// stroke shows before it is baked into mBitmap on lift.
		canvas.drawBitmap(mBitmap, 0, 0, null);
		for (CropingItem item : appliedItems) {
			canvas.drawPath(item.path, item.paint);
		}
		canvas.drawPath(mPath, mPaint);
	}

	private void touch_start(float x, float y) {
		mPath.reset();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}

	private void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// Uses the previous point as the control point and the midpoint as the end point to
			// smooth the line. For example, from (0,0) to (10,4): dx is 10, which is at least 5,
			// so the curve ends at (5,2), and (10,4) becomes the next control point.
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}

	private void touch_up() {
		System.gc();
		// quadTo only reaches the midpoint, so this closes the gap to the last touched point.
		mPath.lineTo(mX, mY);
		// A new stroke drops the redo history.
		undoneItems.clear();
		appliedItems.add(currentCropItem);
		isReset=false;
		drawBitmapForSave();
		// A new paint and path are created after baking, so later strokes cannot change the stored
		// item.
		mPaint = getEarasingPaint(mBitmap);
		mPath = new Path();
		currentCropItem = new CropingItem(mPaint, mPath, paintSize);
	}

	/**
	 * Replays every applied stroke onto mBitmap. A new canvas is needed because undo and redo
	 * replace mBitmap, and the old canvas is tied to the previous bitmap.
	 */
	void drawBitmapForSave() {
		mCanvas = new Canvas(mBitmap);
		for (CropingItem item : appliedItems)
			mCanvas.drawPath(item.path, item.paint);
	}

	public void reset() {
		
		// The confirm dialog is shown only when the image has changed since the last reset.
		if (resetDialog!=null&&!isReset) {
			resetDialog.show();
		}else{
			toastMessege("Image Alrready reset!!!!");
		}
	

	}

	public void onClickUndo() {
		System.gc();
		if (appliedItems.size() > 0) {
			// Cleared pixels cannot be restored, so undo starts from a fresh copy and replays the
			// remaining strokes.
			mBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
			undoneItems.add(appliedItems.remove(appliedItems.size() - 1));
			drawBitmapForSave();
			invalidate();
		} else {
			// With nothing to undo, the image equals the base, so a reset is not needed.
			isReset=true;
			toastMessege("No undo move available");
		}
	}

	public void onClickRedo() {
		System.gc();
		if (undoneItems.size() > 0) {
			mBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
			appliedItems.add(undoneItems.remove(undoneItems.size() - 1));
			isReset=false;
			drawBitmapForSave();
			invalidate();
		} else {
			isReset=false;
			toastMessege("No Redo move available");
		}
	}

	private void toastMessege(String messege) {
		Toast.makeText(context, messege, Toast.LENGTH_SHORT).show();
	}

	public void displaySeekbarDailog() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View inflaterView = inflater.inflate(R.layout.seekbar_dailog, null);
		final AlertDialog.Builder alert = new AlertDialog.Builder(context).setView(inflaterView);
		seekbarDailog = alert.create();
		seekbarDailog.setCanceledOnTouchOutside(true);
		
		
		TextView tvHeader=(TextView)inflaterView.findViewById(R.id.txtDialogHeader);
		tvHeader.setText( context.getString(R.string.eraser_thickness));
		
		inflaterView.findViewById(R.id.imgOk).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				seekbarDailog.dismiss();
			}
		});
		
		
		seekbarDailog.show();
		seekLineSize = (SeekBar) inflaterView.findViewById(R.id.seek_lineSize);
		txtSeek = (TextView) inflaterView.findViewById(R.id.txt_Seek);
	
		// This range matches convertIntToPercentage, which maps 40 to 100 percent.
		seekLineSize.setMax(40);
		seekLineSize.setProgress(paintSize);
		txtSeek.setText(Integer.toString(convertIntToPercentage(seekLineSize
				.getProgress()))
				+ "%");
		
		seekLineSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				txtSeek.setText(Integer.toString(convertIntToPercentage(progress))
						+ "%");
				// Updates only the live paint; strokes created later take paintSize through the
				// CropingItem constructor.
				paintSize = seekBar.getProgress();
			
				mPaint.setStrokeWidth(paintSize);
					
			}
		});
		
	
	}

	// Maps the seek bar range 0..40 to 0..100 percent
	private int convertIntToPercentage(int num) {
		// For example, progress 5 gives 50 / 4 = 12.5, which rounds to 13, and 40 gives 100.
		return Math.round((num * 10) / 4.0f);
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Returning true for every action keeps MOVE and UP events coming after DOWN.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			invalidate();
			break;
		}
		return true;
	}

	/**
	 * Holds one stroke. The constructor sets the stroke width on the shared paint, so creating an
	 * item also resizes the paint that mPaint points to.
	 */
	private class CropingItem {
		public Paint paint;
		public Path path;

		public CropingItem(Paint paint, Path path, int paintSize) {
			this.paint = paint;
			this.path = path;
			this.paint.setStrokeWidth(paintSize);
		}
	}

}
