/*
 * RecyclerView that caps its measured height at a limit read from the limit_maxHeight XML
 * attribute. With a limit set, a list taller than it is measured at the limit and scrolls within
 * it.
 */
package com.bc.library.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.bc.library.R;

public class MaxHeightRecyclerView extends RecyclerView {
    // -1 means no height limit
    private int mMaxHeight = -1;

    public MaxHeightRecyclerView(Context context) {
        // No attributes are passed, so init is skipped and the height stays unlimited.
        super(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        if (context == null || attrs == null)
            return;
        try {
            //获取自定义属性和默认值
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.MaxHeightRecyclerView);

            if (mTypedArray.hasValue(R.styleable.MaxHeightRecyclerView_limit_maxHeight)) {
                mMaxHeight = mTypedArray.getDimensionPixelOffset(
                        R.styleable.MaxHeightRecyclerView_limit_maxHeight, -1);
            }

            mTypedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Clamps only after the normal measure, and only when the result is taller. With a limit
        // of 600 px, a measured 900 becomes 600 while 400 is kept. A limit of 0 counts as set and
        // gives zero height.
        if (mMaxHeight >= 0) {
            if (getMeasuredHeight() > mMaxHeight) {
                setMeasuredDimension(getMeasuredWidth(), mMaxHeight);
            }
        }
    }
}
