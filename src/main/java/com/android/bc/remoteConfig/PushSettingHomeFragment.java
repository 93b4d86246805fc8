/*
 * Lets the user turn motion-detection push notifications on or off for the globally selected
 * device and channel, and opens the push schedule page. On entering the page,
 * callGetDataOnEnterPage first draws from the channel's cached motion detector, then fetches fresh
 * motion settings if the toggle applies. refreshDataAndItems draws both rows again once the fetch
 * succeeds. A toggle click sends a cloned detector with the new push flag through setMdPush. The
 * cached detector is only updated after the device answers OK, so on failure a redraw puts the
 * toggle back to the cached value. The two static helpers decide which of the two rows are shown.
 */
package com.android.bc.remoteConfig;

import android.view.View;

import com.android.bc.R;
import com.android.bc.api.BC_CMD_E;
import com.android.bc.component.BCToast;
import com.android.bc.component.RemoteSubItemView;
import com.bc.library.component.RemoteToggleView;
import com.android.bc.component.TempBaseLoadingFragment;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.CMDSubscriptionCenter;
import com.android.bc.global.ICallbackDelegate;
import com.bc.library.util.subscriptionCenter.UIHandler;
import com.android.bc.realplay.LoadDataView;
import com.android.bc.remoteConfig.OutputSchedule.PushNewScheduleFragment;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.android.bc.sdkdata.device.BC_RSP_CODE;
import com.android.bc.sdkdata.remoteConfig.motion.MDetector;
import com.android.bc.util.Utility;

/**
 * The container stays hidden by default until the data is loaded and the rows are drawn.
 */
public class PushSettingHomeFragment extends TempBaseLoadingFragment {
    private static final String TAG = "PushSettingHomeFragment";

    private RemoteToggleView remoteToggleView;

    private RemoteSubItemView remoteSubItemView;

    /**
     * Callbacks registered on the channel for set and get motion commands; both are unsubscribed
     * in removeCallbacksOnDestroy.
     */
    private CMDSubscriptionCenter.OnCMDCallBack mSetMdCallback;
    private CMDSubscriptionCenter.OnCMDCallBack mGetMdCallback;

    @Override
    protected int getContainerLayoutRes() {
        return R.layout.push_settting_home_page;
    }

    @Override
    public String getModuleName() {
        return "RemoteConfig    ";
    }

    @Override
    protected void findContainerChildViews() {
        remoteSubItemView = getView().findViewById(R.id.push_schedule_entry);
        // The entry row gets only a title; the empty string leaves its secondary text blank.
        remoteSubItemView.setData(R.string.common_schedule_page_title,
                "", true);
        remoteToggleView = getView().findViewById(R.id.push_toggle);
    }

    @Override
    protected void setListener() {
        super.setListener();
        remoteSubItemView.setOnClickListener(v -> {
            reportEvent("remotePushSchedule");
            goToSubFragment(new PushNewScheduleFragment());
        });

        // Reports the analytics event before sending, so an event is logged even when the request
        // later fails.
        remoteToggleView.setOnToggleItemClickListener((view, isToggleOn) -> {
            reportEvent(isToggleOn
                    ? "remotePushDeviceEnable"
                    : "remotePushDeviceDisable");
            setMdPush(isToggleOn);
        });
    }

