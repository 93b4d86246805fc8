/*
 * Drives a circular page indicator for a horizontally paged landscape layout, showing it only when
 * there are at least two pages. The constructor calls findViews, which assigns no fields, so
 * mIndicator stays unset until assigned elsewhere.
 */
package com.android.bc.player;

import android.content.Context;
import android.view.View;

import com.android.bc.component.CircleIndicate;

@SuppressWarnings("unused")
class LandScapeIndicatorManger {

    private static final String TAG = "LandScapeIndicatorManger";
    private CircleIndicate mIndicator;


    LandScapeIndicatorManger(Context context, View view) {
        findViews(context, view);
    }

    private void findViews(Context context, View view) {
    }

    /**
     * Maps the page count and current page to a position among two or three dots. With 5 pages,
     * index 0 gives (3, 0), index 4 gives (3, 2) and any middle index gives (3, 1). With 2 pages,
     * index 1 gives (2, 1).
     */
    void updateViews(int horizontalCount, int currentIndex) {
        if (horizontalCount < 2) {
            mIndicator.setVisibility(View.INVISIBLE);
        } else if (horizontalCount > 2) {
            mIndicator.setVisibility(View.VISIBLE);
            if (currentIndex == 0) {
                mIndicator.setEnlargeIndex(3, 0);
            } else if (currentIndex == horizontalCount - 1) {
                mIndicator.setEnlargeIndex(3, 2);
            } else {
                mIndicator.setEnlargeIndex(3, 1);
            }
        } else {
            mIndicator.setVisibility(View.VISIBLE);
            mIndicator.setEnlargeIndex(2, currentIndex == 0 ? 0 : 1);
        }
    }

    public void setVisible(Boolean visible) {
        mIndicator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
