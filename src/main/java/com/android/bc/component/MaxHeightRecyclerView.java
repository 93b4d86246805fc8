/*
 * A RecyclerView whose measured height is capped at a pixel value read from the limit_maxHeight
 * XML attribute. It measures normally first and, if the result is taller than the cap, keeps the
 * width and replaces the height with the cap.
 */
package com.android.bc.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.android.bc.R;

public class MaxHeightRecyclerView extends RecyclerView {

    // negative means no height limit
    private int mMaxHeight = -1;

    /**
     * Passes no attributes and skips init, so views built this way have no height limit.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return;
        }
        try {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
            if (a.hasValue(R.styleable.MaxHeightRecyclerView_limit_maxHeight)) {
                // The dimension is converted to whole pixels; without the attribute the field
                // stays at -1.
                mMaxHeight = a.getDimensionPixelOffset(R.styleable.MaxHeightRecyclerView_limit_maxHeight, -1);
            }
            a.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Example: with a cap of 300 px, a measured 500 becomes 300 while a measured 200 is kept;
        // a cap of zero is honoured.
        if (mMaxHeight >= 0 && getMeasuredHeight() > mMaxHeight) {
            setMeasuredDimension(getMeasuredWidth(), mMaxHeight);
        }
    }

}
