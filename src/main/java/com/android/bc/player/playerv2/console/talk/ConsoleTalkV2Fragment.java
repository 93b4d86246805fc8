/*
 * Runs the talk console on top of a TalkFullScreenController shared through the view model. When
 * visible, the fragment adds its TalkObserver and starts the controller. When hidden, or when the
 * voice button is tapped, it stops the controller and removes the observer; the tap also switches
 * the console back to live. Observer callbacks are posted to mUIHandler and dispatch to the
 * refreshTalkStatus overloads. The int status drives the button animation, a device state other
 * than OPEN_SUCCEED shows a connection-failed toast, and the no-argument form checks the channel
 * first. Volume levels from the controller animate the voice button.
 */
package com.android.bc.player.playerv2.console.talk;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.bc.R;
import com.android.bc.component.ProgressDialog;
import com.android.bc.component.RoundDrawable;
import com.android.bc.component.WXVoiceButton;
import com.android.bc.devicemanager.Channel;
import com.android.bc.player.playerv2.console.ConsoleFragment;
import com.android.bc.player.playerv2.state.PlayerConsoleModeState;
import com.android.bc.util.Utility;
import com.bc.library.BCLog;
import com.bc.library.component.BCToast;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

public class ConsoleTalkV2Fragment extends ConsoleFragment implements TalkFullScreenController.ITalkVolumeListener{
    private static final String TAG = "ConsoleTalkV2Fragment";

    @Override
    public int getLayoutID() {
        return R.layout.view_player_talk_console;
    }

    private TalkFullScreenController mTalkController;
    private WXVoiceButton voiceButton;

    /**
     * A single instance, so deleteObserver removes the same object that onFragmentVisible added.
     */
    private TalkObserver mTalkObserver = new TalkObserver();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The controller belongs to the view model's preview controller, not to this fragment;
        // registering as listener routes volume levels to onVolumeChange.
        mTalkController = getViewModel().getMPreviewV2Controller().getMTalkFullScreenController();
        mTalkController.setOnTalkVolumeListener(this);
        findViews();
        initViews();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulled after release; onVolumeChange checks for null, so volume callbacks after the view
        // is gone are ignored.
        voiceButton.release();
        voiceButton = null;
    }

    @Override
    protected void onFragmentInVisible() {
        super.onFragmentInVisible();
        BCLog.d(TAG, "onFragmentInVisible");
        // Talking stops whenever the console is hidden, and the observer is removed so later state
        // changes don't reach this view.
        mTalkController.stop();
        mTalkController.deleteObserver(mTalkObserver);
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        BCLog.d(TAG, "onFragmentVisible");
        // The observer is added before start so state changes after start reach it, then the
        // current state is applied at once.
        mTalkController.addObserver(mTalkObserver);
        mTalkController.start();

        refreshTalkStatus();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    private void findViews() {
        View root = getView();
        if (root == null) { return; }

        voiceButton = root.findViewById(R.id.wx_voice_button);
        // Circular background tinted with brandgray_9.
        voiceButton.setBackground(new RoundDrawable(getResources().getColor(com.mcu.bralerex.R.color.brandgray_9), null, RoundDrawable.Style.CIRCLE));
    }

    private void initViews() {
        voiceButton.setOnClickListener(view -> {
            getViewModel().selectConsole(PlayerConsoleModeState.LIVE);
            mTalkController.stop();
            mTalkController.deleteObserver(mTalkObserver);
        });
    }

    private void refreshTalkStatus(int status)
    {
        if (getContext() == null)
        {
            return;
        }

        // Status 2 runs initTalkButton and resets the voice level to 0; any other value, such as
        // the 6 passed for a missing channel or device, stops all button animations.
        if (2 == status)
        {
            initTalkButton();
            voiceButton.addVoiceSize(0);
        }
        else
        {
            voiceButton.stopAllAnimation();
        }
    }

    private void initTalkButton()
    {
        SharedPreferences preference = Utility.getBCSharedPreferences(Utility.getApplicationContext());
        if (preference != null)
        {
            int talkVolume = preference.getInt("TALK_VOLUME", 1);
            if (-1 == talkVolume)
            {
                preference.getFloat("TALK_VOLUME_NEW", 1.0F);
            }
        }
    }

    private void refreshTalkStatus()
    {
        BCLog.d(TAG, "refreshTalkStatus !");
        Channel currentChannel = getViewModel().getChannel();

        if (currentChannel == null)
        {
            refreshTalkStatus(6);
            return;
        }

        if (currentChannel.getDevice() == null)
        {
            refreshTalkStatus(6);
            return;
        }

        // Only camera channels that support talk use the SDK talk state; any other channel sends
        // the console back to live.
        if (currentChannel.getIsHasCamera() && currentChannel.getIsSupportTalk())
        {
            refreshTalkStatus(currentChannel.getTalkStateFromSDK());
        }
        else
        {
            getViewModel().selectConsole(PlayerConsoleModeState.LIVE);
        }
    }

    private void refreshTalkStatus(BC_DEVICE_STATE_E value)
    {
        if (BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED != value)
        {
            if (null != getActivity())
            {
                mProgressDialog = new ProgressDialog(getActivity());
                mProgressDialog.hideCancelButton();
                mProgressDialog.dismiss();
            }
            // The toast is posted with runOnUiThread so it appears on the UI thread.
            runOnUiThread(() -> BCToast.showToast(getContext(), com.mcu.bralerex.R.string.common_connection_failed));
        }
    }

    @Override
    public void onVolumeChange(int volumeLevel) {
        // Volume updates can arrive after onDestroyView has cleared the button.
        if (voiceButton != null) {
            voiceButton.addVoiceSize(volumeLevel);
        }
    }

    private class TalkObserver extends TalkFullScreenController.TalkObserver{
        @Override
        public void onTalkStateChanged() {
            // Each callback is posted to mUIHandler, so the refresh runs on that handler's thread
            // rather than the controller's calling thread.
            mUIHandler.post(ConsoleTalkV2Fragment.this::refreshTalkStatus);
        }

        @Override
        public void onTalkStateChanged(int status) {
            mUIHandler.post(() -> refreshTalkStatus(status));
        }

        @Override
        public void onTalkStateChanged(BC_DEVICE_STATE_E value) {
            mUIHandler.post(() -> refreshTalkStatus(value));
        }
    }
}
