/*
 * Turns touches on a BCTextureView into drag, pinch-scale, fling and double-tap callbacks to an
 * IBCTextureViewGestureListener, while keeping a running scale value. onTouch records the down
 * point and passes each event to a CustomGestureDetector (drag, scale, fling) and a platform
 * GestureDetector (double tap). On up or cancel it animates the scale back into the min–max range
 * around the content centre. All scaling, whether from a pinch, postScale or that snap-back, goes
 * through onGestureListener.onScale, which multiplies mScale and forwards the factor. A fling runs
 * on an OverScroller and is replayed as onDrag deltas each animation frame until it finishes or
 * the next down cancels it.
 */
package com.live.player.bcsurface;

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
import com.android.bc.bcsurface.IBCTextureViewGestureListener;

public class BCTextureViewAttacher implements View.OnTouchListener
{
    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Length of a zoom animation in milliseconds; AnimatedZoomRunnable.interpolate divides the
     * elapsed time by it.
     */
    private int                mZoomDuration = DEFAULT_ZOOM_DURATION;

    // Scale limits used when a gesture ends outside the allowed range
    private float mMidScale = DEFAULT_MID_SCALE;
    /**
     * Only mMinScale and mMaxScale are snap-back targets in onTouch; mMidScale takes part only in
     * the strict min < mid < max check of checkZoomLevels.
     */
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;

    private final BCTextureView mTextureView;

    // gesture detection
    private GestureDetector  mGestureDetector;
    /**
     * Stays null when the view is in edit mode, which is why onTouch null-checks both detectors.
     */
    private CustomGestureDetector mScaleDragDetector;

    private IBCTextureViewGestureListener mGestureListener;

    /**
     * Most recently started fling; ACTION_DOWN cancels it so a new touch stops the drift.
     */
    private FlingRunnable mCurrentFlingRunnable;

    /** 定义缩放值 */
    private float mScale   = 1.0f;
    /**
     * Coordinates of the last ACTION_DOWN in view pixels, passed along with every drag and scale
     * callback, including fling frames and animated zooms.
     */
    private float down_x   = 0;
    private float down_y   = 0;
    /**
     * Recomputed on each event; when true, onDrag keeps the parent from intercepting, otherwise it
     * lets the parent take the gesture back.
     */
    private boolean  blockingParentIntercept = false;
    private static float DEFAULT_MAX_SCALE = 10.0f;
    private static float DEFAULT_MID_SCALE = 2.0f;
    private static float DEFAULT_MIN_SCALE = 1.0f;

    private static int DEFAULT_ZOOM_DURATION = 200;

    /**
     * The touch listener is registered before the edit-mode check, so in edit mode the detectors
     * stay null and onTouch only does the snap-back logic.
     */
    public BCTextureViewAttacher(BCTextureView textureview)
    {
        mTextureView = textureview;
        mTextureView.setOnTouchListener(this);

        if(mTextureView.isInEditMode())
        {
            return;
        }

        mScaleDragDetector = new CustomGestureDetector(mTextureView.getContext(), onGestureListener);
        mGestureDetector = new GestureDetector(mTextureView.getContext(), new GestureDetector.SimpleOnGestureListener());
    }

    /**
     * The same listener also receives double-tap callbacks; this needs mGestureDetector, which
     * exists only when the view was not in edit mode at construction.
     */
    public void setGestureListener(IBCTextureViewGestureListener listener)
    {
        mGestureListener = listener;

        mGestureDetector.setOnDoubleTapListener(listener);
    }

    /**
     * Content width without padding; half of it is the horizontal focal point of the snap-back
     * zoom.
     */
    private int getViewWidth(View view)
    {
        return view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
    }

    private int getViewHeight(View view)
    {
        return view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
    }

