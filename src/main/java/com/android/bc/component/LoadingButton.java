/*
 * Frame that swaps its text label for a Lottie progress animation while busy. showLoading makes
 * the frame unclickable, hides the label and plays the animation; stopLoading reverses each of
 * those steps. Label colour, text and size come from XML attributes when the view is inflated from
 * a layout.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.bc.R;
import com.android.bc.util.Utility;

public class LoadingButton extends FrameLayout {

    private LottieAnimationView animationView;
    private TextView mTv;

    public LoadingButton(Context context) {
        super(context);
        initView(context, null);
    }

    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = inflate(context, R.layout.loading_button, this);
        mTv = view.findViewById(R.id.tv_content);
        // Built from code without attributes, the label keeps whatever the inflated layout
        // defines.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, com.bc.library.R.styleable.LoadingButton);
            // Colour defaults to white; a missing text attribute gives a null string, which
            // TextView shows as empty.
            mTv.setTextColor(ta.getColor(com.bc.library.R.styleable.LoadingButton_textColor, Color.WHITE));
            mTv.setText(ta.getString(com.bc.library.R.styleable.LoadingButton_text));
            mTv.setTextSize(0);
            // The size attribute is read as pixels (14dp converted when absent), so it is applied
            // in pixel units to avoid a second scaling.
            mTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimension(com.bc.library.R.styleable.LoadingButton_textSize, (int) Utility.dip2px(14)));
            ta.recycle();
        }
        animationView = view.findViewById(R.id.im_progress);
    }

    public void stopLoading() {
        // Clickability is toggled on the frame itself, so a click listener set on this view is
        // blocked only while loading.
        setClickable(true);
        animationView.setVisibility(GONE);
        mTv.setVisibility(VISIBLE);
        animationView.cancelAnimation();
    }

    public void showLoading() {
        setClickable(false);
        animationView.setVisibility(VISIBLE);
        mTv.setVisibility(GONE);
        animationView.playAnimation();
    }

    /**
     * Returns the label text even while the label is hidden during loading.
     */
    public String getText() {
        return mTv.getText().toString();
    }

    public void setText(String text) {
        mTv.setText(text);
    }
    public void setText(int strId) {
        mTv.setText(strId);
    }

}
