package com.android.bc.remoteConfig;

import android.util.Log;
import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.devicemanager.ChannelRemoteManager;
import com.android.bc.devicemanager.DeviceRemoteManager;
import com.android.bc.remoteConfig.OutputSchedule.EmailScheduleFragment;
import com.android.bc.remoteConfig.OutputSchedule.PushScheduleFragment;
import com.android.bc.util.Utility;

public class RemoteMainPageFragment extends BaseRemoteLoadFragment
{
    private RemoteSectionListViewAdapter.SectionListModelBuilder mListAdapterModelBuilder;

    /**
     * Set to true once all configuration queries have finished. Until then postRebuildListModel
     * returns without touching the list.
     */
    private boolean mIsAllGetTaskFinish;

    //默认不显示
    private boolean mIsShowMDToggle;
    private boolean mIsShowRFToggle;
    private boolean mIsShowRebootItem;
    private boolean mIsShowRestoreItem;
    private boolean mIsShowWifiItem;
    // for record config item
    private boolean mIsShowRecordItem;
    private boolean mIsShowStorageDeviceItem;
    private boolean mIsShowVideoStandardItem;

    private boolean mIsSupportEmail;
    private boolean mIsSupportUpgrade;
    private boolean mIsSupportRFSettings;

    private boolean mIsShowInfraredLedItem;
    private boolean mIsShowIndicatorLedItem;
    private boolean mIsShowEmailTaskToggle;
    private boolean mIsShowAlarmSoundToggle;

