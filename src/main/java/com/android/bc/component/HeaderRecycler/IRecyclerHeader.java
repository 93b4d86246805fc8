package com.android.bc.component.HeaderRecycler;

import android.view.View;
import android.view.ViewGroup;

/**
 * To create an header, please implement this interface
 * <p>
 * <p><br>
 * 对于 recycler 的 Header 必须实现此接口 <br>
 *
 */
public interface IRecyclerHeader
{
    /**
     * 返回 Header 显示时的高度 <br>
     * Get the height of header
     *
     * @return the measured height of header
     */
    int getMeasuredHeight();

    /**
     * Get the height of visible content.
     *
     * @return the height of visible content including any margins
     */
    int getVisibleHeight();

    /**
     * Smoothly scroll to the distance.
     *
     * @param destHeight the height that we want to scroll to
     */
    void smoothScrollTo(int destHeight);

    /**
     * 使 Header 的高度为原 Header 的高度值<br>
     * Set the height of header to it's initial dimensions
     */
    void showHeaderView();

    /**
     * 使 Header 的高度为 0<br>
     * Set the height of header to zero
     */
    void hideHeaderView();

    /**
     * Change the visible height of the header by the given offset.
     *
     * @param up the offset to add to the visible height
     */
    void onMove(int up);

    /**
     * 由实现接口的自定义 ListView 或其他类进行调用，回到原位置。<br>
     * Please call it in your ListView(which implements this interface) or other class<br>
     */
    void moveToOriginalLocation();

    /**
     * 由实现接口的自定义 ListView 或其他类进行调用，完全展开 Header<br>
     * Please call it in your ListView(which implements this interface) or other class<br>
     */
    void onHeaderOpen();

    /**
     * Close the header with animation
     */
    void closeWithAnim();


    /**
     * @return the container of header
     */
    View getContainer();

    /**
     * {@link #getContainer()} 中的内容布局<br>
     * The layout that in the {@link #getContainer()}
     *
     * @return the content layout of header
     */
    ViewGroup getContentLayout();

    /**
     * 判断 Header 是否已经完全展开，由实现接口的 ListView 调用<br>
     * Judge whether the header is fully open, used by implements the interface of listView
     *
     * @return true if the header has been fully open, false otherwise
     */
    boolean getIsHeaderOpen();

    /**
     * 判断当前是否处于刷新状态，由实现接口的 ListView 调用<br>
     * Judge whether is currently in the refresh state, the call of listView implements this interface
     *
     * @return true if header is in refreshing state
     */
    boolean getIsRefreshing();

    /**
     * 设置 Header 的刷新状态<br>
     * Set the refresh state of the header
     *
     * @param isRefreshing true if the header is in refresh state
     */
    void setRefreshing(boolean isRefreshing);

    /**
     * 判断 Header 是否已经到达释放打开状态 <br>
     * Judge whether the header was can release open
     *
     * @return true if this header is can release open
     */
    boolean isCanReleaseToOpenHeader();
}
