/*
 * Fetches the account's cloud-subscription device list with a token-bearing GET and, before
 * handing the raw response on, records which device UIDs are "associated" and updates each local
 * normal device's cloud-active flag. getDelegate wraps the caller's delegate. On success it parses
 * the response with Gson, stores the associated UIDs in shared-file data, matches them against
 * DeviceManager's list, and only then calls the caller's onConfirm. A rejection is forwarded
 * unchanged.
 */
package com.android.bc.account.cloud.request;

import com.android.bc.URLRequest.base.BaseRequest;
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

public class GetUserDevicesRequest extends GetRequest {

    /**
     * Caller's delegate; it gets the unparsed response string only after the local flags have been
     * rewritten.
     */
    private final BaseRequest.Delegate callback;

    public GetUserDevicesRequest(BaseRequest.Delegate callback) {
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/cloud/subscriptions/devices";
    }

    @Override
    protected BaseRequest.Delegate getDelegate() {
        return new BaseRequest.Delegate() {
            @Override
            public void onConfirm(String response) {
                Gson gson = new Gson();
                CloudAssociatedDevice associateDevicesBean = gson.fromJson(response, CloudAssociatedDevice.class);
                List<CloudAssociatedDevice.Device> associateDeviceList = associateDevicesBean.getItems();
                // get uid list
                List<String> uidList = new ArrayList<>();
                // When items is null the stored UID list is left as it was, but uidList stays
                // empty, so the loop below marks every local device inactive.
                if (associateDeviceList != null) {
                    for (int i = 0; i < associateDeviceList.size(); i++) {
                        // Only entries whose status is exactly "associated" count; any other
                        // status leaves that UID out of both the stored list and the flags.
                        if (associateDeviceList.get(i).getStatus().equals("associated")) {
                            uidList.add(associateDeviceList.get(i).getUid());
                        }
                    }
                    Utility.setShareFileData(GlobalApplication.getInstance(), "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE", uidList);
                }
                List<Device> localDevices = DeviceManager.getInstance().getNormalDeviceList();
                for (Device device : localDevices) {
                    boolean isAssociated = false;
                    for (String uid : uidList) {
                        // The match ignores case, e.g. a local uid "ab12" matches "AB12" from the
                        // server.
                        if (device.getDeviceUid().equalsIgnoreCase(uid)) {
                            isAssociated = true;
                            break;
                        }
                    }
                    // Every local normal device is rewritten, so a device missing from the server
                    // list is switched off here.
                    device.getDBInfo().setIsCloudServiceActive(isAssociated);
                }
                callback.onConfirm(response);
            }

            @Override
            public void onReject(int error, String message) {
                callback.onReject(error, message);
            }
        };
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }
}
