/*
 * Renders a text string into a bitmap and shows it through the image meta it extends. Each change
 * of text, color or size calls textChanged. textChanged measures the text, resizes the frame to
 * fit it, draws the text into a new ARGB bitmap and passes that bitmap up with setBitmap. The text
 * owns the frame's size: the setFrame overrides here only move the origin.
 */
package com.android.bc.bcsurface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;

import com.android.bc.util.Utility;

public class GLFontSurfaceMeta extends GLImageSurfaceMeta {
    private String mText = "";
    private Bitmap mBitmap = null;
    private final TextPaint mPaint = new TextPaint();
    private final Canvas mCanvas = new Canvas();

    public GLFontSurfaceMeta() {
        // Defaults are red, 12 dp converted to pixels, and anti-aliased.
        mPaint.setColor(Color.RED);
        mPaint.setTextSize(Utility.dip2px(12.0f));
        mPaint.setAntiAlias(true);
    }

    public void setText(String text) {
        if (text == null) {
            text = "";
        }
        // Skips re-rendering when the text is unchanged; null is treated as the empty string.
        if (mText == null || !mText.equals(text)) {
            mText = text;
            textChanged();
        }
    }

    public void setFontColor(int color) {
        mPaint.setColor(color);
        textChanged();
    }

    public void setFontSize(float size) {
        mPaint.setTextSize(size);
        textChanged();
    }

    private void textChanged() {
        // The previous bitmap is recycled before a new one is built.
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }

        try {
            Rect outRect = new Rect();
            if (!TextUtils.isEmpty(mText)) {
                mPaint.getTextBounds(mText, 0, mText.length(), outRect);
            }

            // Empty text leaves outRect at 0 x 0, so no bitmap is made and setBitmap(null) below
            // clears the image.
            if (outRect.width() > 0 && outRect.height() > 0) {
                // Calls super.setFrame because this class's own setFrame overrides ignore size.
                // Example: text bounds of 40 x 10 px give a 40 x 12 frame and a 42 x 14 bitmap,
                // with the baseline drawn at y = 10.
                super.setFrame(getFrame().origin.x, getFrame().origin.y,
                        outRect.width(), outRect.height() * 1.2f);
                mBitmap = Bitmap.createBitmap(outRect.width() + 2, (int)(outRect.height() * 1.2 + 2), Bitmap.Config.ARGB_8888);
                mCanvas.setBitmap(mBitmap);
                mCanvas.drawText(mText, 0, outRect.height(), mPaint);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a caught exception, in which case it passes null.
        setBitmap(mBitmap);
    }

    public void setFrameOrigin(float x, float y) {
        super.setFrame(x, y, getFrame().size.width, getFrame().size.height);
    }

    /**
     * Centers the current frame in the given box. A box at x = 0 with width 100 and a text width
     * of 40 gives deltaX = 30, so the origin x becomes 30.
     */
    public void setFrameCenterOfFrame(float x, float y, float width, float height) {
        float deltaX = (width - getFrame().size.width) / 2;
        float deltaY = (height - getFrame().size.height) / 2;

        setFrameOrigin(x + deltaX, y + deltaY);
    }

    @Override
    public void setFrame(Frame frame) {
        setFrameOrigin(frame.origin.x, frame.origin.y);
    }

    @Override
    public void setFrame(float x, float y, float w, float h) {
        setFrameOrigin(x, y);
    }
}
