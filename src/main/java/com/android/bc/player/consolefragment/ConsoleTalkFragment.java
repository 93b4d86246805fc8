/*
 * Drives the live-view talk page for the player's current channel through a TalkController
 * obtained from the player state provider. While the page is visible, a TalkObserver is registered
 * and the controller is started. Controller callbacks are posted to mUIHandler and routed to one
 * of three refreshTalkStatus overloads: two switch between the animated voice button and the
 * tap-to-talk button, and one reports a failed open. Tapping the talk area checks microphone
 * permission and then either closes an active talk or opens a new one. Volume callbacks feed the
 * voice button animation.
 */
package com.android.bc.player.consolefragment;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.component.ProgressDialog;
import com.android.bc.component.RoundDrawable;
import com.android.bc.component.WXVoiceButton;
import com.android.bc.devicemanager.Channel;
import com.android.bc.player.consolefragment.flow.ConsolePage;
import com.android.bc.player.consolefragment.flow.ConsolePageEnum;
import com.android.bc.realplay.TalkController;
import com.android.bc.util.PermissionUtil;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

/**
 * @Description:Play page talk fragment
 */
public class ConsoleTalkFragment extends ConsoleFragment implements TalkController.ITalkVolumeListener {

    private static final String TAG = "ConsoleTalkFragment";

    private TalkController mTalkController;
    private TalkObserver mTalkObserver = new TalkObserver();
    private View mTalkButton;
    private TextView mTalkStateText;
    private View clTalk;
    private View mCancelButton;
    private TextView mTalkHint;
    private WXVoiceButton voiceButton;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The volume listener is registered before findViews assigns voiceButton, which is why
        // onVolumeChange has to null-check it.
        mTalkController = getPlayerStateProvider().getTalkController();
        mTalkController.setOnTalkVolumeListener(this);
        findViews();
        initViews();
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        // Hiding the page stops talk first and unregisters afterwards, the reverse of the
        // register-then-start order in onFragmentVisible.
        mTalkController.stop();
        mTalkController.deleteObserver(mTalkObserver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // voiceButton is assigned in findViews, so releasing it here ties its resources to the
        // view's lifetime.
        voiceButton.release();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();

        ConsolePage.INSTANCE.changePage(getLifecycle(), ConsolePageEnum.TALK);

        // The observer is added before start so that state changes raised by start reach this
        // page. refreshTalkStatus then syncs the UI with the channel's current state.
        mTalkController.addObserver(mTalkObserver);
        mTalkController.start();
        refreshTalkStatus();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    int getLayoutID() {
        return R.layout.preview_talk_page;
    }

    private void findViews() {
        View temView = getView();
        if (temView == null) {
            return;
        }
        mTalkButton = temView.findViewById(R.id.preview_talk_button);
        mCancelButton = temView.findViewById(R.id.cancel_button);
        mTalkHint = temView.findViewById(R.id.talk_hint);
        mTalkStateText = temView.findViewById(R.id.talk_state_text);
        voiceButton = (WXVoiceButton) temView.findViewById(R.id.wx_voice_button);
        clTalk = temView.findViewById(R.id.cl_talk);
        // Gives the voice button a filled circular background in the bg_03 colour.
        voiceButton.setBackground(new RoundDrawable(getResources().getColor(com.mcu.bralerex.R.color.bg_03), null, RoundDrawable.Style.CIRCLE));
    }

    private void initViews() {

        clTalk.setOnClickListener(view -> {
            // If requestPermission returns false, the tap does nothing except show the
            // no-microphone toast.
            if (!PermissionUtil.requestPermission(getActivity(), 0, null)) {
                runOnUiThread(() -> BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_no_microphone_permission_dialog_message));
                return;
            }
            Channel channel = getPlayerChannelProvider().getCurrentChannel();
            if (channel == null) {
                return;
            }
            // talk state 1 or 2: talk is being opened or already open
            if (1 == channel.getTalkStateFromSDK() || 2 == channel.getTalkStateFromSDK()) {
                // This makes a second tap act as a toggle, and because closing is checked before
                // the share-support test, an open talk can always be closed.
                mTalkController.closeTalkForChannel(channel);
                return;
            }

            // Opening is refused when the device reports no shared-talk support, unless the
            // channel is a doorbell. A null device skips this test and goes straight to openTalk.
            if (null != channel.getDevice() && !channel.getDevice().isShareSupportTalk() && !channel.isDoorbell()) {
                runOnUiThread(() -> BCToast.showToast(getContext(), com.mcu.bralerex.R.string.live_page_toolbar_talk_no_permission));
                return;

            }
            mTalkController.openTalk();

        });

        mCancelButton.setOnClickListener(v -> {
            getPlayerStateProvider().gotoLive();
        });

    }


