/*
 * Draws 27 labels, each centred in an equal slice of the padded height, and maps a touch's y
 * position to the slice under it. The constructor sets up two paints that differ in colour and
 * weight, and onDraw uses the selected paint for the label at mSelectIndex. onTouchEvent moves
 * mSelectIndex on down and move, calls the listener only when the index changes, and clears it on
 * up or cancel so no label stays highlighted.
 */
package com.android.bc.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * The letter index at the side of a sorted list: "#" and A to Z from top to bottom. Touching or
 * sliding over it reports the letter under the finger, once per change of letter.
 */
public class AZSideBarView extends View
{
    public interface OnLetterChangeListener
    {
        void onLetterChange(String letter);
    }

    /**
     * The order fixes which slice each label takes: index 0 is "#" at the top and 26 is "Z" at the
     * bottom, and onTouchEvent clamps into this range.
     */
    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener mOnLetterChangeListener;
    /**
     * Index into LETTERS of the highlighted label, or -1 when no finger is down; it is also the
     * last reported index, so repeat callbacks are suppressed.
     */
    private int mSelectIndex = -1;

    public AZSideBarView(Context context)
    {
        this(context, null);
    }

    public AZSideBarView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AZSideBarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The size is converted from sp so the labels follow the user's font scale; both paints
        // share it, so highlighting changes no slice height.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(Color.parseColor("#8A8A8F"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPaint.setTextSize(textSize);
        mSelectPaint.setColor(Color.parseColor("#1F86FF"));
        mSelectPaint.setTextAlign(Paint.Align.CENTER);
        mSelectPaint.setFakeBoldText(true);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener)
    {
        mOnLetterChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Wide enough for one letter with padding, as high as the letters need unless told.
        int wantWidth = (int) (mTextPaint.measureText("W") * 2) + getPaddingLeft() + getPaddingRight();
        // Each label wants a full font line, top to bottom, so the wanted height is that line
        // times 27 plus vertical padding; resolveSize lets an exact or smaller parent size win.
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        int wantHeight = (int) ((metrics.bottom - metrics.top) * LETTERS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    /**
     * Height of one label slice is the padded content height split into 27 equal parts, e.g. 540
     * px of content gives 20 px per label.
     */
    private float getItemHeight()
    {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float itemHeight = getItemHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        // Offset from a slice's vertical centre to the baseline that centres the font's line box
        // on it: half the line height minus the descent below the baseline.
        float baselineOffset = (metrics.bottom - metrics.top) / 2f - metrics.bottom;
        for (int i = 0; i < LETTERS.length; i++)
        {
            float centerY = getPaddingTop() + itemHeight * i + itemHeight / 2f;
            canvas.drawText(LETTERS[i], centerX, centerY + baselineOffset, i == mSelectIndex ? mSelectPaint : mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Maps the finger to a slice; with 10 px top padding and 20 px slices, y = 75
                // gives (75 - 10) / 20 = 3.25, truncated to 3, the "C" label.
                int index = (int) ((event.getY() - getPaddingTop()) / getItemHeight());
                // Clamping means a drag past either end keeps reporting "#" or "Z" instead of
                // indexing outside LETTERS.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Only a change of slice notifies and redraws, so a slow drag within one label
                // sends a single callback.
                if (index != mSelectIndex)
                {
                    mSelectIndex = index;
                    if (mOnLetterChangeListener != null)
                    {
                        mOnLetterChangeListener.onLetterChange(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true on down keeps the later move and up events of the gesture coming
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the selection on release lets the next touch on the same label be
                // reported again.
                mSelectIndex = -1;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
