/*
 * Draws the image clipped to a rounded rectangle the size of the view, with the clip area first
 * filled by a paint set from a color resource. The constructor reads one corner radius from the
 * XML attributes and copies it into every corner. Each onDraw call rebuilds the path from the
 * current size, clips to it, fills it, then lets the superclass draw the image inside the clip.
 */
package com.android.bc.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.bc.R;
import com.bc.library.util.ViewUtils;

import java.util.Arrays;

/**
 * A {@linkplain android.widget.ImageView ImageView} which support round corners.
 */
public class BCRoundImageView extends AppCompatImageView
{

    final static private float defaultRadius = 5;
    private static final String TAG = "BCRoundImageView";
    private final RectF mRect = new RectF();
    Path path = new Path();
    /**
     * Holds an x and a y radius for each of the four corners, as Path.addRoundRect expects;
     * without XML attributes it stays all zero, so the corners are square.
     */
    private final float[] rids = new float[8];
    float radius;
    private Paint mPaint;


    public BCRoundImageView(@NonNull Context context) {
        this(context, null);
    }

    public BCRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCRoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BCRoundImageView);
            // When the attribute is absent, defaultRadius is treated as dp and converted to
            // pixels.
            radius = typedArray.getDimension(R.styleable.BCRoundImageView_round_image_radius, ViewUtils.dip2px(defaultRadius, context));
            Arrays.fill(rids,radius);
            typedArray.recycle();
        }
        mPaint = new Paint();
        mPaint.setColor(ViewUtils.getResColor(com.mcu.bralerex.R.color.black, context));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        mRect.set(0,0,width,height);
        // The path is reused across frames, so it must be reset; otherwise each frame would add
        // one more rectangle to it.
        path.reset();
        path.addRoundRect(mRect, rids, Path.Direction.CW);
        // The clip is set before super.onDraw, so the image itself gets the rounded corners, and
        // the fill shows through transparent parts of the image.
        canvas.clipPath(path);
        canvas.drawPath(path, mPaint);
        super.onDraw(canvas);
    }
}
