package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.deviceconfig.BatteryInfo.GoBatteryInfoFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.UIHandler;
import com.android.bc.remoteConfig.OutputSchedule.AudioScheduleFragment;
import com.android.bc.remoteConfig.OutputSchedule.EmailScheduleFragment;
import com.android.bc.remoteConfig.OutputSchedule.PushScheduleFragment;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.LED.LedState;

public class RemoteMainPageFragment extends BaseRemoteLoadFragment {
    private boolean mIsShowRFToggle;
    /**
     * Whether this device supports RF settings.
     * For a base station, true if any bound channel supports RF config.
     * Otherwise it equals mIsShowRFToggle.
     */
    private boolean mIsSupportRFSettings;

    private boolean mIsShowIndicatorLedItem;
    private boolean mIsShowInfraredLedItem;
    private boolean mIsShowMDToggle;
    private boolean mIsShowRecordItem;
    private boolean mIsShowStorageDeviceItem;
    private boolean mIsShowEncodeSoundToggle;
    private boolean mIsShowAlarmSoundToggle;
    private boolean mIsShowWifiItem;
    private boolean mIsShowEmailTaskToggle;

    private boolean mIsSupportEmail;
    private boolean mIsShowRestoreItem;
    private boolean mIsShowRebootItem;
    private boolean mIsSupportUpgrade;
    private boolean mIsShowVideoStandardItem;

    private RemoteSectionListViewAdapter.SectionListModelBuilder mListAdapterModelBuilder;

    /**
     * Set once the manual firmware check has succeeded.
     */
    private boolean mIsGetHasNewVersionSuccess;

