/*
 * Draws a button whose background is a filled rounded shape with semicircular ends, inset on every
 * side by the shine_size attribute. The text on top is white, bold and 17sp. The fill colour
 * follows the button state: setEnabled and setPressed pick the b_6 colour when enabled and the
 * gradient_device_selecttips_start colour when disabled, then updateUserColors repaints.
 * onSizeChanged rebuilds the shape path, and onDraw draws it before the text.
 */
package com.bc.library.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.bc.library.R;

public class BCGradientButton extends AppCompatButton {
    private Path mPath;
    private RectF mInnerRect;
    private Paint mPaint;
    //默认值
    private int normalColor;
    private int selectColor;

    private Context context;




    public BCGradientButton(Context context) {
        this(context, null);
        this.context = context;
    }

    public BCGradientButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        this.context = context;
    }

    /**
     * The other two constructors chain to this one. mShineSize is read here, before init() and
     * before the first size change, because onSizeChanged insets the shape by it.
     */
    public BCGradientButton(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.TRANSPARENT);
        if (!isInEditMode()) {
            // The software layer is skipped in the layout editor, where isInEditMode returns true.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        this.context = context;
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTextSize(17f);
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.BCGradientButton);
            // The dimension is in pixels. It is 0 when the attribute is absent, so the shape then
            // fills the whole view.
            mShineSize = typedArray.getDimension(R.styleable.BCGradientButton_shine_size, 0);
            typedArray.recycle();
        }
        init();


    }


    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            updateUserColors(normalColor);
        } else {
            updateUserColors(selectColor);
        }

        super.setEnabled(enabled);
    }

    /**
     * A pressed button shows normalColor whether or not it is enabled; only an unpressed, disabled
     * button shows selectColor.
     */
    @Override
    public void setPressed(boolean pressed) {
        if (pressed) {
            updateUserColors(normalColor);
        } else {
            if (isEnabled()) {
                updateUserColors(normalColor);
            } else {
                updateUserColors(selectColor);
            }
        }

        super.setPressed(pressed);
    }

    private void updateUserColors(int normalColor) {
        // Guards against calls that arrive before init() has created the paint.
        if (mPaint == null) {
            return;
        }
        mPaint.setColor(normalColor);
        invalidate();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mInnerRect = new RectF();
        mPath = new Path();
        normalColor = context.getResources().getColor(com.bc.resources.R.color.b_6);
        selectColor = context.getResources().getColor(com.bc.resources.R.color.gradient_device_selecttips_start);

        mPaint.setColor(isEnabled() ? normalColor : selectColor);

    }




    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);


        // Example: w=200, h=48 and mShineSize=4 give the rect (4,4,196,44), which has height 40
        // and radius 20, so both ends are full semicircles.
        mInnerRect.set(mShineSize, mShineSize, w - mShineSize, h - mShineSize);
        mPath.reset();
        //圆
        float radius = mInnerRect.height() / 2f;
        mPath.addRoundRect(mInnerRect, radius, radius, Path.Direction.CW);
        mPath.close();
    }

    private float mShineSize;

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(0, mShineSize / 4);
        canvas.restore();
        // Drawing the path before super.onDraw keeps the text above the filled shape.
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
