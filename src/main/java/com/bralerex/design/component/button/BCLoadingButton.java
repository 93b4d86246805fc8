/*
 * A FrameLayout that stacks a full-width BCButton under a centred 24dp white spinner, which stays
 * hidden until loading. mText holds the caller's text and mIsLoading decides whether the inner
 * button shows it. Because setText and setIsLoading both read that flag, they can be called in
 * either order. Clicks and the enabled state are passed on to the inner button, and the click
 * wrapper checks the flag again when each click arrives.
 */
package com.bralerex.design.component.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.StringRes;

/**
 * 带加载状态的 {@link BCButton}：加载中时文字隐藏，显示转圈，且不响应点击
 */
public class BCLoadingButton extends FrameLayout {

    private final BCButton mButton;
    private final ProgressBar mProgressBar;
    private boolean mIsLoading = false;
    /**
     * Holds the last text given, with "" in place of null, so it can be put back when loading
     * ends.
     */
    private CharSequence mText = "";

    public BCLoadingButton(Context context) {
        this(context, null);
    }

    public BCLoadingButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BCLoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mButton = new BCButton(context);
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 24dp converted to px and truncated; at density 2.75 this gives 66.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(context.getColor(com.bc.resources.R.color.white)));
        mProgressBar.setVisibility(View.GONE);
        // Drawn above the button, which has its own elevation on some themes.
        mProgressBar.setTranslationZ(100f);
        addView(mProgressBar, new LayoutParams(size, size, Gravity.CENTER));

        // The layout's word for the button (app:text).
        TypedArray ta = context.obtainStyledAttributes(attrs, com.bc.resources.R.styleable.BCLoadingButton);
        // getText gives null when app:text is absent, and setText turns that into "".
        setText(ta.getText(com.bc.resources.R.styleable.BCLoadingButton_text));
        ta.recycle();
    }

    public void setIsLoading(boolean isLoading) {
        mIsLoading = isLoading;
        mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        // The text is kept and only hidden, so the button keeps its size.
        mButton.setText(isLoading ? "" : mText);
        // Besides this, the wrapper set in setOnClickListener also checks mIsLoading, so no click
        // gets through while loading.
        mButton.setClickable(!isLoading);
    }

    public boolean getIsLoading() {
        return mIsLoading;
    }

    public CharSequence getText() {
        return mText;
    }

    public void setText(CharSequence text) {
        mText = null == text ? "" : text;
        // While loading, new text is only stored; setIsLoading(false) shows it.
        if (!mIsLoading) {
            mButton.setText(mText);
        }
    }

    public void setText(@StringRes int resId) {
        setText(getContext().getText(resId));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The inner button is what fades and ignores taps, so it must get the same state as the
        // frame.
        mButton.setEnabled(enabled);
    }

    /**
     * Clicks land on the inner button, so the listener is set there; while loading it gets none.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        mButton.setOnClickListener(null == listener ? null : v -> {
            if (!mIsLoading) {
                // The listener gets this layout, not the inner button, so it sees the view it was
                // registered on.
                listener.onClick(this);
            }
        });
    }
}
