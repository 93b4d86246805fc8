/*
 * Makes sure a device is open before work on it goes ahead. The Event path opens the device and
 * only reports login progress. The CallbackEvent path opens the device, sends the command, then
 * subscribes to its reply and asks the delegate to refresh. Per-device flags keyed by device id
 * stop a second open while one is running. On the CallbackEvent path, requests that arrive during
 * an open are queued and then replayed or failed. Password errors go to the relogin fragment
 * through the delegate, with calls under 200 ms apart dropped.
 */
package com.android.bc.deviceconfig;

import android.util.Log;

import com.android.bc.deviceList.Payload;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.util.Utility;
import com.bc.library.util.subscriptionCenter.CmdSubscriptionCenter;
import com.mcu.bralerex.R;
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperationProcessor {

    private static final String TAG = "OperationProcessor";

    private final ProcessDelegate mDelegate;

    public OperationProcessor(ProcessDelegate processDelegate) {
        this.mDelegate = processDelegate;
    }

    public interface Event {
        void onLoginProcessing();

        void onLoginOver();
    }

    public interface ProcessDelegate {
        void gotoFragmentForDevice(Device device);

        void notifyRefreshForDevice(Device device, Payload payload);
    }

    /**
     * onSendCommand returns 0 when sent; getCommand and getCallbackObject key the reply
     * subscription, getPayload goes to the refresh, and needPermission demands admin rights.
     */
    public interface CallbackEvent {
        void onProgressing();

        void onBeforeRelogin();

        int onSendCommand();

        int getCommand();

        Object getCallbackObject();

        void onCommandSetSuccess();

        void onCommandSetFail();

        Payload getPayload();

        boolean needPermission();
    }

    /**
     * A second call for the same device during an open still gets onLoginProcessing, but its Event
     * is not stored, so only the first Event hears onLoginOver.
     */
    public void processOperation(Event event, Device device) {
        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
            event.onLoginOver();
            return;
        }

        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            gotoReloginFragment(device);
            return;
        }

        //start process
        event.onLoginProcessing();

        // A null entry means the device has not been opened through this path yet.
        Boolean isIng = deviceIsLoginIng.get(device.getDeviceId());
        if (isIng != null && isIng) {
            return;
        }
        deviceIsLoginIng.put(device.getDeviceId(), true);

        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                deviceIsLoginIng.put(device.getDeviceId(), false);
                event.onLoginOver();
            }

            // Errors also end with onLoginOver, so the Event is not told whether the open
            // succeeded.
            @Override
            public void onError(int status) {
                deviceIsLoginIng.put(device.getDeviceId(), false);
                event.onLoginOver();
            }

            @Override
            public void onWrongPassword() {
                deviceIsLoginIng.put(device.getDeviceId(), false);
                gotoReloginFragment(device);
            }
        });
    }

    public void processOperation(CallbackEvent callbackEvent, Device device) {
        if (device.getDeviceState() == BC_DEVICE_STATE_E.BC_DEVICE_STATE_PASSWORD_ERROR) {
            //need password, so onProgressing is not called.
            callbackEvent.onBeforeRelogin();
            gotoReloginFragment(device);
            return;
        }

        // This check comes before onProgressing, so a denied request gets only a toast and no
        // callbacks.
        if (callbackEvent.needPermission() && !device.getHasAdminPermission()) {
            Utility.showToast(R.string.common_no_admin_permission_message);
            return;
        }

        //start process
        callbackEvent.onProgressing();

        // While an open is running the event is queued per device instead of starting another
        // open.
        Boolean isIng = processOperationDeviceIsLoginIng.get(device.getDeviceId());
        if (isIng != null && isIng) {
            List<CallbackEvent> waiting = waitingCallbackEvents.get(device.getDeviceId());
            if (waiting == null) {
                waiting = new ArrayList<>();
                waitingCallbackEvents.put(device.getDeviceId(), waiting);
            }
            waiting.add(callbackEvent);
            return;
        }
        processOperationDeviceIsLoginIng.put(device.getDeviceId(), true);
        device.openDeviceAsync(new Device.OpenResultCallback() {
            @Override
            public void onSuccess() {
                processOperationDeviceIsLoginIng.put(device.getDeviceId(), false);
                // A non-zero send code fails at once without subscribing. Either reply result
                // triggers a refresh: on failure before onCommandSetFail, on success after
                // onCommandSetSuccess.
                device.post(() -> {
                    int sendCode = callbackEvent.onSendCommand();
                    if (sendCode != 0) {
                        Utility.showToast(Utility.getResString(R.string.device_list_login_page_connection_failed_no_wifi));
                        callbackEvent.onCommandSetFail();
                        return;
                    }

                    CmdSubscriptionCenter.subscribe(
                            callbackEvent.getCommand(),
                            callbackEvent.getCallbackObject(),
                            ((object, state, args) -> {
                                if (state != 0) {
                                    Log.d(TAG, "onSuccess: send command error " + state);
                                    mDelegate.notifyRefreshForDevice(device, callbackEvent.getPayload());
                                    callbackEvent.onCommandSetFail();
                                    return;
                                }
                                callbackEvent.onCommandSetSuccess();
                                mDelegate.notifyRefreshForDevice(device, callbackEvent.getPayload());
                            })
                    );
                });
                // Replay goes back through processOperation. Example with queued A, B, C: A starts
                // a new open and sets the flag, B and C are queued again behind it, and each gets
                // onProgressing once more.
                resumeWaitingCallbackEvents(device, false);
            }

            @Override
            public void onError(int status) {
                processOperationDeviceIsLoginIng.put(device.getDeviceId(), false);
                callbackEvent.onCommandSetFail();
                // After a failed open the queued events get onCommandSetFail without any new
                // attempt.
                resumeWaitingCallbackEvents(device, true);

                // A not-online status picks the battery or regular offline text; every other
                // status shows the no-wifi connection message.
                BC_DEVICE_STATE_E state = BC_DEVICE_STATE_E.getEnumByValue(status);
                if (state == BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_ONLINE) {
                    Utility.showToast(device.isBatteryDevice() ? getOfflineTipBattery() : getOfflineTipDevice());
                } else {
                    Utility.showToast(Utility.getResString(R.string.device_list_login_page_connection_failed_no_wifi));
                }
            }

            @Override
            public void onWrongPassword() {
                processOperationDeviceIsLoginIng.put(device.getDeviceId(), false);
                //need password, so onProgressing is not called.
                callbackEvent.onBeforeRelogin();
                gotoReloginFragment(device);
                resumeWaitingCallbackEvents(device, false);
            }
        });
    }

    /**
     * Time of the last relogin request, in wall-clock milliseconds, kept for the debounce.
     */
    private long mLastReloginTime;

    private void gotoReloginFragment(Device device) {
        // Calls under 200 ms after the previous call are dropped, and the time is updated even for
        // dropped calls. Example: calls at 0, 150, 300 and 600 ms navigate at 0, are dropped at
        // 150 and 300, and navigate again at 600.
        long now = System.currentTimeMillis();
        long dif = now - mLastReloginTime;
        mLastReloginTime = now;
        if (dif < 200) {
            return;
        }
        mLastReloginTime = System.currentTimeMillis();
        GlobalAppManager.getInstance().setEditDevice(device);
        mDelegate.gotoFragmentForDevice(device);
    }

    /**
     * Flags for the Event path, kept apart from the CallbackEvent flags below, so the two paths
     * track their opens separately.
     */
    private final HashMap<Integer, Boolean> deviceIsLoginIng = new HashMap<>();

    private final HashMap<Integer, Boolean> processOperationDeviceIsLoginIng = new HashMap<>();

    /**
     * Events queued while an open is running; resumeWaitingCallbackEvents removes each list before
     * it handles it.
     */
    private final HashMap<Integer, List<CallbackEvent>> waitingCallbackEvents = new HashMap<>();

    private void resumeWaitingCallbackEvents(Device device, boolean openFailed) {
        List<CallbackEvent> waiting = waitingCallbackEvents.remove(device.getDeviceId());
        if (waiting == null) {
            return;
        }
        for (CallbackEvent event : waiting) {
            if (openFailed) {
                event.onCommandSetFail();
            } else {
                processOperation(event, device);
            }
        }
    }

    private static String getOfflineTipDevice() {
        return Utility.getResString(R.string.devices_page_not_online_dialog_message);
    }

    private static String getOfflineTipBattery() {
        return Utility.getResString(R.string.devices_page_battery_device_not_online_dialog_message);
    }
}
