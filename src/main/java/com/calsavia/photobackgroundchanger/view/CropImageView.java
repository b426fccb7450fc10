package com.calsavia.photobackgroundchanger.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calsavia.photobackgroundchanger.utils.EPreferences;
import com.calsavia.photobackgroundchanger.utils.Utility;

import java.util.ArrayList;
import java.util.List;

/**
 * Touches are handled in onTouch and always consumed, with no click handling.
 */
@SuppressLint("ClickableViewAccessibility")
public class CropImageView extends ImageView implements View.OnTouchListener {

	Context mContext;

	CompleteSelectionListener listner;

	/**
	 * Target longest edge, in pixels, when decoding the photo.
	 */
	private static final int IMG_MAX_SIZE = 1000;

	/**
	 * Used only for a 320x480 display.
	 */
	private static final int IMG_MAX_SIZE_MDPI = 400;

	private Paint paint, paint1;

	/**
	 * Stores the list of coordinates, this is needed to later create the custom
	 * selected image
	 */
	public static List<Point> points;

	int DIST = 2;
	// Flag used to indicate if the path is completed or not.
	boolean flgPathDraw = true;

	Point mfirstpoint = null;

	boolean bfirstpoint = false;

	/** Stores the co-ordinates of the last point */
	Point mlastpoint = null;

	/** Screen dimensions */
	private int mScreenWidth = 480, mScreenHeight = 800;

	/** Stores the bitmap of the currently selected image */
	private Bitmap bitmap;

	private EPreferences pref;

	public interface CompleteSelectionListener {
		public void onCompleteSelection();
	}

