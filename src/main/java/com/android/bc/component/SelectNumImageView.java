/*
 * Shows a selected count from 0 to 99 as two digit bitmaps, with tens in the left half and units
 * in the right. The ten digit images are decoded once into static fields shared by every instance,
 * using the application context. setSelectNum clamps the count and invalidates; draw picks the two
 * bitmaps and scales them into the halves computed in onMeasure. A count of zero draws nothing.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;

/**
 * show the select files number list item
 */
public class SelectNumImageView extends View {
    /**
     * Static cache indexed by digit, so mBitmaps[d] is the image for digit d.
     */
    private static Bitmap[] mBitmaps;
    private static int mBitmapWidth;
    private static int mBitmapHeight;
    /**
     * Always kept within 0 to 99 by setSelectNum, so both digits index the cache safely.
     */
    private int mSelectNum = 0;
    private Paint mBitmapPaint;

    /**
     * draw num bitmap rect
     */
    private RectF mLeftRect = new RectF();
    private RectF mRightRect = new RectF();

    public SelectNumImageView(Context context) {
        this(context, null);
    }

    public SelectNumImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectNumImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * init resource
     */
    private synchronized void init() {
        // In the layout editor preview, resource loading and paint setup are skipped.
        if (isInEditMode()) {
            return;
        }

        // Decodes only while the cache is null. If the application context is null, the array
        // stays created with null entries and this branch is not entered again.
        if (mBitmaps == null) {
            mBitmaps = new Bitmap[10];
            Context context = GlobalApplication.getInstance().getApplicationContext();

            if (context != null) {
                mBitmaps[0] = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.list_number_00);
                mBitmaps[1] = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.list_number_01);
                mBitmaps[2] = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.list_number_02);
                mBitmaps[3] = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.list_number_03);
                mBitmaps[4] = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.list_number_04);
                mBitmaps[5] = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.list_number_05);
                mBitmaps[6] = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.list_number_06);
                mBitmaps[7] = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.list_number_07);
                mBitmaps[8] = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.list_number_08);
                mBitmaps[9] = BitmapFactory.decodeResource(context.getResources(),
                        R.drawable.list_number_09);
                mBitmapWidth = mBitmaps[0].getWidth();
                mBitmapHeight = mBitmaps[0].getHeight();
            }
        }

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST (wrap_content) gets a fixed 25 by 20 px; EXACTLY and UNSPECIFIED keep the spec
        // size.
        if (MeasureSpec.AT_MOST == wMode) {
            width = 25;
        }
        if (MeasureSpec.AT_MOST == hMode) {
            height = 20;
        }

        this.setMeasuredDimension(width, height);

        // Recomputed on every measure. A width of 25 gives a left half from 0 to 12.5 and a right
        // half from 12.5 to 25.
        mLeftRect.set(0, 0, width / 2f, height);
        mRightRect.set(width / 2f, 0, width, height);
    }

    /**
     * set select num
     *
     * @param num select files num
     */
    public void setSelectNum(int num) {
        // Negative counts become 0 and counts above 99 become 99.
        if (num < 0) {
            num = 0;
        }
        /**
         * Max range to 99
         */
        mSelectNum = num > 99 ? 99 : num;
        invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // 47 splits into 4 and 7; 5 splits into 0 and 5, so a leading zero image is drawn.
        int numDecade = mSelectNum / 10;
        int numBits = mSelectNum % 10;

        if (numDecade == 0 && numBits == 0) {
            return;
        } else {
            // A null source rect draws the whole bitmap scaled into the target half.
            canvas.drawBitmap(mBitmaps[numDecade], null, mLeftRect, mBitmapPaint);
            canvas.drawBitmap(mBitmaps[numBits], null, mRightRect, mBitmapPaint);
        }
    }
}
