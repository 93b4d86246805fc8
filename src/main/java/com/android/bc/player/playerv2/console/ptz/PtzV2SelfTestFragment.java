/*
 * Starts a pan-tilt self test or waits for one already running, then leaves the screen when it
 * finishes. On start it reads the channel's cached test state. A state of 1 means a test is in
 * progress, so it polls every 2 seconds by refreshing the config and rechecking the state. Any
 * other state sends a start command, shows a toast on failure and returns once the command
 * answers. onDestroy removes a pending poll so it cannot run after the fragment is gone.
 */
package com.android.bc.player.playerv2.console.ptz;

import android.os.Bundle;
import android.view.View;

import com.android.bc.devicemanager.Channel;
import com.android.bc.jna.BC_PT_SELF_TEST_INFO;
import com.android.bc.player.playerv2.console.ConsoleFragment;
import com.android.bc.realplay.PTZActionHandler;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.UIHandler;

public class PtzV2SelfTestFragment extends ConsoleFragment {
    
    /**
     * A single runnable instance, so removeCallbacks in onDestroy cancels exactly the poll that
     * startCheckMode posted.
     */
    private final Runnable mCheckRunnable = this::checkSelfTest;
    
    @Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        if (!getViews()) {
            return;
        }
        
        initViews();
        startLoad();
    }

    @Override
    public void onDestroy() {
        UIHandler.removeCallbacks(mCheckRunnable);

        super.onDestroy();
    }

    private boolean getViews() {
        final View root = getView();
        return root != null;
    }

    private void initViews() {

    }

    private void startLoad() {
        final Channel channel = getViewModel().getChannel();
        if (channel == null) {
            return;
        }
        int state = ((BC_PT_SELF_TEST_INFO) channel.getChannelBean().getPtSelfTestInfo().origin).iTestState;
        if (1 == state) {
            startCheckMode();
        } else {
            startCmdMode();
        }
    }

    /**
     * Schedules one check only; onSelfTestState reschedules it while the state stays 1, which
     * forms the polling loop.
     */
    private void startCheckMode() {
        UIHandler.postDelayed(mCheckRunnable, 2000);
    }

    private void startCmdMode() {
        if (getContext() == null) {
            return;
        }

        final Channel chn = getViewModel().getChannel();
        if (chn == null) {
            return;
        }

        PTZActionHandler ptzActionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if (ptzActionHandler == null) {
            return;
        }

        ptzActionHandler.startPTSelfTestConfig((state) -> {
            if (!state) {
                Utility.showToast(com.mcu.bralerex.R.string.common_operate_failed);
            }
            backToLastFragment();
        });
    }

    private void checkSelfTest() {
        final Channel chn = getViewModel().getChannel();
        if (chn == null) {
            return;
        }

        PTZActionHandler ptzActionHandler = getViewModel().getMPreviewV2Controller().getMPTZV2Controller();
        if (ptzActionHandler == null) {
            return;
        }

        // The callback's own argument is ignored; the state is reread from the channel bean after
        // the config fetch.
        ptzActionHandler.getPTSelfTestConfig((state) -> {
            int stateState = ((BC_PT_SELF_TEST_INFO) chn.getChannelBean().getPtSelfTestInfo().origin).iTestState;
            onSelfTestState(stateState);
        });
    }

    private void onSelfTestState(int testState) {
        // Stops polling once the fragment is not visible, so no further check is posted.
        if (!isVisible()) {
            return;
        }

        if (1 == testState) {
            startCheckMode();
        } else {
            backToLastFragment();
        }
    }

    @Override
    public int getLayoutID() {
        return com.android.bc.R.layout.ptz_self_test_full_player_layout;
    }
}
