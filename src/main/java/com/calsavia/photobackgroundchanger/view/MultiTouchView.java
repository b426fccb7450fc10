package com.calsavia.photobackgroundchanger.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws one widget bitmap over the view's background, first centred. One finger drags it; two
 * fingers scale it by the change in their distance and turn it by the change in their angle,
 * around the point between them where the gesture began.
 */
@SuppressLint("ClickableViewAccessibility")
public class MultiTouchView extends View {

	private Bitmap widget;
	private final Matrix matrix = new Matrix();
	private final Matrix startMatrix = new Matrix();
	private boolean centred = false;
	private float lastX, lastY, startDistance, startAngle, midX, midY;

	public MultiTouchView(Context context) {
		super(context);
	}

	/** A new widget keeps the place, size and turn of the one before. */
	public void setPinchWidget(Bitmap widget) {
		this.widget = widget;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (widget == null)
			return;
		if (!centred) {
			matrix.setTranslate((getWidth() - widget.getWidth()) / 2f,
					(getHeight() - widget.getHeight()) / 2f);
			centred = true;
		}
		canvas.drawBitmap(widget, matrix, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startMatrix.set(matrix);
			startDistance = distance(event);
			startAngle = angle(event);
			midX = (event.getX(0) + event.getX(1)) / 2;
			midY = (event.getY(0) + event.getY(1)) / 2;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on dragging from where it is.
			int stay = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(stay);
			lastY = event.getY(stay);
			break;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() > 1) {
				float scale = distance(event) / startDistance;
				matrix.set(startMatrix);
				matrix.postScale(scale, scale, midX, midY);
				matrix.postRotate(angle(event) - startAngle, midX, midY);
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			break;
		}
		return true;
	}

	private float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
	}

	private float angle(MotionEvent event) {
		return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0),
				event.getX(1) - event.getX(0)));
	}
}
