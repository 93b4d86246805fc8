package com.android.bc.bcsurface;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import com.android.bc.album.photoview.CustomGestureDetector;
import com.android.bc.album.photoview.OnGestureListener;
import com.bc.library.BCLog;

/**
 * Touch listener that turns pinch, drag, fling and double tap on a BCTextureView into calls on
 * IBCTextureViewGestureListener, and animates the scale back into [mMinScale, mMaxScale] when the
 * finger lifts.
 */
public class BCTextureViewAttacher implements View.OnTouchListener {

	private static float DEFAULT_MIN_SCALE = 1.0f;
	private static float DEFAULT_MID_SCALE = 2f;
	private static float DEFAULT_MAX_SCALE = 10f;
	private static int DEFAULT_ZOOM_DURATION = 200;

	private final BCTextureView mTextureView;
	private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();

	private int mZoomDuration = DEFAULT_ZOOM_DURATION;
	private float mMidScale = DEFAULT_MID_SCALE;
	private float mMinScale = DEFAULT_MIN_SCALE;
	private float mMaxScale = DEFAULT_MAX_SCALE;
	private float mScale = 1;
	private IBCTextureViewGestureListener mGestureListener;
	private boolean mBlockParentIntercept = false;
	private CustomGestureDetector mScaleDragDetector;
	private GestureDetector mGestureDetector;
	private FlingRunnable mCurrentFlingRunnable;
	private float mDownX = 0;
	private float mDownY = 0;

	private final OnGestureListener onGestureListener = new OnGestureListener() {
		@Override
		public void onDrag(float dx, float dy) {
			// A drag reported during a pinch is dropped so the pan and the zoom don't fight.
			if (mScaleDragDetector.isScaling()) {
				return; // Do not drag if we are already scaling
			}

			if (mGestureListener != null) {
				mGestureListener.onDrag(dx, dy, mDownX, mDownY);
			}

			final ViewParent parent = mTextureView.getParent();
			if (parent != null) {
				// mBlockParentIntercept is set in onTouch before the detector runs, so this uses
				// the value for the current event.
				parent.requestDisallowInterceptTouchEvent(mBlockParentIntercept);
			}
		}

		@Override
		public void onFling(float startX, float startY, float velocityX, float velocityY) {
			mCurrentFlingRunnable = new FlingRunnable(mTextureView.getContext());
			mCurrentFlingRunnable.fling((int) startX, (int) startY, (int) velocityX, (int) velocityY);
			mTextureView.post(mCurrentFlingRunnable);
		}

		@Override
		public void onScale(float Scale, float focusX, float focusY) {
			// This accumulates the product of factors separately from getScale(), which reads the
			// view's own scale.
			mScale *= Scale;
			if (mGestureListener != null) {
				mGestureListener.onScaleChange(Scale, focusX, focusY, mDownX, mDownY);
			}
		}
	};

	public BCTextureViewAttacher(BCTextureView textureView) {
		mTextureView = textureView;
		mTextureView.setOnTouchListener(this);

		// In the layout editor preview the detectors stay null; onTouch checks for that.
		if (!textureView.isInEditMode()) {
			mScaleDragDetector = new CustomGestureDetector(textureView.getContext(), onGestureListener);
			mGestureDetector = new GestureDetector(textureView.getContext(), new GestureDetector.SimpleOnGestureListener());
		}
	}

	public void setGestureListener(IBCTextureViewGestureListener listener) {
		mGestureListener = listener;
		mGestureDetector.setOnDoubleTapListener(listener);
	}

	/**
	 * Return the View width without padding values.
	 *
	 * @return int width
	 */
	private int getViewWidth(View view) {
		return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
	}

	/**
	 * Return the View height without padding values.
	 *
	 * @return int height
	 */
	private int getViewHeight(View view) {
		return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
	}

	private class FlingRunnable implements Runnable {

		private final OverScroller mScroller;
		private int mCurrentX, mCurrentY;

		public FlingRunnable(Context context) {
			mScroller = new OverScroller(context);
		}

		public void cancelFling() {
			mScroller.forceFinished(true);
		}

