/*
 * An image view for a pager indicator that stores a dot count and a selected index; drawing is
 * left entirely to AppCompatImageView.
 */
package com.android.bc.deviceconfig.doorbellDeviceConfig;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ViewPagerBlueDot extends AppCompatImageView {
    //滑动View <- 圆点
    private Paint paint;
    private int dotCount;
    private int selectedIndex;

    public ViewPagerBlueDot(Context context) {
        super(context);
    }

    public ViewPagerBlueDot(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerBlueDot(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initPaint() {
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public int getDotCount() {
        return dotCount;
    }

    /**
     * Only stores the value; no redraw is requested, so a caller that wants the view updated has
     * to invalidate it itself.
     */
    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
