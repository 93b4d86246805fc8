package com.android.bc.remoteConfig;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.android.bc.R;
import com.android.bc.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.deviceconfig.BatteryDeviceWifiSetup.ResetDeviceFragment;
import com.android.bc.deviceconfig.DeviceSetupConfig.InitDeviceActivity;
import com.android.bc.deviceconfig.ReLoginFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.global.ICallbackDelegate;
import com.android.bc.global.UIHandler;
import com.android.bc.sdkdata.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.remoteConfig.LED.LedState;
import com.android.bc.util.Utility;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Top-level remote config page for the selected device. It opens the device on the device's own
 * queue, then fills a sectioned list through mListAdapterModelBuilder. A delete-device footer sits
 * below the list. Non-admin accounts only see the password item.
 */
public class RemoteMainPageFragment extends BaseRemoteLoadFragment
{
    // Layout
    private RemoteSectionListViewAdapter.SectionListModelBuilder mListAdapterModelBuilder;
    private ListView          mListView;
    private Button            mDeleteDeviceButton;
    private RemoteLoadStateHeaderBar mHeaderView;

    // Data
    private RemoteSectionListViewAdapter mRemoteSectionListViewAdapter;
    private boolean           mIsGetHasNewVerCmdSentBefore;

    // Get Tasks
    private Map<String,Integer> mGettingTasksStates;

    // Callbacks
    private ICallbackDelegate mPushOpenCallback;
    private ICallbackDelegate mSetAutoUpdateCallback;
    private ICallbackDelegate mSetRfCallback;
    private ICallbackDelegate mCloudConfigDelegate;
    private ICallbackDelegate mSetMotionCallback;
    private ICallbackDelegate mSetAudioTaskCallback;
    private ICallbackDelegate mSetEmailTaskCallback;
    private ICallbackDelegate mSetEncodeSoundCallback;
    private ICallbackDelegate mSetInfraredLEDCallback;
    private ICallbackDelegate mSetIndicatorLEDCallback;
    private ICallbackDelegate mSetVideoStandardCallback;
    private ICallbackDelegate mGetDeviceNameCallback;
    private ICallbackDelegate mGetSupportCloudFwVerCallback;
    private ICallbackDelegate mRestoreCallback;
    private ICallbackDelegate mRebootCallback;

    // Support flags
    private boolean mIsShowInfraredLedItem;
    private boolean mIsShowIndicatorLedItem;
    private boolean mIsShowVideoStandardItem;
    private boolean mIsShowAlarmSoundToggle;
    private boolean mIsShowEmailTaskToggle;

