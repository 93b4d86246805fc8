/*
 * Sizes the player container and forwards all other calls to the BCPagePlayer it creates over the
 * pager. The constructor finds the container, the sidebar and the pager in root. getPlayerHeight
 * picks the height from orientation, split-screen width and screen mode. setMaxPlayerHeight,
 * reloadPlayerViews and onOrientationChanged write that height into the container's layout params
 * before they reload the player views. mMaxPlayerHeight is the one piece of state that changes the
 * size, and it only matters in TWO mode.
 */
package com.android.bc.bcplayer;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.android.bc.R;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbacks;
import com.android.bc.realplay.PTZ_ACTION;
import com.android.bc.util.Utility;
import com.bc.library.util.ScreenUtils;
import com.bc.library.util.subscriptionCenter.UIHandler;

/**
 * 类似往常播放控件的代理类
 *
 */
public class BCPlayerController {
    public final BCPagePlayer mPlayer;
    // 放置播放控件的View
    private final ViewGroup mContentView;
    /**
     * A value of -1 or lower means no limit. Only the TWO branch of getPlayerHeight reads it.
     */
    private int mMaxPlayerHeight = -1;
    /**
     * Can be null, which is why onOrientationChanged checks it first.
     */
    private ConstraintLayout mSideBarLayout; // 只在竖屏时显示

    public BCPlayerController(View root, BCPlayerDataSource dataSource, IBCPlayerDelegate delegate) {
        // 播放控件外部容器
        mContentView = root.findViewById(R.id.player_cells_container);
        mSideBarLayout = root.findViewById(R.id.llSidebar);
        ViewPager2 pageContainer = (ViewPager2) root.findViewById(R.id.player_pager_view);
        mPlayer = new BCPagePlayer(pageContainer, dataSource, delegate);
    }

    public void setPageExceptionDelegate(IBCPlayerPageExceptionDelegate delegate) {
        mPlayer.setPageExceptionDelegate(delegate);
    }

    /**
     * Uses integer arithmetic. For a 1080 px wide portrait screen in TWO mode, 1080 * 9 / 16 =
     * 607, then times 2 = 1214, and a limit of 1000 lowers that to 1000. In other portrait modes
     * the height equals the width, or 810 for 1080 in split screen. In landscape it is the short
     * screen side.
     */
    public int getPlayerHeight() {
        int screenWidth = GlobalApplication.getInstance().getScreenWidth();
        boolean isLandScape = Utility.getIsLandscape();
        if (isLandScape) {
            return ScreenUtils.getScreenShortSize();
        }
        if (ScreenUtils.getIsSelectScreenWidth580(mContentView)) {
            // 分屏模式处理，只用屏幕宽度的四分之三
            screenWidth = (int) (screenWidth * 0.75f);
        }
        if (PLAYER_DEF.SCREEN_MODE.TWO == getScreenMode()) {
            // 如果是双屏，高度为两个16:9画面的高度
            screenWidth = screenWidth * 9 / 16 * 2;
            if (mMaxPlayerHeight > 0) {
                // 如果双屏时，外部限制了高度，则根据外部的高度计算。
                screenWidth = Math.min(screenWidth, mMaxPlayerHeight);
            }
        }

        return screenWidth;
    }

    public void setMaxPlayerHeight(int height) {
        setMaxPlayerHeight(height, false, null);
    }

    /**
     * 注意： 这个限制只对双屏生效
     */
    public void setMaxPlayerHeight(int height, boolean needAnim, final Runnable enterFunc) {
        // The height is measured before and after storing the new limit. Nothing is redrawn unless
        // the limit actually changes the result.
        int oldHeight = getPlayerHeight();
        mMaxPlayerHeight = height;
        final int newHeight = getPlayerHeight();
        if (newHeight == oldHeight) {
            return;
        }
        if (needAnim) {
            // Runs from 0 to 1 over 125 ms at a linear rate. Each frame posts to the UI handler,
            // runs enterFunc (every frame, not just once), sets the interpolated height and
            // reloads the player. For example, going from 1214 to 1000, the midpoint gives 1214 +
            // (int) (-214 * 0.5) = 1107.
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            animator.setDuration(125);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(animation -> {
                float degree = (float) animation.getAnimatedValue();
                UIHandler.post(() -> {
                    if (null != enterFunc) {
                        enterFunc.run();
                    }
                    mContentView.getLayoutParams().height = oldHeight + (int) ((newHeight - oldHeight) * degree);
                    mContentView.getParent().requestLayout();
                    mPlayer.reloadPlayerViews();
                });
            });
            animator.start();
        } else {
            mContentView.getLayoutParams().height = newHeight;
            mContentView.getParent().requestLayout();
            mPlayer.reloadPlayerViews();
        }
    }

