/*
 * Starts or follows a pan-tilt self-test on the current channel. On creation it reads the
 * self-test state cached in the channel bean. State 1 starts polling: every 2 seconds
 * getPTSelfTestConfig refreshes the state, and the page closes once the state is anything else.
 * Any other initial state sends startPTSelfTestConfig instead and closes the page when it answers,
 * showing a toast on failure. onDestroy removes any pending poll.
 */
package com.android.bc.player.consolefragment;

import android.os.Bundle;
import android.view.View;

import com.android.bc.devicemanager.Channel;
import com.android.bc.jna.BC_PT_SELF_TEST_INFO;
import com.android.bc.player.IPlayerChannelProvider;
import com.android.bc.player.IPlayerStateProvider;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.mcu.bralerex.R;

public class PtzSelfTestFragment extends ConsoleFragment {
    // Objects
    private final Runnable mCheckRunnable = this::checkSelfTest;

    @Override
    int getLayoutID() {
        return com.android.bc.R.layout.ptz_self_test_layout;
    }

    // Lifecycle & Setup

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // UI view binding.
        if (!getViews()) {
            return;
        }

        initViews();
        startLoad();
    }

    @Override
    public void onDestroy() {
        // Without this, a poll queued on the shared UI handler could still run after the fragment
        // is destroyed.
        UIHandler.removeCallbacks(mCheckRunnable);
        super.onDestroy();
    }

    private boolean getViews() {
        View view = getView();
        if (null == view) {
            return false;
        }

        return true;
    }

    private void initViews() {
    }

    private void startLoad() {
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        IPlayerStateProvider playerStateProvider = getPlayerStateProvider();
        if (null == playerChannelProvider || null == playerStateProvider) {
            return;
        }
        Channel currentChannel = playerChannelProvider.getCurrentChannel();
        if (null == currentChannel) {
            return;
        }

        // Uses the state already cached in the channel bean; no device query happens here.
        BC_PT_SELF_TEST_INFO selfTestInfo = (BC_PT_SELF_TEST_INFO) currentChannel.getChannelBean().getPtSelfTestInfo().origin;
        int state = selfTestInfo.iTestState;
        if (1 == state) {
            startCheckMode();
        } else {
            startCmdMode();
        }
    }

    private void startCheckMode() {
        // Schedules one check only; polling continues only because onSelfTestState schedules the
        // next one.
        UIHandler.postDelayed(mCheckRunnable, 2000);
    }

    private void startCmdMode() {
        if (null == getContext()) {
            return;
        }

        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        IPlayerStateProvider playerStateProvider = getPlayerStateProvider();
        if (null == playerChannelProvider || null == playerStateProvider) {
            return;
        }
        Channel currentChannel = playerChannelProvider.getCurrentChannel();
        if (null == currentChannel) {
            return;
        }
        PTZActionHandler ptzActionHandler = playerStateProvider.getPTZActionHandler();
        if (null == ptzActionHandler) {
            return;
        }

        // The page closes after either outcome; only failure also shows a toast.
        ptzActionHandler.startPTSelfTestConfig(success -> {
            if (!success) {
                // Operation failed.
                Utility.showToast(R.string.common_operate_failed);
            }

            backToLastFragment(); // Close current page.
        });
    }

    private void checkSelfTest() {
        IPlayerChannelProvider playerChannelProvider = getPlayerChannelProvider();
        IPlayerStateProvider playerStateProvider = getPlayerStateProvider();
        if (null == playerChannelProvider || null == playerStateProvider) {
            return;
        }
        Channel currentChannel = playerChannelProvider.getCurrentChannel();
        if (null == currentChannel) {
            return;
        }
        PTZActionHandler ptzActionHandler = playerStateProvider.getPTZActionHandler();
        if (null == ptzActionHandler) {
            return;
        }

        // The callback ignores success and re-reads the cached state, so after a failed query the
        // previous state decides whether polling continues.
        ptzActionHandler.getPTSelfTestConfig(success -> {

            BC_PT_SELF_TEST_INFO selfTestInfo = (BC_PT_SELF_TEST_INFO) currentChannel.getChannelBean().getPtSelfTestInfo().origin;
            int state = selfTestInfo.iTestState;

            onSelfTestState(state);
        });
    }

    private void onSelfTestState(int state) {
        // A hidden fragment stops polling without closing the page.
        if (!isVisible()) {
            return;
        }

        if (1 == state) {
            startCheckMode();
        } else {
            backToLastFragment(); // Close current page.
        }
    }

}
