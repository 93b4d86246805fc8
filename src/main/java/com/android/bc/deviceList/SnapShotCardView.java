/*
 * A CardView whose height always follows from its measured width and a width/height ratio, which
 * defaults to 16:9.
 */
package com.android.bc.deviceList;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

public class SnapShotCardView extends CardView {

    //ratio means viewWidth/viewHeight
    private float mRatio = 16.0f / 9.0f;

    public SnapShotCardView(@NonNull Context context) {
        super(context);
    }

    public SnapShotCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapShotCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRatio(float ratio) {
        mRatio = ratio;
        // Requests a new layout so the new ratio takes effect at the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec from the parent is ignored: the height is width / ratio truncated to an
        // int, e.g. 320 px wide at 16:9 gives 180 px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (width / mRatio), MeasureSpec.EXACTLY));
        setMeasuredDimension(width, (int) (width / mRatio));
    }
}
