/*
 * Decides, for an incoming push Intent, whether the sending device is unknown locally or has push
 * turned off, and if so asks the push server to stop pushing for it on a background thread. It
 * also creates the shared PushAdapter on first request.
 */
package com.android.bc.pushmanager;

import android.content.Intent;

import com.android.bc.devicemanager.Device;
import com.android.bc.global.GlobalAppManager;
import com.android.bc.global.PushCloseReason;
import com.bc.library.BCLog;
import com.example.pushinterface.PushAdapter;

public class PushManager {
    private static final String TAG = "PushManager";
    private static PushAdapter mAdapter;
    public static final String PUSH_DATA_TYPE_CHECK = "check_push";
    public static final String PUSH_DATA_KEY_TYPE = "PUSH_DATA_KEY_TYPE";

    /**
     * Returns true when the device is not found. Handle and UK extras together select the UDP
     * path, where an unknown handle sets the result; a non-empty UID then replaces it with whether
     * a device exists for that UID.
     */
    public static boolean closePushIfDeviceNotExisted(Intent intent) {
        boolean ret = false;
        boolean isPushOff = false;
        String uid = intent.getStringExtra("UID");
        String handleStr = intent.getStringExtra("handle");
        String uidKey = intent.getStringExtra("UK");
        boolean isUDP = false;
        if (handleStr != null && uidKey != null) {
            isUDP = true;
        }
        int handle = -1;
        try {
            if (!"null".equals(handleStr) && handleStr != null) {
                handle = Integer.parseInt(handleStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isUDP && -1 != handle) {
            if (!GlobalAppManager.getInstance().isDeviceExistByHandle(handle)) {
                ret = true;

            }
        }

        if (uid != null && uid.length() > 0) {
            Device device = GlobalAppManager.getInstance().getDeviceByUID(uid);
            // A push-type-0 device with push off is switched back on and saved first, so isPushOff
            // below comes out false for it.
            if (device != null && device.getPushType() == 0 && !device.getIsPushOn()) {
                try {
                    device.setIsPushOn(true);
                    GlobalAppManager.getInstance().updateDeviceInDB(device);
                } catch (Exception ignore) {
                }
            }

            ret = (device == null);
            if (device != null) {
                isPushOff = !device.getIsPushOn();
            }
        }

        if (ret || isPushOff) {
            boolean finalIsUDP = isUDP;
            String finalUid = uid;
            int finalHandle = handle;
            boolean finalRet = ret;
            // The unbind uses a fresh Device holding only the intent's push identifiers; UDP
            // removal runs when both handle and UK were present, otherwise HTTP removal with a
            // reason separating a missing device from local push being off.
            Thread closeThread = new Thread(() ->{
                Device unbindDevice = new Device();
                unbindDevice.setIsPushOn(true);
                unbindDevice.setPushUID(finalUid);
                unbindDevice.setPushUIDKey(uidKey);
                unbindDevice.setPushHandle(finalHandle);
                BCLog.e(TAG, "closePushIfDeviceNotExisted ");
                if (finalIsUDP) {
                    unbindDevice.UDPRemovePushFromServer(false);
                } else {
                    if (finalRet) {
                        unbindDevice.HTTPRemovePushTokenFromServer(false, PushCloseReason.DeviceNotExistWhenReceiveNotification);
                    } else {
                        unbindDevice.HTTPRemovePushTokenFromServer(false, PushCloseReason.LocalPushIsCloseWhenReceiveNotification);
                    }
                }
            });
            closeThread.start();
        }

        return ret;
    }

    /**
     * Created on the first call and reused afterwards.
     */
    public static PushAdapter getPushAdapter() {
        if (mAdapter==null){
            mAdapter = new MyPushAdapterImpl();
        }
        return mAdapter;
    }

}
