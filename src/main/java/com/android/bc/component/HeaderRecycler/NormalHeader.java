package com.android.bc.component.HeaderRecycler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * You can also implements IRecyclerHeader interface to create an custom Header.<br>
 * 你也可以通过继承 IRecyclerHeader 接口创建一个自定义的 header
 */
public class NormalHeader implements IRecyclerHeader
{
    private final String TAG = this.getClass().getSimpleName();

    private final View mContainer;

    /**
     * The layout that in the {@link #getContainer()}
     */
    private final ViewGroup mContentLayout;


    /**
     * The computed height of Header.
     */
    private final int mMeasuredHeight;

    private boolean mIsRefreshing = false;
    private boolean mCanReleaseToOpenHeader = false;
    private boolean mIsHeaderOpen = false;

    public NormalHeader(Context context, int layoutId)
    {
        // The throwaway LinearLayout only lets the root keep its XML layout attributes; it is
        // never attached.
        mContainer = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        // The root must be a ViewGroup whose first child is a ViewGroup. If that child lacks
        // MarginLayoutParams, setVisibleHeight does nothing.
        mContentLayout = (ViewGroup) ((ViewGroup) mContainer).getChildAt(0);

        // Make sure that we use the MATCH_PARENT as width of container.
        mContainer.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Measured once; every later height and the release threshold derive from it.
        mMeasuredHeight = mContainer.getMeasuredHeight();
        initContainerHeight();

        setVisibleHeight(0);
    }

    /**
     * Fix the content height to the measured height of the header.
     */
    private void initContainerHeight()
    {
        ViewGroup.LayoutParams layoutParams = mContentLayout.getLayoutParams();
        // Content height stays pinned here; afterwards only its top margin changes.
        layoutParams.height = mMeasuredHeight;
        mContentLayout.setLayoutParams(layoutParams);
    }

    /**
     * @return the visible height which is include margin.
     */
    @Override
    public int getVisibleHeight()
    {
        // Height plus top margin: with a measured height of 120 and a margin of -48, 72 px show.
        ViewGroup.LayoutParams layoutParams = mContentLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams)
        {
            return layoutParams.height + ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
        }
        else
        {
            return layoutParams.height;
        }
    }

    /**
     * Set the height of visible content.
     *
     * @param height the visible height; values less than 0 are treated as 0
     */
    private void setVisibleHeight(int height)
    {
        // Negative heights clamp to 0. There is no upper limit, so pulling past the measured
        // height gives a positive margin.
        height = height < 0 ? 0 : height;

        // The threshold between container and content is contentMarginTop.
        // Furthermore, the minimize vale is negative mMeasureHeight.
        int contentMarginTop = height - mMeasuredHeight;
        ViewGroup.LayoutParams layoutParams = mContentLayout.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams)
        {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = contentMarginTop;
            mContentLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Smoothly scroll to the distance.
     *
     * @param destHeight the height that we want to scroll to
     */
    @Override
    public void smoothScrollTo(int destHeight)
    {
        // Runs for 300 ms from the current visible height, so it continues from wherever a drag
        // left the header.
        ValueAnimator animator = ValueAnimator.ofInt(getVisibleHeight(), destHeight);
        animator.setDuration(300).start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                setVisibleHeight((int) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public void showHeaderView()
    {
        setVisibleHeight(mMeasuredHeight);
    }

    @Override
    public void hideHeaderView()
    {
        setVisibleHeight(0);
    }

    /**
     * Change the visible height by the given offset unless refreshing, and update
     * whether the header can be released to open.
     *
     * @param detal the offset to add to the visible height
     */
    @Override
    public void onMove(int detal)
    {
        // While refreshing, the header keeps its height and cannot become releasable.
        if (!mIsRefreshing)
        {
            // pull down --> increase the height of header
            setVisibleHeight(getVisibleHeight() + detal);
        }

        if (getIsRefreshing())
        {
            mCanReleaseToOpenHeader = false;
            return;
        }

        // Integer math: a measured height of 120 gives 72, so 73 px or more counts. An open header
        // is never releasable.
        mCanReleaseToOpenHeader = getVisibleHeight() > mMeasuredHeight * 3 / 5
                && !mIsHeaderOpen;
    }

    /**
     * Back to the original location
     */
    @Override
    public void moveToOriginalLocation()
    {
        if (mIsRefreshing)
        {
            return;
        }

        // Settles at the full measured height when open, otherwise at 0. Does nothing while refreshing.
        smoothScrollTo(mIsHeaderOpen ? getMeasuredHeight() : 0);
    }

    /**
     * header fully open and set the header status to open.
     */
    @Override
    public void onHeaderOpen()
    {
        // The flag is set before the animation, so getIsHeaderOpen is already true while it runs.
        mIsHeaderOpen = true;
        smoothScrollTo(mMeasuredHeight);
    }

    /**
     * Close the header with animation
     */
    @Override
    public void closeWithAnim()
    {
        // Both flags clear at once, before the header has finished closing.
        mIsHeaderOpen = false;
        mCanReleaseToOpenHeader = false;
        smoothScrollTo(0);
    }

    /**
     * @return the container view of header
     */
    @Override
    public View getContainer()
    {
        return mContainer;
    }

    @Override
    public ViewGroup getContentLayout()
    {
        return mContentLayout;
    }

    @Override
    public boolean getIsHeaderOpen()
    {
        return mIsHeaderOpen;
    }

    @Override
    public boolean getIsRefreshing()
    {
        return mIsRefreshing;
    }

    @Override
    public int getMeasuredHeight()
    {
        return mMeasuredHeight;
    }

    @Override
    public boolean isCanReleaseToOpenHeader()
    {
        return mCanReleaseToOpenHeader;
    }

    @Override
    public void setRefreshing(boolean isRefreshing)
    {
        mIsRefreshing = isRefreshing;
    }
}
