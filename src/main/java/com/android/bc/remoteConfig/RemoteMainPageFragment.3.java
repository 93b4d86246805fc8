package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.UIHandler;
import com.android.bc.sdkdata.remoteConfig.AlarmOut.AudioTaskInfo;
import com.android.bc.sdkdata.remoteConfig.LED.LedState;
import com.android.bc.sdkdata.remoteConfig.RF.RFDetector;
import com.android.bc.sdkdata.remoteConfig.UpgradeInfo.AutoUpgradeInfo;

/**
 * Main remote-settings page. Each toggle follows the same pattern: flip the edit copy
 * (mEditChannel or mEditDevice) first so the list redraws at once, then send the change to the
 * device. The edit copy is rolled back if opening the device fails, the send returns non-zero, or
 * the async fail or timeout callback fires. The selected global copy is only overwritten on
 * success, so it always holds the last state the device accepted.
 */
public class RemoteMainPageFragment extends BaseRemoteLoadFragment
{
    private RemoteSectionListViewAdapter.SectionListModelBuilder mListAdapterModelBuilder;

    /**
     * One delegate per setting, created lazily on the first successful send and reused on later
     * clicks. Its callbacks read the current fields rather than captured locals, so a reused
     * instance still acts on the currently selected channel or device.
     */
    private ICallbackDelegate mSetAudioTaskCallback;
    private ICallbackDelegate mSetAutoUpdateCallback;
    private ICallbackDelegate mSetInfraredLEDCallback;
    private ICallbackDelegate mSetRfCallback;

