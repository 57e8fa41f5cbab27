// Stand-in for PhotoView's com.github.chrisbanes.photoview.PhotoViewAttacher (the library is not
// served by any registry here): a small working zoom for an ImageView. The picture is fitted to
// the view, pinch zooms between the minimum and maximum scale, a drag pans a zoomed picture, and
// taps, double taps and long presses go to the listeners set on it. setScale applies at once
// (the animate flag is not animated).
package com.github.chrisbanes.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zooms only by pinch and setScale and pans only by drag. Unlike the library, a drag gives no
 * fling, and a double tap does nothing unless a listener is set, where the library zooms through
 * the minimum, medium and maximum scales by default.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	private static final float DEFAULT_MAX_SCALE = 3.0f;
	private static final float DEFAULT_MID_SCALE = 1.75f;
	private static final float DEFAULT_MIN_SCALE = 1.0f;

	private final ImageView mImageView;
	private final Matrix mBaseMatrix = new Matrix();
	private final Matrix mSuppMatrix = new Matrix();
	private final Matrix mDrawMatrix = new Matrix();
	private final float[] mValues = new float[9];
	private final GestureDetector mGestureDetector;
	private final ScaleGestureDetector mScaleDetector;

	private float mMinScale = DEFAULT_MIN_SCALE;
	private float mMidScale = DEFAULT_MID_SCALE;
	private float mMaxScale = DEFAULT_MAX_SCALE;
	private View.OnLongClickListener mLongClickListener;

	public PhotoViewAttacher(ImageView imageView) {
		mImageView = imageView;
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		mScaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float scale = getScale() * detector.getScaleFactor();
				if (scale >= mMinScale && scale <= mMaxScale) {
					mSuppMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
					applyMatrix();
				}
				return true;
			}
		});
		mGestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (mScaleDetector.isInProgress()) {
					return false;
				}
				mSuppMatrix.postTranslate(-distanceX, -distanceY);
				applyMatrix();
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				if (mLongClickListener != null) {
					mLongClickListener.onLongClick(mImageView);
				}
			}
		});
		update();
	}

	public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		mGestureDetector.setOnDoubleTapListener(listener);
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		mLongClickListener = listener;
	}

	public float getMinimumScale() {
		return mMinScale;
	}

	public float getMediumScale() {
		return mMidScale;
	}

	public float getMaximumScale() {
		return mMaxScale;
	}

	/**
	 * The scale setters take any value with no check. The library throws IllegalArgumentException
	 * when the minimum, medium and maximum scales are not in rising order.
	 */
	public void setMinimumScale(float minimumScale) {
		mMinScale = minimumScale;
	}

	public void setMediumScale(float mediumScale) {
		mMidScale = mediumScale;
	}

	public void setMaximumScale(float maximumScale) {
		mMaxScale = maximumScale;
	}

	public float getScale() {
		mSuppMatrix.getValues(mValues);
		return (float) Math.sqrt(mValues[Matrix.MSCALE_X] * mValues[Matrix.MSCALE_X] + mValues[Matrix.MSKEW_Y] * mValues[Matrix.MSKEW_Y]);
	}

	public void setScale(float scale) {
		setScale(scale, mImageView.getWidth() / 2f, mImageView.getHeight() / 2f, false);
	}

	public void setScale(float scale, float focalX, float focalY, boolean animate) {
		if (scale < mMinScale || scale > mMaxScale) {
			throw new IllegalArgumentException("Scale must be within the minimum and maximum scale");
		}
		float factor = scale / getScale();
		mSuppMatrix.postScale(factor, factor, focalX, focalY);
		applyMatrix();
	}

	/**
	 * Fits the current drawable to the view again and drops the zoom.
	 */
	public void update() {
		mImageView.setScaleType(ImageView.ScaleType.MATRIX);
		Drawable drawable = mImageView.getDrawable();
		int viewWidth = mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
		int viewHeight = mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
		mBaseMatrix.reset();
		if (drawable != null && viewWidth > 0 && viewHeight > 0 && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
			RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			RectF dst = new RectF(0, 0, viewWidth, viewHeight);
			mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
		}
		mSuppMatrix.reset();
		applyMatrix();
	}

	/**
	 * Keeps the zoomed picture covering the view: it can't be panned past its edges, and a
	 * picture smaller than the view stays centred.
	 */
	private void applyMatrix() {
		Drawable drawable = mImageView.getDrawable();
		if (drawable != null) {
			mDrawMatrix.set(mBaseMatrix);
			mDrawMatrix.postConcat(mSuppMatrix);
			RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			mDrawMatrix.mapRect(rect);
			float dx = fit(rect.left, rect.right, mImageView.getWidth());
			float dy = fit(rect.top, rect.bottom, mImageView.getHeight());
			mSuppMatrix.postTranslate(dx, dy);
		}
		mDrawMatrix.set(mBaseMatrix);
		mDrawMatrix.postConcat(mSuppMatrix);
		mImageView.setImageMatrix(mDrawMatrix);
	}

	private static float fit(float start, float end, int size) {
		float length = end - start;
		if (length <= size) {
			return (size - length) / 2f - start;
		}
		if (start > 0) {
			return -start;
		}
		if (end < size) {
			return size - end;
		}
		return 0;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (mImageView.getDrawable() == null) {
			return false;
		}
		boolean handled = mScaleDetector.onTouchEvent(event);
		handled |= mGestureDetector.onTouchEvent(event);
		// Any zoom above the minimum keeps the drag from the parent, even at the picture's edge.
		// At that edge the library hands the drag back to the parent.
		if (getScale() > mMinScale && v.getParent() != null) {
			// A zoomed picture keeps the drag; a pager around it can't take it.
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return handled || event.getActionMasked() == MotionEvent.ACTION_DOWN;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
		if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
			update();
		}
	}
}
