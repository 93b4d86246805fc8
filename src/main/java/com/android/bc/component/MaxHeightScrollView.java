package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.android.bc.util.Utility;

/**
 * ScrollView that grows with its content up to a maximum height and scrolls beyond it.
 */
public class MaxHeightScrollView extends ScrollView {

    // negative means no height limit
    private int mMaxHeight = -1;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param height maximum height in dp
     */
    public void setHeight(int height) {
        setDirectUseHeight(height, false);
    }

    /**
     * @param height      maximum height
     * @param isDirectUse true when height is already in pixels, false when it is in dp
     */
    public void setDirectUseHeight(int height, boolean isDirectUse) {
        mMaxHeight = isDirectUse ? height : (int) Utility.dip2px(height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight >= 0) {
            int size = MeasureSpec.getSize(heightMeasureSpec);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            // The limit only lowers the height the parent allows; a smaller exact height stays.
            if (mode == MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