    View.OnClickListener mWifiOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            gotoWifiFragment ();
        }
    };

    View.OnClickListener mNetworkOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            goToNetworkFragment ();
        }
    };

    View.OnClickListener mQualityOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            gotoEncodeFragment ();
        }
    };

    View.OnClickListener mRecordOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            gotoRecordFragment ();
        }
    };

    View.OnClickListener mMDSettingsGoSubOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            gotoMDFragment ();
        }
    };

    View.OnClickListener mEmailSettingsOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            gotoEmailFragment ();
        }
    };

    View.OnClickListener mEmailScheduleOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            // A fresh schedule fragment is made on every click and passed with its class name as
            // the tag.
            EmailScheduleFragment emailScheduleFragment = new EmailScheduleFragment ();
            goToSubFragment (emailScheduleFragment, emailScheduleFragment.getClass ().getName ());
        }
    };

    View.OnClickListener mPushScheduleOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            PushScheduleFragment pushScheduleFragment = new PushScheduleFragment ();
            goToSubFragment (pushScheduleFragment, pushScheduleFragment.getClass ().getName ());
        }
    };

    View.OnClickListener mRFSettingsGoSubOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            // The event is reported before navigating, so it is recorded even when the RF page is
            // opened again.
            reportEvent ("enterAlarmSettingsPage");
            goToRFragment ();
        }
    };

    View.OnClickListener mPasswordOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            // The event is reported on every entry to the password page.
            reportEvent ("enterChangePasswordPage");
            gotoPasswordFragment ();
        }
    };

    View.OnClickListener mGeneralGoSubOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            goToGeneralConfigFragment ();
        }
    };

    View.OnClickListener mRestoreOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            showRestoreDialog ();
        }
    };

    View.OnClickListener mRebootOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v)
        {
            showRebootDialog ();
        }
    };


    /**
     * Rebuilds the whole settings list on the UI thread; the order of the build calls below is the
     * order of the rows on screen. Nothing is built until the fragment is attached, both devices
     * are set and every get task has finished. The adapter is refreshed only when isNotifyListView
     * is true, so a false call only prepares the model.
     */
    private void postRebuildListModel (final boolean isNotifyListView)
    {
        runOnUiThread(new Runnable()
        {
            @Override
            public void run ()
            {
                if (!isAdded ()) return;

                if (null == mEditDevice ||
                        null == mSelGlobalDevice)
                {
                    Log.e ("RemoteMainPageFragment", "(postRebuildListModel) --- null == mEditDevice || null == mSelGlobalDevice");
                    return;
                }

                // Until every get task reports back, the old list stays on screen instead of
                // showing a partly filled one.
                if (!mIsAllGetTaskFinish) return;

                // The builder is reset, so each pass starts from an empty model rather than adding
                // to the previous rows.
                mListAdapterModelBuilder.initBuilder ();

                DeviceRemoteManager deviceRemoteManager = mEditDevice.getDeviceRemoteManager();
                // Stays null when no channel is being edited; every later use checks it first, and
                // a null manager hides the email, email schedule and alarm sound schedule rows.
                ChannelRemoteManager channelRemoteManager = null;
                if (null != mEditChannel)
                {
                    channelRemoteManager = mEditChannel.getChannelRemoteManager();
                }

                // This check comes after initBuilder(), so returning here leaves the builder
                // emptied but the adapter not notified.
                if (null == deviceRemoteManager)
                {
                    Log.e ("RemoteMainPageFragment", "(postRebuildListModel) --- null == deviceRemoteManager ");
                    return;
                }

                // head item
                buildHeadSectionModel ();

                // network section
                {
                    // GO P2P devices get no network status row. The section title is added only
                    // when at least one of the two network rows will follow it.
                    boolean isSupportNetworkStateItem = (BC_SONG_P2P_TYPE_E.BC_SONG_P2P_TYPE_GO != mSelGlobalDevice.getSongP2PType ());

                    if (isSupportNetworkStateItem || mIsShowWifiItem)
                    {
                        mListAdapterModelBuilder.buildSectionTitle(
                                "NETWORK_SECTION_KEY",
                                Utility.getResString(R.string.remote_config_page_network_section_title));
                    }

                    if (mIsShowWifiItem)
                    {
                        mListAdapterModelBuilder.buildGoSubItem(
                                "WIFI_ITEM_KEY",
                                R.drawable.remote_wifi_icon,
                                Utility.getResString(R.string.remote_config_page_network_section_wifi_item_label),
                                null,
                                "",
                                mWifiOnClickListener);
                    }

                    if (isSupportNetworkStateItem)
                    {
                        // The value column shows the device IP, or an empty string when no network
                        // state info has been loaded.
                        mListAdapterModelBuilder.buildGoSubItem(
                                "NETWORK_ITEM_KEY",
                                R.drawable.network_state,
                                Utility.getResString(R.string.remote_config_page_network_section_status_item_label),
                                null,
                                null == deviceRemoteManager.getNetworkStateInfo() ? "" : deviceRemoteManager.getNetworkStateInfo().getIp(),
                                mNetworkOnClickListener);
                    }
                }

                // video section
                if (isHasChannel())
                {
                    mListAdapterModelBuilder.buildSectionTitle(
                            "VIDEO_AUDIO_SECTION_KEY",
                            Utility.getResString(R.string.remote_config_page_video_section_titile));

                    mListAdapterModelBuilder.buildGoSubItem(
                            "DISPLAY_ITEM_KEY",
                            R.drawable.display_label,
                            Utility.getResString(R.string.remote_config_page_video_section_display_label),
                            null,
                            null,
                            mDisplayOnClickListener);

                    mListAdapterModelBuilder.buildGoSubItem(
                            "QUALITY_ITEM_KEY",
                            R.drawable.remote_encode_icon,
                            Utility.getResString(R.string.remote_config_page_video_section_quality_label),
                            null,
                            null,
                            mQualityOnClickListener);
                    buildEncodeSoundItem (false);
                }

                // storage section
                {
                    // The record schedule row needs both device support and a channel.
                    boolean isShowRecordScheduleItem = mSelGlobalDevice.getIsSupportRecordScheduleConfig() && isHasChannel();
                    if (mIsShowRecordItem || mIsShowStorageDeviceItem || isShowRecordScheduleItem)
                    {
                        mListAdapterModelBuilder.buildSectionTitle(
                                "RECORD_SECTION_KEY",
                                Utility.getResString(R.string.remote_config_page_storage_section_title));
                    }

                    if (isShowRecordScheduleItem)
                    {
                        mListAdapterModelBuilder.buildGoSubItem(
                                "RECORD_SCHEDULE_ITEM_KEY",
                                R.drawable.remote_record_icon,
                                Utility.getResString(R.string.remote_config_page_storage_section_record_schedule_item_label),
                                null,
                                null,
                                mRecordScheduleOnClickListener);
                    }

                    // the record item only carries the icon when there is no schedule item above it
                    if (mIsShowRecordItem)
                    {
                        mListAdapterModelBuilder.buildGoSubItem(
                                "RECORD_ITEM_KEY",
                                isShowRecordScheduleItem ? 0 : R.drawable.remote_record_icon,
                                Utility.getResString(R.string.remote_config_page_storage_section_record_item_label),
                                null,
                                null,
                                mRecordOnClickListener);
                    }

                    buildStorageDeviceItem (false);
                }

                // alarm sections
                boolean isShowMDSettings = false;
                // MD settings need a channel and at least one channel with motion support. IPC
                // devices that support email tasks always get the row. Other IPC devices get it
                // only while the channel's MD detector exists and is enabled. Non IPC devices
                // always get it.
                if (isHasChannel() && mSelGlobalDevice.getIsAnyChannelSupportMotion ())
                {
                    if (mSelGlobalDevice.getIsIPCDevice ())
                    {
                        if (mSelGlobalDevice.isSupportEmailTask ())
                        {
                            isShowMDSettings = true;
                        }
                        else
                        {
                            if ((null != channelRemoteManager) && (null != channelRemoteManager.getMDDetector()))
                            {
                                if (channelRemoteManager.getMDDetector().getIsEnable ())
                                {
                                    isShowMDSettings = true;
                                }
                            }
                        }
                    }
                    else
                    {
                        // DVR/HVR device
                        isShowMDSettings = true;
                    }
                }

                boolean isShowRFSettings = false;
                // Base stations follow the RF support flag alone. Other devices hide RF settings
                // when they support email tasks, and otherwise show them only while the device's
                // RF detector exists and is enabled.
                if (mSelGlobalDevice.getIsBaseStationDevice ())
                {
                    isShowRFSettings = mIsSupportRFSettings;
                }
                else
                {
                    if (mIsSupportRFSettings)
                    {
                        if (mSelGlobalDevice.isSupportEmailTask ())
                        {
                            isShowRFSettings = false;
                        }
                        else
                        {
                            if (null != mEditDevice.getRFDetector () && mEditDevice.getRFDetector ().getIsEnable ())
                            {
                                isShowRFSettings = true;
                            }
                        }
                    }
                }

                // 当MD/RF Toggle 存在时候，要显示标题，以做详细设置的开关
                if (mIsShowRFToggle || mIsShowMDToggle || isShowRFSettings || isShowMDSettings)
                {
                    Log.d("RemoteMainPageFragment", "(postRebuildListModel) --- mIsGetRF = " + mIsShowRFToggle + "; mIsShowMDToggle = " + mIsShowMDToggle + "; mIsShowRFSettings = " + isShowRFSettings + "; mIsShowMDSettings = " + isShowMDSettings);
                    mListAdapterModelBuilder.buildSectionTitle(
                            "SECURITY_SECTION_KEY",
                            Utility.getResString(R.string.remote_config_page_alarm_section_title));
                }
                buildMdToggleItem (false);

                if (isShowMDSettings)
                {
                    // The icon is dropped (0) when the MD toggle row sits above, so the icon shows
                    // once per group. The RF and email settings rows below follow the same rule.
                    mListAdapterModelBuilder.buildGoSubItem(
                            "MD_SETTINGS_ITEM_KEY",
                            mIsShowMDToggle ? 0 : R.drawable.remote_md_icon,
                            Utility.getResString(R.string.remote_config_page_alarm_section_md_settings_item_label),
                            null,
                            null,
                            mMDSettingsGoSubOnClickListener);
                }

                buildRfToggleItem (false);

                if (isShowRFSettings)
                {
                    mListAdapterModelBuilder.buildGoSubItem(
                            "RF_ALARM_SETTINGS_ITEM_KEY",
                            mIsShowRFToggle ? 0 : R.drawable.rf_item,
                            Utility.getResString(R.string.remote_config_page_alarm_section_rf_settings_item_label),
                            null,
                            null,
                            mRFSettingsGoSubOnClickListener);
                }

                // account security section
                mListAdapterModelBuilder.buildSectionTitle(
                        "ACCOUNT_SECURITY_SECTION_KEY",
                        Utility.getResString(R.string.remote_config_page_account_section_title));
                mListAdapterModelBuilder.buildGoSubItem(
                        "PASSWORD_ITEM_KEY",
                        R.drawable.password_item,
                        Utility.getResString(R.string.remote_config_page_account_section_password_item_label),
                        null,
                        null,
                        mPasswordOnClickListener);

                // LED section
                if (mIsShowInfraredLedItem || mIsShowIndicatorLedItem)
                {
                    mListAdapterModelBuilder.buildSectionTitle(
                            "LED_SECTION_KEY",
                            Utility.getResString(R.string.remote_config_page_led_section_title));
                    buildLEDToggleItems (false);
                }

                // notification section
                boolean isShowEmailScheduleSettings = false;
                boolean isShowEmailSettings = false;
                // With the email task toggle shown, the email settings and email schedule rows
                // both follow whether the channel's email task is enabled. Without the toggle,
                // only the settings row can appear, driven by mIsSupportEmail, and the schedule
                // row never does.
                if (mIsShowEmailTaskToggle)
                {
                    if (null != channelRemoteManager)
                    {
                        boolean isEmailOpen = (channelRemoteManager.getEmailTaskInfo() != null &&
                                channelRemoteManager.getEmailTaskInfo ().getIsEnable ());
                        isShowEmailSettings = isEmailOpen;
                        isShowEmailScheduleSettings = isEmailOpen;
                    }
                }
                else
                {
                    isShowEmailSettings = mIsSupportEmail;
                }

                boolean isShowEmailTaskSettings = isShowEmailSettings || isShowEmailScheduleSettings;

                // Push schedule is offered only on IPC devices that support push tasks.
                boolean isShowPushScheduleSettings = (mSelGlobalDevice.isSupportPushTask()) && (mSelGlobalDevice.getIsIPCDevice());

                boolean isAudioCfgOpen = (null != channelRemoteManager) && (channelRemoteManager.getAudioTaskInfo () != null) &&
                        channelRemoteManager.getAudioTaskInfo ().getIsEnable ();
                // isHasChannel() is checked first, so mSelGlobalChannel is read only when a
                // channel exists.
                boolean isSupportAudioSchedule = isHasChannel() && mSelGlobalChannel.getIsSupportAudioAlarmSchedule();
                // The alarm sound schedule row needs the alarm sound toggle, an enabled audio task
                // on the channel and channel support for the schedule. Because it needs the
                // toggle, the section title condition below does not have to list it.
                boolean isShowAudioScheduleSettings = mIsShowAlarmSoundToggle && isAudioCfgOpen && isSupportAudioSchedule;

                // The notification title appears whenever any toggle or settings row of this
                // section will be built under it.
                if (mIsShowEmailTaskToggle ||
                        mIsShowAlarmSoundToggle || isShowEmailTaskSettings || isShowPushScheduleSettings)
                {
                    mListAdapterModelBuilder.buildSectionTitle(
                            "NOTIFICATION_SECTION_KEY",
                            Utility.getResString(R.string.remote_config_page_notification_section_title));
                }

                buildEmailTaskToggleItem (false);
                if (isShowEmailScheduleSettings)
                {
                    mListAdapterModelBuilder.buildGoSubItem(
                            "EMAIL_SCHEDULE_ITEM_KEY",
                            0,
                            Utility.getResString(R.string.remote_config_page_notification_section_email_schedule_item_label),
                            null,
                            null,
                            mEmailScheduleOnClickListener);
                }

                if (isShowEmailSettings)
                {
                    mListAdapterModelBuilder.buildGoSubItem(
                            "EMAIL_SETTINGS_ITEM_KEY",
                            mIsShowEmailTaskToggle ? 0 : R.drawable.email_label,
                            Utility.getResString(R.string.remote_config_page_notification_section_email_settings_item_label),
                            Utility.getResString(R.string.remote_config_page_notification_section_email_settings_item_description),
                            null,
                            mEmailSettingsOnClickListener);
                }

                if (isShowPushScheduleSettings)
                {
                    mListAdapterModelBuilder.buildGoSubItem(
                            "PUSH_SCHEDULE_ITEM_KEY",
                            R.drawable.remote_push_toggle,
                            Utility.getResString(R.string.remote_config_page_notification_section_push_schedule_item_label),
                            null,
                            null,
                            mPushScheduleOnClickListener);
                }

                buildAudioTaskToggleItem (false);
                if (isShowAudioScheduleSettings)
                {
                    mListAdapterModelBuilder.buildGoSubItem(
                            "ALARM_SOUND_SCHEDULE_ITEM_KEY",
                            0,
                            Utility.getResString(R.string.remote_config_page_notification_section_alarm_sound_settings_item_label),
                            null,
                            null,
                            mAudioScheduleOnClickListener);
                }

                // upgrade section
                if (mIsSupportUpgrade)
                {
                    mListAdapterModelBuilder.buildSectionTitle(
                            "UPDATE_SECTION_KEY",
                            Utility.getResString(R.string.remote_config_page_system_section_upgrade_item_title));

                    buildAutoUpdateToggleItem (false);
                    buildManualUpdateItem (false);
                }

                // system section
                mListAdapterModelBuilder.buildSectionTitle(
                        "SYSTEM_SECTION_KEY",
                        Utility.getResString(R.string.remote_config_page_system_section_title));

                if (mIsShowVideoStandardItem)
                {
                    buildVideoStandardItem (false);
                }

                mListAdapterModelBuilder.buildGoSubItem(
                        "DATA_TIME_ITEM_KEY",
                        R.drawable.date_and_time_label,
                        Utility.getResString(R.string.remote_config_page_system_section_date_and_time_item_label),
                        null,
                        null,
                        mGeneralGoSubOnClickListener);

                if (mIsShowRestoreItem)
                {
                    // Restore and reboot open confirmation dialogs instead of sub pages, so they
                    // use the custom right image item with 0 as the right image.
                    mListAdapterModelBuilder.buildCustomRightImageItem(
                            "RESTORE_ITEM_KEY",
                            R.drawable.remote_restore_icon,
                            Utility.getResString(R.string.remote_config_page_system_section_restore_item_label),
                            null,
                            0,
                            mRestoreOnClickListener);
                }

                if (mIsShowRebootItem)
                {
                    mListAdapterModelBuilder.buildCustomRightImageItem(
                            "REBOOT_ITEM_KEY",
                            R.drawable.remote_reboot_icon,
                            Utility.getResString(R.string.remote_config_page_system_section_reboot_item_label),
                            null,
                            0,
                            mRebootOnClickListener);
                }

                if (isNotifyListView)
                {
                    updateAdapterDataAndUI ();
                }
            }
        });
    }
}
