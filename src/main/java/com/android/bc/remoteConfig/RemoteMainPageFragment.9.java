package com.android.bc.remoteConfig;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.devicemanager.Channel;
import com.android.bc.sdkdata.remoteConfig.GeneralInfo.BCSYSGeneral;
import com.android.bc.sdkdata.remoteConfig.HDD.HDDInfo;
import com.android.bc.sdkdata.remoteConfig.OSD.OSDData;
import com.android.bc.sdkdata.remoteConfig.RF.RFDetector;
import com.android.bc.sdkdata.remoteConfig.UpgradeInfo.AutoUpgradeInfo;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Map;

/**
 * purpose: device basic info home
 */
public class RemoteMainPageFragment extends BaseRemoteLoadFragment {
    // Getting task state per item key; -1 means the request failed
    private Map<String, Integer> mGettingTasksStates;

    // Video section
    private boolean mIsShowVideoStandardItem;

    // Alarm section
    private boolean mIsShowEncodeSoundToggle;

    /**
     * When false, no motion detection item is built.
     */
    private boolean mIsShowMDToggle;

    /**
     * When false, no RF alarm item is built.
     */
    private boolean mIsShowRFToggle;

    // Storage section
    private boolean mIsShowStorageDeviceItem;

    /**
     * The item keys passed to this builder are the same strings used to look up fetch failures in
     * mGettingTasksStates.
     */
    private RemoteSectionListViewAdapter.SectionListModelBuilder mListAdapterModelBuilder;

    // System section
    private boolean mIsSupportUpgrade;
    /**
     * When false, the upgrade item offers a version check instead of showing the check result.
     */
    private boolean mIsGetHasNewVersionSuccess;

    /**
     * True only when a global channel is selected.
     */
    private boolean isHasChannel(){
        return null != mSelGlobalChannel;
    }

    private void buildHeadSectionModel() {
        // Both guards return before any section title is added, so a missing device leaves the
        // head section out entirely rather than half built.
        if (null == mEditDevice) {
            Log.e("RemoteMainPageFragment", "(buildHeadSectionModel) ---null == mEditChannel || null == mEditDevice");
            return;
        }
        if (null == mSelGlobalDevice || null == mSelGlobalDevice.getDeviceRemoteManager()) {
            return;
        }

        mListAdapterModelBuilder.buildSectionTitle("DEVICE_INFO_SECTION_KEY", "");

        buildDeviceNameItem(false);

        mListAdapterModelBuilder.buildSectionTitle("ALWAYS_STAY_SECTION_KEY", Utility.getResString(R.string.remote_config_page_basic_info_title));

        // Sharing requires a UID. Devices with an empty or null UID get no share item.
        if (!TextUtils.isEmpty(mSelGlobalDevice.getDeviceUid())) {
            mListAdapterModelBuilder.buildGoSubItem("SHARE_ITEM_KEY",
                    R.drawable.remote_home_share,
                    Utility.getResString(R.string.remote_config_page_basic_info_share_label),
                    null,
                    null,
                    mShareClickListener);
        }

        buildAppPushItem(false);

        // Battery devices get the help item unless their P2P type is GO.
        if (mSelGlobalDevice.isBatteryDevice() && BC_SONG_P2P_TYPE_E.BC_SONG_P2P_TYPE_GO != mSelGlobalDevice.getSongP2PType()) {
            mListAdapterModelBuilder.buildGoSubItem("HELP_ITEM_KEY",
                    R.drawable.remote_home_battery_help_icon,
                    Utility.getResString(R.string.remote_config_page_basic_info_help_label),
                    null,
                    null,
                    mBatteryHelpClickListener);
        }

        // The battery item needs ability data as well as the battery flag.
        if (mSelGlobalDevice.isBatteryDevice() && mSelGlobalDevice.isHasAbilityData()) {
            buildBatteryItem();
        }
    }

    /**
     * Uses mSelGlobalDevice and mEditDevice without null checks. The caller must ensure both are
     * set, as buildHeadSectionModel does.
     */
    private void buildAppPushItem(boolean isNotifyListView) {
        if (mSelGlobalDevice.getIsSupportPush()) {
            mListAdapterModelBuilder.buildToggleItem("PUSH_ITEM_KEY",
                    R.drawable.remote_home_push,
                    Utility.getResString(R.string.remote_config_page_basic_info_push_label),
                    null,
                    mEditDevice.getIsPushOn(),
                    mPushClickListener);

            // The refresh happens only when an item was actually added.
            if (isNotifyListView) {
                postUpdateAdapterDataAndUI();
            }
        }
    }

