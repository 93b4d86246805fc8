/*
 * Loads battery analysis data for the selected channel and shows the battery page. On entering the
 * page it reads the view mode, then asks for battery info over HTTP and, for a base channel,
 * through the SDK command as well. Each request is tracked as a task in a MultiTaskStateMonitor,
 * and the UIHandler callbacks report 1, -1 or -2 for success, failure and timeout. When all tasks
 * finish, success leads to refreshDataAndItems, which builds 28 day entries ending today. The help
 * and wizard links open Argus or Keen pages, chosen by the device's P2P type. The load path relies
 * on the monitor from initData and the list from findContainerChildViews already existing.
 */
package com.android.bc.deviceconfig;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.bralerex.devices.bean.sdk.api.BC_SONG_P2P_TYPE_E;
import com.android.bc.component.AutoFitImageView;
import com.android.bc.component.BatteryCalendarView;
import com.android.bc.component.LinkTextView;
import com.android.bc.component.MultiTaskStateMonitor;
import com.android.bc.component.VerticalBatteryView;
import com.android.bc.deviceconfig.BatteryDeviceHelp.ArgusPIRSettingsFragment;
import com.android.bc.deviceconfig.BatteryDeviceHelp.ArgusTooMuchPIRAlarmHelpFragment;
import com.android.bc.deviceconfig.BatteryDeviceHelp.BatteryTimeHelpFragment;
import com.android.bc.deviceconfig.BatteryDeviceHelp.BatteryVoltageUnusualFragment;
import com.android.bc.deviceconfig.BatteryDeviceHelp.KeenPIRSettingsFragment;
import com.android.bc.deviceconfig.BatteryDeviceHelp.KeenTooMuchPIRAlarmHelpFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.ArgusStepThreeFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.ArgusStepTwoFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.KeenStepThreeFragment;
import com.android.bc.deviceconfig.BatteryDeviceWizard.KeenStepTwoFragment;
import com.android.bc.global.BaseCallbackDelegate;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.remoteConfig.BaseRemoteLoadFragment;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.BatteryInfo.BatteryAnalysisBean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class BatteryAnalysisFragment extends BaseRemoteLoadFragment {

    private static final String TAG = "BatteryAnalysisFragment";

    // For distinguish different UI show style.
    public static final String VIEW_MODE_KEY                = "VIEW_KEY";   // key string
    public static final int VIEW_CONSUMPTION_MODE           = 0;            // customer view mode value of "view high power consumption"
    public static final int VIEW_EXCESS_PIR_MODE            = 1;            // customer view mode value of "view excess PIR alarm"
    public static final int VIEW_LOW_POWER_MODE             = 2;            // customer view mode value of "view low power device"

    /**
     * Source-retained marker with no list of allowed values. It documents what mViewMode holds but
     * does not restrict it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewMode{}

    // Style mode for ui show
    @ViewMode
    private int mViewMode;

    /**
     * Set in callGetDataOnEnterPage. While it is null, both isArgusCameras and the KEEN check
     * fail, so the link clicks open nothing.
     */
    private BC_SONG_P2P_TYPE_E mSongP2PType;

    /**
     * Holds the 28 day entries. Reaching 28 entries marks the list as already filled for
     * refreshDataAndItems.
     */
    private ArrayList<BatteryCalendarView.BatteryDayInfo> mBatteryMinuteArrayList;

    /**
     * Collects the results of the HTTP and SDK battery tasks and notifies mMultiTaskFinishListener
     * once all of them are done.
     */
    private MultiTaskStateMonitor mMultiTaskStateMonitor;

    @Override
    protected boolean onFragmentHiddenChanged(boolean hidden) {
        return false;
    }

    // Requests the battery info when entering the page.
    @Override
    protected void callGetDataOnEnterPage() {


        try {
            // Missing arguments throw and fall back to the catch below. A Bundle without the key
            // returns 0, which is also VIEW_CONSUMPTION_MODE.
            mViewMode = getArguments().getInt(VIEW_MODE_KEY);
            Log.d(this.getClass().getName(), "fortest (callGetDataOnEnterPage) --- mViewMode = " + mViewMode);
        } catch (Exception e) {
            mViewMode = VIEW_CONSUMPTION_MODE;
        }
        // The default view mode is for customer view high power consumption.

        if (null == mSelGlobalChannel) {
            Log.e(TAG, "(callGetDataOnEnterPage) --- mSelGlobalChannel is null");
            return;
        }
        else {
            // Cached so the link click handlers can pick the Argus or Keen pages without going
            // back to the channel.
            mSongP2PType = mSelGlobalChannel.getDevice().getSongP2PType();
        }

        String requestUid = mSelGlobalChannel.getRequestBatteryUid();
        // Without a request UID no request is sent, and the page fails straight away.
        if (requestUid == null || requestUid.isEmpty()) {
            setLoadMode(LOAD_FAIL_MODE);
            return;
        }

        setLoadMode(LOADING_MODE, 20);

        // The requests run inside a Runnable handed to the device's post, not inline in this
        // method.
        mSelGlobalDevice.post(new Runnable() {
            @Override
            public void run() {
                boolean isBaseChannel = mSelGlobalChannel.getIsBaseChannel();
                if (isBaseChannel) {
                    // A base channel needs its device opened first. If that fails, no task is
                    // started and the monitor never reports.
                    if (!openDeviceAndRefreshUIBeforeGet(mSelGlobalDevice)) {
                        return;
                    }
                }

                // The listener is set before any task starts, so the finish notification cannot be
                // missed.
                mMultiTaskStateMonitor.setMultiTaskFinishListener(mMultiTaskFinishListener);

                mSelGlobalChannel.requestBatteryInfo();
                mMultiTaskStateMonitor.startMonitoringTask(BC_CMD_E.E_BC_GET_BATTERY_INFO_HTTP.getValue());
                // Registers the handler that reports the HTTP task's result back to the monitor.
                UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_GET_BATTERY_INFO_HTTP, mSelGlobalChannel, mBatteryInfoHttpCallback, true, -1);

                if (isBaseChannel) {

                    // A base channel also queries through the SDK. A return of 0 or SDK_BUSY
                    // counts as in flight and is monitored. Any other code is recorded at once as
                    // a failure (-1), so the batch can finish unsuccessfully.
                    int ret = mSelGlobalChannel.getBatteryInfoCfgJni();

                    if (ret != 0 &&
                            ret != BC_RSP_CODE.E_BC_SDK_BUSY.getValue()) {
                        mMultiTaskStateMonitor.updateTaskResult(BC_CMD_E.E_BC_CMD_GET_BATTERY_INFO.getValue(),
                                -1);
                    }
                    else {
                        mMultiTaskStateMonitor.startMonitoringTask(BC_CMD_E.E_BC_CMD_GET_BATTERY_INFO.getValue());
                        UIHandler.getInstance().addCallback(BC_CMD_E.E_BC_CMD_GET_BATTERY_INFO,
                                mSelGlobalChannel, mBatteryInfoSDKCallback);
                    }
                }
            }
        });
    }

    // Fills the day list from the loaded battery analysis data.
    @Override
    protected void refreshDataAndItems() {
        // A missing channel or a missing analysis bean means there is nothing to show.
        if(null == mSelGlobalChannel || null == mSelGlobalChannel.getBatteryAnalysisBean())
        {
            setLoadMode(LOAD_FAIL_MODE);
            return;
        }

        // Prevents repeated calls from appending a second set of 28 days.
        if(mBatteryMinuteArrayList.size() >= 28)
        {
            return;
        }

        BatteryAnalysisBean batteryAnalysisBean = mSelGlobalChannel.getBatteryAnalysisBean();
        // A missing status or a non-zero status code counts as a failed load.
        if(null == batteryAnalysisBean.getStatus() || 0 != batteryAnalysisBean.getStatus().getCode())
        {
            setLoadMode(LOAD_FAIL_MODE);
            return;
        }

        // Builds the days oldest first: i = 0 gives today minus 27 days, and i = 27 gives today.
        // Each day starts as a "0.0" placeholder with both flags false. The list is filled before
        // the checks below, so a later failure still leaves it full and blocks refills.
        for(int i=0; i<28; i++)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DATE, i - 27);
            mBatteryMinuteArrayList.add(new BatteryCalendarView.BatteryDayInfo(calendar, "0.0", false, false));
        }

        if(null == batteryAnalysisBean.getData()
                || null == batteryAnalysisBean.getData().getMaxBatteryLife())
        {
            Log.e(TAG, "(refreshDataAndItems) --- null == batteryAnalysisBean.getData()\n" +
                    "                || null == batteryAnalysisBean.getData().getMaxBatteryLife()");

            setLoadMode(LOAD_FAIL_MODE);
            return;
        }

        int blackMaxDuration = batteryAnalysisBean.getData().getMaxBatteryLife().getBlack();
        int colorMaxDuration = batteryAnalysisBean.getData().getMaxBatteryLife().getColor();

        // A zero maximum for either the black or the color battery life is treated as unusable
        // data.
        if(0 == blackMaxDuration || 0 == colorMaxDuration)
        {
            Log.e(TAG, "(refreshDataAndItems) --- 0 == blackMaxDuration || 0 == colorMaxDuration");
            setLoadMode(LOAD_FAIL_MODE);
            return;
        }

    }


    // Title right button click event.
    @Override
    protected void onTitleRightButtonClick() {

    }


    // Title text resource.
    @Override
    protected int getTitleTextRes() {
        return R.string.battery_page_titile;

    }

    // Inflate container to fragment.
    @Override
    protected int getContainerLayoutRes() {
        return R.layout.battery_analysis_layout;
    }

    // Initialize container's child view.
    private BatteryCalendarView mBatteryCalendarView;
    private TextView mBatteryUseTipText;
    private ImageView mBatteryWarningImage;
    private VerticalBatteryView mBatteryUseImage;
    private ImageView mBatteryStateImage;
    private ImageView mPluginTypeImage;
    private TextView mBatteryPercentText;

    private LinkTextView mChooseAndInstallBatteryLink;
    private LinkTextView mInstallCameraLink;
    private LinkTextView mInstallPIRLink;

    private AutoFitImageView mBatteryTimeImage;

    /**
     * Also creates mBatteryMinuteArrayList, which refreshDataAndItems needs to exist.
     */
    @Override
    protected void findContainerChildViews() {
        mBatteryCalendarView = getView().findViewById(R.id.battery_calendar_view);

        mBatteryMinuteArrayList = new ArrayList<>();

        mBatteryUseTipText = getView().findViewById(R.id.battery_use_tip);
        mBatteryWarningImage = getView().findViewById(R.id.power_warning_image);
        mBatteryUseImage = getView().findViewById(R.id.battery_use_image);
        mBatteryStateImage = getView().findViewById(R.id.battery_state_image);
        mPluginTypeImage = getView().findViewById(R.id.plugin_type_image);
        mBatteryPercentText = getView().findViewById(R.id.battery_percent_text);

        mChooseAndInstallBatteryLink = getView().findViewById(R.id.battery_page_choose_and_install_battery);
        mInstallCameraLink = getView().findViewById(R.id.battery_page_install_camera);
        mInstallPIRLink = getView().findViewById(R.id.battery_page_set_pir);

        mChooseAndInstallBatteryLink.setTextContent(R.string.battery_page_extend_battery_life_install_battery_button);
        mChooseAndInstallBatteryLink.setLeftImageSource(R.drawable.battery_help_install_battery_link);

        mInstallCameraLink.setTextContent(R.string.battery_page_extend_battery_life_install_camera_button);
        mInstallCameraLink.setLeftImageSource(R.drawable.battery_help_install_camera_link);

        mInstallPIRLink.setTextContent(R.string.battery_page_extend_battery_life_set_pir);
        mInstallPIRLink.setLeftImageSource(R.drawable.battery_help_pir_link);

        mBatteryTimeImage = getView().findViewById(R.id.battery_time_help);
        mBatteryTimeImage.setImageResourceAutoFit(R.drawable.drawer_item_help_selected);
    }

    // Page's extra data operation.
    @Override
    protected void initData() {
        super.initData();
        // Created here because callGetDataOnEnterPage and all the callbacks use it.
        mMultiTaskStateMonitor = new MultiTaskStateMonitor();

    }

    // Page's any view's listener.
    @Override
    protected void setListener() {
        super.setListener();
        // Opens the battery install step for the device family. Argus types get the Argus page,
        // KEEN gets the Keen page, and any other type gets nothing.
        mChooseAndInstallBatteryLink.setOnLinkClickListener(new LinkTextView.OnLinkClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mSelGlobalDevice) {
                    Log.e(TAG, "(onClick) --- mSelGlobalDevice is null");
                    return;
                }
                else {
                    if (isArgusCameras()) {
                        ArgusStepTwoFragment settingPageFragment = new ArgusStepTwoFragment();
                        goToSubFragment(settingPageFragment);
                    }
                    else if (mSongP2PType == BC_SONG_P2P_TYPE_E.KEEN) {
                        KeenStepTwoFragment settingPageFragment = new KeenStepTwoFragment();
                        goToSubFragment(settingPageFragment);
                    }
                }
            }
        });

        mInstallCameraLink.setOnLinkClickListener(new LinkTextView.OnLinkClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mSelGlobalDevice) {
                    Log.e(TAG, "(onClick) --- mSelGlobalDevice is null");
                    return;
                }
                else {
                    if (isArgusCameras()) {
                        ArgusStepThreeFragment settingPageFragment = new ArgusStepThreeFragment();
                        Bundle bundle = new Bundle();
                        // The Argus page is given the numeric P2P type under this key. The Keen
                        // page gets no arguments.
                        bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", mSongP2PType.getValue());
                        settingPageFragment.setArguments(bundle);
                        goToSubFragment(settingPageFragment);
                    }
                    else if (mSongP2PType == BC_SONG_P2P_TYPE_E.KEEN) {
                        KeenStepThreeFragment settingPageFragment = new KeenStepThreeFragment();
                        goToSubFragment(settingPageFragment);
                    }
                }
            }
        });

        // Opens the PIR settings page, dispatched in the same way as the links above.
        mInstallPIRLink.setOnLinkClickListener(new LinkTextView.OnLinkClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mSelGlobalDevice) {
                    Log.e(TAG, "(onClick) --- mSelGlobalDevice is null");
                    return;
                }
                else {
                    if (isArgusCameras()) {
                        ArgusPIRSettingsFragment settingPageFragment = new ArgusPIRSettingsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", mSongP2PType.getValue());
                        settingPageFragment.setArguments(bundle);
                        goToSubFragment(settingPageFragment);
                    }
                    else if (mSongP2PType == BC_SONG_P2P_TYPE_E.KEEN) {
                        KeenPIRSettingsFragment settingPageFragment = new KeenPIRSettingsFragment();
                        goToSubFragment(settingPageFragment);
                    }
                }
            }
        });

        // Opens the battery time help page for every device type, with no device check.
        mBatteryTimeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BatteryTimeHelpFragment batteryTimeHelpFragment = new BatteryTimeHelpFragment();
                goToSubFragment(batteryTimeHelpFragment);
            }
        });
    }

    /**
     * Opens the battery voltage help page for every device type.
     */
    private class BatteryAbnormalClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            BatteryVoltageUnusualFragment batteryVoltageUnusualFragment = new BatteryVoltageUnusualFragment();
            goToSubFragment(batteryVoltageUnusualFragment);
        }
    }


    /**
     * Opens the "too many PIR alarms" help page. Argus types also receive the P2P type value, KEEN
     * gets its own page, and other types get nothing.
     */
    private class PIRTooMuchClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if(null == mSelGlobalDevice)
            {
                Log.e(TAG, "(onClick) --- mSelGlobalDevice is null");
                return;
            }
            else {
                if (isArgusCameras()) {
                    ArgusTooMuchPIRAlarmHelpFragment argusTooMuchPIRAlarmHelpFragment = new ArgusTooMuchPIRAlarmHelpFragment();
                    Bundle b = new Bundle();
                    b.putInt("APP_INTENT_SONG_P2P_TYPE_KEY", mSongP2PType.getValue());
                    argusTooMuchPIRAlarmHelpFragment.setArguments(b);
                    goToSubFragment(argusTooMuchPIRAlarmHelpFragment);
                }
                else if (mSongP2PType == BC_SONG_P2P_TYPE_E.KEEN) {
                    KeenTooMuchPIRAlarmHelpFragment keenTooMuchPIRAlarmHelpFragment = new KeenTooMuchPIRAlarmHelpFragment();
                    goToSubFragment(keenTooMuchPIRAlarmHelpFragment);
                }
            }
        }
    }

    /**
     * Groups three P2P types, BATTERY_CARD, ARGUS_2 and ARGUS_PRO, as the Argus family for
     * choosing help pages.
     */
    private boolean isArgusCameras() {
        return mSongP2PType == BC_SONG_P2P_TYPE_E.BATTERY_CARD
                || mSongP2PType == BC_SONG_P2P_TYPE_E.ARGUS_2
                || mSongP2PType == BC_SONG_P2P_TYPE_E.ARGUS_PRO;
    }

    MultiTaskStateMonitor.MultiTaskFinishListener mMultiTaskFinishListener = new MultiTaskStateMonitor.MultiTaskFinishListener() {
        @Override
        public void onMultiTasksAllFinish(boolean isSuccess, HashMap<Integer, Boolean> taskList) {
            // Success mode is set first. refreshDataAndItems can then still switch to fail mode if
            // the data turns out to be invalid.
            if (isSuccess) {
                setLoadMode(LOAD_SUCCESS_MODE);
                refreshDataAndItems();
            }
            else {
                setLoadMode(LOAD_FAIL_MODE);
            }
        }
    };

    /**
     * Reports the HTTP task's result to the monitor as 1 for success, -1 for failure and -2 for
     * timeout. Results for any other channel object are ignored through an identity check.
     */
    private ICallbackDelegate mBatteryInfoHttpCallback = new BaseCallbackDelegate() {

        @Override
        public void successCallback(Object object, int i) {
            if (mSelGlobalChannel == object) {
                Log.d(TAG, "(successCallback) mBatteryInfoHttpCallback --- ICallbackDelegate");

                mMultiTaskStateMonitor.updateTaskResult(
                        BC_CMD_E.E_BC_GET_BATTERY_INFO_HTTP.getValue(),
                        1);
            }
        }

        @Override
        public void failCallback(Object object, int i) {
            if (mSelGlobalChannel == object) {
                Log.d(this.getClass().getName(), "fortest (failCallback) mBatteryInfoHttpCallback --- ");
                mMultiTaskStateMonitor.updateTaskResult(
                        BC_CMD_E.E_BC_GET_BATTERY_INFO_HTTP.getValue(),
                        -1);
            }
        }

        @Override
        public void timeoutCallback(Object object, int i) {
            if (mSelGlobalChannel == object) {
                Log.d(this.getClass().getName(), "fortest (timeoutCallback) mBatteryInfoHttpCallback --- ");
                mMultiTaskStateMonitor.updateTaskResult(
                        BC_CMD_E.E_BC_GET_BATTERY_INFO_HTTP.getValue(),
                        -2);
            }
        }
    };

    /**
     * Reports the SDK command's result in the same way, under the E_BC_CMD_GET_BATTERY_INFO task
     * id.
     */
    private ICallbackDelegate mBatteryInfoSDKCallback = new BaseCallbackDelegate() {

        @Override
        public void successCallback(Object object, int i) {
            if (mSelGlobalChannel == object) {
                Log.d(TAG, "(successCallback) ---mBatteryInfoSDKCallback ICallbackDelegate");
                mMultiTaskStateMonitor.updateTaskResult(
                        BC_CMD_E.E_BC_CMD_GET_BATTERY_INFO.getValue(),
                        1);
            }
        }

        @Override
        public void failCallback(Object object, int i) {
            if (mSelGlobalChannel == object) {
                mMultiTaskStateMonitor.updateTaskResult(
                        BC_CMD_E.E_BC_CMD_GET_BATTERY_INFO.getValue(),
                        -1);
                Log.d(this.getClass().getName(), "fortest (failCallback)mBatteryInfoSDKCallback --- ");
            }
        }

        @Override
        public void timeoutCallback(Object object, int i) {
            if (mSelGlobalChannel == object) {
                mMultiTaskStateMonitor.updateTaskResult(
                        BC_CMD_E.E_BC_CMD_GET_BATTERY_INFO.getValue(),
                        -2);
                Log.d(this.getClass().getName(), "fortest mBatteryInfoSDKCallback (timeoutCallback) --- ");
            }
        }
    };


    //Remove handler 's callback when destroy.
    @Override
    protected void removeCallbacksOnDestroy() {
        // Both handlers are removed so that no callback reaches the fragment after it is
        // destroyed.
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mBatteryInfoHttpCallback);
        UIHandler.getInstance().removeCallback(mSelGlobalChannel, mBatteryInfoSDKCallback);
    }
}
