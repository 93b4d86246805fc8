/*
 * FrameLayout that inflates a button plus a progress view and switches between a normal and a
 * loading state. showLoading disables the button, reveals the progress view, hides the label by
 * making it transparent and starts the frame animation. stopLoading undoes each step and restores
 * the kept text color.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.android.bc.R;
import com.bc.library.component.BCGradientButton;

public class BCLoadButton extends FrameLayout {

    private BCGradientButton mBtn;
    private AnimationDrawable mAnimationDrawable;
    private View mIm;
    private int mTextColor = Color.WHITE;


    public BCLoadButton(Context context) {
        super(context);
        initView(context, null);
    }

    public BCLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BCLoadButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // Inflated with this as parent and attached, so the returned view is this layout itself.
        View view = View.inflate(context, R.layout.bc_load_button, this);
        mBtn = view.findViewById(R.id.bottom_button);
        if (attrs != null) {
            // Text, color and the 17 size are applied only when attributes are given; instances
            // built in code keep the layout's defaults.
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingButton);
            // The text color defaults to white. The color is kept so stopLoading can restore it.
            mTextColor = typedArray.getColor(R.styleable.LoadingButton_textColor, Color.WHITE);
            mBtn.setTextColor(mTextColor);
            mBtn.setText(typedArray.getString(R.styleable.LoadingButton_text));
            mBtn.setTextSize(17);
            typedArray.recycle();
        }

        mIm = view.findViewById(R.id.im_progress);
        // The progress view's background must be an AnimationDrawable, or this cast throws; a null
        // background leaves the field null, which the null checks cover.
        mAnimationDrawable = (AnimationDrawable) mIm.getBackground();
    }

    public void stopLoading() {
        setEnabled(true);
        mIm.setVisibility(View.GONE);
        mBtn.setTextColor(mTextColor);
        if (mAnimationDrawable != null) {
            mAnimationDrawable.stop();
        }
    }

    public void showLoading() {
        setEnabled(false);
        mIm.setVisibility(View.VISIBLE);
        // Made transparent rather than cleared, so the button keeps its label while the progress
        // shows.
        mBtn.setTextColor(Color.TRANSPARENT);
        if (mAnimationDrawable != null) {
            mAnimationDrawable.start();
        }
    }

    public void setText(String text) {
        mBtn.setText(text);
    }

    public void setText(int id) {
        mBtn.setText(id);
    }

    public String getText() {
        return mBtn.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Forwarded so the inner button follows the same enabled state as this wrapper.
        mBtn.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    /**
     * Uses pixel units, unlike the 17 applied in initView with setTextSize's default unit.
     */
    public void setTextSizePx(float px) {
        mBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
    }
}
