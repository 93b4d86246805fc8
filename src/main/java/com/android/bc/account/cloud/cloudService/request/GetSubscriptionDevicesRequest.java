/*
 * Fetches the devices tied to the account's cloud subscriptions and brings local state in line
 * with the response before the caller sees it. getDelegate wraps the caller's callback. On success
 * it keeps the uids whose status is "associated", saves them to shared storage, and sets each
 * normal device's cloud-service flag by matching uids. Only then does it forward the raw response.
 * Errors pass straight through without touching local state.
 */
package com.android.bc.account.cloud.cloudService.request;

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

public class GetSubscriptionDevicesRequest extends GetRequest
{
    private final Delegate callback;

    public GetSubscriptionDevicesRequest(Delegate callback)
    {
        this.callback = callback;
    }

    @Override
    protected String getUrl()
    {
        return URL_ACCOUNT_API + "/v2/cloud/subscriptions/devices";
    }

    @Override
    protected Delegate getDelegate()
    {
        // A new wrapper is created on each call, and it closes over the caller's callback.
        return new Delegate()
        {
            @Override
            public void onConfirm(String s)
            {
                List<String> cloudSupportList;
                // getItems may return null; that skips the storage step below, but the flag loop
                // still runs.
                List<CloudAssociatedDevice.Device> cloudDeviceList = new Gson()
                        .fromJson(s, CloudAssociatedDevice.class).getItems();

                List<String> mAccountCloudDeviceUidList = new ArrayList<>();
                if (cloudDeviceList != null)
                {
                    for (int i = 0; i < cloudDeviceList.size(); i++)
                    {
                        // The status match is exact and case-sensitive; any other status leaves
                        // the uid out.
                        if (cloudDeviceList.get(i).getStatus().equals("associated"))
                        {
                            mAccountCloudDeviceUidList.add(cloudDeviceList.get(i).getUid());
                        }
                    }

                    //store the result in the local file
                    cloudSupportList = mAccountCloudDeviceUidList;
                    // Written only when the response had an items list; a null list leaves the
                    // stored value untouched.
                    Utility.setShareFileData(GlobalApplication.getInstance(),
                            "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE", cloudSupportList);
                }

                //initialize the cloud device list
                for (Device device : DeviceManager.getInstance().getNormalDeviceList())
                {
                    //Here we fill cloud support flag
                    //If the device UUID is contained by response list means the device support cloud service
                    boolean isSupportCloud = false;
                    for (String uid : mAccountCloudDeviceUidList)
                    {
                        // Uids are compared ignoring case, so "ABC1" on the device matches "abc1"
                        // in the response.
                        if (device.getDeviceUid().equalsIgnoreCase(uid))
                        {
                            isSupportCloud = true;
                            break;
                        }
                    }
                    // Every normal device is rewritten, so a device missing from the response is
                    // set to false, and so is every device when items is null.
                    device.getDBInfo().setIsCloudServiceActive(isSupportCloud);
                }
                // Forwarded last so the caller observes the updated flags.
                callback.onConfirm(s);
            }

            @Override
            public void onReject(int errorId, String errorMessage)
            {
                callback.onReject(errorId, errorMessage);
            }
        };
    }

    @Override
    protected Map<String, String> getHeadersMap()
    {
        return getHeaderWithToken();
    }
}
