package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

/**
 * A white rounded card with a small triangle on its left edge pointing at what it explains, e.g.
 * the selected hour of a schedule line. setTriangleOffset moves the triangle's tip along the left
 * edge (from the top of the view); by default it sits at the middle. The content is laid out as in
 * a vertical LinearLayout, inside the card.
 */
public class BubbleLayout2 extends LinearLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mTriangleWidth;
    private final float mTriangleHalfHeight;
    private final float mRadius;
    private float mTriangleOffset = -1;

    public BubbleLayout2(Context context) {
        this(context, null);
    }

    public BubbleLayout2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setWillNotDraw(false);
        mTriangleWidth = dp(8);
        mTriangleHalfHeight = dp(7);
        mRadius = dp(8);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFFFFFFF);
        mPaint.setShadowLayer(dp(3), 0, dp(1), 0x33000000);
        // The shadow layer needs software drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, mPaint);
        // Room for the triangle left of the card.
        setPadding(getPaddingLeft() + (int) mTriangleWidth, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Puts the triangle's tip offset pixels below the top of this view, kept within the card's
     * straight left edge.
     */
    public void setTriangleOffset(float offset) {
        mTriangleOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float shadow = dp(3);
        mRect.set(mTriangleWidth, shadow, getWidth() - shadow, getHeight() - shadow);
        if (mRect.width() <= 0 || mRect.height() <= 0) {
            return;
        }
        float min = mRect.top + mRadius + mTriangleHalfHeight;
        float max = mRect.bottom - mRadius - mTriangleHalfHeight;
        float tipY = mTriangleOffset < 0 ? mRect.centerY() : mTriangleOffset;
        tipY = max < min ? mRect.centerY() : Math.max(min, Math.min(max, tipY));

        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        mPath.moveTo(mRect.left + 1, tipY - mTriangleHalfHeight);
        mPath.lineTo(0, tipY);
        mPath.lineTo(mRect.left + 1, tipY + mTriangleHalfHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
