/*
 * Fills its whole area with a three-stop blue linear gradient that runs diagonally down and to the
 * right. onSizeChanged rebuilds the rectangle path and the gradient shader for the new size, and
 * onDraw paints the path with that shader. The colors are fixed once in init.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.android.bc.R;

public class BCGradientView extends View {
    private Paint   mGradientPaint;

    private int[]   mGradientColors;

    private RectF   mBoundsRect;

    private Path    mPath;

    public BCGradientView(Context context) {
        this(context, null);
    }

    public BCGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.TRANSPARENT);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        if (attrs != null) {
            TypedArray typedArray =
                    context.obtainStyledAttributes(attrs, R.styleable.BCGradientButton);
            typedArray.recycle();
        }
        init();
    }

    private void init() {
        mGradientPaint = new Paint();
        mGradientPaint.setAntiAlias(true);
        mBoundsRect = new RectF();
        mPath = new Path();

        // The stops run from a deeper blue to a lighter cyan-blue, and the shader spaces them
        // evenly because no positions are passed.
        mGradientColors =
                new int[]{
                        Color.rgb(30, 127, 239),
                        Color.rgb(0, 157, 225),
                        Color.rgb(29, 193, 225)
                };
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mBoundsRect.set(0, 0, w, h);
        mPath.reset();
        mPath.addRect(mBoundsRect, Path.Direction.CW);
        mPath.close();
        resetPaints();
    }

    private void resetPaints() {
        // The end point lies at 1.5 × (h·tan 60°, h) from the top-left corner, a 30° slope that
        // depends only on height. For h = 100 it is about (259.8, 150), the colors spread along
        // that line, and CLAMP holds the last color beyond it.
        LinearGradient bgShader = new LinearGradient(mBoundsRect.left, mBoundsRect.top,
                mBoundsRect.left + (float) (mBoundsRect.height() * Math.tan(Math.PI / 3)) * 1.5f,
                mBoundsRect.top + mBoundsRect.height() * 1.5f,
                mGradientColors, null, Shader.TileMode.CLAMP);
        mGradientPaint.setShader(bgShader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mGradientPaint);
        super.onDraw(canvas);
    }
}
