/*
 * Shows an image view whose height is always 9/16 of its width. When the view is selected, it
 * draws a rounded border on top of the image. initP sets up the corner radius, inset and stroke
 * paint once, and onDraw rebuilds the border path at the current size on every draw.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bc.library.util.ViewUtils;
import com.mcu.bralerex.R;

import java.util.Arrays;

public class CloudSnapImageView extends AppCompatImageView {
    private RectF mRect = new RectF();

    private Paint mPaint;

    float radius;

    float inset;

    Path path = new Path();

    /**
     * Built while radius is still 0, so every entry starts at zero until initP fills in the real
     * radius.
     */
    private float[] radii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};

    public CloudSnapImageView(Context context) {
        this(context, null);
    }

    public CloudSnapImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudSnapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initP(context);
    }

    private void initP(Context context) {
        radius = ViewUtils.dip2px(4.0F, context);
        Arrays.fill(radii, radius);
        inset = ViewUtils.dip2px(1.0F, context);
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setDither(true);
        // The 2 dp stroke is centred on the path, and the 1 dp inset keeps its outer half inside
        // the view's bounds.
        p.setStrokeWidth(ViewUtils.dip2px(2.0F, context));
        p.setColor(ViewUtils.getResColor(R.color.b_6, context));
        p.setStyle(Paint.Style.STROKE);
        mPaint = p;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is fixed to a 16:9 ratio of the width
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 9 / 16, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Sized from the current width and height on each draw, so the border follows any layout
        // change.
        mRect.set(inset, inset, width - inset, height - inset);

        path.reset();
        path.addRoundRect(mRect, radii, Path.Direction.CW);

        // The image is drawn first, so the selection border paints over it.
        super.onDraw(canvas);

        if (isSelected()){
            canvas.drawPath(path, mPaint);
        }
    }


}
