/*
 * A solid button that uses one GradientDrawable as its own background and sets that drawable's
 * corner radius whenever the shape, the radius or, for the round shape, the view size changes. The
 * constructor sets the fill, the white text and centring, then calls updateCorner. setShape,
 * setCornerRadius and onSizeChanged all go through updateCorner, which uses half the height for
 * Round and the stored radius otherwise. Disabling fades the view through alpha; the drawable is
 * not swapped.
 */
package com.bralerex.design.component.button;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 主题色实心按钮，白色文字。形状为直角圆角矩形（{@link ButtonShape#Rectangle}，圆角由
 * {@link #setCornerRadius(float)} 设置）或两端半圆（{@link ButtonShape#Round}）
 */
public class BCButton extends AppCompatButton {

    public enum ButtonShape {
        Rectangle,
        Round
    }

    private static final float DISABLED_ALPHA = 0.4f;

    /**
     * Installed as the background in the constructor, so changing its radius and invalidating is
     * all a corner update needs.
     */
    private final GradientDrawable mBackground = new GradientDrawable();
    private ButtonShape mShape = ButtonShape.Rectangle;
    private float mCornerRadius;

    public BCButton(Context context) {
        this(context, null);
    }

    public BCButton(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.buttonStyle);
    }

    public BCButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The default radius is 12dp converted to px; at density 3 that is 36px.
        mCornerRadius = 12 * getResources().getDisplayMetrics().density;
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setColor(context.getColor(com.bc.resources.R.color.b_6));
        setBackground(mBackground);
        setTextColor(context.getColor(com.bc.resources.R.color.white));
        setGravity(Gravity.CENTER);
        setAllCaps(false);
        updateCorner();
    }

    public ButtonShape getShape() {
        return mShape;
    }

    public void setShape(ButtonShape shape) {
        // A null shape falls back to Rectangle, so updateCorner never sees null.
        mShape = null == shape ? ButtonShape.Rectangle : shape;
        updateCorner();
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    /**
     * 圆角半径，单位 px；只对 {@link ButtonShape#Rectangle} 起作用
     */
    public void setCornerRadius(float cornerRadius) {
        // The radius is stored even while the shape is Round, and takes effect once the shape is
        // set back to Rectangle.
        mCornerRadius = cornerRadius;
        updateCorner();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The whole button fades, text and background alike.
        setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A round button's radius follows its height.
        if (mShape == ButtonShape.Round) {
            updateCorner();
        }
    }

    private void updateCorner() {
        if (mShape == ButtonShape.Round) {
            // Half the height makes both ends semicircles; before layout a large radius does the
            // same, since GradientDrawable clamps it.
            mBackground.setCornerRadius(getHeight() > 0 ? getHeight() / 2f : 1000f);
        } else {
            mBackground.setCornerRadius(mCornerRadius);
        }
        invalidate();
    }
}
