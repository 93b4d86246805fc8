/*
 * Fetches the devices tied to the account's cloud subscriptions and mirrors the result locally
 * before the caller hears of it. The wrapped delegate stores the UIDs whose status is "associated"
 * in shared preferences, then marks each normal local device as active or inactive for cloud
 * service by UID. The caller's onConfirm runs only after that local state is set, and rejections
 * pass straight through.
 */
package com.android.bc.account.cloud.request;

import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.cloud.cloudService.CloudAssociatedDevice;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.android.bc.global.GlobalApplication;
import com.android.bc.util.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetSubscriptionDevicesRequest extends GetRequest {

    private final Delegate callback;

    public GetSubscriptionDevicesRequest(Delegate callback) {
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API +"/v2/cloud/subscriptions/devices";
    }

    @Override
    protected Delegate getDelegate() {
        // A new wrapper is made on each call, and it closes over the caller's callback.
        return new Delegate() {
            @Override
            public void onConfirm(String response) {
                CloudAssociatedDevice cloudAssociatedDevice =
                        new Gson().fromJson(response, CloudAssociatedDevice.class);
                List<CloudAssociatedDevice.Device> items = cloudAssociatedDevice.getItems();
                List<String> cloudBoundDevicesUidList = new ArrayList<>();
                // Parse the cloud-bound devices into SharePreference
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        // Only the exact, case-sensitive status "associated" counts; devices with
                        // any other status are left out of the list.
                        if (items.get(i).getStatus().equals("associated")) {
                            cloudBoundDevicesUidList.add(items.get(i).getUid());
                        }
                    }
                    Utility.setShareFileData(GlobalApplication.getInstance(),
                            "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE", cloudBoundDevicesUidList);
                }
                // Update the IsCloudServiceActive field of all local devices
                boolean cloudServiceActive;
                // This also runs when items is null; the UID list is then empty and every normal
                // local device is set inactive. UIDs match ignoring case, so "ABC" on the device
                // matches "abc" from the cloud.
                for (Device localDevice : DeviceManager.getInstance().getNormalDeviceList()) {
                    cloudServiceActive = false;
                    for (String cloudDeviceUuid : cloudBoundDevicesUidList) {
                        if (localDevice.getDeviceUid().equalsIgnoreCase(cloudDeviceUuid)) {
                            cloudServiceActive = true;
                            break;
                        }
                    }
                    localDevice.getDBInfo().setIsCloudServiceActive(cloudServiceActive);
                }
                callback.onConfirm(response);
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                callback.onReject(errorCode, errorMsg);
            }
        };
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }
}