    View.OnClickListener mLedInfraredGoSubListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            final LedInfraredFragment ledFragment = new LedInfraredFragment();
            goToSubFragment(ledFragment, LedInfraredFragment.class.getName());
        }
    };

    View.OnClickListener mLedIndicatorGoSubListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            final LedIndicatorFragment ledIndicatorFragment = new LedIndicatorFragment();
            goToSubFragment(ledIndicatorFragment, LedIndicatorFragment.class.getName());
        }
    };

    View.OnClickListener mPasswordOnClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Go to password change page.
            reportEvent("enterChangePasswordPage");
            gotoPasswordFragment();
        }
    };

    /********** Battery item *********/
    private void buildBatteryItem()
    {
        if (mSelGlobalChannel == null)
        {
            Log.e("RemoteMainPageFragment","(refreshEncodeSoundButton) ---mSelGlobalChannel is null");
        }
        else
        {
            // GO devices always get a go-sub item with no percent. Their battery state is shown on
            // the page the listener opens.
            if (mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.BC_SONG_P2P_TYPE_GO)
            {
                mListAdapterModelBuilder.buildGoSubItem(
                        "BATTERY_ITEM_KEY",
                        R.drawable.battery_label,
                        Utility.getResString(R.string.remote_config_page_system_section_battery_item_label),
                        null,
                        null,
                        mViewGoDeviceBatteryListener);
            }
            else
            {
                // -1 means unknown. It stays -1 unless the device is a battery device with ability
                // data loaded.
                int batteryPercent = -1;
                if (mSelGlobalDevice.isBatteryDevice() && mSelGlobalDevice.isHasAbilityData())
                {
                    batteryPercent = mSelGlobalChannel.getBatteryPercent();
                }

                // No battery item is built in this case, and the UI refresh below is skipped too.
                if (batteryPercent < 0)
                {
                    return;
                }

                boolean isCharging = false;
                String desc = null;
                int resId = 0;
                int percent;

                // Only chargeable cameras show the real percent and a plug-in icon. Plug-in type 2
                // shows the solar icon, type 1 the adapter icon, and any other value leaves resId
                // at 0, so no icon.
                if (mSelGlobalChannel.getIsChargeableCamera())
                {
                    // chargeable camera and show charging status
                    isCharging = mSelGlobalChannel.mIsCharging;
                    percent = batteryPercent;

                    /***** whatever camera is charging or not, show contents by plugin types *****/
                    if (mSelGlobalChannel.getBatteryPluginType() == 2)
                    {
                        // plug in solar icon
                        resId = R.drawable.go_devicelist_solar_dark;
                    }
                    else if (mSelGlobalChannel.getBatteryPluginType() == 1)
                    {
                        // plug in adapter icon
                        resId = R.drawable.go_devicelist_adapter_dark;
                    }

                    // set the percent string
                    desc = percent + "%";
                }
                else
                {
                    // not chargeable camera that only show warning low power.
                    boolean isLowPower = mSelGlobalChannel.isLowPowerNotCharging();

                    // Non-chargeable cameras have no percent to show, so 5 and 100 only drive the
                    // gauge between low and full. The description is left empty.
                    if (isLowPower)
                    {
                        percent = 5;
                    }
                    else
                    {
                        percent = 100;
                    }
                    desc = "";
                }

                // special case for some song device
                if (percent <= 5 &&
                        (mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.BC_SONG_P2P_TYPE_ARGUS_2 ||
                                mSelGlobalDevice.getSongP2PType() == BC_SONG_P2P_TYPE_E.BC_SONG_P2P_TYPE_ARGUS_PRO))
                {
                    // Argus 2 and Argus Pro show an empty gauge at 5% or below. A non-chargeable
                    // low-power camera (5) is drawn as 0. A chargeable one at 3% is also drawn as
                    // 0, while desc, built earlier, still reads "3%".
                    percent = 0;
                }

                // Both branches use the same key "BATTERY_ITEM_KEY", so the page holds at most one
                // battery item.
                mListAdapterModelBuilder.buildBatteryItem(
                        "BATTERY_ITEM_KEY",
                        Utility.getResString(R.string.remote_config_page_system_section_battery_item_label),
                        R.drawable.battery_label,
                        desc,
                        resId,
                        percent,
                        isCharging,
                        null);
            }

            postUpdateAdapterDataAndUI();
        }
    }

    /********** LED Items **********/
    private void buildLEDToggleItems(boolean needUpdate)
    {
        // The LED items are built from the edit copy of the channel. With no channel there is
        // nothing to read, so no LED item is built.
        if (mEditChannel == null)
        {
            Log.e("RemoteMainPageFragment", "(refreshEncodeSoundButton) ---mEditChannel is null");
            return;
        }

        boolean isNeedShowLight = mIsShowInfraredLedItem || mIsShowIndicatorLedItem;
        if (!(isNeedShowLight))
        {
            return;
        }

        // The LED state may be null before the get completes. Both toggles then show off.
        LedState localLedState = mEditChannel.getChannelRemoteManager().getLedState();

        if (mIsShowInfraredLedItem)
        {
            if (mSelGlobalDevice.getIsIPCDevice())
            {
                // A state of -1 marks a failed get for this item, so a failure row replaces the
                // toggle. The key must already be in mGettingTasksStates: a missing entry unboxes
                // null and throws.
                if (mGettingTasksStates.get("LED_INFRARED_ITEM_KEY").intValue() == -1)
                {
                    mListAdapterModelBuilder.buildCustomRightImageItem(
                            "LED_INFRARED_ITEM_KEY",
                            R.drawable.remote_led_icon,
                            Utility.getResString(R.string.remote_config_page_led_section_led_item_label),
                            Utility.getResString(R.string.remote_config_page_led_section_led_access_failed),
                            0,
                            null);
                }
                else
                {
                    // Any state other than 0 or 2 shows off. On is described with the auto text.
                    boolean isOn = false;

                    if (localLedState == null)
                    {
                        isOn = false;
                    }
                    else if (localLedState.getInfraredLightState() == 0 ||
                            localLedState.getInfraredLightState() == 2)
                    {
                        // States 0 and 2 are both shown as on.
                        isOn = true;
                    }

                    // Set toggle
                    String description = isOn ? Utility.getResString(R.string.remote_config_page_led_section_led_item_auto_description) : Utility.getResString(R.string.remote_config_page_led_section_led_item_off_description);

                    mListAdapterModelBuilder.buildToggleItem(
                            "LED_INFRARED_ITEM_KEY",
                            R.drawable.remote_led_icon,
                            Utility.getResString(R.string.remote_config_page_led_section_led_item_label),
                            description,
                            isOn,
                            mLedInfraredToggleClickListener);
                }
            }
            else
            {
                // Non-IPC device uses go sub item.
                mListAdapterModelBuilder.buildGoSubItem(
                        "LED_INFRARED_ITEM_KEY",
                        R.drawable.remote_led_icon,
                        Utility.getResString(R.string.remote_config_page_led_section_led_item_label),
                        null,
                        null,
                        mLedInfraredGoSubListener);
            }
        }

        if (mIsShowIndicatorLedItem)
        {
            // Indicator light on-off options.
            int toggleIconId = R.drawable.remote_indicator_light_icon;
            String toggleLabel;
            String toggleDescription = "";
            boolean isToggleOn = false;

            if (mSelGlobalDevice.getIsIPCDevice())
            {
                if (mGettingTasksStates.get("LED_INFRARED_ITEM_KEY").intValue() == -1)
                {
                    toggleLabel = Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_label);
                    toggleDescription = Utility.getResString(R.string.remote_config_page_light_section_tip_light_access_failed);

                    mListAdapterModelBuilder.buildCustomRightImageItem(
                            "LED_INDICATOR_ITEM_KEY",
                            toggleIconId,
                            toggleLabel,
                            toggleDescription,
                            0,
                            null);
                }
                else
                {
                    toggleLabel = Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_label);
                    toggleDescription = Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_description);

                    // The indicator is on only for state 1.
                    isToggleOn = localLedState == null ? false :
                            (localLedState.getIndicatorLightState() == 1);

                    mListAdapterModelBuilder.buildToggleItem(
                            "LED_INDICATOR_ITEM_KEY",
                            toggleIconId,
                            toggleLabel,
                            toggleDescription,
                            isToggleOn,
                            mLedIndicatorClickListener);
                }
            }
            else
            {
                // Non-IPC device uses go sub item.
                mListAdapterModelBuilder.buildGoSubItem(
                        "LED_INDICATOR_ITEM_KEY",
                        toggleIconId,
                        Utility.getResString(R.string.remote_config_page_tip_light_section_led_item_label),
                        null,
                        null,
                        mLedIndicatorGoSubListener);
            }
        }

        // Pass false when the caller builds more items and refreshes the UI itself once at the
        // end.
        if (needUpdate)
        {
            postUpdateAdapterDataAndUI();
        }
    }

    /********** Life cycle callbacks *********/
    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden)
    {
        // Each time the page is shown again, the whole list is rebuilt from current state and the
        // video standard is checked again.
        if (!hidden)
        {
            postRebuildListModel(true);
            checkVideoStandardChange();
        }

        return false;
    }

    @Override
    public boolean onBackPressed()
    {
        // Consume the back press while the progress bar is showing.
        if (mDescriptionProgressBar.isShowing())
        {
            return true;
        }
        else
        {
            return super.onBackPressed();
        }
    }

    /********** Find views and Set listeners *********/
    @Override
    protected int getContainerLayoutRes()
    {
        return R.layout.remote_main_page_layout;
    }

    @Override
    protected void findContainerChildViews()
    {
        // Set default values.
        mIsGetHasNewVerCmdSentBefore = false;
        // Registered here, once per view creation, before any get is started.
        addDeviceObserver();

        // Get views.
        View parentView = getView();
        mListView = (ListView) parentView.findViewById(R.id.remote_main_list);
        mRemoteSectionListViewAdapter = new RemoteSectionListViewAdapter(getContext());
        mListAdapterModelBuilder = mRemoteSectionListViewAdapter.getSectionListModelBuilder();
        mHeaderView = (RemoteLoadStateHeaderBar) parentView.findViewById(R.id.page_header);

        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.remote_main_page_footer_layout, null);
        mDeleteDeviceButton = (Button) footerView.findViewById(R.id.delete_device_button);
        // The footer is added before setAdapter, because older Android releases reject
        // addFooterView once an adapter is set.
        mListView.addFooterView(footerView);
        mListView.setAdapter(mRemoteSectionListViewAdapter);
        mBCNavigationBar.getRightButton().setVisibility(View.GONE);
        // Synchronized so that a single get, put or clear is atomic across the device thread and
        // the UI thread. Check-then-act sequences need their own lock on the map.
        mGettingTasksStates = Collections.synchronizedMap(new HashMap<String, Integer>());
    }


    @Override
    protected void setListener()
    {
        super.setListener();
        mBCNavigationBar.getLeftButton().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                backToLastFragment();
            }
        });

        mDeleteDeviceButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onDeleteDeviceClick(v);
            }
        });

        mHeaderView.setRemoteHeaderViewListener(new RemoteLoadStateHeaderBar.RemoteHeaderViewListener()
        {
            @Override
            public void onRetryClick(View v)
            {
                callGetDataOnEnterPage();
            }

            @Override
            public void onPasswordErrorClick(View v)
            {
                ReLoginFragment reLoginFragment = new ReLoginFragment();
                reLoginFragment.setOnExitForLoginSuccessListener(new ReLoginFragment.OnExitForLoginSuccessListener()
                {
                    @Override
                    public void onExitForLoginSuccess()
                    {
                        // A base station with no available channel yet is reloaded after 1000 ms
                        // instead of at once. A reload with an empty channel list would leave
                        // mEditChannel null.
                        if (mSelGlobalDevice.getIsBaseStationDevice() && mSelGlobalDevice.getAvailableChannelCount() == 0)
                        {
                            // Base station without available channels: reload after a delay.
                            mUIHandler.postDelayed(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    callGetDataOnEnterPage();
                                }
                            }, 1000L);
                        }
                        else
                        {
                            callGetDataOnEnterPage();
                        }
                    }
                });
                goToSubFragment(reLoginFragment);
            }

            @Override
            public void onGoSetupWizardClick(View v)
            {
                // Leave this page before starting the setup wizard, so the wizard opens over the
                // previous page.
                backToLastFragment();

                Intent deviceInitSetup = new Intent(getActivity(), InitDeviceActivity.class);
                deviceInitSetup.putExtra("DEVICE_OBJ", mSelGlobalDevice);
                startActivity(deviceInitSetup);
            }

            @Override
            public void onGoConfigBatteryDeviceWifiClick(View v)
            {
                goToSubFragment(new ResetDeviceFragment());
            }

            @Override
            public Device getSelectedDevice()
            {
                return mSelGlobalDevice;
            }
        });

        mHeaderView.setOnPositionChangeListener(new RemoteLoadStateHeaderBar.OnPositionChangeListener()
        {
            @Override
            public void onPositionChanged(int left, int top, int right, int bottom)
            {
                // Bottom is header's bottom position. Move list just below header.
                mListView.layout(0, bottom, GlobalApplication.getInstance().getScreenWidth(), GlobalApplication.getInstance().getScreenHeight());
            }
        });
    }

    /********** Functions *********/
    @Override
    protected boolean isContainerVisibleByDefault()
    {
        return true;
    }

    @Override
    protected int getTitleTextRes()
    {
        return R.string.remote_config_page_title;
    }

    @Override
    protected void setLoadMode(final int loadMode)
    {
        // Posted to the UI thread so callers on the device queue can switch modes.
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                mCurrentPageMode = loadMode;
                // Load mode to header mode: -3→3, -1→6, 0→0, 1→5. For -2, the mode is 2 when the
                // device supports QR code and is not open, else 1. Any other value is logged and
                // leaves the header as is.
                switch (loadMode)
                {
                    case -3:
                        mHeaderView.setMode(3);
                        break;

                    case -2:
                        if (mSelGlobalDevice != null && mSelGlobalDevice.isSupportQRCode()
                                && mSelGlobalDevice.getDeviceState() != BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED)
                        {
                            mHeaderView.setMode(2);
                        }
                        else
                        {
                            mHeaderView.setMode(1);
                        }
                        break;

                    case -1:
                        mHeaderView.setMode(6);
                        break;

                    case 0:
                        mHeaderView.setMode(0);
                        break;

                    case 1:
                        mHeaderView.setMode(5);
                        break;

                    default:
                        Log.e(getClass().getName(), "(setLoadMode) --- error params");
                        break;
                }
            }
        });
    }

    @Override
    protected void callGetDataOnEnterPage()
    {
        if (mSelGlobalDevice == null)
        {
            Log.e("RemoteMainPageFragment","(callGetDataOnEnterPage) --- mSelGlobalDevice is null");
            return;
        }

        // On first entry the first available channel is selected. Edits then go to a clone
        // registered with GlobalAppManager. With no available channel, mEditChannel stays null.
        if (mEditChannel == null)
        {
            ArrayList<Channel> channelList = mSelGlobalDevice.getAvailableChannelList();

            if (channelList.size() > 0)
            {
                // Remote managers are created on both the global and the edit device before the
                // channel is cloned.
                mSelGlobalDevice.initRemoteManagerOfChannels();
                if (mEditDevice != null)
                {
                    mEditDevice.initRemoteManagerOfChannels();
                }
                mSelGlobalChannel = channelList.get(0);
                mEditChannel = (Channel) mSelGlobalChannel.clone();
                GlobalAppManager.getInstance().setEditChannel(mEditChannel);
            }
        }
        // Request main data.
        if (mSelGlobalDevice.isHasAbilityData())
        {
            // A user without admin rights gets only the head section and the password item, and
            // the page goes straight to mode 1.
            if (!mSelGlobalDevice.getHasAdminPermission())
            {
                // Only Admin could see all remote config, SO add change password item only.
                mListAdapterModelBuilder.initBuilder();
                buildHeadSectionModel();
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
                updateAdapterDataAndUI();
                setLoadMode(1);
            }
            else
            {
                mListAdapterModelBuilder.initBuilder();
                buildHeadSectionModel();
                updateAdapterDataAndUI();

                setLoadMode(0);

                // Open device first, then get data.
                mGettingTasksStates.clear();

                // Opening the device can block, so it runs on the device's own queue, not the UI
                // thread.
                mSelGlobalDevice.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        boolean resultIfSucceed = openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice);

                        if (resultIfSucceed)
                        {
                            // The fragment may have been removed while the device was opening. In
                            // that case, nothing more is fetched.
                            if (isAdded() == false)
                            {
                                Log.d(getClass().getName(), "run: already exit fragment");
                                return;
                            }

                            // If device set need to set wizard, return.
                            if (mSelGlobalDevice.getIsShowSetupWizard())
                            {
                                runOnUiThread(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        mHeaderView.setMode(4);
                                    }
                                });
                                return;
                            }

                            // Get data from sdk.
                            getSupportedItemsToShowByAbility();
                            getRemoteData();
                        }
                    }
                });
            }
        }
        else
        {
            // Without ability data the device is only opened. No support flags or remote data are
            // fetched here.
            mListAdapterModelBuilder.initBuilder();
            buildHeadSectionModel();
            updateAdapterDataAndUI();
            setLoadMode(0);
            mSelGlobalDevice.post(new Runnable()
            {
                @Override
                public void run()
                {
                    openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice);
                }
            });
        }
    }

    @Override
    protected void refreshDataAndItems()
    {
    }

    @Override
    protected void onTitleRightButtonClick()
    {
        // No button to click.
    }

    /**
     * Releases the device's remote state and unregisters every callback this page may have added.
     * Nothing happens when no device is selected.
     */
    @Override
    protected void removeCallbacksOnDestroy()
    {
        // No device selected.
        if (null == mSelGlobalDevice)
        {
            return;
        }

        Log.d("RemoteMainPageFragment","(removeCallbacksOnDestroy) --- ");

        mSelGlobalDevice.releaseDeviceRemoteExtensionInfoJni();

        mSelGlobalDevice.clearRemoteManagerOfDeviceAndChannels();
        if (mEditDevice != null)
        {
            mEditDevice.clearRemoteManagerOfDeviceAndChannels();
        }

        // Remove get task listeners.
        removeAllGetTaskListeners();

        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mRebootCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mRestoreCallback);

        // Channel callbacks exist only once a channel was selected.
        if (mSelGlobalChannel != null)
        {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetEncodeSoundCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetInfraredLEDCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetIndicatorLEDCallback);
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetMotionCallback);
        }
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetRfCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mPushOpenCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetAutoUpdateCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mCloudConfigDelegate);
        UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetSupportCloudFwVerCallback);

        // These removals follow the same support flags that decided whether the callbacks were
        // added.
        if (mIsShowVideoStandardItem)
        {
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mSetVideoStandardCallback);
        }

        // If supported;
        if (mIsShowEmailTaskToggle)
        {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetEmailTaskCallback);
        }

        if (mIsShowAlarmSoundToggle)
        {
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mSetAudioTaskCallback);
        }

        // For IPC devices the device-name callback is keyed on the channel, so it must be removed
        // from the channel, not the device.
        if (mSelGlobalDevice.getIsIPCDevice())
        {
            // IPC device registers this callback on the channel.
            UIHandler.getInstance().removeCallback(mSelGlobalChannel, mGetDeviceNameCallback);
        }
        else
        {
            UIHandler.getInstance().removeCallback(mSelGlobalDevice, mGetDeviceNameCallback);
        }
    }
}