		public void fling(int startX, int startY, final int velocityX, final int velocityY) {

			mCurrentX = startX;
			mCurrentY = startY;
			// Bounds are ±10000 px around the start point with no overscroll, so a fling can't run
			// off indefinitely.
			mScroller.fling(startX, startY, velocityX, velocityY, startX - 10000, startX + 10000,
					startY - 10000, startY + 10000, 0, 0);
		}

		@Override
		public void run() {
			// A scroller finished by cancelFling() still reports the gesture as finished once and
			// stops reposting.
			if (mScroller.isFinished()) {
				if (mGestureListener != null) {
					mGestureListener.onGestureFinished();
				}
				return; // remaining post that should not be handled
			}

			if (mScroller.computeScrollOffset()) {
				final int newX = mScroller.getCurrX();
				final int newY = mScroller.getCurrY();
				if (mGestureListener != null) {
					// The delta is previous minus new, e.g. the scroller moving x from 100 to 120
					// reports dx = -20.
					mGestureListener.onDrag(mCurrentX - newX, mCurrentY - newY, mDownX, mDownY);
				}

				mCurrentX = newX;
				mCurrentY = newY;

				// Post On animation
				mTextureView.postOnAnimation(this);
			} else {
				if (mGestureListener != null) {
					mGestureListener.onGestureFinished();
				}
			}
		}
	}

	/**
	 * Returns the current scale value
	 *
	 * @return float - current scale value
	 */
	public float getScale() {
		return mTextureView.getScale();
	}

	/**
	 * Set the zoom level to the given value,
	 * animating between the current value and the desired value
	 *
	 * @param Scale   the specified value of the Scale level to animate towards
	 * @param focalX  the focus point's x position to zoom towards
	 * @param focalY  the focus point's y position to zoom towards
	 */
	public void postScale(float Scale, float focalX, float focalY) {
		BCLog.d("BCTextureViewAttacher", "postScale() called with: Scale = [" + Scale + "], focalX = [" + focalX + "], focalY = [" + focalY + "]");
		// The first frame runs synchronously here; later frames are posted by the runnable itself.
		new AnimatedZoomRunnable(getScale(), Scale, focalX, focalY).run();
	}

	@Override
	public boolean onTouch(View v, MotionEvent ev) {
		boolean handled = false;

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownX = ev.getX();
				mDownY = ev.getY();
				// First, disable the Parent from intercepting the touch
				// event
				final ViewParent parent = v.getParent();
				if (parent != null) {
					parent.requestDisallowInterceptTouchEvent(true);
				}

				// If we're flinging, and the user presses down, cancel
				// fling
				cancelFling();
				break;

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Out-of-range zoom snaps back around the centre of the padded content area. It is
				// skipped while the view has no usable size.
				if (getScale() < mMinScale) {
					final int edgeXSnap = getViewWidth(mTextureView);
					final int edgeYSnap = getViewHeight(mTextureView);
					if (edgeXSnap > 0 && edgeYSnap > 0) {
						v.post(
								new AnimatedZoomRunnable(getScale(), mMinScale, edgeXSnap / 2f, edgeYSnap / 2f));
						handled = true;
					}
				} else if (getScale() > mMaxScale) {
					final int edgeXSnap = getViewWidth(mTextureView);
					final int edgeYSnap = getViewHeight(mTextureView);
					if (edgeXSnap > 0 && edgeYSnap > 0) {
						v.post(
								new AnimatedZoomRunnable(getScale(), mMaxScale, edgeXSnap / 2f, edgeYSnap / 2f));
						handled = true;
					}
				}
				break;
		}

		// The intercept flag must be decided before onTouchEvent, because onDrag reads it during
		// that call.
		if (mScaleDragDetector != null) {
			mBlockParentIntercept = false;
			if (ev.getPointerCount() > 1) {
				mBlockParentIntercept = true;
			}
			if (mGestureListener != null && mGestureListener.acceptDrag()) {
				mBlockParentIntercept = true;
			}

			handled = mScaleDragDetector.onTouchEvent(ev);
		}

