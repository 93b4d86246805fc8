/*
 * Fetches the account's device list, with flags for including unbound and saved devices, and
 * updates local state from the reply before the caller sees it. The wrapped delegate first copies
 * each cloud device's smart-home state onto matching local devices, then rebuilds a static list of
 * UIDs whose status is "bound", and only then forwards the raw response. That static list is
 * shared by every instance, so the latest reply from any instance decides its contents.
 */
package com.android.bc.account.cloud.request;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.cloud.bean.CloudUserDeviceList;
import com.android.bc.devicemanager.Device;
import com.android.bc.global.DeviceManager;
import com.bc.library.BCLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetUserDeviceListRequest extends GetRequest {
    private static final String TAG = "GetUserDeviceListRequest";
    private final boolean isIncludeUnbound;
    private final boolean isIncludeSaved;
    private final BaseRequest.Delegate callback;
    /**
     * Null until the first reply or clear; each update replaces the list rather than editing it.
     */
    private static List<String> cloudBoundDeviceList;

    public GetUserDeviceListRequest(boolean isIncludeUnbound, boolean isIncludeSaved,
                                    BaseRequest.Delegate callback) {
        this.isIncludeUnbound = isIncludeUnbound;
        this.isIncludeSaved = isIncludeSaved;
        this.callback = callback;
    }

    @Override
    protected String getUrl() {
        return URL_ACCOUNT_API + "/v2/devices/";
    }

    @Override
    protected Delegate getDelegate() {
        return new Delegate() {
            @Override
            public void onConfirm(String response) {
                CloudUserDeviceList cloudUserDeviceList = new Gson().fromJson(response,
                        CloudUserDeviceList.class);
                ArrayList<CloudUserDeviceList.Device> deviceList = cloudUserDeviceList.getItems();

                updateSmartHomeOpenStateOnDB(deviceList);
                updateCloudBoundList(deviceList);
                // The caller's callback may be null; the local updates still happen without it.
                if (callback != null) {
                    callback.onConfirm(response);
                }
            }

            @Override
            public void onReject(int errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onReject(errorCode, errorMsg);
                }
            }
        };
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        Map<String, String[]> paramsMap = new HashMap<>();
        // Booleans are sent as "true" or "false", so (true, false) sends include_unbound=true and
        // include_saved=false alongside lang=en.
        paramsMap.put("include_unbound", new String[]{String.valueOf(isIncludeUnbound)});
        paramsMap.put("include_saved", new String[]{String.valueOf(isIncludeSaved)});
        paramsMap.put("lang", new String[]{"en"});
        return paramsMap;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    /**
     * Matches all local devices, not only normal ones, against every cloud device by UID ignoring
     * case. Local devices with no cloud match keep their previous flag, and nothing happens when
     * either list is null or there are no local devices.
     */
    private void updateSmartHomeOpenStateOnDB(ArrayList<CloudUserDeviceList.Device> deviceList) {
        List<Device> localDeviceList = DeviceManager.getInstance().getAllDeviceList();
        boolean isSmartHomeOpen;
        if (deviceList != null && localDeviceList != null && localDeviceList.size() != 0) {
            for (Device localDevice : localDeviceList) {
                for (CloudUserDeviceList.Device cloudDevice : deviceList) {
                    if (localDevice.getDeviceUid().equalsIgnoreCase(cloudDevice.getUid())) {
                        isSmartHomeOpen = getIsSmartHomeOpenByResult(cloudDevice);
                        localDevice.setIsSmartHomeOpenOnCloud(isSmartHomeOpen);
                    }
                }
            }
        }
    }

    /**
     * Both the Google Home and the Amazon Alexa state must be present, or the result is false. A
     * service counts as open when its enabled and features bit masks share a set bit: enabled 0b01
     * with features 0b11 gives 1, so true, while enabled 0b10 with features 0b01 gives 0.
     */
    private boolean getIsSmartHomeOpenByResult(CloudUserDeviceList.Device cloudDevice) {
        if (cloudDevice.getStates() == null) {
            return false;
        }
        if (cloudDevice.getStates().amazonAlexa == null) {
            return false;
        }
        if (cloudDevice.getStates().googleHome == null) {
            return false;
        }

        List<CloudUserDeviceList.Device.State.SmartHomeItem> smartHomeItemList = new ArrayList<>();
        smartHomeItemList.add(cloudDevice.getStates().googleHome);
        smartHomeItemList.add(cloudDevice.getStates().amazonAlexa);
        for (int i = 0; i < smartHomeItemList.size(); i++) {
            if ((smartHomeItemList.get(i).enabled & smartHomeItemList.get(i).features) != 0) {
                return true;
            }
        }
        return false;
    }

    private void updateCloudBoundList(ArrayList<CloudUserDeviceList.Device> deviceList) {
        // The list is reset before the null check, so a reply without items leaves it empty.
        cloudBoundDeviceList = new ArrayList<>();
        // 更新cloudBoundDeviceList
        if (deviceList == null) {
            BCLog.e(TAG, "updateCloudBoundList error");
            return;
        }

        for (CloudUserDeviceList.Device cloudDevice : deviceList) {
            if ("bound".equals(cloudDevice.getStatus())) {
                cloudBoundDeviceList.add(cloudDevice.getUid());
            }
        }
    }

    public static List<String> getCloudBoundDeviceList() {
        // While the field is null, a fresh empty list is returned without being stored; otherwise
        // the stored list itself is returned.
        return cloudBoundDeviceList == null ? new ArrayList<>() : cloudBoundDeviceList;
    }

    public static void clearBoundDeviceList() {
        cloudBoundDeviceList = new ArrayList<>();
    }

}
