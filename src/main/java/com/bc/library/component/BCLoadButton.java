/*
 * Wraps a BCGradientButton and a Lottie animation from the bc_load_button layout into one button
 * that can show a loading state. showLoading disables the inner button, plays the animation and
 * hides the label by making it transparent. stopLoading reverses each step and restores the stored
 * text colour. setEnabled is passed on to the inner button, so its fill colour follows the enabled
 * state.
 */
package com.bc.library.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.lottie.LottieAnimationView;
import com.bc.library.R;

public class BCLoadButton extends FrameLayout {

    private BCGradientButton mBtn;
    private LottieAnimationView mIm;
    /**
     * stopLoading restores this colour. It is white unless the LoadingButton_textColor attribute
     * gives another one.
     */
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

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        View inflate = inflate(context, R.layout.bc_load_button, this);
        mBtn = inflate.findViewById(R.id.bottom_button);
        // Text, colour and the 17sp size are set only when attributes are given. The constructor
        // that takes only a context keeps the layout's values.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.LoadingButton);
            mTextColor = typedArray.getColor(R.styleable.LoadingButton_textColor, Color.WHITE);
            mBtn.setTextColor(mTextColor);
            mBtn.setText(typedArray.getString(R.styleable.LoadingButton_text));
            mBtn.setTextSize(17);
            typedArray.recycle();
        }

        mIm = inflate.findViewById(R.id.im_progress);

    }

    public void stopLoading() {
        setEnabled(true);
        mIm.setVisibility(GONE);
        mBtn.setTextColor(mTextColor);
        mIm.cancelAnimation();
    }

    public void showLoading() {
        setEnabled(false);
        mIm.setVisibility(VISIBLE);
        // Making the text transparent rather than empty keeps the label, so the button keeps its
        // width and getText still returns it.
        mBtn.setTextColor(Color.TRANSPARENT);
        mIm.playAnimation();

    }

    public void setText(String text) {
        mBtn.setText(text);
    }

    public void setText(@StringRes int text) {
        mBtn.setText(text);
    }

    public String getText() {
        return mBtn.getText().toString();
    }


    @Override
    public void setEnabled(boolean enabled) {
        // The inner button is switched first, so BCGradientButton repaints with its enabled or
        // disabled colour.
        mBtn.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    public void setTextSizePx(float size) {
        // This size is in pixels, unlike the unitless setTextSize(17) in initView, which is read
        // as scaled pixels.
        mBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

}
