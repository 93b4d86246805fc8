/*
 * Button that paints a pill-shaped linear gradient behind bold, white, centred text, inset by the
 * shine_size attribute and ringed by a solid blur halo of that size. When enabled and released it
 * uses the normal color pair; when disabled or pressed it uses the "sel" pair, and every switch
 * rebuilds the shader and redraws. onSizeChanged builds the shape and shader from the view size.
 * The software layer is set because BlurMaskFilter is not drawn on hardware-accelerated canvases.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.android.bc.R;

public class BCGradientButton extends AppCompatButton {

    private Paint    mGradientPaint; //渐变画笔
    private Paint    mBlurPaint;     //模糊画笔
    private RectF    mInnerRect;     //矩形框
    private Path     mPath;          //边框路径
    private float    mShineSize;     //阴影大小
    private int[]    mGradientColors;    //渐变颜色
    private int[]    mGradientColorsSel;    //渐变颜色(选中的)
    private int[]    mUseColors;            //当前渐变色
    private Context  context;

    public BCGradientButton(Context context) {
        this(context, null);
        // The three-argument constructor has already stored context and run init by this point.
        this.context = context;
    }

    public BCGradientButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public BCGradientButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.TRANSPARENT);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        this.context = context;

        this.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        this.setTextSize(17);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.BCGradientButton);
            // Without attrs the shine size stays 0, and the rounded shape
            // then fills the view.
            mShineSize = typedArray.getDimension(R.styleable.BCGradientButton_shine_size,
                    0);
            typedArray.recycle();

        }
        init();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // When disabled, the button shows the sel pair, the same one it uses while pressed.
        if (enabled) {
            updateUserColors(mGradientColors);
        } else {
            updateUserColors(mGradientColorsSel);
        }
        super.setEnabled(enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        if (pressed) {
            updateUserColors(mGradientColorsSel);
        } else {
            // On release the pair follows the enabled state, so a disabled button stays on the sel
            // colors.
            updateUserColors(isEnabled() ? mGradientColors : mGradientColorsSel);
        }
        super.setPressed(pressed);
    }


    private void updateUserColors(int[] usedColors) {
        mUseColors = usedColors;
        // Before init the paint is null, so only the chosen colors are stored and nothing is
        // drawn; init then picks its own pair from isEnabled.
        if (mGradientPaint == null) {
            return;
        }
        resetPaints();
        invalidate();
    }

    private void init() {
        mGradientPaint = new Paint();
        mGradientPaint.setAntiAlias(true);
        mBlurPaint = new Paint();

        mInnerRect = new RectF();

        mPath = new Path();

        // Needs this.context, which the three-argument constructor sets before it calls init.
        mGradientColors = new int[]{
                context.getResources().getColor(R.color.gradient_start),
                context.getResources().getColor(R.color.gradient_end)};

        mGradientColorsSel = new int[]{
                context.getResources().getColor(R.color.gradient_start_sel),
                context.getResources().getColor(R.color.gradient_end_sel)};


        mUseColors = isEnabled() ? mGradientColors : mGradientColorsSel;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For example, w = 300, h = 100 and shine 10 give the rect (10, 10, 290, 90) and radius
        // 40, so both ends are half circles.
        float right = w - mShineSize;
        float bottom = h - mShineSize;
        mInnerRect.set(mShineSize, mShineSize, right, bottom);

        mPath.reset();
        float radius = mInnerRect.height() / 2;
        mPath.addRoundRect(mInnerRect, radius, radius, Path.Direction.CW);
        mPath.close();

        resetPaints();
    }

    private void resetPaints() {
        LinearGradient linearGradient = new LinearGradient(mInnerRect.left,
                mInnerRect.top,
                mInnerRect.left + (float) (mInnerRect.height() * Math
                                .tan(Math.PI / 3)) *
                        1.5f,
                mInnerRect.top + mInnerRect.height() * 1.5f,
                mUseColors,
                null,
                Shader.TileMode.CLAMP);
        mGradientPaint.setShader(linearGradient);
        // SOLID blur keeps the shape opaque and adds a halo of shine size outside it, which the
        // inset leaves room for; with shine 0 no filter is set.
        mGradientPaint.setMaskFilter(mShineSize > 0 ? new BlurMaskFilter(
                mShineSize,
                BlurMaskFilter.Blur.SOLID) : null);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, mShineSize / 4);
        canvas.restore();
        // Drawn before super.onDraw, so the text lands on top of the gradient.
        canvas.drawPath(mPath, mGradientPaint);
        super.onDraw(canvas);
    }

}