	public CropImageView(Context context) {
		super(context);
		pref = new EPreferences(context, EPreferences.KEY_PREF_NAME, Context.MODE_PRIVATE);
		init(context);
	}

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		pref = new EPreferences(context, EPreferences.KEY_PREF_NAME, Context.MODE_PRIVATE);
		init(context);
	}

	public CropImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		pref = new EPreferences(context, EPreferences.KEY_PREF_NAME, Context.MODE_PRIVATE);
		init(context);
	}

	/**
	 * The display size must be read before setSelectedImage, because it chooses the decode limit.
	 */
	private void init(Context context) {
		mScreenHeight = pref.getPreferencesInt(EPreferences.KEY_DISPLAY_HEIGHT,
				800);
		mScreenWidth = pref.getPreferencesInt(EPreferences.KEY_DISPLAY_WIDTH,
				480);
		this.mContext = context;
		setFocusable(true);
		setFocusableInTouchMode(true);
		// ////////////////////////////////////////////
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 0));
		paint.setStrokeWidth(5);
		paint.setColor(Color.WHITE);

		paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint1.setStyle(Paint.Style.STROKE);
		paint1.setPathEffect(new DashPathEffect(new float[] { 10, 20 }, 10));
		paint1.setStrokeWidth(5);
		paint1.setColor(Color.MAGENTA);
		setOnTouchListener(this);
		points = new ArrayList<Point>();
		bfirstpoint = false;

		// Decodes the file at Utility.mFileTemp straight away, so that file must exist when the
		// view is constructed.
		bitmap = setSelectedImage(Utility.mFileTemp.getAbsolutePath());

		setImageBitmap(bitmap);

	}

	public void setOnCompleteSelectionListener(CompleteSelectionListener listner) {

		this.listner = listner;
	}

	/**
	 * <p>
	 * It is used for getting the image from a file to load into {@link Bitmap}
	 * for later operations.
	 * </p>
	 * 
	 * @param filePath
	 *            complete path of the image file
	 * @return Bitmap of the image
	 */
	private Bitmap setSelectedImage(String filePath) {

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		// Only an exact 320x480 display uses the smaller 400 px limit.
		if (mScreenWidth == 320 && mScreenHeight == 480)
			options.inSampleSize = calculateImageSize(options, IMG_MAX_SIZE_MDPI);
		else
			options.inSampleSize = calculateImageSize(options, IMG_MAX_SIZE);
		// The first decode only filled outWidth and outHeight; this pass loads the pixels at the
		// chosen sample size.
		options.inJustDecodeBounds = false;
		Bitmap photoImg = BitmapFactory.decodeFile(filePath, options);
		return photoImg;
	}

	/**
	 * <p>
	 * It is used for getting the scale size for which the image should be scaled
	 * down.
	 * </p>
	 * 
	 * @param options
	 *            Bitmap factory options
	 * @param maxSize
	 *            it is the maximum size to which the image should be scaled down
	 * @return the scale size for the loaded image
	 */
	private int calculateImageSize(BitmapFactory.Options options, int maxSize) {
		// The longest edge is divided by maxSize and rounded. For example, 4000x3000 with 1000
		// gives 4, and 1400 gives round(1.4) = 1.
		int viewSize = 1;
		int height = options.outHeight;
		int width = options.outWidth;

		if (width >= height) {
			// An image smaller than half of maxSize rounds to 0; BitmapFactory treats values below
			// 1 as 1.
			viewSize = Math.round((float) width / (float) maxSize);
		} else {
			viewSize = Math.round((float) height / (float) maxSize);
		}
		return viewSize;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {

		if (bitmap != null) {
			// Drawn unscaled at the top left, so touch coordinates map directly to bitmap pixels.
			canvas.drawBitmap(bitmap, 0, 0, null);
		} else {
			super.onDraw(canvas);
		}

		Path path = new Path();
		boolean first = true;
		// Walks the points two at a time and draws a quadratic curve through each pair. An odd
		// final point is joined with a straight line.
		for (int i = 0; i < points.size(); i += 2) {
			Point point = points.get(i);
			if (first) {
				first = false;
				path.moveTo(point.x, point.y);
			} else if (i < points.size() - 1) {
				Point next = points.get(i + 1);
				path.quadTo(point.x, point.y, next.x, next.y);
			} else {
				// Records the final point for later use.
				mlastpoint = points.get(i);
				path.lineTo(point.x, point.y);
			}
		}
		// Drawing the same path twice, with a white dash and an offset magenta dash, gives an
		// alternating dashed outline.
		canvas.drawPath(path, paint);
		canvas.drawPath(path, paint1);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// android.graphics.Point holds ints, so the touch coordinates are truncated.
		Point point = new Point();
		point.x = (int) event.getX();
		point.y = (int) event.getY();

		if (flgPathDraw == true) {
			if (bfirstpoint) {
				// Touching near the first point closes the loop by appending the first point
				// itself.
				if (comparepoint(mfirstpoint, point)) {
					points.add(mfirstpoint);
					flgPathDraw = false;
					showcropdialog();
				} else {
					points.add(point);
				}
			} else {
				points.add(point);
			}

			// The first touch is stored as the anchor for the closing check.
			if (!bfirstpoint) {
				mfirstpoint = point;
				bfirstpoint = true;
			}
		}

		invalidate();

		// On finger-up with more than 12 points, the shape is closed automatically unless it
		// already ends at the start.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			mlastpoint = point;
			if (flgPathDraw == true) {
				if (points.size() > 12
						&& !comparepoint(mfirstpoint, mlastpoint)) {
					flgPathDraw = false;
					points.add(mfirstpoint);
					showcropdialog();
				}
			}
		}
		return true;

	}

	private boolean comparepoint(Point p1, Point p2) {
		// Counts as a match only when both offsets are strictly below 3 px and at least 10 points
		// have been collected.
		final int DIST = 3;

		int x1, y1, x2, y2;
		x1 = p2.x - DIST;
		y1 = p2.y - DIST;
		x2 = p2.x + DIST;
		y2 = p2.y + DIST;

		if (x1 < p1.x && p1.x < x2) {
			if (y1 < p1.y && p1.y < y2) {
				if (points.size() >= 10) {
					return true;
				} else {
					return false;
				}

			} else {
				return false;
			}
		} else {
			return false;
		}

	}

	/**
	 * Clears the path and re-enables drawing. The next touch becomes the new first point.
	 */
	public void resetView() {
		points.clear();
		bfirstpoint = false;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint1.setColor(Color.MAGENTA);
		paint1.setStyle(Paint.Style.STROKE);
		flgPathDraw = true;
		invalidate();
	}

	private void showcropdialog() {

		if (listner != null)
			listner.onCompleteSelection();

	}

	/**
	 * Replaces the displayed bitmap but does not clear the traced points.
	 */
	public void setBitmap(Bitmap photo) {

		bitmap = photo;
		setImageBitmap(bitmap);
		invalidate();
	}

}
