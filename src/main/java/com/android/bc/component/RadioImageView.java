/*
 * An ImageView that clips its content to a rectangle with individually rounded corners, using
 * radii read from the RoundCornerImageView attributes. init reads the radii, and all_radius stands
 * in for any corner left at zero. onLayout caches the size, and onDraw builds the outline from
 * those values, optionally fills it with the color from setBackgroundColor, then clips so the
 * image draws only inside it.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.bc.R;

public class RadioImageView extends AppCompatImageView {
    /**
     * Zero means "corner not set", so that corner falls back to the shared radius.
     */
    private int defaultRadius = 0;
    private int radius;
    private int leftTopRadius;
    private int leftBottomRadius;
    private int rightTopRadius;
    private int rightBottomRadius;

    private float width;
    private float height;
    private Path path = new Path();

    /**
     * Null until setBackgroundColor is called; no fill is drawn while it is null.
     */
    private Paint mBackgroundPaint;

    public RadioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public RadioImageView(Context context) {
        // init runs once inside the chained constructor and again here, reading the same
        // attributes to the same values.
        this(context, null);
        init(context, null);
    }

    public RadioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerImageView);
        radius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_all_radius, defaultRadius);
        leftTopRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_top_radius, defaultRadius);
        rightTopRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_top_radius, defaultRadius);
        rightBottomRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_right_bottom_radius, defaultRadius);
        leftBottomRadius = a.getDimensionPixelOffset(R.styleable.RoundCornerImageView_left_bottom_radius, defaultRadius);

        // With all_radius 8px and left_top 4px, the top-left stays 4 and the other three become 8.
        // An explicit 0 cannot override all_radius.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        // The TypedArray must be recycled after reading.
        a.recycle();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw, which uses them as the path's far edges.
        width = getWidth();
        height = getHeight();
    }

    @Override
    public void setBackgroundColor(int color) {
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setStyle(Paint.Style.FILL);
        mBackgroundPaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Each corner is a quadratic curve whose control point is the corner itself, approximating
        // a rounded corner rather than drawing a true circular arc.
        path.moveTo(leftTopRadius, 0);
        path.lineTo(width - rightTopRadius, 0);
        path.quadTo(width, 0, width, rightTopRadius);
        path.lineTo(width, height - rightBottomRadius);
        path.quadTo(width, height, width - rightBottomRadius, height);
        path.lineTo(leftBottomRadius, height);
        path.quadTo(0, height, 0, height - leftBottomRadius);
        path.lineTo(0, leftTopRadius);
        path.quadTo(0, 0, leftTopRadius, 0);
        if (mBackgroundPaint != null) {
            canvas.drawPath(path, mBackgroundPaint);
        }
        // Clipping after the background fill means only the image is clipped, inside the same
        // outline.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    /**
     * Overrides every per-corner radius, including those set by attributes.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        this.leftTopRadius = radius;
        this.rightTopRadius = radius;
        this.rightBottomRadius = radius;
        this.leftBottomRadius = radius;
        invalidate();
    }
}