    /**
     * Sends the new push flag to the device; the toggle shows a loading state until the response
     * or failure handler clears it.
     */
    private void setMdPush(boolean isToggleOn) {
        Device device = getGlobalSelDevice();
        final Channel channel = getGlobalSelChannel();
        if (device == null || channel == null) {
            Utility.showErrorTag();
            return;
        }

        remoteToggleView.setIsLoading(true);
        // Each call builds a new callback bound to this call's isToggleOn, so the one from an
        // earlier toggle is dropped from the channel first.
        if (mSetMdCallback != null) {
            CMDSubscriptionCenter.unsubscribe(channel, mSetMdCallback);
        }
        // Only on an OK response is the cached detector's push flag changed to match what was
        // sent.
        mSetMdCallback = (objData, errCode, id) -> {
            if (BC_RSP_CODE.E_BC_RSP_OK != errCode) {
                onSetFailed();
                return;
            }
            remoteToggleView.setIsLoading(false);
            channel.getChannelRemoteManager().getMDDetector().setIsSendPush(isToggleOn);
        };
        channel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                // Works on a clone so the cached detector keeps the old value if the command
                // fails.
                MDetector mdDetector = (MDetector) channel.getChannelRemoteManager()
                        .getMDDetector().clone();
                mdDetector.setIsSendPush(isToggleOn);
                return channel.remoteSetMotionJni(mdDetector);
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorState, int errorCode) {
                onSetFailed();
            }
        }, BC_CMD_E.E_BC_CMD_SET_MOTION, mSetMdCallback);
    }

    /**
     * Redrawing from the unchanged cache flips the toggle back to its previous state before the
     * error toast is shown.
     */
    private void onSetFailed() {
        refreshDataAndItems();
        remoteToggleView.setIsLoading(false);
        BCToast.showToast(getContext(), R.string.common_operate_failed);
    }

    @Override
    protected TempBaseLoadingFragment.SetLoadViewPosParams setLoadViewPos(LoadDataView loadDataView) {
        return null;
    }

    @Override
    protected int getTitleTextRes() {
        return R.string.remote_config_page_notification_section_push_item_label;
    }

    @Override
    protected void onTitleRightButtonClick() {
    }

    /**
     * Draws from cached data right away, then reloads motion settings from the device only when
     * the push toggle is relevant.
     */
    @Override
    protected void callGetDataOnEnterPage() {
        final Device device = getGlobalSelDevice();
        final Channel channel = getGlobalSelChannel();
        if (device == null || channel == null) {
            Utility.showErrorTag();
            return;
        }
        refreshDataAndItems();
        // When the toggle is hidden there is nothing to fetch, so the page is marked loaded at
        // once.
        if (!getIsShowMdPushToggle(device, channel)) {
            setLoadMode(LOAD_SUCCESS_MODE);
            return;
        }
        setLoadMode(LOADING_MODE);
        // Created once and reused on every page entry, unlike the set callback.
        if (mGetMdCallback == null) {
            mGetMdCallback = (objData, errCode, id) -> {
                if (BC_RSP_CODE.E_BC_RSP_OK != errCode) {
                    onGetFailed();
                    return;
                }
                setLoadMode(LOAD_SUCCESS_MODE);
                refreshDataAndItems();
            };
        }

        channel.postAsync(new Device.DeviceCommand() {
            @Override
            public int sendCommand() {
                return channel.remoteGetMotionJni();
            }

            @Override
            public void onFail(BC_DEVICE_STATE_E errorState, int errorCode) {
                onGetFailed();
            }
        }, BC_CMD_E.E_BC_CMD_GET_MOTION, mGetMdCallback);
    }

    private void onGetFailed() {
        setLoadMode(LOAD_FAIL_MODE);
    }

    @Override
    protected void refreshDataAndItems() {
        final Device device = getGlobalSelDevice();
        final Channel channel = getGlobalSelChannel();
        if (device == null || channel == null) {
            Utility.showErrorTag();
            return;
        }
        // With no cached detector yet, neither row's visibility is changed; the fetch's success
        // handler calls this again.
        if (channel.getChannelRemoteManager().getMDDetector() == null) {
            return;
        }
        boolean isShowMdPushToggle = getIsShowMdPushToggle(device, channel);
        if (isShowMdPushToggle) {
            // Toggle state comes from the cached detector's push flag.
            remoteToggleView.setData(R.string.remote_config_page_notification_section_push_item_label,
                    channel.getChannelRemoteManager().getMDDetector().getIsSendPush(), true);
        }
        remoteToggleView.setVisibility(isShowMdPushToggle ? View.VISIBLE : View.GONE);
        remoteSubItemView.setVisibility(getIsShowPushSchedule(device) ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the toggle only if the channel supports motion and the device does not support email
     * tasks. Utility.getDeviceAlarmType must also return 1 for the device's RF and push support
     * flags.
     */
    public static boolean getIsShowMdPushToggle(Device device, Channel channel) {
        if (device == null || channel == null) {
            Utility.showErrorTag();
            return false;
        }
        if (!channel.getIsSupportMotion()) {
            return false;
        }
        if (device.isSupportEmailTask()) {
            return false;
        }
        int alarmType = Utility.getDeviceAlarmType(
                device.getIsSupportRf(),
                device.getIsSupportPush());
        return alarmType==1;
    }

    /**
     * The schedule row is shown only for IPC devices that support push tasks.
     */
    public static boolean getIsShowPushSchedule(Device device) {
        if (device == null) {
            Utility.showErrorTag();
            return false;
        }
        return device.isSupportPushTask()
                && device.getIsIPCDevice();
    }

    @Override
    protected void removeCallbacksOnDestroy() {
        CMDSubscriptionCenter
                .unsubscribe(getGlobalSelChannel(), mSetMdCallback);
        CMDSubscriptionCenter
                .unsubscribe(getGlobalSelChannel(), mGetMdCallback);
    }

    @Override
    protected boolean isHideContainerByDefault() {
        return true;
    }

    @Override
    protected void onFragmentHiddenChanged(boolean hidden) {
        return;
    }
}