    // Storage section
    View.OnClickListener mSDCardOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoHDDFragment();
        }
    };

    // Video section
    View.OnClickListener mVideoStandardOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            VideoStandardFragment remoteVideoStandardFragment = new VideoStandardFragment();
            goToSubFragment(remoteVideoStandardFragment, remoteVideoStandardFragment.getClass().getName());
        }
    };

    // System section
    View.OnClickListener mSystemInfoGoSubOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            gotoSystemFragment();
        }
    };

    View.OnClickListener mUpgradeOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            goToUpgradeFragment();
        }
    };

    View.OnClickListener mSoundHasSubOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            SoundFragment remoteSoundFragment = new SoundFragment();
            goToSubFragment(remoteSoundFragment, remoteSoundFragment.getClass().getName());
        }
    };

    private void buildDeviceNameItem(boolean isNotifyListView) {
        if (null == mSelGlobalDevice) {
            Log.e(getClass().getName(),"(buildDeviceNameItem) --- mSelGlobalDevice is null");
            return;
        }

        String deviceNameString = "";

        // IPC devices take their displayed name from the selected channel, so they need a channel.
        // Other devices use the device-level general info.
        if (mSelGlobalDevice.getIsIPCDevice()) {
            if (null == mSelGlobalChannel) {
                Log.e(getClass().getName(),"(buildDeviceNameItem) --- mSelGlobalChannel is null");
                return;
            }

            OSDData osdData = mSelGlobalChannel.getChannelRemoteManager().getOSDData();
            String channelName = "";

            if(null != osdData){
                channelName = osdData.getChannelName();
            }

            // Only admins with loaded OSD data can open the system page. Everyone else sees the
            // same row without a click listener, and the name is empty when OSD data is missing.
            if (null != osdData && mSelGlobalDevice.getHasAdminPermission()) {
                mListAdapterModelBuilder.buildGoSubItem("DEVICE_INFO_ITEM_KEY",
                        R.drawable.remote_home_ipc_device_name,
                        Utility.getResString(R.string.remote_config_page_device_info_item),
                        null,
                        channelName,
                        mSystemInfoGoSubOnClickListener);
            }else{
                mListAdapterModelBuilder.buildSimpleItem("DEVICE_INFO_ITEM_KEY",
                        R.drawable.remote_home_ipc_device_name,
                        Utility.getResString(R.string.remote_config_page_device_info_item),
                        null,
                        channelName,
                        null);
            }
        } else {
            BCSYSGeneral sysGeneral = mSelGlobalDevice.getDeviceRemoteManager().getSysGeneral();
            if (null != sysGeneral) {
                deviceNameString = sysGeneral.mDeviceName;
            }

            int iconId;
            if (mSelGlobalDevice.getIsBaseStationDevice()) {
                iconId = R.drawable.remote_home_base_device_name;
            } else {
                iconId = R.drawable.remote_home_nvr_device_name;
            }

            // Same rule as for IPC devices, except that the name comes from the general info
            // rather than the channel OSD.
            if (null != sysGeneral && mSelGlobalDevice.getHasAdminPermission()) {
                mListAdapterModelBuilder.buildGoSubItem("DEVICE_INFO_ITEM_KEY",
                        iconId,
                        Utility.getResString(R.string.remote_config_page_device_info_item),
                        null,
                        deviceNameString,
                        mSystemInfoGoSubOnClickListener);
            }else{
                mListAdapterModelBuilder.buildSimpleItem("DEVICE_INFO_ITEM_KEY",
                        iconId,
                        Utility.getResString(R.string.remote_config_page_device_info_item),
                        null,
                        deviceNameString,
                        null);
            }
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    private void buildManualUpdateItem(boolean isNotifyListView) {
        if (null == mSelGlobalDevice) {
            Log.e("RemoteMainPageFragment","(buildManualUpdateItem) --- mSelGlobalDevice is null");
            return;
        }

        if (!mIsSupportUpgrade) {
            return;
        }
        // There are three outcomes. If the version check has not succeeded, the item triggers a
        // new check. If the check succeeded with new firmware, the item opens the upgrade page.
        // Otherwise it shows the newest-version text and has no listener.
        if (mIsGetHasNewVersionSuccess) {
            if (mSelGlobalDevice.isHasNewFirmware()) {
                mListAdapterModelBuilder.buildGoSubItem("MANUAL_UPDATE_ITEM_KEY",
                        R.drawable.remote_home_upgrade_has_new_version,
                        Utility.getResString(R.string.remote_config_page_system_section_upgrade_item_label),
                        null,
                        "",
                        mUpgradeOnClickListener);
            } else {
                mListAdapterModelBuilder.buildSimpleItem("MANUAL_UPDATE_ITEM_KEY",
                        R.drawable.remote_home_upgrade_lastest_version,
                        Utility.getResString(R.string.remote_config_page_system_section_upgrade_item_label),
                        Utility.getResString(R.string.update_config_page_newest_version),
                        null,
                        null);
            }
        } else {
            mListAdapterModelBuilder.buildSimpleItem("MANUAL_UPDATE_ITEM_KEY",
                    R.drawable.remote_home_upgrade_lastest_version,
                    Utility.getResString(R.string.remote_config_page_system_section_upgrade_item_label),
                    null,
                    null,
                    mCheckVersionClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    private void buildStorageDeviceItem(boolean isNotifyListView) {
        if (null == mSelGlobalDevice) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mSelGlobalDevice is null");
            return;
        }

        // When false, the storage item is not built and no refresh is posted.
        if(!mIsShowStorageDeviceItem){
            return;
        }

        String sdCardButtonLabel;
        int imageId;
        // The map lookup is unboxed for the comparison with -1, so a missing key throws
        // NullPointerException. An entry for every item key must be present before any build
        // method runs; the same holds for the lookups in the other build methods.
        if (mGettingTasksStates.get("HDD_ITEM_KEY") == -1) {
            if (mSelGlobalDevice.getIsSupportSDCard()) {
                // A failed fetch still shows the item, but with no click listener it cannot open
                // the storage page.
                mListAdapterModelBuilder.buildGoSubItem("HDD_ITEM_KEY",
                        R.drawable.remote_item_sd_card,
                        Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_label),
                        null,
                        Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected),
                        null);
            } else if (mSelGlobalDevice.getIsSupportHDD()) {
                mListAdapterModelBuilder.buildGoSubItem("HDD_ITEM_KEY",
                        R.drawable.remote_item_hdd,
                        Utility.getResString(R.string.remote_config_page_storage_section_hdd_item_label),
                        null,
                        Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected),
                        null);
            } else {
                // A device with neither SD card nor HDD support gets no item, and this return also
                // skips the list refresh.
                return;
            }
        } else {
            String storeSize = "";
            String storeStateText;
            // SD card support wins over HDD support when the device reports both, in both the
            // failed and loaded paths.
            if (mSelGlobalDevice.getIsSupportSDCard()) {
                sdCardButtonLabel = Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_label);
                imageId = R.drawable.remote_item_sd_card;
            } else if (mSelGlobalDevice.getIsSupportHDD()) {
                sdCardButtonLabel = Utility.getResString(R.string.remote_config_page_storage_section_hdd_item_label);
                imageId = R.drawable.remote_item_hdd;
            } else {
                return;
            }
            ArrayList<HDDInfo> hDDInfoArrayList = mSelGlobalDevice.getDeviceRemoteManager().getHDDList();
            if (null != hDDInfoArrayList) {
                int count = hDDInfoArrayList.size();
                // An empty list reads as no storage detected. A null list (the else branch below)
                // leaves the right label empty but the item stays clickable.
                if (count <= 0) {
                    storeStateText = getContext().getResources().getString(R.string.remote_config_page_storage_section_sdcard_item_right_label_no_storage_detected);
                } else {
                    boolean isNeedFormatHdd = mSelGlobalDevice.getDeviceRemoteManager().isHasAnyNeedFormatHDD();
                    float totalFreeSpace = 0.0f;
                    for(int i = 0 ; i < count; i++){
                        totalFreeSpace = totalFreeSpace + hDDInfoArrayList.get(i).getHDDFreeSpace();
                    }
                    // A disk that needs formatting hides the free-space figure for all disks, even
                    // if the others are usable.
                    if (isNeedFormatHdd) {
                        storeStateText = Utility.getResString(R.string.remote_config_page_storage_section_sdcard_item_right_label_not_formated);
                    } else {
                        // Free space is summed over all disks as a float and formatted by string
                        // concatenation, so disks with 12.5 and 3.0 free give "15.5GB", and a
                        // whole total such as 16 gives "16.0GB".
                        storeSize = totalFreeSpace + "GB";
                        storeStateText = getContext().getResources().getString(R.string.remote_config_page_storage_section_sdcard_item_right_label);
                        storeStateText = String.format(storeStateText,storeSize);
                    }
                }
            } else {
                storeStateText = "";
            }
            mListAdapterModelBuilder.buildGoSubItem("HDD_ITEM_KEY",
                    imageId,
                    sdCardButtonLabel,
                    null,
                    storeStateText,
                    mSDCardOnClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    private void buildVideoStandardItem(boolean isNotifyListView) {
        if (null == mEditDevice) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mEditDevice is null");
            return;
        }

        if(!mIsShowVideoStandardItem){
            return;
        }

        // On failure the item keeps its label but has an empty right text and no listener.
        if (mGettingTasksStates.get("VIDEO_STANDARD_KEY") == -1) {
            mListAdapterModelBuilder.buildGoSubItem("VIDEO_STANDARD_KEY",
                    R.drawable.video_standard_label,
                    Utility.getResString(R.string.remote_config_page_system_section_video_standard_item_label),
                    null,
                    "",
                    null);
        } else {
            BCSYSGeneral bCSYSGeneral = mEditDevice.getDeviceRemoteManager().getSysGeneral();
            String videoSystemText = "";
            // When general info is missing, the label is empty but the item still opens the video
            // standard page.
            if (null == bCSYSGeneral) {
                Log.e("RemoteMainPageFragment", "(successCallback) ---bCSYSGeneral is null");
            } else {
                // Any value other than NTSC is shown as PAL.
                if (bCSYSGeneral.mVideStandard == BCSYSGeneral.BC_TVSYSTEM_E.E_BC_TS_NTSC) {
                    videoSystemText = Utility.getResString(R.string.video_standard_page_ntsc_label);
                } else {
                    videoSystemText = Utility.getResString(R.string.video_standard_page_pal_label);
                }
            }
            mListAdapterModelBuilder.buildGoSubItem("VIDEO_STANDARD_KEY",
                    R.drawable.video_standard_label,
                    Utility.getResString(R.string.remote_config_page_system_section_video_standard_item_label),
                    null,
                    videoSystemText,
                    mVideoStandardOnClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    private void buildEncodeSoundItem(boolean isNotifyListView) {
        if (null == mSelGlobalChannel || null == mEditChannel) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mSelGlobalChannel is null");
            return;
        }

        // When the selected channel has no sound toggle, the item falls back to a link to the
        // sound page, shown only if at least one available channel supports audio. The
        // failed-fetch state is not consulted in this branch.
        if (!mIsShowEncodeSoundToggle) {
            // if not support sound item. check every channel list. if one of them support it. show the item
            boolean isAnyChannelSupportAudio = false;
            ArrayList<Channel> channelList = mSelGlobalDevice.getAvailableChannelList();
            for(Channel channel : channelList){
                if (null != channel && channel.getIsSupportAudio()) {
                    isAnyChannelSupportAudio = true;
                    break;
                }
            }

            if(isAnyChannelSupportAudio){
                mListAdapterModelBuilder.buildGoSubItem("SOUND_TOGGLE_ITEM_KEY",
                        R.drawable.sound_label,
                        Utility.getResString(R.string.remote_config_page_video_section_sound_label),
                        Utility.getResString(R.string.remote_config_page_video_section_sound_description),
                        null,
                        mSoundHasSubOnClickListener);
            }
        } else {
            // The -1 state shows an inert item with the failure text in place of a toggle, so no
            // request is sent from it.
            if (mGettingTasksStates.get("SOUND_TOGGLE_ITEM_KEY").intValue() == -1) {
                mListAdapterModelBuilder.buildCustomRightImageItem("SOUND_TOGGLE_ITEM_KEY",
                        R.drawable.sound_label,
                        Utility.getResString(R.string.remote_config_page_video_section_sound_label),
                        Utility.getResString(R.string.remote_config_page_video_section_sound_access_failed),
                        0,
                        null);
            } else {
                boolean isSupportExtendsEncode = mSelGlobalChannel.getIsSupportExtendCfg();
                boolean isSoundOpen;
                // Sound counts as on if any stream has audio enabled. The extended stream is only
                // consulted when the channel supports the extended config, so its audio flag is
                // ignored otherwise.
                if (null == mEditChannel.getChannelRemoteManager().getEncodeCurrentSel()) {
                    isSoundOpen = false;
                } else if (mEditChannel.getChannelRemoteManager().getEncodeCurrentSel().getMainEncodeSel().getEncodeCFG().getAudio()
                        || mEditChannel.getChannelRemoteManager().getEncodeCurrentSel().getSubEncodeSel().getEncodeCFG().getAudio()
                        || (isSupportExtendsEncode && mEditChannel.getChannelRemoteManager().getEncodeCurrentSel().getExtendsEncodeSel().getEncodeCFG().getAudio())) {
                    isSoundOpen = true;
                } else {
                    isSoundOpen = false;
                }

                mListAdapterModelBuilder.buildToggleItem("SOUND_TOGGLE_ITEM_KEY",
                        R.drawable.sound_label,
                        Utility.getResString(R.string.remote_config_page_video_section_sound_label),
                        Utility.getResString(R.string.remote_config_page_video_section_sound_description),
                        isSoundOpen,
                        mSoundToggleOnClickListener);
            }
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    private void buildMdToggleItem(boolean isNotifyListView) {
        if (null == mEditChannel) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mEditChannel is null");
            return;
        }

        if(!mIsShowMDToggle){
            return;
        }

        int cmdMode = mGettingTasksStates.get("MOTION_DETECT_ITEM_KEY").intValue();
        // The detector is read before the state check. It is only used in the loaded branch, where
        // a null detector shows the toggle as off.
        MDetector mDetector = mEditChannel.getChannelRemoteManager().getMDDetector();
        if (cmdMode == -1) {
            mListAdapterModelBuilder.buildCustomRightImageItem("MOTION_DETECT_ITEM_KEY",
                    R.drawable.remote_md_icon,
                    Utility.getResString(R.string.remote_config_page_alarm_section_md_item_label),
                    Utility.getResString(R.string.remote_config_page_alarm_section_md_item_access_failed),
                    0,
                    null);
        } else {
            boolean isOpen;
            if (null == mDetector) {
                isOpen = false;
            } else {
                isOpen = mDetector.getIsEnable();
            }
            mListAdapterModelBuilder.buildToggleItem("MOTION_DETECT_ITEM_KEY",
                    R.drawable.remote_md_icon,
                    Utility.getResString(R.string.remote_config_page_alarm_section_md_item_label),
                    null,
                    isOpen,
                    mMDToggleOnClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    private void buildRfToggleItem(boolean isNotifyListView) {
        if (null == mEditDevice) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mEditDevice is null");
            return;
        }

        if(!mIsShowRFToggle){
            return;
        }

        if (mGettingTasksStates.get("RF_ALARM_TOGGLE_ITEM_KEY") == -1) {
            mListAdapterModelBuilder.buildCustomRightImageItem("RF_ALARM_TOGGLE_ITEM_KEY",
                    R.drawable.rf_item,
                    Utility.getResString(R.string.remote_config_page_alarm_section_rf_item_label),
                    Utility.getResString(R.string.remote_config_page_alarm_section_rf_item_access_failed),
                    0,
                    null);
        } else {
            // The RF detector is held by the device, not the channel, unlike the motion detector.
            RFDetector rfDetector = mEditDevice.getRFDetector();
            boolean isOpen;
            if (null == rfDetector) {
                isOpen = false;
            } else {
                isOpen = rfDetector.getIsEnable();
            }

            mListAdapterModelBuilder.buildToggleItem("RF_ALARM_TOGGLE_ITEM_KEY",
                    R.drawable.rf_item,
                    Utility.getResString(R.string.remote_config_page_alarm_section_rf_item_label),
                    null,
                    isOpen,
                    mRFToggleOnClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }

    private void buildAutoUpdateToggleItem(boolean isNotifyListView) {
        if (null == mEditDevice) {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mEditDevice is null");
            return;
        }

        // Shares the upgrade-support flag with the manual update item, so both appear or neither
        // does.
        if(!mIsSupportUpgrade){
            return;
        }

        // On failure a plain item with the failure text replaces the toggle.
        if (mGettingTasksStates.get("AUTO_UPDATE_TOGGLE_ITEM_KEY") == -1) {
            mListAdapterModelBuilder.buildSimpleItem("AUTO_UPDATE_TOGGLE_ITEM_KEY",
                    R.drawable.remote_home_auto_update,
                    Utility.getResString(R.string.update_config_page_auto_update_tip),
                    Utility.getResString(R.string.remote_config_page_get_auto_ugrade_failed),
                    null,
                    null);
        } else {
            AutoUpgradeInfo autoUpgradeInfo = mEditDevice.getDeviceRemoteManager().getAutoUpgradeInfo();
            boolean isOpen;
            // A missing auto-upgrade info shows the toggle as off rather than hiding it.
            if (null == autoUpgradeInfo) {
                isOpen = false;
            } else {
                isOpen = autoUpgradeInfo.getIsAutoUpgrade();
            }
            mListAdapterModelBuilder.buildToggleItem("AUTO_UPDATE_TOGGLE_ITEM_KEY",
                    R.drawable.remote_home_auto_update,
                    Utility.getResString(R.string.update_config_page_auto_update_tip),
                    Utility.getResString(R.string.update_config_page_auto_update_description),
                    isOpen,
                    mAutoUpdateOnClickListener);
        }

        if (isNotifyListView) {
            postUpdateAdapterDataAndUI();
        }
    }
}
