package com.android.bc.Zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The layer over the camera preview: a dark mask with a clear square in the middle, corner marks
 * and a scan line moving down the square while scanning. When the camera permission is missing or
 * a picture held no code, a NoCameraPermissionLayout is shown over it instead, and clicks on it go
 * to the exception click listener.
 */
public final class ViewfinderView extends FrameLayout
{
    private static final long ANIMATION_DELAY = 16L;
    private static final int MASK_COLOR = 0x99000000;
    private static final int CORNER_COLOR = 0xFF1F86FF;
    private static final float FRAME_RATIO = 0.68f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mFramingRect = new Rect();
    private final float mCornerLength;
    private final float mCornerWidth;
    private final float mLineHeight;
    private float mScanLineTop = -1;

    private NoCameraPermissionLayout mAbnormalLayout;
    private OnClickListener mOnExceptionClickListener;
    private boolean mIsShowPermissionDenied;
    private boolean mIsShowDecodeFailed;

    public ViewfinderView(Context context)
    {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ViewfinderView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        mCornerLength = dp(18);
        mCornerWidth = dp(3);
        mLineHeight = dp(2);
    }

    private float dp(float value)
    {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Adds the permission / no-code panels, hidden until one of them is asked for.
     */
    public void initAbnormalView()
    {
        if (mAbnormalLayout != null)
        {
            return;
        }
        mAbnormalLayout = new NoCameraPermissionLayout(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        addView(mAbnormalLayout, params);
        if (mOnExceptionClickListener != null)
        {
            mAbnormalLayout.setOnExceptionClickListener(mOnExceptionClickListener);
        }
        updateAbnormalView();
    }

    public void setOnExceptionClickListener(OnClickListener listener)
    {
        mOnExceptionClickListener = listener;
        if (mAbnormalLayout != null)
        {
            mAbnormalLayout.setOnExceptionClickListener(listener);
        }
        // The view's own area is clickable too, while setEnabled allows it.
        setOnClickListener(listener);
    }

    public void setIsShowPermissionDenied(boolean isShowPermissionDenied)
    {
        mIsShowPermissionDenied = isShowPermissionDenied;
        updateAbnormalView();
    }

    public void setIsShowDecodeFailed(boolean isShowDecodeFailed)
    {
        mIsShowDecodeFailed = isShowDecodeFailed;
        updateAbnormalView();
    }

    public boolean isShowDecodeFailed()
    {
        return mIsShowDecodeFailed;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        setClickable(enabled);
    }

    /**
     * A failed decode is shown before a missing permission: it is what the user just did.
     */
    private void updateAbnormalView()
    {
        if (mAbnormalLayout != null)
        {
            if (mIsShowDecodeFailed)
            {
                mAbnormalLayout.setVisibility(VISIBLE);
                mAbnormalLayout.showNoQrCodeLayout();
            } else if (mIsShowPermissionDenied)
            {
                mAbnormalLayout.setVisibility(VISIBLE);
                mAbnormalLayout.showNoCameraPermissionLayout();
            } else
            {
                mAbnormalLayout.setVisibility(GONE);
            }
        }
        invalidate();
    }

    private boolean isShowAbnormal()
    {
        return mIsShowDecodeFailed || mIsShowPermissionDenied;
    }

    /**
     * Restarts the scan line from the top of the square.
     */
    public void drawViewfinder()
    {
        mScanLineTop = -1;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        int side = (int) (Math.min(w, h) * FRAME_RATIO);
        int left = (w - side) / 2;
        int top = (h - side) / 2;
        mFramingRect.set(left, top, left + side, top + side);
        mScanLineTop = -1;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        Rect frame = mFramingRect;
        if (frame.isEmpty())
        {
            return;
        }

        // Mask outside the square; the whole view while a panel is shown.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(MASK_COLOR);
        if (isShowAbnormal())
        {
            canvas.drawRect(0, 0, width, height, mPaint);
            return;
        }
        canvas.drawRect(0, 0, width, frame.top, mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
        canvas.drawRect(0, frame.bottom, width, height, mPaint);

        // Corner marks.
        mPaint.setColor(CORNER_COLOR);
        float l = frame.left, t = frame.top, r = frame.right, b = frame.bottom;
        canvas.drawRect(l, t, l + mCornerLength, t + mCornerWidth, mPaint);
        canvas.drawRect(l, t, l + mCornerWidth, t + mCornerLength, mPaint);
        canvas.drawRect(r - mCornerLength, t, r, t + mCornerWidth, mPaint);
        canvas.drawRect(r - mCornerWidth, t, r, t + mCornerLength, mPaint);
        canvas.drawRect(l, b - mCornerWidth, l + mCornerLength, b, mPaint);
        canvas.drawRect(l, b - mCornerLength, l + mCornerWidth, b, mPaint);
        canvas.drawRect(r - mCornerLength, b - mCornerWidth, r, b, mPaint);
        canvas.drawRect(r - mCornerWidth, b - mCornerLength, r, b, mPaint);

        // Scan line, fading at its ends, moving down about a third of a dp per millisecond frame.
        if (mScanLineTop < t || mScanLineTop > b - mLineHeight)
        {
            mScanLineTop = t;
        }
        mPaint.setColor(Color.argb(0xCC, Color.red(CORNER_COLOR), Color.green(CORNER_COLOR), Color.blue(CORNER_COLOR)));
        canvas.drawRect(l + mCornerWidth * 2, mScanLineTop, r - mCornerWidth * 2, mScanLineTop + mLineHeight, mPaint);
        mScanLineTop += Math.max(1f, frame.height() / 120f);

        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
