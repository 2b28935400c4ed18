/*
 * Image view that draws through its own Matrix. fitCenter sets a base scale that shows the whole
 * image centered, and later gestures multiply that matrix. scale tracks zoom relative to the
 * fitted size and is clamped to the range 1 to MAX_SCALE during pinches. A double tap toggles
 * between fit and DOUBLE_TAP_SCALE, and drags pan only when the image is zoomed. Every change
 * passes through applyMatrix, which centers the image or clamps it against the view edges.
 */
package com.fentevio.daoyan.polites.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放，双击放大/还原，放大后可拖动
 */
public class GestureImageView extends ImageView {

	private static final float MAX_SCALE = 4f;
	private static final float DOUBLE_TAP_SCALE = 2f;

	private Matrix matrix = new Matrix();
	/** 相对适应屏幕时的缩放倍数，1为适应屏幕 */
	private float scale = 1f;
	private ScaleGestureDetector scaleDetector;
	private GestureDetector gestureDetector;

	public GestureImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Example: at scale 3 a pinch factor of 2 asks for 6, which is clamped to 4, so
				// the matrix grows by 4/3 around the pinch focus.
				float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
				float factor = newScale / scale;
				scale = newScale;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				applyMatrix();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any zoom above fit resets to fit. Otherwise the image doubles around the tap
				// point, which is the only way scale reaches exactly DOUBLE_TAP_SCALE.
				if (scale > 1f) {
					fitCenter();
				} else {
					scale = DOUBLE_TAP_SCALE;
					matrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
					applyMatrix();
				}
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (scale > 1f) {
					// The scroll distances are the previous position minus the current one, so
					// negating them moves the image with the finger.
					matrix.postTranslate(-distanceX, -distanceY);
					applyMatrix();
				}
				return true;
			}
		});
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// 父类构造方法中调用时matrix尚未创建
		if (matrix != null) {
			fitCenter();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The fitted scale depends on the view size, so any resize discards the zoom and fits the
		// image again.
		fitCenter();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both detectors see every event, so pinches, double taps and drags can all be recognized
		// from one stream.
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		// Returning true keeps this view receiving the rest of each gesture.
		return true;
	}

	/** 图片等比缩放至完整显示并居中 */
	private void fitCenter() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		float dw = d.getIntrinsicWidth();
		float dh = d.getIntrinsicHeight();
		// Example: a 1080x1920 view and a 2000x1000 image give a base of 0.54, so the image draws
		// at 1080x540 and is shifted down by 690 to center it.
		float base = Math.min(getWidth() / dw, getHeight() / dh);
		matrix.setScale(base, base);
		matrix.postTranslate((getWidth() - dw * base) / 2f, (getHeight() - dh * base) / 2f);
		// Reset to 1 so that the next double tap zooms in instead of fitting again.
		scale = 1f;
		setImageMatrix(matrix);
	}

	/** 修正位置：小于控件时居中，大于控件时不留空白，然后应用 */
	private void applyMatrix() {
		Drawable d = getDrawable();
		if (d == null) {
			return;
		}
		RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		// Maps the image bounds through the matrix to find where the image now sits in the view.
		matrix.mapRect(rect);
		float dx = 0, dy = 0;
		if (rect.width() <= getWidth()) {
			// Example: an image 540 wide with its left edge at 100 in a 1080-wide view moves by
			// 170 to center it.
			dx = (getWidth() - rect.width()) / 2f - rect.left;
		} else if (rect.left > 0) {
			// Example: an image 2160 wide with its left edge at 50 moves by -50, so no gap shows
			// on the left.
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2f - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		matrix.postTranslate(dx, dy);
		setImageMatrix(matrix);
	}
}