    /**
     * set audio task
     */
    View.OnClickListener mAudioTaskToggleOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v)
        {
            // Both channel copies are needed: the edit copy drives the UI and the global copy is
            // both the send target and the rollback source.
            if(mEditChannel != null && mSelGlobalChannel != null){
                boolean isOpenAfterClick;
                // The new state is the inverse of what the toggle currently shows, read from the
                // list model rather than from the view.
                if(!mListAdapterModelBuilder.getIsToggleItemOn("ALARM_SOUND_TOGGLE_ITEM_KEY")){
                    isOpenAfterClick = true;
                }else{
                    isOpenAfterClick = false;
                }

                if (isOpenAfterClick) {
                    reportEvent("OpenAlarmSound");
                } else {
                    reportEvent("CloseAlarmSound");
                }

                final AudioTaskInfo audioTaskInfo = mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo();
                final AudioTaskInfo editAudioTaskInfo = mEditChannel.getChannelRemoteManager().getAudioTaskInfo();
                if(null != audioTaskInfo && null != editAudioTaskInfo){
                    // A final copy is needed because the Runnable captures it, and
                    // isOpenAfterClick is assigned in two branches.
                    final boolean isOnShow = isOpenAfterClick;

                    editAudioTaskInfo.setIsEnable(isOpenAfterClick);
                    postRebuildListModel(true);
                    //send edit info to device
                    final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_SET_AUDIO_TASK;
                    // The progress bar stays up until a failure path or the success callback hides
                    // it.
                    mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
                    mSelGlobalDevice.post(new Runnable() {

                        @Override
                        public void run()
                        {
                            // The device must be opened before any set call. On failure the
                            // optimistic change is undone and the list is rebuilt so the toggle
                            // flips back.
                            if(!mSelGlobalDevice.openDevice()){
                                showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                                editAudioTaskInfo.setIsEnable(!isOnShow);
                                postRebuildListModel(true);
                                return;
                            }
                            // Re-sends the device-side time table unchanged, with only the enable
                            // flag replaced by the new value.
                            int nResult = mSelGlobalChannel.remoteSetAudioTaskInfoJni(isOnShow, audioTaskInfo.getTimeTable());
                            if(nResult != 0){
                                showFailAndHideProgress();
                                editAudioTaskInfo.setIsEnable(!isOnShow);
                                postRebuildListModel(true);
                            }else{
                                if(null == mSetAudioTaskCallback){
                                    mSetAudioTaskCallback = new ICallbackDelegate() {

                                        @Override
                                        public void successCallback(Object sender, int requestId)
                                        {
                                            // UIHandler delivers results for this command from any
                                            // channel, so results whose sender is not the
                                            // currently selected channel are ignored.
                                            if(sender == mSelGlobalChannel){
                                                mDescriptionProgressBar.hideAfterMinimumTime();
                                                // The device accepted the change, so the global copy
                                                // now takes the edited enable flag.
                                                mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().setIsEnable(mEditChannel.getChannelRemoteManager().getAudioTaskInfo().getIsEnable());
                                            }
                                        }

                                        @Override
                                        public void failCallback(Object sender, int requestId)
                                        {
                                            if(sender == mSelGlobalChannel){
                                                showFailAndHideProgress();
                                                // The global copy was not touched before the
                                                // request, so copying it back restores the pre-click
                                                // state.
                                                mEditChannel.getChannelRemoteManager().getAudioTaskInfo().setIsEnable(mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().getIsEnable());
                                                postRebuildListModel(true);
                                            }
                                        }

                                        @Override
                                        public void timeoutCallback(Object sender, int requestId)
                                        {
                                            if(sender == mSelGlobalChannel){
                                                showFailAndHideProgress();
                                                mEditChannel.getChannelRemoteManager().getAudioTaskInfo().setIsEnable(mSelGlobalChannel.getChannelRemoteManager().getAudioTaskInfo().getIsEnable());
                                                postRebuildListModel(true);
                                            }
                                        }
                                    };
                                }
                                // Registered only after a zero result, because a synchronous
                                // failure never produces an async reply.
                                UIHandler.getInstance().addCallback(cmd, mSelGlobalChannel, mSetAudioTaskCallback);
                            }
                        }
                    });

                }else{
                    Log.e("RemoteMainPageFragment", "(onClick) --- audioTaskInfo is null");
                }

            }else{
                Log.e(getClass().getName(), "(onClick) --- mEditChannel or mSelGlobalChannel is null");
            }

        }
    };

    /**
     * go to sub fragment motion detect
     */
    View.OnClickListener mMDSettingsGoSubOnClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            // No state changes here; this only navigates to the motion-detection sub page.
            gotoMDFragment();
        }
    };

    /**
     * enable rf alarm
     */
    View.OnClickListener mRFToggleOnClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            boolean isOpenAfterClick;
            if(!mListAdapterModelBuilder.getIsToggleItemOn("RF_ALARM_TOGGLE_ITEM_KEY")){
                isOpenAfterClick = true;
            }else{
                isOpenAfterClick = false;
            }

            final RFDetector detector = mSelGlobalDevice.getRFDetector();
            final RFDetector editRfDetector = mEditDevice.getRFDetector();
            if(null != detector && null != editRfDetector){
                final boolean isOnShow = isOpenAfterClick;

                // The event is reported only when both detector copies exist, unlike the audio and
                // LED toggles, which report before their null checks.
                if (isOpenAfterClick) {
                    reportEvent("PIROn");
                } else {
                    reportEvent("PIROff");
                }

                editRfDetector.setIsEnable(isOpenAfterClick);
                postRebuildListModel(true);
                //send edit info to device
                final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_SET_RF_CFG;
                mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
                mSelGlobalDevice.post(new Runnable() {

                    @Override
                    public void run()
                    {
                        if(!mSelGlobalDevice.openDevice()){
                            showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                            editRfDetector.setIsEnable(!isOnShow);
                            postRebuildListModel(true);
                            return;
                        }
                        // Every field except the enable flag comes from the device-side detector,
                        // so the request changes nothing else in the RF configuration.
                        int nResult = mSelGlobalDevice.remoteSetRfAlarmCfgJni(detector.isCopyTo(),
                                detector.getRfId(), isOnShow, detector.getInvalid(),
                                detector.getIsAudioWarning(), detector.getIsSendPush(), detector.getIsSendEmail(),
                                detector.getIsRecord(), detector.getTimeTable(),detector.getSensitivityMode(),detector.getSensitivityValue(),
                                detector.isReduceFalseAlarm());
                        if(nResult != 0){
                            showFailAndHideProgress();
                            editRfDetector.setIsEnable(!isOnShow);
                            postRebuildListModel(true);
                        }else{
                            if(null == mSetRfCallback){
                                mSetRfCallback = new ICallbackDelegate() {

                                    @Override
                                    public void successCallback(Object sender, int requestId)
                                    {
                                        // Results from other devices sharing the command are
                                        // ignored.
                                        if(sender == mSelGlobalDevice){
                                            mDescriptionProgressBar.hideAfterMinimumTime();
                                            boolean isEnable = mEditDevice.getRFDetector().getIsEnable();
                                            mSelGlobalDevice.getRFDetector().setIsEnable(isEnable);
                                            // Besides the in-memory detector, the enabled state is
                                            // written to the stored device record so that it
                                            // persists.
                                            mSelGlobalDevice.getDBDeviceInfo().setIsRfAlarmOpen(isEnable);
                                            GlobalAppManager.getInstance().updateDeviceInDB(mSelGlobalDevice);
                                        }
                                    }

                                    @Override
                                    public void failCallback(Object sender, int requestId)
                                    {
                                        if(sender == mSelGlobalDevice){
                                            showFailAndHideProgress();
                                            mEditDevice.getRFDetector().setIsEnable(mSelGlobalDevice.getRFDetector().getIsEnable());
                                            postRebuildListModel(true);
                                        }
                                    }

                                    @Override
                                    public void timeoutCallback(Object sender, int requestId)
                                    {
                                        if(sender == mSelGlobalDevice){
                                            showFailAndHideProgress();
                                            mEditDevice.getRFDetector().setIsEnable(mSelGlobalDevice.getRFDetector().getIsEnable());
                                            postRebuildListModel(true);
                                        }
                                    }
                                };
                            }
                            UIHandler.getInstance().addCallback(cmd, mSelGlobalDevice, mSetRfCallback);
                        }
                    }
                });



            }else{
                Log.e("RemoteMainPageFragment", "(onClick) --- detector is null");
            }
        }
    };

    /**
     * enable auto update
     */
    View.OnClickListener mAutoUpdateOnClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            boolean isOpenAfterClick;
            if(!mListAdapterModelBuilder.getIsToggleItemOn("AUTO_UPDATE_TOGGLE_ITEM_KEY")){
                isOpenAfterClick = true;
            }else{
                isOpenAfterClick = false;
            }

            final AutoUpgradeInfo autoUpdateInfo = mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo();
            final AutoUpgradeInfo editAutoUpdateInfo = mEditDevice.getDeviceRemoteManager().getAutoUpgradeInfo();
            if(null != autoUpdateInfo && null != editAutoUpdateInfo){
                final boolean isOnShow = isOpenAfterClick;

                editAutoUpdateInfo.setIsAutoUpgrade(isOpenAfterClick);
                // Only the auto-update item is rebuilt here, not the whole list model.
                buildAutoUpdateToggleItem(true);
                //send edit info to device
                final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_SET_AUTO_UPDATE;
                mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
                mSelGlobalDevice.post(new Runnable() {

                    @Override
                    public void run()
                    {
                        if(!mSelGlobalDevice.openDevice()){
                            showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                            editAutoUpdateInfo.setIsAutoUpgrade(!isOnShow);
                            buildAutoUpdateToggleItem(true);
                            return;
                        }
                        // Reads back the value just stored in the edit copy, which equals
                        // isOnShow.
                        int nResult = mSelGlobalDevice.remoteSetAutoUpdateStateJni(editAutoUpdateInfo.getIsAutoUpgrade());

                        if(nResult != 0){
                            showFailAndHideProgress();
                            editAutoUpdateInfo.setIsAutoUpgrade(!isOnShow);
                            buildAutoUpdateToggleItem(true);
                        }else{
                            if(null == mSetAutoUpdateCallback){
                                mSetAutoUpdateCallback = new ICallbackDelegate() {

                                    @Override
                                    public void successCallback(Object sender, int requestId)
                                    {
                                        if(sender == mSelGlobalDevice){
                                            mDescriptionProgressBar.hideAfterMinimumTime();
                                            mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo().setIsAutoUpgrade(mEditDevice.getDeviceRemoteManager().getAutoUpgradeInfo().getIsAutoUpgrade());
                                        }
                                    }

                                    @Override
                                    public void failCallback(Object sender, int requestId)
                                    {
                                        // On failure or timeout the edit copy is reset from the
                                        // global copy, which still holds the last accepted value.
                                        if(sender == mSelGlobalDevice){
                                            showFailAndHideProgress();
                                            mEditDevice.getDeviceRemoteManager().getAutoUpgradeInfo().setIsAutoUpgrade(mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo().getIsAutoUpgrade());
                                            buildAutoUpdateToggleItem(true);
                                        }
                                    }

                                    @Override
                                    public void timeoutCallback(Object sender, int requestId)
                                    {
                                        if(sender == mSelGlobalDevice){
                                            showFailAndHideProgress();
                                            mEditDevice.getDeviceRemoteManager().getAutoUpgradeInfo().setIsAutoUpgrade(mSelGlobalDevice.getDeviceRemoteManager().getAutoUpgradeInfo().getIsAutoUpgrade());
                                            buildAutoUpdateToggleItem(true);
                                        }
                                    }
                                };
                            }
                            UIHandler.getInstance().addCallback(cmd, mSelGlobalDevice, mSetAutoUpdateCallback);
                        }
                    }
                });

            }else{
                Log.e("RemoteMainPageFragment", "(onClick) --- detector is nullnull == autoUpdateInfo || null == editAutoUpdateInfo");
            }
        }
    };

    /**
     * go to sub fragment led infrared
     */
    View.OnClickListener mLedInfraredGoSubListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            final LedInfraredFragment ledFragment = new LedInfraredFragment();
            // The fragment class name is passed as the tag for the sub-fragment transaction.
            goToSubFragment(ledFragment, LedInfraredFragment.class.getName());
        }
    };

    /**
     * led infrared toggle click listener
     */
    View.OnClickListener mLedInfraredToggleClickListener = new View.OnClickListener()
    {

        @Override
        public void onClick(View v)
        {
            if(mEditChannel != null && mSelGlobalChannel != null){
                boolean isOpenAfterClick;
                if(!mListAdapterModelBuilder.getIsToggleItemOn("LED_INFRARED_ITEM_KEY")){
                    isOpenAfterClick = true;
                }else{
                    isOpenAfterClick = false;
                }

                if (isOpenAfterClick) {
                    reportEvent("OpenIRLED");
                } else {
                    reportEvent("CloseIRLED");
                }

                final LedState ledState = mSelGlobalChannel.getChannelRemoteManager().getLedState();
                final LedState editLedState = mEditChannel.getChannelRemoteManager().getLedState();
                if(null != ledState && null != editLedState){
                    final boolean isOnShow = isOpenAfterClick;

                    // infrared light state: 0 means on, 1 means off
                    editLedState.setInfraredLightState(isOpenAfterClick ? 0 : 1);
                    buildLEDToggleItems(true);
                    //send edit info to device
                    final BC_CMD_E cmd = BC_CMD_E.E_BC_CMD_SET_LED_STATE;
                    mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
                    mSelGlobalDevice.post(new Runnable() {

                        @Override
                        public void run()
                        {
                            if(!mSelGlobalDevice.openDevice()){
                                showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                                // The LED state is an int code rather than a boolean, so the
                                // rollback copies the device-side value instead of negating the
                                // new one. For example, if the edit copy was just set to 0 (on),
                                // it goes back to whatever ledState holds, typically 1.
                                editLedState.setInfraredLightState(ledState.getInfraredLightState());
                                buildLEDToggleItems(true);
                                return;
                            }

                            // Only the infrared value comes from the click; the version and
                            // indicator state are taken from the device-side ledState so that this
                            // request leaves the indicator light as the device last reported it.
                            int nResult = mSelGlobalChannel.remoteSetLEDJni(isOnShow ? 0 : 1, ledState.getVersion(), ledState.getIndicatorLightState());
                            if(nResult != 0){
                                showFailAndHideProgress();
                                editLedState.setInfraredLightState(ledState.getInfraredLightState());
                                buildLEDToggleItems(true);
                            }else{
                                if(null == mSetInfraredLEDCallback){
                                    mSetInfraredLEDCallback = new ICallbackDelegate() {

                                        @Override
                                        public void successCallback(Object sender, int requestId)
                                        {
                                            // Ignore results for channels other than the selected
                                            // one.
                                            if(sender == mSelGlobalChannel){
                                                mDescriptionProgressBar.hideAfterMinimumTime();
                                                // On success the accepted infrared state is copied
                                                // from the edit copy into the global copy.
                                                mSelGlobalChannel.getChannelRemoteManager().getLedState().setInfraredLightState(mEditChannel.getChannelRemoteManager().getLedState().getInfraredLightState());
                                            }
                                        }

                                        @Override
                                        public void failCallback(Object sender, int requestId)
                                        {
                                            if(sender == mSelGlobalChannel){
                                                showFailAndHideProgress();
                                                mEditChannel.getChannelRemoteManager().getLedState().setInfraredLightState(mSelGlobalChannel.getChannelRemoteManager().getLedState().getInfraredLightState());
                                                buildLEDToggleItems(true);
                                            }
                                        }

                                        @Override
                                        public void timeoutCallback(Object sender, int requestId)
                                        {
                                            if(sender == mSelGlobalChannel){
                                                showFailAndHideProgress();
                                                mEditChannel.getChannelRemoteManager().getLedState().setInfraredLightState(mSelGlobalChannel.getChannelRemoteManager().getLedState().getInfraredLightState());
                                                buildLEDToggleItems(true);
                                            }
                                        }
                                    };
                                }
                                UIHandler.getInstance().addCallback(cmd, mSelGlobalChannel, mSetInfraredLEDCallback);
                            }
                        }
                    });


                }else{
                    Log.e("RemoteMainPageFragment", "(onClick) --- ledState is null");
                }
            }else{
                Log.e(getClass().getName(), "(onClick) --- mEditChannel or mSelGlobalChannel is null");
            }
        }
    };
}
