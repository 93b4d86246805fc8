/*
 * Card view whose height follows its width at a width-to-height ratio, 16:9 unless setRatio
 * changes it; setRatio stores the ratio and requests a new layout so that onMeasure applies it.
 */
package com.android.bc.deviceList.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

public class SnapShotCardView extends CardView {
    private float mRatio = 16 / 9f;
    public SnapShotCardView(Context context) {
        super(context);
    }

    public SnapShotCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapShotCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Set aspectRatio
     * @param ratio  (width/height)
     */
    public void setRatio(float ratio){
        mRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height comes from the width alone and ignores the parent's height spec; for example,
        // width 1080 at 16/9 gives 607.5, which truncates to 607.
        int parentHeight = (int) (parentWidth / mRatio);
        // CardView measures its children against the derived height as an exact size, and
        // setMeasuredDimension then fixes the card itself at that width and height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(parentWidth, parentHeight);
    }
}
