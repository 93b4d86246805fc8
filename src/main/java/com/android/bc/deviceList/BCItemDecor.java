package com.android.bc.deviceList;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of list rows, all sizes in pixels. Along the orientation every row gets space before
 * it, and the last row also gets lastItemSpace after it. Across the orientation every row gets
 * sideSpace on both sides.
 */
public class BCItemDecor extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final int mOrientation;
    private final int mSideSpace;
    private final int mLastItemSpace;

    public BCItemDecor(int space, int orientation) {
        this(space, orientation, 0, 0);
    }

    public BCItemDecor(int space, int orientation, int sideSpace) {
        this(space, orientation, sideSpace, 0);
    }

    /**
     * @param space         gap before each row
     * @param orientation   RecyclerView.VERTICAL (1) or RecyclerView.HORIZONTAL (0)
     * @param sideSpace     inset on both sides across the orientation
     * @param lastItemSpace gap after the last row
     */
    public BCItemDecor(int space, int orientation, int sideSpace, int lastItemSpace) {
        mSpace = space;
        mOrientation = orientation;
        mSideSpace = sideSpace;
        mLastItemSpace = lastItemSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // state.getItemCount() is the count after pending changes, so a row added last gets the
        // last-row gap at once.
        boolean isLast = position != RecyclerView.NO_POSITION && position == state.getItemCount() - 1;
        if (mOrientation == RecyclerView.VERTICAL) {
            outRect.top = mSpace;
            outRect.left = mSideSpace;
            outRect.right = mSideSpace;
            outRect.bottom = isLast ? mLastItemSpace : 0;
        } else {
            outRect.left = mSpace;
            outRect.top = mSideSpace;
            outRect.bottom = mSideSpace;
            outRect.right = isLast ? mLastItemSpace : 0;
        }
    }
}