    /**
     * Recomputes which entries the main page shows. With no selected device it returns at once,
     * and every flag keeps its previous value.
     */
    private void getSupportedItemsToShowByAbility() {
        if (null == mSelGlobalDevice) {
            Log.d("RemoteMainPageFragment", "(initSupport) --- null == mSelGlobalDevice");
            return;
        }

        // Wifi
        mIsShowWifiItem = mSelGlobalDevice.getIsSupportWifi();

        // Audio
        // IPC whose first channel supports audio
        mIsShowEncodeSoundToggle = mSelGlobalDevice.getIsIPCDevice() && null != mSelGlobalDevice.getChannelAtIndex(0)
                && mSelGlobalDevice.getChannelAtIndex(0).getIsSupportAudio();

        // Storage Device (HDD or SD Card)
        mIsShowStorageDeviceItem = mSelGlobalDevice.getIsSupportHDD() || mSelGlobalDevice.getIsSupportSDCard();

        // Record
        mIsShowRecordItem = mSelGlobalDevice.getIsSupportRecordConfig();

        // Motion Detect
        mIsShowMDToggle = (null != mSelGlobalChannel)
                && mSelGlobalDevice.getIsIPCDevice() && mSelGlobalChannel.getIsSupportMotion()
                && !mSelGlobalDevice.isSupportEmailTask();

        // RF Settings
        mIsShowRFToggle = (mSelGlobalDevice.getRfVersion() == 2 || mSelGlobalDevice.getRfVersion() == 4) && mSelGlobalDevice.getRfNumbersFromSDK() == 1;
        // A base station ignores mIsShowRFToggle: support comes from its bound channels. An empty
        // bind list gives false.
        if (mSelGlobalDevice.getIsBaseStationDevice()) {
            // Traverse base-bind channel list to check if any support channel rf cfg
            mIsSupportRFSettings = false;
            for (Channel bindChannel : mSelGlobalDevice.getBaseBindChannelList()) {
                if (bindChannel.getIsSupportChannelRfCfg()) {
                    mIsSupportRFSettings = true;
                    break;
                }
            }
        } else {
            mIsSupportRFSettings = mIsShowRFToggle;
        }

        // Infrared LED
        if (!mSelGlobalDevice.getIsIPCDevice()) {
            mIsShowInfraredLedItem = false;
            // For non-IPC devices, check whether any available channel supports infrared led.
            for (Channel channel : mSelGlobalDevice.getAvailableChannelList()) {
                if (channel.getIsSupportInfraredLed()) {
                    mIsShowInfraredLedItem = true;
                    break;
                }
            }
        } else {
            // Just check current channel
            mIsShowInfraredLedItem = null != mSelGlobalChannel && mSelGlobalChannel.getIsSupportInfraredLed();
        }

        // Same rule as the infrared LED above, applied to the indicator light.
        if (!mSelGlobalDevice.getIsIPCDevice()) {
            mIsShowIndicatorLedItem = false;
            // For non-IPC devices, check whether any available channel supports indicator led.
            for (Channel channel : mSelGlobalDevice.getAvailableChannelList()) {
                if (channel.getIsSupportIndicatorLight()) {
                    mIsShowIndicatorLedItem = true;
                    break;
                }
            }
        } else {
            // Just check current channel
            mIsShowIndicatorLedItem = null != mSelGlobalChannel && mSelGlobalChannel.getIsSupportIndicatorLight();
        }

        // Mail Config
        mIsShowEmailTaskToggle = null != mSelGlobalChannel && mSelGlobalDevice.isSupportEmailTask() && mSelGlobalDevice.getIsIPCDevice();

        mIsShowAlarmSoundToggle = null != mSelGlobalChannel
                && mSelGlobalDevice.getIsIPCDevice() && mSelGlobalChannel.getIsSupportAudioAlarmEnable();

        // False for devices recorded as Wi-Fi IPC in the stored device info, true for all others.
        mIsSupportEmail = !mSelGlobalDevice.getDBDeviceInfo().getIsWifiIpc();

        // Restore to Factory
        mIsShowRestoreItem = mSelGlobalDevice.getHasAdminPermission();

        // Reboot
        mIsShowRebootItem = mSelGlobalDevice.getHasAdminPermission() && mSelGlobalDevice.getIsSupportReboot();

        // Upgrade Version
        mIsSupportUpgrade = mSelGlobalDevice.getIsSupportAutoUpdate();

        // Video Standard
        mIsShowVideoStandardItem = mSelGlobalDevice.getIsSupportVideoStandard()
                && !mSelGlobalDevice.getIsBaseStationDevice();
    }

    private ICallbackDelegate mSetIndicatorLEDCallback;

    View.OnClickListener mLedIndicatorGoSubListener = v -> {
        LedIndicatorFragment fragment = new LedIndicatorFragment();
        goToSubFragment(fragment, LedIndicatorFragment.class.getName());
    };

