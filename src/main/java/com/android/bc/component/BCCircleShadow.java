/*
 * Draws a white oval inset from the view's edges, with a soft dark drop shadow, behind the
 * layout's children. onSizeChanged rebuilds the oval path and shadow paint for each new size.
 * onDraw paints that path before the layout draws its children on top.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.android.bc.util.Utility;

public class BCCircleShadow extends RelativeLayout {
    private Paint mShadowPaint;

    private RectF  mInnerRect;

    private Path   mPath;

    private float  mShadowSize = Utility.dip2px(5f);

    public BCCircleShadow(Context context) {
        this(context, null);
    }

    public BCCircleShadow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCCircleShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Layouts skip onDraw by default; without this line the oval and its shadow would never be
        // drawn.
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        init();
        setListeners();
    }

    private void setListeners() {

    }

    private void init() {
        mShadowPaint = new Paint();
        mInnerRect = new RectF();
        mPath = new Path();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An inset of twice the shadow size leaves room for the blur plus the downward shadow
        // offset of half that size. With a 10 px shadow on a 100 × 100 view the rect spans 20..80,
        // and radii of 30 make a circle of diameter 60.
        mInnerRect.set(mShadowSize * 2, mShadowSize * 2, w - mShadowSize * 2, h - mShadowSize * 2);
        mPath.reset();
        mPath.addRoundRect(mInnerRect, mInnerRect.width() / 2, mInnerRect.height() / 2, Path.Direction.CW);
        mPath.close();
        resetPaints();
    }

    private void resetPaints() {
        mShadowPaint.setColor(0xFFFFFFFF);
        mShadowPaint.setShadowLayer(mShadowSize, 0, mShadowSize / 2, 0x55000000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mShadowPaint);
        super.onDraw(canvas);
    }
}
