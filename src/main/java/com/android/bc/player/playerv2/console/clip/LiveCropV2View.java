/*
 * Draws a background bitmap stretched into a 16:9 area inset from the view edges, clipped to
 * rounded corners, and dims everything outside a crop rectangle. onSizeChanged computes that area
 * (mBounds) and rescales the crop into it. setCropInfo maps background-pixel values into view
 * pixels, so it only takes effect once layout has produced non-empty bounds. Touches go to a
 * GestureDetector driving CropGesture, and the listener forwards events the detector does not
 * consume to onScroll and onUp. Every move or tap ends in resetCropRect, which keeps the crop
 * inside the bounds and redraws, before the delegate gets coordinates relative to the bounds in
 * view pixels.
 */
package com.android.bc.player.playerv2.console.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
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

/**
 * Shows a background picture in a 16:9 area with rounded corners and lets the user
 * move the crop rectangle over it, or resize it with two fingers when the delegate allows it.
 */
public class LiveCropV2View extends View {
    private static final String TAG = "liveCropView";
    /**
     * Starting value only; onSizeChanged replaces it with 15dp in pixels before any bounds are
     * computed.
     */
    public int MARGIN_BOUNDS = 40;

    private Bitmap mBackgroundBitmap;
    private Paint mBitmapPaint;

    private Paint mBoundsPaint;
    private Rect mBounds;

    private Paint mCropPaint;

    private Paint mCoverPaint;
    Rect mCoverRectTop;
    Rect mCoverRectLeft;
    Rect mCoverRectRight;
    Rect mCoverRectBottom;
    private Rect mBitmapRect;
    private Rect mCropRect;
    /**
     * Left/top movement in pixels that a drag must exceed before cropInfoChanging is sent again.
     */
    private int mTouchSlop;

    private GestureDetector mGestureDetector;
    private CropGesture mCropGesture;

    private ICropViewDelegate mDelegate;

    /**
     * Minimum crop size in view pixels, set by setCropInfo and rescaled with the bounds;
     * two-finger resizing never shrinks the crop below it.
     */
    private Point mMinCropSize;

    /**
     * Crop as of touch-down or the last cropInfoChanging report, used to measure movement against
     * the touch slop.
     */
    private Rect mLastCropRect;
    private boolean mCropInfoSet;

    /**
     * Rounded-rectangle clip matching mBounds with a 12dp radius, rebuilt on every size change.
     */
    private Path roundPath;
    private RectF layerRectF;
    private float radius;

    /**
     * Values passed to the callbacks are in view pixels: bgWidth/bgHeight are the bounds size and
     * crop x/y are offsets from the bounds' top-left.
     */
    public interface ICropViewDelegate {
        boolean canChangeCropSize();
        void cropInfoDidChanged(int bgWidth, int bgHeight, int cropX, int cropY, int cropW, int cropH);
        void cropInfoChanging(int bgWidth, int bgHeight, int cropX, int cropY, int cropW, int cropH);
    }

    public LiveCropV2View(Context context) {
        this(context, null);
    }

    public LiveCropV2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCropV2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout editor init is skipped, so paints and rects stay null; onDraw's null
        // checks cover that case.
        if (isInEditMode()) {
            return;
        }

