/*
 * Takes its width from the parent's spec and derives its height as the width divided by 16/9,
 * within any limit the height spec sets.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Empty view that keeps the 16:9 shape of the video: its height follows its width unless the
 * height is fixed.
 */
public class RatioView extends View {

    private static final float RATIO = 16f / 9f;

    public RatioView(Context context) {
        super(context);
    }

    public RatioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height;
        // An exact height is kept as given, so the 16:9 shape holds only when the height is free
        // or only limited.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // E.g. width 1080 gives 1080 / 1.7777778 = 607.5, truncated to 607; an AT_MOST limit
            // below that wins.
            height = resolveSize((int) (width / RATIO), heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }
}
