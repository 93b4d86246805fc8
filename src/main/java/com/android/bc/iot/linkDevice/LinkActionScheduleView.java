/*
 * Draws a fixed grid of 7 rows by 24 columns of small squares, filling each cell from one entry of
 * a flat long array. An entry equal to 1L is drawn in one colour; any other value is drawn in a
 * grey that depends on night mode. The view's size comes only from the cell and gap widths, not
 * from its parent.
 */
package com.android.bc.iot.linkDevice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.bc.util.Utility;
import com.mcu.bralerex.R;

/**
 * TimeSchedule view
 */
public class LinkActionScheduleView extends View {

    private Paint mPaint;
    private final int squareWidth = (int) Utility.dip2px(4.5f);
    private final int intervalWidth = (int) Utility.dip2px(1.5f);

    private long[] timeTable;

    public LinkActionScheduleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public LinkActionScheduleView(Context context) {
        this(context, null);
    }

    public LinkActionScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(){
        mPaint = new Paint();
        mPaint.setColor(Utility.getResColor(R.color.gray_4));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This ignores the measure specs. The width is 24 cells plus 23 gaps (24*4.5 + 23*1.5 =
        // 142.5 dp), and the height is 7 cells plus 6 gaps (31.5 + 9 = 40.5 dp), before each piece
        // is rounded to whole pixels.
        setMeasuredDimension(squareWidth*24+intervalWidth*23,squareWidth*7+intervalWidth*6);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i=0; i<7; i++){
            for (int j=0; j<24; j++){
                // Row i, column j reads entry i*24 + j, so setTimeTable must be given at least 168
                // entries before the view draws. For example, row 1, column 0 reads index 24.
                if(timeTable[i*24+j] == 1L){
                    mPaint.setColor(Utility.getResColor(R.color.b_disable));
                }else{
                    mPaint.setColor(Utility.getResColor(Utility.getIsNightMode() ? R.color.gray_8 : R.color.gray_4));
                }
                // Each cell starts at (column, row) times the cell width plus the gap width, so
                // there is one gap between cells and none at the outer edges.
                canvas.drawRect(j * (squareWidth + intervalWidth), i * (squareWidth + intervalWidth), j * (squareWidth + intervalWidth) + squareWidth, i * (squareWidth + intervalWidth) + squareWidth, mPaint);
            }
        }
    }

    public void setTimeTable(long[] timeTable){
        // The array is stored, not copied, and invalidate schedules a redraw with the new values.
        this.timeTable = timeTable;
        invalidate();
    }
}
