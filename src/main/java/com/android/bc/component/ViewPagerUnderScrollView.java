/*
 * Sizes a ViewPager to the full natural height of its current page so it can sit inside a
 * scrolling parent. onMeasure measures the page whose view id equals the current item index with
 * an unbounded height, stores the result in currentHeight, and then forces the pager to exactly
 * that height. Each page selection hands the stored height to the adapter, which must be a
 * RemoteSettingNvrViewPagerAdapter or the cast fails.
 */
package com.android.bc.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.core.view.NestedScrollingChild;
import androidx.viewpager.widget.ViewPager;

import com.android.bc.remoteConfig.RemoteSettingNvrViewPagerAdapter;

public class ViewPagerUnderScrollView extends ViewPager implements NestedScrollingChild {

    private static final String TAG = "ViewPagerUnderScrollView";
    /**
     * Height from the latest onMeasure; stays 0 until the first measure or whenever no page view
     * is found.
     */
    private int currentHeight = 0;

    public ViewPagerUnderScrollView(Context context) {
        super(context);
        initPagerListener();
    }

    public ViewPagerUnderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPagerListener();
    }

    private void initPagerListener() {
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A null adapter is skipped, but any adapter of another class throws
                // ClassCastException here.
                RemoteSettingNvrViewPagerAdapter adapter = (RemoteSettingNvrViewPagerAdapter) getAdapter();
                if (adapter != null) {
                    adapter.setCurrentHeight(currentHeight);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The lookup is by view id, so each page must carry its position as its id; otherwise
        // child is null and the height stays 0.
        View child = findViewById(getCurrentItem());
        int height = 0;
        if (child != null) {
            // measure the current page with an unbounded height to get its full height
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.UNSPECIFIED));
            height = child.getMeasuredHeight();
            Log.d(TAG, "onMeasure: height = " + height);
        }
        // With no matching page, 0 is stored and the pager collapses to zero height.
        currentHeight = height;
        // EXACTLY pins the pager to the page's height before the ViewPager measures its pages.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
