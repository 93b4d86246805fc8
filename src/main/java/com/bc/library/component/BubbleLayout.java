/*
 * Draws its own background as a filled rounded rectangle with a triangular arrow, while children
 * are laid out as in a normal linear layout. The arrow is built once as a prototype path. On each
 * draw, a matrix rotates and moves it to the chosen edge and offset, and it is merged with the
 * rounded rectangle into one path filled with a single paint. Values stored by the setters take
 * effect on the next draw.
 */
package com.bc.library.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bc.resources.R;

/**
 * 带箭头的气泡布局
 */
public class BubbleLayout extends LinearLayout {

    /**
     * The default fill is opaque dark gray; setBgColor replaces it on the paint.
     */
    private final int bgColor = Color.argb(255, 0x33, 0x33, 0x33);
    private Paint mFillPaint = null;
    /**
     * [static]
     * corner radius
     */
    public static float CORNER_RADIUS = 40.0f;

    /**
     * [static]
     * padding in pixels
     */
    public static int PADDING = 20;
    private RectF mLayoutRectF;
    private final Path mPath = new Path();
    private final Path mBubbleLegPrototype = new Path();
    /**
     * Copied from the static default when the instance is created, so later changes to
     * CORNER_RADIUS do not reach existing bubbles.
     */
    private float mRadius = CORNER_RADIUS;
    private float mBubbleLegOffset = 100;
    private BubbleLegOrientation mBubbleOrientation = BubbleLegOrientation.TOP;

    public BubbleLayout(final Context context, final AttributeSet attrs,
                        final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BubbleLayout(final Context context) {
        this(context, null);
        init();
    }

    public BubbleLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mFillPaint = new Paint(Paint.DITHER_FLAG);

        mFillPaint.setColor(bgColor);
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setAntiAlias(true);
        // Software rendering with this paint lets the shadow layer set by setIsNeedShadow be drawn
        // under the filled path.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mFillPaint);
        mLayoutRectF = new RectF();
        renderBubbleLegPrototype();
    }

    /**
     * 箭头绘制
     */
    private void renderBubbleLegPrototype() {
        // The arrow points toward negative x. Its tip is at (5, 0) and its base is a vertical edge
        // at x = 1.2 * PADDING; with PADDING 20, the base corners are (24, -16.67) and (24,
        // 16.67). PADDING is read only here, so a later setPadding does not resize the arrow.
        mBubbleLegPrototype.moveTo(5, 0);
        mBubbleLegPrototype.lineTo(1.2f * PADDING, -PADDING / 1.2f);
        mBubbleLegPrototype.lineTo(1.2f * PADDING, PADDING / 1.2f);
        mBubbleLegPrototype.close();
    }

    /**
     * 处理箭头角度等
     */
    private Matrix renderBubbleLegMatrix(final float w, final float h) {
        // The rotation is applied before the translation, so the arrow turns about the origin and
        // then moves to the edge. TOP rotates 90 degrees, pointing up at (offset, 0). BOTTOM
        // rotates 270 degrees at (offset, h). LEFT stays unrotated at (0, h/2), and RIGHT turns
        // 180 degrees at (w, h/2). NONE falls to the default and places the unrotated arrow at
        // (offset, offset).
        float dx = w;
        float dy = h;
        final Matrix matrix = new Matrix();
        switch (mBubbleOrientation) {
            case TOP:
                dx = mBubbleLegOffset;
                dy = 0;
                matrix.postRotate(90);
                break;
            case BOTTOM:
                dx = mBubbleLegOffset;
                matrix.postRotate(270);
                break;
            case LEFT:
                dx = 0;
                dy = h / 2;
                matrix.postRotate(0);
                break;
            case RIGHT:
                dy = h / 2;
                matrix.postRotate(180);
                break;
            default:
                dx = mBubbleLegOffset;
                dy = mBubbleLegOffset;
                break;
        }

        matrix.postTranslate(dx, dy);
        return matrix;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        final float w = getWidth();
        final float h = getHeight();

        mPath.rewind();
        // The rectangle is inset by PADDING on every side, leaving the band in which the arrow
        // reaches from the view edge to the body.
        mLayoutRectF.set(PADDING, PADDING, w - PADDING, h - PADDING);
        mPath.addRoundRect(mLayoutRectF, mRadius, mRadius, Path.Direction.CW);
        mPath.addPath(mBubbleLegPrototype, renderBubbleLegMatrix(w, h));
        canvas.drawPath(mPath, mFillPaint);
    }

    public void setIsNeedShadow(boolean isNeedShadow) {
        setIsNeedShadow(isNeedShadow, 2, 2);
    }

    /**
     * 设置是否需要在气泡背后添加阴影
     */
    public void setIsNeedShadow(boolean isNeedShadow, int offsetX, int offsetY) {
        if (isNeedShadow) {
            // The blur radius is fixed at 5 pixels; the offsets come from the caller and are 2 and
            // 2 in the one-argument overload.
            mFillPaint.setShadowLayer(5f, offsetX, offsetY,
                    ContextCompat.getColor(getContext(), R.color.black_3));
        }
    }

    public void setBgColor(int color) {
        mFillPaint.setColor(color);
    }

    /**
     * 设置箭头的位置相关信息
     *
     * @param orientation 箭头位于气泡位置 {@link BubbleLegOrientation}
     * @param offset      箭头的偏移量
     */
    public void setBubbleParams(
            final BubbleLegOrientation orientation, final float offset) {
        mBubbleOrientation = orientation;
        mBubbleLegOffset = offset;
    }

    /**
     * 设置内边距
     */
    public void setPadding(final int padding) {
        // Writes the static field, so the new inset applies to every bubble on its next draw, not
        // only this one.
        PADDING = padding;
    }

    /**
     * 设置圆角半径
     */
    public void setRadius(final float radius) {
        mRadius = radius;
    }

    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }

}