    public void reloadPlayerViews() {
        // Reapplies the computed height before the player rebuilds its views, so they see the
        // current size.
        mContentView.getLayoutParams().height = getPlayerHeight();
        mPlayer.reloadPlayerViews();
    }

    public void onOrientationChanged() {
        // The height is recomputed for the new orientation before the sidebar changes and the
        // reload.
        mContentView.getLayoutParams().height = getPlayerHeight();
        if (mSideBarLayout != null) {
            if (!Utility.getIsLandscape()) {
                // 如果是竖屏，显示侧边栏
                mSideBarLayout.setVisibility(View.VISIBLE);
            } else {
                // 如果是横屏，隐藏侧边栏
                mSideBarLayout.setVisibility(View.GONE);
            }
        }
        mPlayer.reloadPlayerViews();
    }

    /**
     * From here down, each method passes its arguments straight to mPlayer and returns its result.
     */
    public int getPagesCount() {
        return mPlayer.getPagesCount();
    }

    public int getSelectedPageIndex() {
        return mPlayer.getSelectedPageIndex();
    }

    public int getCellsCountPerPage() {
        return mPlayer.getCellsCountPerPage();
    }

    public void updateAllCells() {
        mPlayer.updateAllCells();
    }

    public void updateCellImageData(int cellIndex) {
        mPlayer.updateCellImageData(cellIndex);
    }

    public void updateCellImageData(int cellIndex, ICallbacks.VoidCallback callback) {
        mPlayer.updateCellImageData(cellIndex, callback);
    }

    public void updateCellStatus(int cellIndex) {
        mPlayer.updateCellStatus(cellIndex);
    }

    public void updateCellRecordStatus(int cellIndex) {
        mPlayer.updateCellRecordStatus(cellIndex);
    }

    public void updateCellExpandType(int cellIndex) {
        mPlayer.updateCellExpandType(cellIndex);
    }

    public void updateHddErrorStatus(int cellIndex, boolean isFormatting, boolean needFormat, String message, String desc) {
        mPlayer.updateHddErrorStatus(cellIndex, isFormatting, needFormat, message, desc);
    }

    public void updateCellLowBatteryStatus(int cellIndex) {
        mPlayer.updateCellLowBatteryStatus(cellIndex);
    }

    public void updateCellUnpairedBattery(int index) {
        // Forwards to the player's updateCellUnpairedBatteryStatus.
        mPlayer.updateCellUnpairedBatteryStatus(index);
    }

    public void updateCellTalkStatus(int cellIndex) {
        mPlayer.updateCellTalkStatus(cellIndex);
    }

    public void updateCellAlarmStatus(int cellIndex) {
        mPlayer.updateCellAlarmStatus(cellIndex);
    }

    public int getSelectedCellIndex() {
        return mPlayer.getSelectedCellIndex();
    }

    public void selectCellAtIndex(int index) {
        mPlayer.selectCellAtIndex(index);
    }

    public PLAYER_DEF.SCREEN_MODE getScreenMode() {
        return mPlayer.getScreenMode();
    }

    public void setScreenMode(PLAYER_DEF.SCREEN_MODE mode) {
        mPlayer.setScreenMode(mode);
    }

    public void showPTZAnimation(PTZ_ACTION action) {
        mPlayer.showPTZAnimation(action);
    }

    /**
     * Passes loc through to the player unchanged.
     */
    public void getPlayerSelectedCellRectInWindow(int[] loc) {
        mPlayer.getPlayerSelectedCellRectInWindow(loc);
    }

    public void getPlayerCellRectInWindow(int index, int[] loc) {
        mPlayer.getPlayerCellRectInWindow(index, loc);
    }

    public boolean canHandleEvent(MotionEvent event) {
        return mPlayer.canHandleEvent(event);
    }

    public ViewGroup getContentView() {
        return mContentView;
    }
}