    /**
     * Only state 2 counts as open: the voice button replaces the talk button and its level is
     * reset to 0. Any other value, including the 6 passed when there is no channel, shows the
     * tap-to-talk prompt and stops the voice animation. The method bails out when there is no
     * context.
     */
    private void refreshTalkStatus(int talkState) {

        if (getContext() == null) return;

        if (2 == talkState) {
            mTalkButton.setSelected(true);
            initTalkButton();
            mTalkStateText.setText(com.mcu.bralerex.R.string.live_page_toolbar_talk_open_success_tip);
            voiceButton.addVoiceSize(0);
            voiceButton.setVisibility(View.VISIBLE);
            mTalkButton.setVisibility(View.INVISIBLE);
        } else {
            mTalkButton.setSelected(false);
            mTalkStateText.setText(com.mcu.bralerex.R.string.live_page_toolbar_tap_to_talk);
            voiceButton.stopAllAnimation();
            voiceButton.setVisibility(View.INVISIBLE);
            mTalkButton.setVisibility(View.VISIBLE);
        }
    }

    private void initTalkButton() {
        SharedPreferences preference = Utility.getBCSharedPreferences(Utility.getApplicationContext());
        if (preference == null) {
            return;
        }
        // The method returns unless the stored TALK_VOLUME is exactly -1; a missing key reads as 1
        // and so also returns early.
        int volume = preference.getInt("TALK_VOLUME", 1);
        if (volume != -1){
            return;
        }
        preference.getFloat("TALK_VOLUME_NEW", 1);
    }

    /**
     * Rebuilds the UI from the current channel. A missing channel or device yields the idle UI via
     * a non-2 state. A channel lacking a camera or talk support sends the player back to live view
     * instead.
     */
    private void refreshTalkStatus() {

        BCLog.d(TAG, "refreshTalkStatus !");
        Channel channel = getPlayerChannelProvider().getCurrentChannel();
        if (channel == null) {
            refreshTalkStatus(6);
            return;
        }

        if (null == channel.getDevice()) {
            refreshTalkStatus(6);
            return;
        }

        if (channel.getIsHasCamera() && channel.getIsSupportTalk()) {
            refreshTalkStatus(channel.getTalkStateFromSDK());
        } else {
            getPlayerStateProvider().gotoLive();
        }
    }

    /**
     * Handles the result of opening talk. OPEN_SUCCEED returns with no UI change; every other
     * state dismisses the player's progress dialog if it is showing and then toasts a connection
     * failure.
     */
    private void refreshTalkStatus(BC_DEVICE_STATE_E talkState) {
        // hide progress dialog
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != talkState) {
            ProgressDialog progressDialog = getPlayerStateProvider().getPlayerProgressBar();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else {
            return;
        }

        runOnUiThread(() -> BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_connection_failed));
    }


    /**
     * Each callback overload posts to mUIHandler instead of touching views directly, and calls the
     * refreshTalkStatus overload with the same argument shape. The no-argument form re-reads the
     * channel.
     */
    private class TalkObserver extends TalkController.TalkObserver {

        @Override
        public void onTalkStateChanged() {
            mUIHandler.post(() -> refreshTalkStatus());
        }

        @Override
        public void onTalkStateChanged(int talkState) {
            mUIHandler.post(() -> refreshTalkStatus(talkState));
        }

        @Override
        public void onTalkStateChanged(BC_DEVICE_STATE_E talkState) {
            mUIHandler.post(() -> refreshTalkStatus(talkState));
        }
    }

    @Override
    public void onVolumeChange(int size) {
        if (voiceButton != null) {
            voiceButton.addVoiceSize(size);
        }
    }
}
