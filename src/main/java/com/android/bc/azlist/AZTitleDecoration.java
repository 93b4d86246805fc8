/*
 * Reserves a band of mItemHeight above each row that starts a new sort letter, paints that row's
 * title in the band, and paints one more title over the list for the group of child 0. Grouping
 * comes only from the adapter's getSortLetters: a row starts a group when it is position 0 or its
 * letter differs from the row before. getItemOffsets and onDraw both ask isFirstOfGroup, so the
 * space reserved is the space filled. onDrawOver runs after the rows are drawn, so the pinned
 * title covers them, and a list whose adapter is not an AZBaseAdapter gets no offsets and no
 * titles.
 */
package com.android.bc.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a letter title above the first row of each letter group of an AZBaseAdapter list, and
 * keeps the current group's title pinned at the top; the next title pushes it up when they meet.
 */
public class AZTitleDecoration extends RecyclerView.ItemDecoration
{
    /**
     * A single source of sizes and colours for offsets, in-list titles and the pinned title, so
     * the band reserved matches the band drawn.
     */
    private final TitleAttributes mTitleAttributes;
    private final Paint mBackgroundPaint;
    private final Paint mTextPaint;
    /**
     * Reused for every text measurement in drawTitle, so nothing is allocated while drawing.
     */
    private final Rect mTextBounds = new Rect();

    public AZTitleDecoration(TitleAttributes attributes)
    {
        mTitleAttributes = attributes;
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(attributes.mBackgroundColor);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(attributes.mTextColor);
        mTextPaint.setTextSize(attributes.mTextSize);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state)
    {
        // The row's position as of the current layout, the same kind of position onDraw reads, so
        // the reserved band and its title refer to the same row.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (isFirstOfGroup(parent, position))
        {
            // The band goes above the row as a top offset; every other row gets zero, so a
            // recycled view does not keep an earlier offset.
            outRect.set(0, mTitleAttributes.mItemHeight, 0, 0);
        } else
        {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        AZBaseAdapter<?, ?> adapter = getAdapter(parent);
        if (adapter == null)
        {
            return;
        }
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++)
        {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (isFirstOfGroup(parent, position))
            {
                // The title fills the band just above the row's top margin, which is the space
                // getItemOffsets reserved.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, left, right, bottom - mTitleAttributes.mItemHeight, bottom, adapter.getSortLetters(position));
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        AZBaseAdapter<?, ?> adapter = getAdapter(parent);
        // With no children there is no first row to take the pinned letter from.
        if (adapter == null || parent.getChildCount() == 0)
        {
            return;
        }
        // Child 0's group is the one the pinned title names.
        View firstChild = parent.getChildAt(0);
        int position = ((RecyclerView.LayoutParams) firstChild.getLayoutParams()).getViewLayoutPosition();
        String letter = adapter.getSortLetters(position);
        if (letter == null)
        {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title pushes the pinned one up once the last row of this group leaves.
        String nextLetter = adapter.getSortLetters(position + 1);
        if (nextLetter != null && !letter.equals(nextLetter))
        {
            int childBottom = firstChild.getBottom();
            // With top padding 0 and a band of 90 px, a first child whose bottom is at 60,
            // followed by a new letter, gives top = 60 - 90 = -30, so the title slides up with
            // that last row; at 90 or below it stays at the padding.
            if (childBottom < top + mTitleAttributes.mItemHeight)
            {
                top = childBottom - mTitleAttributes.mItemHeight;
            }
        }
        drawTitle(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(),
                top, top + mTitleAttributes.mItemHeight, letter);
    }

    private void drawTitle(Canvas c, int left, int right, int top, int bottom, String letter)
    {
        // The background is drawn before the text, so the pinned band hides the rows scrolled
        // beneath it.
        c.drawRect(left, top, right, bottom, mBackgroundPaint);
        if (letter == null)
        {
            return;
        }
        mTextPaint.getTextBounds(letter, 0, letter.length(), mTextBounds);
        // Centres the text vertically from its measured bounds: baseline = band middle + half the
        // text height, e.g. a 90 px band at top 0 with 30 px high glyphs gives a baseline of 60.
        float baseline = top + (bottom - top) / 2f + mTextBounds.height() / 2f;
        c.drawText(letter, left + mTitleAttributes.mTextPadding, baseline, mTextPaint);
    }

    private AZBaseAdapter<?, ?> getAdapter(RecyclerView parent)
    {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // Any other adapter yields null, which every caller treats as "draw nothing".
        return adapter instanceof AZBaseAdapter ? (AZBaseAdapter<?, ?>) adapter : null;
    }

    private boolean isFirstOfGroup(RecyclerView parent, int position)
    {
        AZBaseAdapter<?, ?> adapter = getAdapter(parent);
        if (adapter == null || position < 0)
        {
            return false;
        }
        String letter = adapter.getSortLetters(position);
        if (letter == null)
        {
            return false;
        }
        // Position 0 always starts a group; otherwise the row starts one when its letter differs
        // from the previous row's, and a null previous letter counts as different because
        // equals(null) is false.
        return position == 0 || !letter.equals(adapter.getSortLetters(position - 1));
    }

    /**
     * Look of the titles: 30dp high, 14sp grey text 16dp from the left on a light grey band.
     */
    public static class TitleAttributes
    {
        /**
         * Band height in px, used both as the top offset of each group's first row and as the
         * height of every drawn title.
         */
        int mItemHeight;
        int mTextPadding;
        float mTextSize;
        int mTextColor = Color.parseColor("#8A8A8F");
        int mBackgroundColor = Color.parseColor("#F2F2F2");

        /**
         * The dp and sp sizes are converted with the context's display metrics; the height and
         * padding are truncated to whole pixels, while the text size stays a float for Paint.
         */
        public TitleAttributes(Context context)
        {
            mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30,
                    context.getResources().getDisplayMetrics());
            mTextPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                    context.getResources().getDisplayMetrics());
            mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                    context.getResources().getDisplayMetrics());
        }
    }
}
