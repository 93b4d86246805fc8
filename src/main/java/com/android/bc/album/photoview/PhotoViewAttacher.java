/*
 * Registers itself as the touch and layout listener of the image view. Each touch event goes to a
 * CustomGestureDetector for pinch, drag and fling, and to a GestureDetector for tap, double tap
 * and long press. Their callbacks change mSuppMatrix, and checkAndDisplayMatrix then pulls the
 * picture back inside the view and shows base times supp. mBaseMatrix is worked out again from the
 * drawable and the view's content size on a layout change, a scale type change or update. Animated
 * zooms and flings are runnables that re-post themselves to the view each frame, and the
 * horizontal edge state recorded by checkMatrixBounds tells onDrag when the parent may take the
 * touch.
 */
package com.android.bc.album.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.OverScroller;

/**
 * The zoom of a PhotoView. The drawable is first placed by the scale type (base matrix); pinch,
 * drag, fling and double tap then act on a second matrix (supp matrix) that is kept inside
 * [min, max] scale and inside the view's edges.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    /**
     * Scales are of the supp matrix, so 1.0 is the picture as the scale type places it; a double
     * tap cycles through min, mid and max.
     */
    private static final float DEFAULT_MAX_SCALE = 3.0f;
    private static final float DEFAULT_MID_SCALE = 1.75f;
    private static final float DEFAULT_MIN_SCALE = 1.0f;
    private static final int DEFAULT_ZOOM_DURATION = 200;

    /**
     * Which of the picture's left and right edges sit on the view's edges, as checkMatrixBounds
     * leaves them: BOTH when the picture is no wider than the view, NONE when it overhangs both
     * sides.
     */
    private static final int HORIZONTAL_EDGE_NONE = -1;
    private static final int HORIZONTAL_EDGE_LEFT = 0;
    private static final int HORIZONTAL_EDGE_RIGHT = 1;
    private static final int HORIZONTAL_EDGE_BOTH = 2;

    private final Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private final int mZoomDuration = DEFAULT_ZOOM_DURATION;
    private float mMinScale = DEFAULT_MIN_SCALE;
    private float mMidScale = DEFAULT_MID_SCALE;
    private float mMaxScale = DEFAULT_MAX_SCALE;

    private final ImageView mImageView;

    private final GestureDetector mGestureDetector;
    private final CustomGestureDetector mScaleDragDetector;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    private final float[] mMatrixValues = new float[9];

    private View.OnClickListener mOnClickListener;
    private View.OnLongClickListener mLongClickListener;
    private OnScaleChangedListener mScaleChangeListener;
    private boolean mKeepState = false;

    private FlingRunnable mCurrentFlingRunnable;
    private int mHorizontalScrollEdge = HORIZONTAL_EDGE_BOTH;
    /**
     * Set by onTouch after each event: true when that event neither started nor continued a scale
     * or a drag.
     */
    private boolean mBlockParentIntercept = false;

    private ScaleType mScaleType = ScaleType.FIT_CENTER;

    private final OnGestureListener onGestureListener = new OnGestureListener() {
        @Override
        public void onDrag(float dx, float dy) {
            if (mScaleDragDetector.isScaling()) {
                return; // Do not drag if we are already scaling
            }
            // Translate first, then clamp: checkMatrixBounds takes back a drag past an edge and
            // also updates the mHorizontalScrollEdge used just below.
            mSuppMatrix.postTranslate(dx, dy);
            checkAndDisplayMatrix();

            // Here we decide whether to let the parent (a ViewPager) take the touch: only while
            // the picture is at its left or right edge and the drag goes past it.
            ViewParent parent = mImageView.getParent();
            if (parent != null) {
                // mBlockParentIntercept still holds the previous event's value here, since onTouch
                // sets it after the detector returns. So on the move that first crosses the slop
                // it is true and the parent stays blocked; only later drag steps can release it.
                if (!mScaleDragDetector.isScaling() && !mBlockParentIntercept) {
                    // For example, with the picture's left edge on the view's left edge and the
                    // finger moving right by at least one pixel, the parent may intercept and
                    // scroll instead.
                    if (mHorizontalScrollEdge == HORIZONTAL_EDGE_BOTH
                            || (mHorizontalScrollEdge == HORIZONTAL_EDGE_LEFT && dx >= 1f)
                            || (mHorizontalScrollEdge == HORIZONTAL_EDGE_RIGHT && dx <= -1f)) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        }

        @Override
        public void onFling(float startX, float startY, float velocityX, float velocityY) {
            // The runnable is kept so that the next DOWN can stop it through cancelFling.
            mCurrentFlingRunnable = new FlingRunnable(mImageView.getContext());
            mCurrentFlingRunnable.fling(getImageViewWidth(mImageView),
                    getImageViewHeight(mImageView), (int) velocityX, (int) velocityY);
            mImageView.post(mCurrentFlingRunnable);
        }

        @Override
        public void onScale(float scaleFactor, float focusX, float focusY) {
            // At or above the maximum, only shrinking factors apply. Below it, a step may
            // overshoot, e.g. 2.9 × 1.1 = 3.19 with a maximum of 3.0, which onTouch animates back
            // to 3.0 on UP.
            if (getScale() < mMaxScale || scaleFactor < 1f) {
                mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
                checkAndDisplayMatrix();
                if (mScaleChangeListener != null) {
                    // The listener gets the step factor and focus, not the resulting scale.
                    mScaleChangeListener.onScaleChange(scaleFactor, focusX, focusY);
                }
            }
        }
    };

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        if (imageView.isInEditMode()) {
            mGestureDetector = null;
            mScaleDragDetector = null;
            return;
        }
        Context context = imageView.getContext();
        mScaleDragDetector = new CustomGestureDetector(context, onGestureListener);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                if (mLongClickListener != null) {
                    mLongClickListener.onLongClick(mImageView);
                }
            }
        });
        mGestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(mImageView);
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent ev) {
                // min -> mid -> max -> min
                try {
                    float scale = getScale();
                    float x = ev.getX();
                    float y = ev.getY();
                    // With the default scales, 1.0 goes to 1.75, 2.0 goes to 3.0, and 3.0 or more
                    // goes back to 1.0; each step is animated around the tap point.
                    if (scale < mMidScale) {
                        setScale(mMidScale, x, y, true);
                    } else if (scale >= mMidScale && scale < mMaxScale) {
                        setScale(mMaxScale, x, y, true);
                    } else {
                        setScale(mMinScale, x, y, true);
                    }
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Can sometimes happen when getX() and getY() is called
                }
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }
        });
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mLongClickListener = listener;
    }

    public void setOnScaleChangeListener(OnScaleChangedListener listener) {
        mScaleChangeListener = listener;
    }

    /**
     * With keep state on, a new drawable or size is placed again but the user's zoom stays.
     */
    public void setKeepState(boolean keepState) {
        mKeepState = keepState;
    }

    public float getScale() {
        // The length of the matrix's x basis vector, sqrt(scaleX² + skewY²); for a supp matrix
        // scaled by 2 with no rotation this is sqrt(4 + 0) = 2.
        mSuppMatrix.getValues(mMatrixValues);
        return (float) Math.sqrt(Math.pow(mMatrixValues[Matrix.MSCALE_X], 2)
                + Math.pow(mMatrixValues[Matrix.MSKEW_Y], 2));
    }

    public ScaleType getScaleType() {
        return mScaleType;
    }

    public void setScaleType(ScaleType scaleType) {
        // MATRIX is what the view itself poses as; the attacher places the picture by the others.
        if (scaleType == null || scaleType == ScaleType.MATRIX || scaleType == mScaleType) {
            return;
        }
        mScaleType = scaleType;
        update();
    }

    public void setMaximumScale(float maximumScale) {
        // Min and mid stay at 1.0 and 1.75, so any maximum at or below 1.75 throws, and the old
        // maximum stays.
        if (mMinScale >= mMidScale || mMidScale >= maximumScale) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Medium zoom has to be less than Maximum zoom");
        }
        mMaxScale = maximumScale;
    }

    public Matrix getImageMatrix() {
        return mDrawMatrix;
    }

    /**
     * Places the current drawable again for the view's size and drops the user's zoom.
     */
    public void update() {
        // With keep state on, updateBaseMatrix keeps mSuppMatrix and only clamps it to the new
        // placement.
        updateBaseMatrix(mImageView.getDrawable());
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        // Double tap targets are min, mid and max, which pass this check while min < mid < max
        // holds.
        if (scale < mMinScale || scale > mMaxScale) {
            throw new IllegalArgumentException("Scale must be within the range of minScale and maxScale");
        }
        if (animate) {
            // The animation starts from the current scale. Without it, the supp matrix is replaced
            // by a pure scale about the focal point, dropping any pan.
            mImageView.post(new AnimatedZoomRunnable(getScale(), scale, focalX, focalY));
        } else {
            mSuppMatrix.setScale(scale, scale, focalX, focalY);
            checkAndDisplayMatrix();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // Update our base matrix, as the bounds have changed
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            updateBaseMatrix(mImageView.getDrawable());
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        boolean handled = false;
        // Without a drawable the event is not consumed, so no gesture starts and the view's own
        // onTouchEvent gets it.
        if (mImageView.getDrawable() == null) {
            return false;
        }
        // The action is compared unmasked; the first finger's DOWN and the last finger's UP carry
        // no pointer index bits, so they match.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = v.getParent();
                // First, disable the Parent from intercepting the touch event
                if (parent != null) {
                    // Each gesture starts with the parent blocked; onDrag may release it later at
                    // an edge.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                // If we're flinging, and the user presses down, cancel fling
                cancelFling();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // If the user has zoomed less than min scale, zoom back to min scale
                if (getScale() < mMinScale) {
                    // After a pinch below the minimum, e.g. to 0.8, the picture is animated back
                    // to 1.0 around the centre of its current display rect.
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        v.post(new AnimatedZoomRunnable(getScale(), mMinScale, rect.centerX(), rect.centerY()));
                        handled = true;
                    }
                } else if (getScale() > mMaxScale) {
                    RectF rect = getDisplayRect();
                    if (rect != null) {
                        v.post(new AnimatedZoomRunnable(getScale(), mMaxScale, rect.centerX(), rect.centerY()));
                        handled = true;
                    }
                }
                break;
        }
        // Try the Scale/Drag detector
        if (mScaleDragDetector != null) {
            boolean wasScaling = mScaleDragDetector.isScaling();
            boolean wasDragging = mScaleDragDetector.isDragging();
            // CustomGestureDetector reports every event as handled, so this overwrites handled
            // with true.
            handled = mScaleDragDetector.onTouchEvent(ev);
            boolean didntScale = !wasScaling && !mScaleDragDetector.isScaling();
            boolean didntDrag = !wasDragging && !mScaleDragDetector.isDragging();
            // A tap, or a move still within the slop, sets the block, so the next drag step keeps
            // the parent out.
            mBlockParentIntercept = didntScale && didntDrag;
        }
        // Check to see if the user double tapped
        if (mGestureDetector != null && mGestureDetector.onTouchEvent(ev)) {
            handled = true;
        }
        return handled;
    }

    private Matrix getDrawMatrix() {
        // Supp is applied after base, so its scale focus points and translations are in view
        // pixels.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private void checkAndDisplayMatrix() {
        if (checkMatrixBounds()) {
            mImageView.setImageMatrix(getDrawMatrix());
        }
    }

    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        // mDisplayRect is reused, so the returned rect is overwritten by the next call.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private boolean checkMatrixBounds() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return false;
        }
        float height = rect.height(), width = rect.width();
        float deltaX, deltaY;
        int viewHeight = getImageViewHeight(mImageView);
        // A picture no taller than the view is placed by the scale type, centred by default: with
        // a view height of 1000, a height of 600 and a top of 300, deltaY = (1000 - 600) / 2 - 300
        // = -100, which moves the top to 200.
        if (height <= viewHeight) {
            switch (mScaleType) {
                case FIT_START:
                    deltaY = -rect.top;
                    break;
                case FIT_END:
                    deltaY = viewHeight - height - rect.top;
                    break;
                default:
                    deltaY = (viewHeight - height) / 2 - rect.top;
                    break;
            }
        } else if (rect.top > 0) {
            // A taller picture is only pushed back so that no gap shows: a top at 50 moves up by
            // 50, and a bottom at 950 in a 1000 view moves down by 50.
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
            deltaY = viewHeight - rect.bottom;
        } else {
            deltaY = 0;
        }
        int viewWidth = getImageViewWidth(mImageView);
        if (width <= viewWidth) {
            switch (mScaleType) {
                case FIT_START:
                    deltaX = -rect.left;
                    break;
                case FIT_END:
                    deltaX = viewWidth - width - rect.left;
                    break;
                default:
                    deltaX = (viewWidth - width) / 2 - rect.left;
                    break;
            }
            mHorizontalScrollEdge = HORIZONTAL_EDGE_BOTH;
        } else if (rect.left > 0) {
            // The picture's left edge is flush after the correction, so only a rightward drag may
            // be released to the parent.
            mHorizontalScrollEdge = HORIZONTAL_EDGE_LEFT;
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
            mHorizontalScrollEdge = HORIZONTAL_EDGE_RIGHT;
        } else {
            mHorizontalScrollEdge = HORIZONTAL_EDGE_NONE;
            deltaX = 0;
        }
        // Finally actually translate the matrix
        mSuppMatrix.postTranslate(deltaX, deltaY);
        return true;
    }

    /**
     * Calculate Matrix for FIT_CENTER
     *
     * @param drawable - Drawable being displayed
     */
    private void updateBaseMatrix(Drawable drawable) {
        if (drawable == null) {
            return;
        }
        final float viewWidth = getImageViewWidth(mImageView);
        final float viewHeight = getImageViewHeight(mImageView);
        final int drawableWidth = drawable.getIntrinsicWidth();
        final int drawableHeight = drawable.getIntrinsicHeight();
        mBaseMatrix.reset();
        // A view not yet laid out, or a drawable without an intrinsic size, resets the supp matrix
        // over an identity base.
        if (viewWidth <= 0 || viewHeight <= 0 || drawableWidth <= 0 || drawableHeight <= 0) {
            resetMatrix();
            return;
        }
        final float widthScale = viewWidth / drawableWidth;
        final float heightScale = viewHeight / drawableHeight;
        // CENTER keeps the drawable's size: a 500×400 drawable in a 1000×800 view is moved by
        // (250, 200).
        if (mScaleType == ScaleType.CENTER) {
            mBaseMatrix.postTranslate((viewWidth - drawableWidth) / 2F,
                    (viewHeight - drawableHeight) / 2F);

        } else if (mScaleType == ScaleType.CENTER_CROP) {
            // CENTER_CROP fills the view: for a 500×200 drawable in a 1000×800 view the scales are
            // 2 and 4, so 4 is taken, the drawn size is 2000×800 and the shift is (-500, 0).
            float scale = Math.max(widthScale, heightScale);
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F,
                    (viewHeight - drawableHeight * scale) / 2F);

        } else if (mScaleType == ScaleType.CENTER_INSIDE) {
            float scale = Math.min(1.0f, Math.min(widthScale, heightScale));
            mBaseMatrix.postScale(scale, scale);
            mBaseMatrix.postTranslate((viewWidth - drawableWidth * scale) / 2F,
                    (viewHeight - drawableHeight * scale) / 2F);

        } else {
            RectF mTempSrc = new RectF(0, 0, drawableWidth, drawableHeight);
            RectF mTempDst = new RectF(0, 0, viewWidth, viewHeight);
            switch (mScaleType) {
                case FIT_START:
                    mBaseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    mBaseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    mBaseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.FILL);
                    break;
                case FIT_CENTER:
                default:
                    mBaseMatrix.setRectToRect(mTempSrc, mTempDst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        // With keep state, the user's supp matrix is kept and only clamped against the new
        // placement.
        if (mKeepState) {
            checkAndDisplayMatrix();
            return;
        }
        resetMatrix();
    }

    /**
     * Resets the Matrix back to FIT_CENTER, and then displays its contents
     */
    private void resetMatrix() {
        // The supp matrix becomes identity, so the picture shows exactly as the scale type places
        // it; checkMatrixBounds then sets the horizontal edge state for onDrag.
        mSuppMatrix.reset();
        mImageView.setImageMatrix(getDrawMatrix());
        checkMatrixBounds();
    }

    private int getImageViewWidth(ImageView imageView) {
        return imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
    }

    private int getImageViewHeight(ImageView imageView) {
        return imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
    }

    private void cancelFling() {
        if (mCurrentFlingRunnable != null) {
            mCurrentFlingRunnable.cancelFling();
            mCurrentFlingRunnable = null;
        }
    }

    private class AnimatedZoomRunnable implements Runnable {

        private final float mFocalX, mFocalY;
        private final long mStartTime;
        private final float mZoomStart, mZoomEnd;

        public AnimatedZoomRunnable(final float currentZoom, final float targetZoom,
                                    final float focalX, final float focalY) {
            mFocalX = focalX;
            mFocalY = focalY;
            mStartTime = System.currentTimeMillis();
            mZoomStart = currentZoom;
            mZoomEnd = targetZoom;
        }

        @Override
        public void run() {
            float t = interpolate();
            float scale = mZoomStart + t * (mZoomEnd - mZoomStart);
            // onScale multiplies the current matrix, so the step is this frame's target over the
            // current scale: from 1.0 to 1.75 at t = 0.5 the target is 1.375, and at a current
            // scale of 1.2 the step is about 1.146.
            float deltaScale = scale / getScale();
            // Going through onScale applies the max cap, the bounds clamp and the scale listener
            // on each frame.
            onGestureListener.onScale(deltaScale, mFocalX, mFocalY);
            // We haven't hit our target scale yet, so post ourselves again
            if (t < 1f) {
                mImageView.postOnAnimation(this);
            }
        }

        private float interpolate() {
            // At 100 ms into a 200 ms zoom this gives 0.5, which the accelerate-decelerate curve
            // also maps to 0.5.
            float t = 1f * (System.currentTimeMillis() - mStartTime) / mZoomDuration;
            t = Math.min(1f, t);
            t = mInterpolator.getInterpolation(t);
            return t;
        }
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

        public void fling(int viewWidth, int viewHeight, int velocityX, int velocityY) {
            final RectF rect = getDisplayRect();
            if (rect == null) {
                return;
            }
            // Scroller coordinates count how far the picture is shifted left: a left edge at -300
            // starts at 300, and a 2000-wide picture in a 1000 view can scroll from 0 to 1000.
            final int startX = Math.round(-rect.left);
            final int minX, maxX, minY, maxY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            } else {
                // With no room on this axis, the range collapses to the start, so the scroller
                // cannot move that way.
                minX = maxX = startX;
            }
            final int startY = Math.round(-rect.top);
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            } else {
                minY = maxY = startY;
            }
            mCurrentX = startX;
            mCurrentY = startY;
            // If we actually can move, fling the scroller
            if (startX != maxX || startY != maxY) {
                mScroller.fling(startX, startY, velocityX, velocityY, minX,
                        maxX, minY, maxY, 0, 0);
            }
        }

        @Override
        public void run() {
            if (mScroller.isFinished()) {
                return; // remaining post that should not be handled
            }
            if (mScroller.computeScrollOffset()) {
                final int newX = mScroller.getCurrX();
                final int newY = mScroller.getCurrY();
                // The scroller position rises as the picture moves left, so the translation is old
                // minus new: going from 300 to 340 moves the picture 40 to the left.
                mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
                checkAndDisplayMatrix();
                mCurrentX = newX;
                mCurrentY = newY;
                // Post On animation
                mImageView.postOnAnimation(this);
            }
        }
    }
}
