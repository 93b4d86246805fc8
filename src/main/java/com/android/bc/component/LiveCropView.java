/*
 * Shows a background bitmap stretched into a rounded 16:9 area and lets the user move,
 * pinch-resize or tap-reposition a crop rectangle inside it, dimming everything outside the
 * rectangle. onSizeChanged fixes mBounds and a default crop, setCropInfo maps a crop given in
 * preview coordinates into view pixels, and setBackgroundBitmap supplies the image; nothing is
 * drawn until a bitmap is set. Touches reach the inner CropGesture listener, which edits the
 * shared mCropRect, clamps it into mBounds with resetCropRect and reports it to the delegate
 * relative to the bounds' top-left corner. It reports continuously while moving and once more on
 * release or tap.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.bc.library.util.ViewUtils;
import com.mcu.bralerex.R;

public class LiveCropView extends View {
    private static final String TAG = "liveCropView";

    /**
     * Public and overwritten with 15dp on every size change, so the initial 40 only matters before
     * the first layout.
     */
    public int MARGIN_BOUNDS = 40;

    private ICropViewDelegate mDelegate;
    private Paint mBoundsPaint;
    private Paint mBitmapPaint;
    private Paint mCoverPaint;
    private Paint mCropPaint;

    private Rect mBounds;
    private Rect mBitmapRect;
    private Bitmap mBackgroundBitmap;

    /**
     * The four translucent strips around the crop rectangle; they are recomputed on each draw from
     * mBounds and mCropRect.
     */
    Rect mCoverRectTop;
    Rect mCoverRectLeft;
    Rect mCoverRectRight;
    Rect mCoverRectBottom;

    /**
     * Rounded outline of mBounds (12dp corners) used to clip the bitmap and the dim strips in
     * onDraw.
     */
    private RectF layerRectF;
    private Path roundPath;
    private float radius;

    private int mTouchSlop;
    private Rect mCropRect;
    private Rect mLastCropRect;

    /**
     * Smallest crop in view pixels, set by setCropInfo; its x:y ratio also sets how height follows
     * width during a pinch.
     */
    private Point mMinCropSize;
    private GestureDetector mGestureDetector;
    private CropGesture mCropGesture;

    public LiveCropView(Context context) {
        this(context, null);
    }

    public LiveCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * In the layout editor init is skipped, so every field stays null and onSizeChanged returns
     * early too.
     */
    public LiveCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (isInEditMode()) {
            return;
        }
        init();
    }

    private void init() {
        mCropGesture = new CropGesture();
        mGestureDetector = new GestureDetector(getContext(), mCropGesture);
        // The detector sees every event first; anything it leaves unhandled is routed by hand: a
        // move (for example one still inside the touch slop) goes to onScroll and an up after a
        // drag goes to onUp, so the crop tracks every move and each release is reported. A tap's
        // up is consumed by onSingleTapUp, which reports on its own. Returning true keeps the
        // whole gesture in this view.
        setOnTouchListener(new OnTouchListener() {
            MotionEvent mDownEvent;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mGestureDetector.onTouchEvent(event)) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mDownEvent = event;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        mDownEvent = null;
                        mCropGesture.onUp(event);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        MotionEvent downEvent = mDownEvent == null ? event : mDownEvent;
                        mCropGesture.onScroll(downEvent, event, 0, 0);
                    }
                }
                return true;
            }
        });

        mBoundsPaint = new Paint();
        mBoundsPaint.setStyle(Style.STROKE);
        mBoundsPaint.setColor(Color.BLACK);
        mBoundsPaint.setStrokeWidth(3);
        mBoundsPaint.setAlpha(128);

        mBitmapPaint = new Paint();

        mCropPaint = new Paint();
        mCropPaint.setStyle(Style.STROKE);
        mCropPaint.setColor(getResources().getColor(R.color.b_6));
        mCropPaint.setStrokeWidth(ViewUtils.dip2px(2.5f, getContext()));

        // Quarter-opacity black fill for the area outside the crop.
        mCoverPaint = new Paint();
        mCoverPaint.setStyle(Style.FILL);
        mCoverPaint.setColor(Color.BLACK);
        mCoverPaint.setAlpha(64);

        Context context = getContext();
        if (context == null) {
            return;
        }
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mBitmapRect = new Rect();
        mCoverRectTop = new Rect();
        mCoverRectLeft = new Rect();
        mCoverRectRight = new Rect();
        mCoverRectBottom = new Rect();
        mBounds = new Rect();
        mCropRect = new Rect();
        mLastCropRect = new Rect();
        mMinCropSize = new Point();
        roundPath = new Path();
        layerRectF = new RectF();
        radius = ViewUtils.dip2px(12, getContext());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (isInEditMode()) {
            return;
        }
        // The margin is recomputed in pixels here, so changes to it made before layout are
        // replaced.
        MARGIN_BOUNDS = (int) ViewUtils.dip2px(15.0f, getContext());

        // Once a crop exists and the bounds still fit the new width, the bounds, crop and clip
        // path are kept as they are; only the first layout or a narrower view recomputes them.
        if (mCropRect.width() != 0 && mBounds.width() <= w) {
            return;
        }

        int left;
        int right;

        // Fits the largest 16:9 box inside the margins. With w=1080, h=500 and a 45px margin,
        // height 410 gives width 6560/9=728 and left=(1080-728)/2=176; with w=1080, h=1920 the
        // width 990 gives bottom=45+8910/16=601.
        int top = MARGIN_BOUNDS;
        int bottom = h - MARGIN_BOUNDS;
        if (h <= w * 9 / 16) {
            left = (w - (bottom - top) * 16 / 9) / 2;
            right = left + (bottom - top) * 16 / 9;
        } else {
            left = MARGIN_BOUNDS;
            right = w - MARGIN_BOUNDS;
            bottom = top + (right - left) * 9 / 16;
        }

        mBounds.set(left, top, right, bottom);
        // Default crop is a fixed 320x180 pixels at the bounds' top-left corner, unclamped until
        // the first gesture.
        mCropRect.set(left, top, left + 320, top + 180);

        layerRectF.set(mBounds);
        roundPath.reset();
        roundPath.addRoundRect(layerRectF, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mBackgroundBitmap == null || mBounds == null || mBitmapRect == null) {
            return;
        }

        // The offscreen layer plus the clip round the corners of the bitmap and the dim strips;
        // restore comes before the crop border so the border is not clipped.
        canvas.saveLayer(layerRectF, mBitmapPaint);
        canvas.clipPath(roundPath);

        canvas.drawBitmap(mBackgroundBitmap, mBitmapRect, mBounds, mBitmapPaint);

        // The strips start at the outer edge of the border stroke, so the stroke is not darkened;
        // a 7.5px stroke on a left edge of 200 gives a strip ending at 196.
        float halfStroke = mCropPaint.getStrokeWidth() / 2;
        int cropRectLeft = (int) (mCropRect.left - halfStroke);
        int cropRectTop = (int) (mCropRect.top - halfStroke);
        int cropRectRight = (int) (mCropRect.right + halfStroke);
        int cropRectBottom = (int) (mCropRect.bottom + halfStroke);

        // Top and bottom strips span the full width while left and right cover only the crop's
        // vertical band, so no area is darkened twice.
        mCoverRectTop.set(mBounds.left, mBounds.top, mBounds.right, cropRectTop);
        mCoverRectLeft.set(mBounds.left, cropRectTop, cropRectLeft, cropRectBottom);
        mCoverRectRight.set(cropRectRight, cropRectTop, mBounds.right, cropRectBottom);
        mCoverRectBottom.set(mBounds.left, cropRectBottom, mBounds.right, mBounds.bottom);

        canvas.drawRect(mCoverRectTop, mCoverPaint);
        canvas.drawRect(mCoverRectLeft, mCoverPaint);
        canvas.drawRect(mCoverRectRight, mCoverPaint);
        canvas.drawRect(mCoverRectBottom, mCoverPaint);

        canvas.restore();

        canvas.drawRect(mCropRect, mCropPaint);
    }

    /**
     * Scales each axis separately from preview to bounds: with bounds 728 wide and a preview 1920
     * wide, rateX is about 0.379, so x=960 lands 364px right of mBounds.left. Results are only
     * meaningful after onSizeChanged has sized mBounds. It neither clamps nor invalidates, so the
     * new rect appears at the next redraw.
     */
    public void setCropInfo(int previewWidth, int previewHeight, int x, int y, int width, int height, int minWidth, int minHeight) {
        float rateX = (float) mBounds.width() / previewWidth;
        float rateY = (float) mBounds.height() / previewHeight;
        mCropRect.left = mBounds.left + (int) (x * rateX);
        mCropRect.top = mBounds.top + (int) (y * rateY);
        mCropRect.right = mCropRect.left + (int) (width * rateX);
        mCropRect.bottom = mCropRect.top + (int) (height * rateY);
        mMinCropSize.x = (int) (minWidth * rateX);
        mMinCropSize.y = (int) (minHeight * rateY);

    }

    /**
     * A null bitmap is ignored and the previous one stays; the whole bitmap is the source
     * rectangle.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        mBackgroundBitmap = bitmap;
        mBitmapRect.set(0, 0, mBackgroundBitmap.getWidth(), mBackgroundBitmap.getHeight());
        invalidate();
    }

    private class CropGesture extends GestureDetector.SimpleOnGestureListener {

        // Minimum distance between 2 fingers for a pinch
        private static final int MIX_CONTROL_DISTANCE = 20;

        /**
         * Snapshot taken in onDown; drags and pinches are computed from it each time rather than
         * step by step, so rounding does not build up.
         */
        private Point mTouchDownPoint = new Point();
        private Rect mTouchDownRect = new Rect();

        private Boolean mIsTouchInside;

        /**
         * Highest pointer count seen in the current gesture, reset in onDown.
         */
        private int mPointerCount = 0;

        /**
         * -1 means the pinch's starting finger distance has not yet been captured.
         */
        private float mStartDistance = -1;

        private final boolean mShowGestureLog = false;

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            // Taps more than 100px outside every crop edge recentre the crop on the tap; with a
            // crop spanning x 100..420 and y 100..280, a tap at (700,300) moves its top-left to
            // (540,210). Nearer taps only re-clamp before the result is reported.
            Rect touchRect = new Rect(mCropRect.left - 100, mCropRect.top - 100, mCropRect.right + 100,
                    mCropRect.bottom + 100);
            if (!touchRect.contains(x, y)) {
                // move crop rect center to touch point
                mCropRect.offsetTo(x - mCropRect.width() / 2, y - mCropRect.height() / 2);
            }
            resetCropRect();
            if (mDelegate != null) {
                mDelegate.cropInfoDidChanged(mBounds.width(), mBounds.height(), mCropRect.left - mBounds.left,
                        mCropRect.top - mBounds.top, mCropRect.width(), mCropRect.height());
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onDown(MotionEvent e) {
            mPointerCount = 0;
            mStartDistance = -1;
            int x = (int) e.getX();
            int y = (int) e.getY();
            // Decides once per gesture whether the crop may change; a touch starting in the bounds
            // stops the parent from intercepting, one outside lets the parent take over.
            this.mIsTouchInside = mBounds.contains(x, y);
            getParent().requestDisallowInterceptTouchEvent(this.mIsTouchInside);
            if (!mIsTouchInside) {
                return true;
            }
            mTouchDownPoint.set(x, y);
            mTouchDownRect.set(mCropRect);
            mLastCropRect.set(mCropRect);
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX, float distanceY) {
            // When fewer fingers remain than the gesture's maximum, later moves are ignored, so
            // lifting one finger of a pinch does not turn into a drag jump.
            if (mPointerCount < currentEvent.getPointerCount()) {
                mPointerCount = currentEvent.getPointerCount();
            }
            if (currentEvent.getPointerCount() != mPointerCount) {
                // a finger has been lifted, do nothing
                return true;
            }
            int x = (int) currentEvent.getX();
            int y = (int) currentEvent.getY();

            if (!this.mIsTouchInside) {
                return true;
            }
            boolean canChangeCropSize = false;
            if (mDelegate != null) {
                canChangeCropSize = mDelegate.canChangeCropSize();
            }
            // With two or more fingers and no resize permission neither branch runs, so the crop
            // is only re-clamped.
            if (currentEvent.getPointerCount() > 1 && canChangeCropSize) {
                // adjust crop rect while current event is 2 finger event
                float difX = currentEvent.getX(0) - currentEvent.getX(1);
                float difY = currentEvent.getY(0) - currentEvent.getY(1);
                float distance = (float) Math.sqrt(difX * difX + difY * difY);
                if (distance > MIX_CONTROL_DISTANCE) {
                    if (-1 == mStartDistance) {
                        mStartDistance = distance;
                    }
                    // Each pinch step restarts from the down rectangle, so the size depends only
                    // on the current finger distance versus the first one.
                    mCropRect.set(mTouchDownRect);
                    // dx is the shrink per side (negative when fingers spread, which enlarges); dy
                    // follows the minimum-size ratio, which needs a nonzero mMinCropSize.x from
                    // setCropInfo. With a 160x90 minimum, a drop from 300 to 200 gives dx=100,
                    // dy=56; a 320x180 crop would be 120 wide, so dx and dy become 80 and 45 and
                    // the crop becomes exactly 160x90.
                    int dx = (int) (mStartDistance - distance);
                    int dy = (int) ((mStartDistance - distance) * mMinCropSize.y / mMinCropSize.x);
                    if (mCropRect.width() - (dx * 2) < mMinCropSize.x
                            || mCropRect.height() - (dy * 2) <= mMinCropSize.y) {
                        // Control the minimum of crop
                        dx = (mCropRect.width() - mMinCropSize.x) / 2;
                        dy = (mCropRect.height() - mMinCropSize.y) / 2;
                    }
                    mCropRect.inset(dx, dy);
                }
            } else if (1 == currentEvent.getPointerCount()) {
                // Dragging places the rectangle at its down position plus the first finger's
                // displacement since onDown.
                mCropRect.offsetTo(mTouchDownRect.left + x - mTouchDownPoint.x,
                        mTouchDownRect.top + y - mTouchDownPoint.y);
            }

            resetCropRect();

            mLastCropRect.set(mCropRect);

            if (mDelegate != null) {
                mDelegate.cropInfoChanging(mBounds.width(), mBounds.height(), mCropRect.left - mBounds.left,
                        mCropRect.top - mBounds.top, mCropRect.width(), mCropRect.height());
            }

            return true;
        }

        /**
         * Not a detector callback; the touch listener calls it for an up the detector did not
         * handle.
         */
        public boolean onUp(MotionEvent event) {
            resetCropRect();
            if (mDelegate != null) {
                mDelegate.cropInfoDidChanged(mBounds.width(), mBounds.height(), mCropRect.left - mBounds.left,
                        mCropRect.top - mBounds.top, mCropRect.width(), mCropRect.height());
            }
            return true;
        }

        @Override
        public boolean onContextClick(MotionEvent e) {
            return true;
        }

        /**
         * Pulls the crop and its half-stroke back inside the bounds by shifting before shrinking,
         * after capping the size at the bounds' size. With bounds left 176, half-stroke 3 and a
         * 320-wide crop at left 150, the crop becomes 179..499. It also invalidates, which is how
         * every gesture path redraws.
         */
        private void resetCropRect() {
            int width = Math.min(mCropRect.width(), mBounds.width());
            int height = Math.min(mCropRect.height(), mBounds.height());
            int halfStroke = (int) (mCropPaint.getStrokeWidth() / 2);
            if (mCropRect.left - halfStroke < mBounds.left) {
                mCropRect.left = mBounds.left + halfStroke;
                mCropRect.right = Math.min(mCropRect.left + width, mBounds.right - halfStroke);
            }
            if (mCropRect.right + halfStroke > mBounds.right) {
                mCropRect.right = mBounds.right - halfStroke;
                mCropRect.left = Math.max(mCropRect.right - width, mBounds.left + halfStroke);
            }
            if (mCropRect.top - halfStroke < mBounds.top) {
                mCropRect.top = mBounds.top + halfStroke;
                mCropRect.bottom = Math.min(mCropRect.top + height, mBounds.bottom - halfStroke);
            }
            if (mCropRect.bottom + halfStroke > mBounds.bottom) {
                mCropRect.bottom = mBounds.bottom - halfStroke;
                mCropRect.top = Math.max(mCropRect.bottom - height, mBounds.top + halfStroke);
            }
            invalidate();
        }
    }

    public void setDelegate(ICropViewDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Positions and sizes are in view pixels relative to the bounds, passed with the bounds' size
     * so the receiver can rescale; canChangeCropSize is asked on every scroll step.
     */
    public interface ICropViewDelegate {
        void cropInfoDidChanged(int backgroundWidth, int backgroundHeight, int left, int top, int width, int height);

        void cropInfoChanging(int backgroundWidth, int backgroundHeight, int left, int top, int width, int height);

        boolean canChangeCropSize();
    }

}
