/*
 * Draws one page marker. It holds two decoded bitmaps and a page status. In current-page status,
 * onDraw stretches the bright bitmap over the whole view and writes the stored number on it in
 * white; in other-page status it stretches the dark bitmap instead. setCurNum stores the number
 * and switches to current-page status, and setPageMode switches the status and requests a redraw.
 */
package com.android.bc.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.android.bc.R;

public class PageIndicatorView extends View {

    private static final String TAG = "PageIndicatorView";
    public static final float TEXT_SCALE = 0.5f;
    public static final int PAGE_STATUS_CUR_PAGE = 0;
    public static final int PAGE_STATUS_OTHER_PAGE = 1;

    private Bitmap mCurPageBitmap;
    private Bitmap mOtherPageBitmap;
    private Paint mPaint;
    private int mBackGroundColor;
    private int mPageStatus;

    private int mCurNum = 0;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PageIndicatorView(Context context) {
        super(context);
        initViews();
    }

    public void initViews() {
        mCurPageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fullscreen_skate_bright);
        mOtherPageBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.fullscreen_skate_dark);
        mPaint = new Paint();
        mBackGroundColor = getResources().getColor(R.color.transparent);
        // Each new view starts dark, with number 0.
        setPageMode(PAGE_STATUS_OTHER_PAGE);
    }

    public void setPageMode(int mode) {
        switch (mode) {
            case PAGE_STATUS_CUR_PAGE:
                mPageStatus = mode;
                invalidate();
                break;
            case PAGE_STATUS_OTHER_PAGE:
                mPageStatus = mode;
                invalidate();
                break;
            default:
                // An unknown mode is logged and the previous status is kept, with no redraw.
                Log.e(TAG, "(setPageMode) --- no sel mode");
                break;
        }
    }

    public int getCurNum() {
        return mCurNum;
    }

    public void setCurNum(int mCurNum) {
        this.mCurNum = mCurNum;
        setPageMode(PAGE_STATUS_CUR_PAGE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setAntiAlias(true);
        canvas.drawColor(mBackGroundColor);

        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0, and createScaledBitmap throws on a zero width or height, so
        // nothing is drawn until the view has a size.
        if (width > 0 && height > 0) {
            if (mPageStatus == PAGE_STATUS_CUR_PAGE) {
                // A new unfiltered scaled bitmap is created on every draw.
                Bitmap spirit = Bitmap.createScaledBitmap(mCurPageBitmap, width, height, false);
                canvas.drawBitmap(spirit, 0, 0, mPaint);

                mPaint.setColor(Color.WHITE);
                // The text is half the view height, so a 50 px view uses 25 px text.
                float textSize = getHeight() * TEXT_SCALE;
                mPaint.setTextSize(textSize);
                mPaint.setTextAlign(Paint.Align.CENTER);
                Paint.FontMetrics fm = mPaint.getFontMetrics();
                float textHeight = fm.bottom - fm.top;
                String txt = "";
                try {
                    txt = String.valueOf(mCurNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The text is centred horizontally. Vertically, the box from the font's top to its
                // bottom is centred, and the baseline sits fm.bottom above the box's lower edge: y
                // = height - (height - textHeight) / 2 - fm.bottom.
                canvas.drawText(txt, width / 2, height - (getHeight() - textHeight) / 2 - fm.bottom, mPaint);
            } else if (PAGE_STATUS_OTHER_PAGE == mPageStatus) {
                Bitmap spirit = Bitmap.createScaledBitmap(mOtherPageBitmap, width, height, false);
                canvas.drawBitmap(spirit, 0, 0, mPaint);
            } else {
                Log.e(TAG, "(onDraw) --- error mode");
            }
        }
    }
}
