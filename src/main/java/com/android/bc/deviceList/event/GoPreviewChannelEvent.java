/*
 * Decides where to go after a login attempt ends for a tap on one channel in the device list.
 * onLoginOver returns silently unless the fragment exists, sits in a MainActivity and is visible,
 * and the device is present and not a base station. It then closes other battery devices and picks
 * one route: the setup wizard, the init-failure page, or the player after a view event is logged.
 */
package com.android.bc.deviceList.event;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.android.bc.MainActivity;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceList.DeviceListFragment;
import com.android.bc.deviceconfig.DeviceSetupConfig.ConnectInitFailFragment;
import com.android.bc.deviceconfig.OperationProcessor;
import com.android.bc.devicemanager.Channel;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.BCLog;
import com.bc.library.base.MMKVManager;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.HashMap;
import java.util.Map;

public class GoPreviewChannelEvent implements OperationProcessor.Event {
    private static final String TAG = "GoPreviewChannelEvent";

    private final Device device;
    private final Channel channel;
    private final BCFragment fragment;

    public GoPreviewChannelEvent(Device device, BCFragment fragment, Channel channel) {
        this.device = device;
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public void onLoginProcessing() {

    }

    @Override
    public void onLoginOver() {
        if (null == fragment) {
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof MainActivity)) {
            return;
        }

        if (!fragment.isFragmentVisible()) {
            return;
        }

        // Base stations are not previewed from here; both cases return before any battery device
        // is closed.
        if (device == null || device.getIsBaseStationDevice()) {
            BCLog.e(TAG, "onLoginOver, device is null");
            return;
        }

        GlobalAppManager.getInstance().closeBatteryDevicesExcept(device);

        boolean succeed = BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.getDeviceState();
        boolean isInit = device.getIsShowSetupWizard();
        // The wizard check runs before the channel null check, so a device that still needs setup
        // goes to the wizard even with no channel. Only a DeviceListFragment can open it; other
        // fragments just log and return.
        if (succeed && isInit) {
            if (fragment instanceof DeviceListFragment) {
                ((DeviceListFragment) fragment).goSetupWizardFragment(device);
            }
            BCLog.i(TAG, "onLoginOver, go init");
            return;
        }

        if (null == channel) {
            BCLog.e(TAG, "onLoginOver, channel is null");
            return;
        }

        // A device that did not open but already holds ability data still gets through; with
        // neither, the login ends with no navigation.
        if (succeed || device.isHasAbilityData()) {
            if (channel.getIsVideoLostFromSDK() && device.getIsSupportInitAP()) {
                Bundle bundle = new Bundle();
                ConnectInitFailFragment connectInitFailFragment = new ConnectInitFailFragment();
                bundle.putInt("SCAN_CODE_DEVICE_ID_KEY",
                        device.getDeviceId());
                connectInitFailFragment.setArguments(bundle);
                // The init-failure page is pushed through the parent fragment, so this path needs
                // the fragment to be nested inside a BCFragment.
                BCFragment subFragment = (BCFragment) fragment.getParentFragment();
                subFragment.goToSubFragment(connectInitFailFragment);
            } else {
                EventListManager.AppEventType pageType = EventListManager.AppEventType.View;
                Map<String, Object> map = new HashMap<>();
                map.put(EventListManager.AppEventParameter.page_entry_mode.name(), 0);
                // Play mode picks which player view event is recorded; the entry mode stays 0
                // either way.
                if(!MMKVManager.INSTANCE.getPlayMode()){
                    BCEvent.INSTANCE.save(pageType.name(), EventListManager.AppEventID.classic_player_view.name(), "01_02_0001", map);
                }else{
                    BCEvent.INSTANCE.save(pageType.name(), EventListManager.AppEventID.full_screen_player_view.name(), "01_02_0002", map);
                }
                ((MainActivity) activity).gotoPlayerActivity(channel);
            }
        }
    }
}