    @Override
    public boolean onTouch(View view, MotionEvent ev)
    {
        boolean handled = false;

        // Compares the raw action, so only primary-pointer DOWN, UP and CANCEL match here;
        // secondary-pointer events reach only the detectors below.
        switch(ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                down_x = ev.getX();
                down_y = ev.getY();
                ViewParent parent = view.getParent();
                if(null != parent)
                {
                    // Claims the gesture at touch-down; onDrag later decides whether the parent
                    // may intercept again.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                cancelFling();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Example: a pinch leaves mScale at 0.6 with mMinScale 1.0, so on release a
                // 0.6→1.0 zoom is posted around the content centre, e.g. (540, 360) for 1080×720
                // content.
                if(getScale() < mMinScale)
                {
                    Runnable rect = null;
                    int width = getViewWidth(mTextureView);
                    int height = getViewHeight(mTextureView);
                    // A view with no laid-out content size gets no animation, and handled stays
                    // false.
                    if((width > 0) && (height > 0))
                    {
                        rect = new AnimatedZoomRunnable(getScale(),
                                                        mMinScale,
                                                        width / 2.f,
                                                        height / 2.f);
                    }

                    if(null != rect)
                    {
                        handled = true;
                        view.post(rect);
                    }
                }
                else if(getScale() > mMaxScale)
                {
                    Runnable rect = null;
                    int width = getViewWidth(mTextureView);
                    int height = getViewHeight(mTextureView);
                    if((width > 0) && (height > 0))
                    {
                        rect = new AnimatedZoomRunnable(getScale(),
                                                        mMaxScale,
                                                        width / 2.f,
                                                        height / 2.f);
                    }

                    if(null != rect)
                    {
                        handled = true;
                        view.post(rect);
                    }
                }
                break;
        }

        if(null != mScaleDragDetector)
        {
            // Reset on every event so a pinch that dropped back to one finger no longer blocks the
            // parent.
            blockingParentIntercept = false;
            if(ev.getPointerCount() > 1)
            {
                blockingParentIntercept = true;
            }

            if((mGestureListener != null) && mGestureListener.acceptDrag())
            {
                blockingParentIntercept = true;
            }

            // The scale-drag detector's return value replaces whatever handled held before.
            handled = mScaleDragDetector.onTouchEvent(ev);
        }

        // Check to see if the user double tapped
        if((null != mGestureDetector) && mGestureDetector.onTouchEvent(ev))
        {
            handled = true;
        }

        return handled;
    }

    /**
     * The first run happens synchronously at t≈0 (a factor near 1); the runnable then reposts
     * itself each frame until mZoomDuration has elapsed.
     */
    public void postScale(float scale, float focalX, float focalY)
    {
        AnimatedZoomRunnable mAnimatedZoomRunnable = new AnimatedZoomRunnable(getScale(),
                                                                              scale,
                                                                              focalX,
                                                                              focalY);
        mAnimatedZoomRunnable.run();
    }

    /**
     * Each setter keeps min < mid < max strictly and silently ignores values that break it; with
     * the defaults 1, 2, 10, setMinimumScale(2) is ignored because 2 is not below the mid scale 2.
     */
    public void setMinimumScale(float minimumScale)
    {
        if(!checkZoomLevels(minimumScale, mMidScale, mMaxScale))
        {
            return;
        }
        mMinScale = minimumScale;
    }

    public void setMediumScale(float mediumScale)
    {
        if(!checkZoomLevels(mMinScale, mediumScale, mMaxScale))
        {
            return;
        }
        mMidScale = mediumScale;
    }

    public void setMaximumScale(float maximumScale)
    {
        if(!checkZoomLevels(mMinScale, mMidScale, maximumScale))
        {
            return;
        }
        mMaxScale = maximumScale;
    }

    public void setScaleLevels(float minimumScale, float mediumScale, float maximumScale)
    {
        if(!checkZoomLevels(minimumScale, mediumScale, maximumScale))
        {
            return;
        }

        mMinScale = minimumScale;
        mMidScale = mediumScale;
        mMaxScale = maximumScale;
    }

    private void cancelFling()
    {
        if(mCurrentFlingRunnable != null)
        {
            mCurrentFlingRunnable.cancelFling();
            mCurrentFlingRunnable = null;
        }
    }

    private boolean checkZoomLevels(float minZoom, float midZoom, float maxZoom)
    {
        if(minZoom >= midZoom)
        {
            return false;
        }

        if(midZoom >= maxZoom)
        {
            return false;
        }
        return true;
    }

    /** 定义手势监听器 */
    private final OnGestureListener onGestureListener = new OnGestureListener()
    {

        @Override
        public void onDrag(float dx, float dy)
        {
            // Drag deltas are dropped while a pinch is in progress so the content does not pan
            // during scaling.
            if(mScaleDragDetector.isScaling())
            {
                return;
            }

            if(null != mGestureListener)
            {
                mGestureListener.onDrag(dx, dy, down_x, down_y);
            }

            final ViewParent parent = mTextureView.getParent();
            if(parent != null)
            {
                // A single-finger drag that the listener does not accept re-enables parent
                // interception, so an enclosing scrollable parent can take over.
                parent.requestDisallowInterceptTouchEvent(blockingParentIntercept);
            }
        }

        @Override
        public void onFling(float startX, float startY, float velocityX, float velocityY)
        {
            mCurrentFlingRunnable = new FlingRunnable(mTextureView.getContext());
            mCurrentFlingRunnable.fling((int)startX, (int)startY, (int)velocityX, (int)velocityY);
            mTextureView.post(mCurrentFlingRunnable);
        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY)
        {
            // mScale is the running product of every factor, e.g. 1.0 × 1.5 × 1.2 = 1.8.
            mScale *= scaleFactor;
            if(mGestureListener != null)
            {
                mGestureListener.onScaleChange(scaleFactor, focusX, focusY, down_x, down_y);
            }
        }
    };

    public float getScale()
    {
        return mScale;
    }

    public void setScale(float scale)
    {
        this.mScale = scale;
    }

    public void setZoomTransitionDuration(int milliseconds)
    {
        this.mZoomDuration = milliseconds;
    }

    private class AnimatedZoomRunnable implements Runnable
    {
        private final float mFocalX, mFocalY;
        private final long  mStartTime;
        private final float mZoomStart, mZoomEnd;

        public AnimatedZoomRunnable(final float currentZoom, final float targetZoom,
                                    final float focalX, final float focalY)
        {
            mFocalX = focalX;
            mFocalY = focalY;
            mStartTime = System.currentTimeMillis();
            mZoomStart = currentZoom;
            mZoomEnd = targetZoom;
        }

        @Override
        public void run()
        {
            float t = interpolate();
            // Converts the absolute target into a factor relative to the current scale so the
            // multiplication in onScale lands mScale on newScale: from 0.6 to 1.0 at t = 0.5 gives
            // 0.8, and with mScale at 0.7 the factor is about 1.143.
            float newScale = mZoomStart + (t * (mZoomEnd - mZoomStart));
            float scale = newScale / getScale();
            onGestureListener.onScale(scale, mFocalX, mFocalY);

            // We haven't hit our target scale yet, so post ourselves again
            if(t < 1f)
            {
                mTextureView.postOnAnimation(this);
            }
        }

        private float interpolate()
        {
            // Elapsed time over duration, clamped at 1, then eased; 100 ms of 200 gives 0.5, which
            // the accelerate-decelerate curve maps to 0.5.
            float t = 1f * (System.currentTimeMillis() - mStartTime) / mZoomDuration;
            t = Math.min(1f, t);
            t = mInterpolator.getInterpolation(t);
            return t;
        }
    }

    private class FlingRunnable implements Runnable
    {
        private final OverScroller mScroller;
        private       int          mCurrentX, mCurrentY;

        public FlingRunnable(Context context)
        {
            mScroller = new OverScroller(context);
        }

        public void cancelFling()
        {
            mScroller.forceFinished(true);
        }

        public void fling(int startX, int startY, int velocityX, int velocityY)
        {
            // Set up the Scroller for a fling
            mScroller.fling(startX, startY, velocityX, velocityY, startX - 10000,
                            startX + 10000, startY - 10000, startY + 10000, 0, 0);

            mCurrentX = startX;
            mCurrentY = startY;
        }

        @Override
        public void run()
        {
            // A cancelled fling's pending post ends here without reposting.
            if(mScroller.isFinished())
            {
                return; // remaining post that should not be handled
            }

            if(mScroller.computeScrollOffset())
            {

                final int newX = mScroller.getCurrX();
                final int newY = mScroller.getCurrY();

                if(null != mGestureListener)
                {
                    // The delta is the previous position minus the new one; a move from x = 100 to
                    // x = 130 is reported as dx = -30.
                    mGestureListener.onDrag(mCurrentX - newX, mCurrentY - newY, down_x, down_y);
                }

                mCurrentX = newX;
                mCurrentY = newY;

                // Post On animation
                mTextureView.postOnAnimation(this);
            }
        }
    }
}