		if (mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
			handled = true;
		}
		// This fires on every UP and CANCEL, and again when a fling or zoom animation ends, so the
		// listener may get it more than once per gesture.
		if (mGestureListener != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL)) {
			mGestureListener.onGestureFinished();
		}

		return handled;
	}

	public void setMinimumScale(float minimumScale) {
		if (!checkZoomLevels(minimumScale, mMidScale,
				mMaxScale)) {
			return;
		}

		mMinScale = minimumScale;
	}

	public void setMediumScale(float mediumScale) {
		// The new value is silently ignored unless min < mid < max holds strictly.
		if (!checkZoomLevels(mMinScale, mediumScale,
				mMaxScale)) {
			return;
		}

		mMidScale = mediumScale;
	}

	public void setMaximumScale(float maximumScale) {
		if (!checkZoomLevels(mMinScale, mMidScale,
				maximumScale)) {
			return;
		}

		mMaxScale = maximumScale;
	}

	public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale) {
		if (!checkZoomLevels(minimumScale, mediumScale,
				maximumScale)) {
			return;
		}

		mMinScale = minimumScale;
		mMidScale = mediumScale;
		mMaxScale = maximumScale;
	}

	private void cancelFling() {
		if (mCurrentFlingRunnable != null) {
			mCurrentFlingRunnable.cancelFling();
			mCurrentFlingRunnable = null;
		}
	}

	/**
	 * Helper method that simply checks the Scale levels to make sure they are given in the correct
	 * order which is min less than mid and mid less than max.
	 * @param minimumScale      - current minimum Scale level
	 * @param mediumScale       - current medium Scale level
	 * @param maximumScale      - current maximum Scale level
	 * @return                  - Returns whether or not the Scale levels are valid as a boolean
	 */
	private boolean checkZoomLevels(float minimumScale, float mediumScale, float maximumScale) {
		// Strict ordering: equal levels such as min = 1, mid = 1 are rejected.
		if (minimumScale >= mediumScale) {
			return false;
		} else if (mediumScale >= maximumScale) {
			return false;
		}
		return true;
	}

	/**
	 * Only the accumulated value changes; getScale() still reads the view.
	 */
	public void setScale(float Scale) {
		mScale = Scale;
	}

	public void setZoomTransitionDuration(int milliseconds) {
		this.mZoomDuration = milliseconds;
	}

	/**
	 * Class which holds the animation data for the zooming posted event
	 *
	 */
	private class AnimatedZoomRunnable implements Runnable {

		private final float mFocalX, mFocalY;
		private final long mStartTime;
		private final float mZoomStart, mZoomEnd;

		public AnimatedZoomRunnable(final float currentZoom, final float targetZoom,
		                            final float focalX, final float focalY) {
			mFocalX = focalX;
			mFocalY = focalY;
			// Elapsed time uses the wall clock, and it is measured from construction, not from the
			// first run.
			mStartTime = System.currentTimeMillis();
			mZoomStart = currentZoom;
			mZoomEnd = targetZoom;
		}

		@Override
		public void run() {
			float t = interpolate();
			final float newZoom = mZoomStart + t * (mZoomEnd - mZoomStart);
			// The factor is taken relative to the view's current scale, so each frame lands on the
			// absolute target. Example: start 1, end 2, t = 0.5 gives newZoom 1.5; with the view
			// at 1.2 the factor is 1.25.
			final float scaleFactor = newZoom / getScale();
			onGestureListener.onScale(scaleFactor, mFocalX, mFocalY);

			// We haven't hit our target Scale yet, so post ourselves again
			if (t < 1f) {
				mTextureView.postOnAnimation(this);
			} else {
				if (mGestureListener != null) {
					mGestureListener.onGestureFinished();
				}
			} // Animation has ended
		}

		private float interpolate() {
			float t = 1f * (System.currentTimeMillis() - mStartTime) / mZoomDuration;
			// The fraction is clamped to 1 before easing, so the last frame reaches mZoomEnd
			// exactly.
			t = Math.min(1f, t);
			t = mInterpolator.getInterpolation(t);

			return t;
		}
	}
}
