/*
 * Stand-in for the material design library's ripple layout (not served by any registry here). A
 * layout holding the tile's views; while pressed it draws a circle of the ripple colour that
 * grows from the ripple origin at the ripple speed. Clicks reach the listener as on any view.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LayoutRipple extends FrameLayout {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float xRippleOrigin, yRippleOrigin;
	private int rippleSpeed = 10;
	/** Below 0 while not pressed. */
	private float radius = -1;

	public LayoutRipple(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
	}

	public void setxRippleOrigin(float xRippleOrigin) {
		this.xRippleOrigin = xRippleOrigin;
	}

	public void setyRippleOrigin(float yRippleOrigin) {
		this.yRippleOrigin = yRippleOrigin;
	}

	public void setRippleColor(int rippleColor) {
		paint.setColor(rippleColor);
	}

	public void setRippleSpeed(int rippleSpeed) {
		this.rippleSpeed = rippleSpeed;
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		if (!isPressed())
			radius = -1;
		else if (radius < 0)
			radius = 0;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (radius < 0)
			return;
		canvas.drawCircle(xRippleOrigin, yRippleOrigin, radius, paint);
		if (radius < Math.hypot(getWidth(), getHeight())) {
			radius += rippleSpeed;
			invalidate();
		}
	}
}