    /**
     * Toggles the indicator LED: the UI is switched at once and restored if the request fails.
     */
    View.OnClickListener mLedIndicatorClickListener = v -> {
        // Both channels are required: mEditChannel holds the state being edited and
        // mSelGlobalChannel the last state the device confirmed. Rollback copies the confirmed
        // state back over the edit.
        if (null == mEditChannel || null == mSelGlobalChannel) {
            Log.e(getClass().getName(), "(onClick) --- mEditChannel or mSelGlobalChannel is null");
            return;
        }
        // The new state is the inverse of what the toggle shows now, read before the list is
        // rebuilt.
        boolean on = !mListAdapterModelBuilder.getIsToggleItemOn("LED_INDICATOR_ITEM_KEY");
        if (on) {
            reportEvent("OpenIndicatorLED");
        } else {
            reportEvent("CloseIndicatorLED");
        }

        final LedState ledState = mSelGlobalChannel.getChannelRemoteManager().getLedState();
        final LedState editLedState = mEditChannel.getChannelRemoteManager().getLedState();
        if (null == ledState || null == editLedState) {
            Log.e("RemoteMainPageFragment", "(onClick) --- ledState is null");
            return;
        }
        // The edit copy is changed and the list rebuilt before the request is sent, so the toggle
        // flips at once; every failure path below restores it from ledState.
        editLedState.setIndicatorLightState(on ? 1 : 0);
        buildLEDToggleItems(true);
        mDescriptionProgressBar.showWithContent(R.string.common_setting_info);
        // The device calls run through mSelGlobalDevice.post, not inside the click handler.
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                if (!mSelGlobalDevice.openDevice()) {
                    showFailAndHideProgress(R.string.common_login_failed_dialog_title);
                    editLedState.setIndicatorLightState(ledState.getIndicatorLightState());
                    buildLEDToggleItems(true);
                    return;
                }
                // The infrared state and version come from the confirmed ledState, so only the
                // indicator value changes in this request.
                int rtn = mSelGlobalChannel.remoteSetLEDJni(ledState.getInfraredLightState(),
                        ledState.getVersion(), on ? 1 : 0);
                if (rtn != 0) {
                    showFailAndHideProgress();
                    editLedState.setIndicatorLightState(ledState.getIndicatorLightState());
                    buildLEDToggleItems(true);
                    return;
                }
                // Built once and reused on later clicks. Its methods read the fields when they
                // run, so they compare against whatever channel is selected at that time.
                if (mSetIndicatorLEDCallback == null) {
                    mSetIndicatorLEDCallback = new ICallbackDelegate() {
                        @Override
                        public void successCallback(Object callbackObj, int rtn) {
                            // Results for other channels on the same command are ignored.
                            if (callbackObj == mSelGlobalChannel) {
                                mDescriptionProgressBar.hideAfterMinimumTime();
                                // On success the edited state becomes the confirmed one. A clone
                                // is stored so later edits do not change the confirmed copy.
                                mSelGlobalChannel.getChannelRemoteManager().setLedState((LedState) mEditChannel.getChannelRemoteManager().getLedState().clone());
                            }
                        }

                        @Override
                        public void failCallback(Object callbackObj, int rtn) {
                            if (callbackObj == mSelGlobalChannel) {
                                showFailAndHideProgress();
                                // On failure the confirmed state is cloned back into the edit copy
                                // and the toggle is rebuilt to match it.
                                mEditChannel.getChannelRemoteManager().setLedState((LedState) mSelGlobalChannel.getChannelRemoteManager().getLedState().clone());
                                buildLEDToggleItems(true);
                            }
                        }

                        @Override
                        public void timeoutCallback(Object callbackObj, int rtn) {
                            if (callbackObj == mSelGlobalChannel) {
                                showFailAndHideProgress();
                                mEditChannel.getChannelRemoteManager().setLedState((LedState) mSelGlobalChannel.getChannelRemoteManager().getLedState().clone());
                                buildLEDToggleItems(true);
                            }
                        }
                    };
                }
                // Registered only after remoteSetLEDJni returned 0. Early returns above never
                // register it.
                UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_SET_LED_STATE, mSelGlobalChannel, mSetIndicatorLEDCallback);
            }
        });

    };

    View.OnClickListener mEmailSettingsOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoEmailFragment();
        }
    };

    View.OnClickListener mEmailScheduleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EmailScheduleFragment fragment = new EmailScheduleFragment();
            goToSubFragment(fragment, fragment.getClass().getName());
        }
    };

    View.OnClickListener mPushScheduleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            PushScheduleFragment fragment = new PushScheduleFragment();
            goToSubFragment(fragment, fragment.getClass().getName());
        }
    };

    View.OnClickListener mAudioScheduleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reportEvent("ToAudioSchedule");
            AudioScheduleFragment fragment = new AudioScheduleFragment();
            goToSubFragment(fragment, fragment.getClass().getName());
        }
    };

    View.OnClickListener mRFSettingsGoSubOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reportEvent("enterAlarmSettingsPage");
            goToRFragment();
        }
    };

    View.OnClickListener mPasswordOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reportEvent("enterChangePasswordPage");
            gotoPasswordFragment();
        }
    };

    View.OnClickListener mSystemInfoGoSubOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoSystemFragment();
        }
    };

    View.OnClickListener mGoChargeInfoOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BatteryChargeInfoFragment fragment = new BatteryChargeInfoFragment();
            goToSubFragment(fragment);
        }
    };

    View.OnClickListener mViewGoDeviceBatteryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only GO-type P2P devices open the battery page. For other types the click does
            // nothing.
            if (mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.BC_SONG_P2P_TYPE_GO) {
                GoBatteryInfoFragment fragment = new GoBatteryInfoFragment();
                goToSubFragment(fragment);
            }
        }
    };

    View.OnClickListener mGeneralGoSubOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToGeneralConfigFragment();
        }
    };

    View.OnClickListener mRestoreOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRestoreDialog();
        }
    };

    View.OnClickListener mRebootOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showRebootDialog();
        }
    };

    View.OnClickListener mUpgradeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToUpgradeFragment();
        }
    };

    private ICallbackDelegate mClickCheckHaveNewFirmwareCallback;

    View.OnClickListener mCheckVersionClickListener = v -> {
        mDescriptionProgressBar.showWithContent(R.string.remote_config_page_check_upgrade_info);

        mSelGlobalDevice.post(() -> {
            boolean isOpen = openDeviceAndRefreshUIBeforeSet(mSelGlobalDevice);
            if (!isOpen) {
                return;
            }
            // Request online firmware info; a busy SDK still gets the listener
            int rtn = mSelGlobalDevice.remoteGetOnlineNewFwInfoJni();
            // Only a code that is neither busy nor OK counts as failure here. A busy SDK still
            // falls through and registers the listener below.
            if (rtn != BC_RSP_CODE.E_BC_SDK_BUSY.getValue() && rtn != BC_RSP_CODE.E_BC_RSP_OK.getValue()) {
                // This block runs on the device's post queue, so the toast and progress change are
                // posted to mUIHandler.
                mUIHandler.post(() -> {
                    mDescriptionProgressBar.hideImmediately();
                    Toast.makeText(getContext(), R.string.remote_config_page_check_upgrade_info_failed, Toast.LENGTH_SHORT).show();
                });
                return;
            }

            // Created once and reused for later checks. It ignores results whose source is not the
            // currently selected device.
            if (null == mClickCheckHaveNewFirmwareCallback) {
                mClickCheckHaveNewFirmwareCallback = new ICallbackDelegate() {
                    @Override
                    public void successCallback(Object callbackObj, int rtn) {
                        if (callbackObj == mSelGlobalDevice) {
                            // Set before the item is rebuilt, so buildManualUpdateItem sees the
                            // finished check.
                            mIsGetHasNewVersionSuccess = true;
                            mDescriptionProgressBar.hideImmediately();
                            buildManualUpdateItem(true);
                            // Opens the upgrade page only when a newer firmware was found;
                            // otherwise a toast reports the current version is the newest.
                            if (mSelGlobalDevice.isHasNewFirmware()) {
                                goToUpgradeFragment();
                            } else {
                                Toast.makeText(getContext(), R.string.update_config_page_newest_version, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void failCallback(Object callbackObj, int rtn) {
                        if (callbackObj == mSelGlobalDevice) {
                            mDescriptionProgressBar.hideImmediately();
                            Toast.makeText(getContext(), R.string.remote_config_page_check_upgrade_info_failed, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void timeoutCallback(Object callbackObj, int rtn) {
                        if (callbackObj == mSelGlobalDevice) {
                            mDescriptionProgressBar.hideImmediately();
                            Toast.makeText(getContext(), R.string.remote_config_page_check_upgrade_info_failed, Toast.LENGTH_SHORT).show();
                        }
                    }
                };
            }
            UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_ONLINE_NEW_FIRMWARE, mSelGlobalDevice, mClickCheckHaveNewFirmwareCallback, true, 20);
        });
    };

}
