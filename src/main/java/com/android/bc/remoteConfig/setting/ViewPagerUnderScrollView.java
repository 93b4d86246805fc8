/*
 * A ViewPager whose height follows the page on screen. Each measure pass sizes only the child
 * whose view id equals the current item index, at its full unbounded height, and forces the pager
 * to that exact height. The measured height is kept, and whenever a page is selected it is passed
 * to the adapter.
 */
package com.android.bc.remoteConfig.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerUnderScrollView extends ViewPager implements NestedScrollingChild {
    private int currentHeight = 0;
    private static final String TAG = "ViewPagerUnderScrollView";
    public ViewPagerUnderScrollView(@NonNull Context context) {
        super(context);
        initPagerListener();
    }

    public ViewPagerUnderScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPagerListener();
    }
    private void initPagerListener(){
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The adapter must be a RemoteSettingNvrViewPagerAdapter or this cast throws; a
                // null adapter is skipped. The height passed is whatever the last onMeasure
                // recorded.
                RemoteSettingNvrViewPagerAdapter adapter = (RemoteSettingNvrViewPagerAdapter)getAdapter();
                if (adapter !=null){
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
        // Measure only the child whose id matches the current item
        int height = 0;
        // Looks the page up by an id equal to its position, so pages are found only if their ids
        // are 0, 1, 2 and so on. With no match the pager measures to height 0.
        View child = findViewById(getCurrentItem());
        if (child != null) {
            // UNSPECIFIED with a large size lets the child report its full content height instead
            // of one limited by the pager's own height spec.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            height = h;
            Log.d(TAG, "onMeasure: height = " + height);
        }
        currentHeight = height;
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
