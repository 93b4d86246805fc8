/*
 * A horizontal row of page markers. Every constructor builds PAGE_INDICATOR_MAX_NUM (16) square
 * PageIndicatorView children, each 25 dp on a side. refreshLandscapePageIndicator then shows as
 * many markers as there are pages and marks one as current with its 1-based page number; the
 * others show the plain other-page look. When there are more than 16 pages, showCurPage either
 * keeps the current marker at a fixed middle slot or slides it toward the end of the row.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.bc.util.Utility;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout {

    public static final int PAGE_INDICATOR_MAX_NUM = 16;
    public static final int PLAYER_PAGE_INDICATOR_HEIGHT = 25;
    private int mPageCount;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private ArrayList<PageIndicatorView> mPageIndicatorViews = new ArrayList<>();

    public PageIndicator(Context context) {
        super(context);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initLandscapePageIndicator(PAGE_INDICATOR_MAX_NUM);
    }

    /**
     * This form uses context2 for the child views and leaves mLayoutInflater unset.
     */
    public PageIndicator(Context context, Context context2, int count) {
        super(context);
        mContext = context2;
        mPageCount = count;
        initLandscapePageIndicator(mPageCount);
    }

    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        initLandscapePageIndicator(PAGE_INDICATOR_MAX_NUM);
    }

    private void initLandscapePageIndicator(int maxCount) {
        removeAllViews();
        mPageIndicatorViews.clear();
        // The loop always builds 16 views whatever maxCount is; fewer pages are handled later by
        // hiding views.
        for (int i = 0; i < PAGE_INDICATOR_MAX_NUM; ++i) {
            PageIndicatorView pageView = new PageIndicatorView(mContext);
            mPageIndicatorViews.add(pageView);
            int bitmapHeight = (int) (Utility.dip2px(PLAYER_PAGE_INDICATOR_HEIGHT));
            int bitmapWidth = bitmapHeight;
            LayoutParams layoutParams = new LayoutParams(bitmapWidth, bitmapHeight);
            addView(pageView, layoutParams);
        }
    }

    public void refreshLandscapePageIndicator(int maxCount, int nowCount) {
        showPageIndicatorViews(maxCount);
        showCurPage(maxCount, nowCount);
    }

    private void showPageIndicatorViews(int max) {
        // With 16 or more pages every view is shown. Otherwise the first max views are shown and
        // the rest are GONE, so max 5 shows indices 0 to 4, and zero or a negative max hides all
        // of them.
        if (max >= PAGE_INDICATOR_MAX_NUM) {
            for (int i = 0; i < mPageIndicatorViews.size(); ++i) {
                mPageIndicatorViews.get(i).setVisibility(View.VISIBLE);
            }
        } else {
            for (int i = 0; i < mPageIndicatorViews.size(); ++i) {
                if (i >= max) {
                    mPageIndicatorViews.get(i).setVisibility(View.GONE);
                } else {
                    mPageIndicatorViews.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void showCurPage(int max, int cur) {

        // cur is a 0-based page index. With up to 16 pages, or with cur at most 8, the view at
        // index cur is marked with the number cur + 1. A cur that has no matching index marks no
        // view.
        if (max <= PAGE_INDICATOR_MAX_NUM) {
            for (int i = 0; i < mPageIndicatorViews.size(); ++i) {
                if (cur == i) {
                    mPageIndicatorViews.get(i).setCurNum(i + 1);
                } else {
                    mPageIndicatorViews.get(i).setPageMode(PageIndicatorView.PAGE_STATUS_OTHER_PAGE);
                }
            }
        } else if (cur <= PAGE_INDICATOR_MAX_NUM / 2) {

            for (int i = 0; i < mPageIndicatorViews.size(); ++i) {
                if (cur == i) {
                    mPageIndicatorViews.get(i).setCurNum(i + 1);
                } else {
                    mPageIndicatorViews.get(i).setPageMode(PageIndicatorView.PAGE_STATUS_OTHER_PAGE);
                }
            }
        } else if (cur > PAGE_INDICATOR_MAX_NUM / 2) {

            for (int i = 0; i < mPageIndicatorViews.size(); ++i) {
                int pos = cur;
                // rest counts the pages after the current one. If rest is below 8, the current
                // marker sits rest slots from the end: max 20 and cur 18 give rest 1, so index 14
                // is marked 19. Otherwise the marker stays at index 8: max 30 and cur 12 give rest
                // 17, so index 8 is marked 13.
                int rest = max - pos - 1;
                if (rest < PAGE_INDICATOR_MAX_NUM / 2) {
                    if (mPageIndicatorViews.size() - rest - 1 == i) {
                        mPageIndicatorViews.get(i).setCurNum(pos + 1);
                    } else {
                        mPageIndicatorViews.get(i).setPageMode(PageIndicatorView.PAGE_STATUS_OTHER_PAGE);
                    }
                } else {
                    if (PAGE_INDICATOR_MAX_NUM / 2 == i) {
                        mPageIndicatorViews.get(i).setCurNum(pos + 1);
                    } else {
                        mPageIndicatorViews.get(i).setPageMode(PageIndicatorView.PAGE_STATUS_OTHER_PAGE);
                    }
                }
            }
        }
    }
}