        init();
    }

    private void init() {
        mCropGesture = new CropGesture();
        mGestureDetector = new GestureDetector(getContext(), mCropGesture);

        // The detector returns false for moves under its slop and for ups that end no tap, so
        // those are routed to CropGesture by hand. getAction() is compared unmasked, so
        // pointer-down and pointer-up actions match none of the branches.
        setOnTouchListener(new View.OnTouchListener() {
            MotionEvent mDownEvent;
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (!mGestureDetector.onTouchEvent(event)) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mDownEvent = event;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        mDownEvent = null;
                        mCropGesture.onUp(event);
                    } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        MotionEvent motionEvent = (mDownEvent == null) ? event : mDownEvent;
                        mCropGesture.onScroll(motionEvent, event, 0, 0);
                    }
                }
                // Always consuming keeps the rest of the gesture coming to this view.
                return true;
            }
        });

        mBoundsPaint = new Paint();
        mBoundsPaint.setStyle(Paint.Style.STROKE);
        mBoundsPaint.setColor(Color.BLACK);
        mBoundsPaint.setStrokeWidth(3);
        mBoundsPaint.setAlpha(128);

        mBitmapPaint = new Paint();

        mCropPaint = new Paint();
        mCropPaint.setStyle(Paint.Style.STROKE);
        mCropPaint.setColor(getResources().getColor(R.color.b_6));
        mCropPaint.setStrokeWidth(ViewUtils.dip2px(2.5f, getContext()));

        mCoverPaint = new Paint();
        mCoverPaint.setStyle(Paint.Style.FILL);
        mCoverPaint.setColor(Color.BLACK);
        mCoverPaint.setAlpha(64);

        Context context = this.getContext();
        if (context == null) {
            return;
        }
        ViewConfiguration conf = ViewConfiguration.get(context);
        mTouchSlop = conf.getScaledTouchSlop();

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

        MARGIN_BOUNDS = (int)ViewUtils.dip2px(15, getContext());

        int boundRight = 0;
        int boundLeft = 0;
        int boundBottom = 0;
        // True when the view is taller than 16:9, so width limits the area. Example with a 45px
        // margin: w=1080, h=1920 gives left 45, right 1035, height 990*9/16=556, bottom 601,
        // top-aligned. Otherwise height limits it: w=2400, h=1080 gives height 990, width 1760,
        // left 320, centred horizontally.
        if ((h * 16) > (w * 9)) {
            boundLeft = MARGIN_BOUNDS;
            boundRight = w - MARGIN_BOUNDS;
            int boundWidth = boundRight - boundLeft;
            int boundHeight = boundWidth * 9 / 16;
            boundBottom = boundHeight + MARGIN_BOUNDS;
        } else {
            boundBottom = h - MARGIN_BOUNDS;
            int boundHeight = boundBottom - MARGIN_BOUNDS;
            int boundWidth = boundHeight * 16 / 9;
            boundLeft = (w - boundWidth) / 2;
            boundRight = boundLeft + boundWidth;
        }
        // Copied before mBounds is overwritten, since the rescale below needs the previous bounds.
        Rect oldBounds = new Rect(mBounds);
        mBounds.set(boundLeft, MARGIN_BOUNDS, boundRight, boundBottom);
        // Default crop is 320x180 px at the bounds' top-left until setCropInfo is called; after
        // that, the crop and minimum size are rescaled to the new bounds.
        if (!mCropInfoSet || oldBounds.isEmpty()) {
            mCropRect.set(boundLeft, MARGIN_BOUNDS, boundLeft + 320, MARGIN_BOUNDS + 180);
        } else {
            // Example: bounds growing from 990 to 1760 wide gives scaleW 1.78, so a crop 100px
            // from the old left edge ends up 177px from the new one.
            float scaleW = (float) mBounds.width() / oldBounds.width();
            float scaleH = (float) mBounds.height() / oldBounds.height();
            mCropRect.set(mBounds.left + (int) (scaleW * (mCropRect.left - oldBounds.left)),
                    mBounds.top + (int) (scaleH * (mCropRect.top - oldBounds.top)),
                    mBounds.left + (int) (scaleW * (mCropRect.right - oldBounds.left)),
                    mBounds.top + (int) (scaleH * (mCropRect.bottom - oldBounds.top)));
            mMinCropSize.set((int) (scaleW * mMinCropSize.x), (int) (scaleH * mMinCropSize.y));
        }
        layerRectF.set(mBounds);
        roundPath.reset();
        roundPath.addRoundRect(layerRectF, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (null == mBackgroundBitmap || null == mBounds || null == mBitmapRect) {
            return;
        }

        // The layer confines the clip and the dimming covers, and restore() ends both before the
        // crop border is drawn.
        canvas.saveLayer(layerRectF, mBitmapPaint);
        canvas.clipPath(roundPath);
        canvas.drawBitmap(mBackgroundBitmap, mBitmapRect, mBounds, mBitmapPaint);

        // The stroke straddles the crop edge, so the covers stop at its outer side. At 3x density
        // 2.5dp is 7.5px, half is 3.75, and a left of 100 gives l = (int) 96.25 = 96.
        float innerOfRect = mCropPaint.getStrokeWidth() / 2.0f;
        int l = (int) (mCropRect.left - innerOfRect);
        int t = (int) (mCropRect.top - innerOfRect);
        int r = (int) (mCropRect.right + innerOfRect);
        int b = (int) (mCropRect.bottom + innerOfRect);

        // Top and bottom covers span the full width; left and right covers fill only the band
        // between t and b, so the four tile the bounds without overlap.
        mCoverRectTop.set(mBounds.left, mBounds.top, mBounds.right, t);
        mCoverRectLeft.set(mBounds.left, t, l, b);
        mCoverRectRight.set(r, t, mBounds.right, b);
        mCoverRectBottom.set(mBounds.left, b, mBounds.right, mBounds.bottom);

        canvas.drawRect(mCoverRectTop, mCoverPaint);
        canvas.drawRect(mCoverRectLeft, mCoverPaint);
        canvas.drawRect(mCoverRectRight, mCoverPaint);
        canvas.drawRect(mCoverRectBottom, mCoverPaint);

        canvas.restore();

        // Drawn after restore, so the border is not cut by the rounded clip.
        canvas.drawRect(mCropRect, mCropPaint);
}

    /**
     * Scales background-pixel values into the current bounds. Example: background 1920x1080 in
     * bounds 990 wide gives scaleW 0.515625, so cropX 960 becomes 495px right of the bounds. No
     * clamping or invalidate happens here.
     */
    public void setCropInfo(int backgroundWidth, int backgroundHeight,
                            int cropX, int cropY, int cropW, int cropH, int minW, int minH) {
        float scaleW = (float) mBounds.width() / backgroundWidth;
        float scaleH = (float) mBounds.height() / backgroundHeight;
        mCropRect.left = mBounds.left + (int)(scaleW * cropX);
        mCropRect.top = mBounds.top + (int)(scaleH * cropY);
        mCropRect.right = mCropRect.left + (int)(scaleW * cropW);
        mCropRect.bottom = mCropRect.top + (int)(scaleH * cropH);

        mMinCropSize.x = (int)(scaleW * minW);
        mMinCropSize.y = (int)(scaleH * minH);
        mCropInfoSet = true;
    }

    /**
     * A null bitmap is ignored and the previous one stays. The whole bitmap is the source and is
     * stretched to the bounds whatever its aspect ratio.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            return;
        }

        mBackgroundBitmap = bitmap;
        mBitmapRect.set(0, 0, mBackgroundBitmap.getWidth(), mBackgroundBitmap.getHeight());

        this.invalidate();
    }

    public void setDelegate(ICropViewDelegate delegate) {
        mDelegate = delegate;
    }

    private class CropGesture extends GestureDetector.SimpleOnGestureListener {
        private final boolean mShowGestureLog = false;
        /**
         * Two-finger resizing is ignored while the fingers are 20px or less apart.
         */
        private static final int MIX_CONTROL_DISTANCE = 20;
        private Point mTouchDownPoint = new Point();
        private Rect mTouchDownRect = new Rect();
        private Boolean mIsTouchInside;
        /**
         * Highest pointer count seen since touch-down; scroll events with fewer pointers are
         * dropped, so lifting one finger of a pinch does not turn it into a drag.
         */
        private int mPointerCount = 0;
        /**
         * -1 marks that the pinch has not yet recorded its starting finger distance.
         */
        private float mStartDistance = -1.f;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }

        /**
         * A tap more than 100px outside the crop on every side recentres the crop on the tap
         * point; a closer tap leaves it in place. Both report the final crop.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int x = (int) e.getX();
            int y = (int) e.getY();
            Rect rangeRect = new Rect(mCropRect.left - 100, mCropRect.top - 100,
                    mCropRect.right + 100, mCropRect.bottom + 100);
            if (!rangeRect.contains(x, y)) {
                mCropRect.offsetTo(x -  mCropRect.width() / 2, y - mCropRect.height() / 2);
            }
            resetCropRect();
            if (mDelegate != null) {
                mDelegate.cropInfoDidChanged(mBounds.width(), mBounds.height(), mCropRect.left - mBounds.left,
                        mCropRect.top - mBounds.top, mCropRect.width(), mCropRect.height());
            }
            return true;
        }

        @Override
        public void onShowPress(MotionEvent e) {
        }

        /**
         * Starts each gesture afresh. Asking the parent not to intercept only when the touch lands
         * inside the bounds lets scrolling containers keep gestures that start outside.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            mPointerCount = 0;
            mStartDistance = -1.f;
            int x = (int) e.getX();
            int y = (int) e.getY();
            mIsTouchInside = mBounds.contains(x, y);
            getParent().requestDisallowInterceptTouchEvent(mIsTouchInside);
            if (!mIsTouchInside) {
                return true;
            }
            // Drag and pinch are both computed from this snapshot, not from the previous move.
            mTouchDownPoint.set(x, y);
            mTouchDownRect.set(mCropRect);
            mLastCropRect.set(mCropRect);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (mPointerCount < e2.getPointerCount()) {
                mPointerCount = e2.getPointerCount();
            }
            if (e2.getPointerCount() != mPointerCount) {
                return true;
            }
            int x = (int) e2.getX();
            int y = (int) e2.getY();
            // Gestures that began outside the bounds never move the crop.
            if (!mIsTouchInside) {
                return true;
            }
            boolean canChangeCropSize = (null == mDelegate) ? false : mDelegate.canChangeCropSize();

            if (e2.getPointerCount() > 1 && canChangeCropSize) {

                float dx = e2.getX(0) - e2.getX(1);
                float dy = e2.getY(0) - e2.getY(1);
                float dl = (float)Math.sqrt(dx * dx + dy * dy);

                if (MIX_CONTROL_DISTANCE < dl) {
                    if (-1.f == mStartDistance) {
                        mStartDistance = dl;
                    }
                    // Restarting from the touch-down rect makes the resize depend only on the
                    // current finger distance against the starting one.
                    mCropRect.set(mTouchDownRect);

                    // Fingers moving closer give positive values that shrink the crop; spreading
                    // them grows it. Each side moves by ddx, so the width changes by 2*ddx.
                    // Example: 400 to 300 apart with a 320x180 minimum gives ddx 100 and ddy
                    // 100*180/320 = 56.
                    int ddx = (int) (mStartDistance - dl);
                    int ddy = (int) ((mStartDistance - dl) * mMinCropSize.y / mMinCropSize.x);
                    // Below the minimum the inset is reduced so the result lands on the minimum
                    // size. Example: width 400, minimum 320 gives ddx 40.
                    if ((mCropRect.width() - (ddx * 2) < mMinCropSize.x)
                            || mCropRect.height() - (ddy * 2) <= mMinCropSize.y) {
                        ddx = (mCropRect.width() - mMinCropSize.x) / 2;
                        ddy = (mCropRect.height() - mMinCropSize.y) / 2;
                    }
                    mCropRect.inset(ddx, ddy);
                }

            } else if (1 == e2.getPointerCount()) {
                // A single finger drags the crop by the finger's offset from where it went down,
                // keeping its size.
                mCropRect.offsetTo(mTouchDownRect.left + (x - mTouchDownPoint.x),
                        mTouchDownRect.top + (y - mTouchDownPoint.y));
            }

            resetCropRect();

            // Only left and top are compared, so callbacks come at most once per slop step rather
            // than on every move event.
            if ((Math.abs(mLastCropRect.left - mCropRect.left) > mTouchSlop) ||
                    (Math.abs(mLastCropRect.top - mCropRect.top) > mTouchSlop)) {
                mLastCropRect.set(mCropRect);
                if (mDelegate != null) {
                    mDelegate.cropInfoChanging(mBounds.width(), mBounds.height(), mCropRect.left - mBounds.left,
                            mCropRect.top - mBounds.top, mCropRect.width(), mCropRect.height());
                }
            }
            return true;
        }

        @Override
        public boolean onContextClick(MotionEvent e) {
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }

        /**
         * Not a detector callback; the touch listener calls it on ACTION_UP events the detector
         * did not consume.
         */
        public boolean onUp(MotionEvent e) {
            resetCropRect();
            if (mDelegate != null) {
                mDelegate.cropInfoDidChanged(mBounds.width(), mBounds.height(), mCropRect.left - mBounds.left,
                        mCropRect.top -  mBounds.top, mCropRect.width(), mCropRect.height());
            }
            return true;
        }

        /**
         * Caps the size at the bounds, then pushes each edge back inside, keeping half the stroke
         * width clear so the border stays within the bounds. Example: bounds left 45, adjust 3,
         * crop left 40 becomes 48 and right becomes min(48 + width, bounds right - 3).
         */
        private void resetCropRect() {
            int width = Math.min(mCropRect.width(), mBounds.width());
            int height = Math.min(mCropRect.height(), mBounds.height());
            int adjust = (int) (mCropPaint.getStrokeWidth() / 2.f);
            if (mCropRect.left - adjust < mBounds.left) {
                mCropRect.left = mBounds.left + adjust;
                mCropRect.right = Math.min(mCropRect.left + width, mBounds.right - adjust);
            }
            if (mCropRect.right + adjust > mBounds.right) {
                mCropRect.right = mBounds.right - adjust;
                mCropRect.left = Math.max(mCropRect.right - width, mBounds.left + adjust);
            }
            if (mCropRect.top - adjust < mBounds.top) {
                mCropRect.top = mBounds.top + adjust;
                mCropRect.bottom = Math.min(mCropRect.top + height, mBounds.bottom - adjust);
            }
            if (mCropRect.bottom + adjust > mBounds.bottom) {
                mCropRect.bottom = mBounds.bottom - adjust;
                mCropRect.top = Math.max(mCropRect.bottom - height, mBounds.top + adjust);
            }
            // Every clamp ends with a redraw, so callers do not invalidate on their own.
            invalidate();
        }
    }
}
