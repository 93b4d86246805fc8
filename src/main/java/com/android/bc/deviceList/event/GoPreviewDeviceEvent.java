/*
 * Navigates from the device list to a preview of a whole device once its login attempt ends.
 * onLoginOver returns unless the fragment is visible inside a MainActivity and the device is
 * present and not a base station. It then closes other battery devices. An opened device still
 * flagged for the setup wizard goes to the init flow by UUID; otherwise a player view event is
 * recorded and the player opens for the device.
 */
package com.android.bc.deviceList.event;

import androidx.fragment.app.FragmentActivity;

import com.android.bc.MainActivity;
import com.android.bc.component.BCFragment;
import com.android.bc.deviceconfig.OperationProcessor;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.bc.library.base.MMKVManager;
import com.bc.library.router.RouterLaunch;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;
import com.bralerex.event.BCEvent;
import com.bralerex.event.EventListManager;

import java.util.HashMap;
import java.util.Map;

public class GoPreviewDeviceEvent implements OperationProcessor.Event {

    private final Device device;
    private final BCFragment fragment;
    /**
     * False from the two-argument constructor; only the three-argument form can set it. It is
     * passed straight to the player call.
     */
    private final boolean forceBinoMode;

    public GoPreviewDeviceEvent(Device device, BCFragment fragment) {
        this.device = device;
        this.fragment = fragment;
        this.forceBinoMode = false;
    }

    public GoPreviewDeviceEvent(Device device, BCFragment fragment, boolean binoMode) {
        this.device = device;
        this.fragment = fragment;
        this.forceBinoMode = binoMode;
    }

    @Override
    public void onLoginProcessing() {

    }

    @Override
    public void onLoginOver() {
        // fragment is dereferenced with no null check, so callers must pass a non-null fragment.
        if (!fragment.isFragmentVisible()) {
            return;
        }

        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof MainActivity)) {
            return;
        }

        if (device == null || device.getIsBaseStationDevice()) {
            return;
        }

        GlobalAppManager.getInstance().closeBatteryDevicesExcept(device);

        boolean succeed = BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED == device.getDeviceState();
        boolean isInit = device.getIsShowSetupWizard();
        if (succeed && isInit) {
            if (fragment.isFragmentVisible()) {
                RouterLaunch.gotoInitDevice(fragment.getContext(), device.getDeviceUUid());
            }
            GlobalAppManager.getInstance().closeBatteryDevicesExcept(device);
            return;
        }

        // Reached when the device either opened or already has ability data; otherwise the login
        // ends without navigation.
        if (succeed || device.isHasAbilityData()) {
            EventListManager.AppEventType pageType = EventListManager.AppEventType.View;
            Map<String, Object> map = new HashMap<>();
            map.put(EventListManager.AppEventParameter.page_entry_mode.name(), 0);
            if(!MMKVManager.INSTANCE.getPlayMode()){
                BCEvent.INSTANCE.save(pageType.name(), EventListManager.AppEventID.classic_player_view.name(), "01_02_0001", map);
            }else{
                BCEvent.INSTANCE.save(pageType.name(), EventListManager.AppEventID.full_screen_player_view.name(), "01_02_0002", map);
            }
            ((MainActivity) activity).gotoPlayerActivity(device,forceBinoMode);
        }
    }
}
