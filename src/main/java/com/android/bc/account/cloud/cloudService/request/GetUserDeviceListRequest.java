/*
 * Fetches the account's device list with a GET request carrying the token headers, and applies it
 * to local state before the caller's delegate sees the raw response. The wrapping delegate parses
 * the JSON and sets the Alexa, Google Home and cloud smart-home flags on each local device whose
 * uid matches. It then rebuilds a static list of bound uids that any code can read through the
 * static getter.
 */
package com.android.bc.account.cloud.cloudService.request;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.account.cloud.cloudService.bean.CloudUserDeviceList;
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

    /**
     * Shared by all instances and replaced by a new list on each successful response; it is null
     * until the first response or clearBoundDeviceList.
     */
    private static List<String> cloudBoundDeviceList;

    private final Delegate callback;

    public GetUserDeviceListRequest(boolean isIncludeUnbound, boolean isIncludeSaved, Delegate callback) {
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
        // Local updates run before the caller is notified, so its onConfirm already sees the
        // refreshed flags and bound list; errors skip the updates entirely.
        return new Delegate() {
            @Override
            public void onConfirm(String response) {
                Gson gson = new Gson();
                CloudUserDeviceList cloudUserDeviceList = gson.fromJson(response, CloudUserDeviceList.class);
                ArrayList<CloudUserDeviceList.Device> items = cloudUserDeviceList.getItems();
                updateSmartHomeOpenStateOnDB(items);

                updateCloudBoundList(items);

                if (GetUserDeviceListRequest.this.callback != null) {
                    GetUserDeviceListRequest.this.callback.onConfirm(response);
                }

            }

            @Override
            public void onReject(int error, String data) {
                if (GetUserDeviceListRequest.this.callback != null) {
                    GetUserDeviceListRequest.this.callback.onReject(error, data);
                }
            }

        };
    }

    @Override
    protected Map<String, String[]> getParamsMap() {
        Map<String, String[]> paramsMap = new HashMap<String, String[]>();
        // Booleans are sent as the strings true or false, and the language is fixed to en.
        paramsMap.put("include_unbound", new String[]{String.valueOf(isIncludeUnbound)});
        paramsMap.put("include_saved", new String[]{String.valueOf(isIncludeSaved)});
        paramsMap.put("lang", new String[]{"en"});
        return paramsMap;
    }

    @Override
    protected Map<String, String> getHeadersMap() {
        return getHeaderWithToken();
    }

    private void updateSmartHomeOpenStateOnDB(ArrayList<CloudUserDeviceList.Device> items) {
        final List<Device> list = DeviceManager.getInstance().getAllDeviceList();
        if (items == null || list == null || list.size() == 0) {
            return;
        }
        // Every local device is compared with every returned item, matching uids while ignoring
        // case; a local device with no match keeps its previous flags.
        for (Device device : list) {
            for (CloudUserDeviceList.Device d : items) {
                if (device.getDeviceUid().equalsIgnoreCase(d.getUid())) {
                    //Smart home switch
                    device.setSmartAlexaOpen(d.getStates().amazonAlexa != null
                            && d.getStates().amazonAlexa.enabled == 1L);

                    // As with Alexa above, the flag is on only when the item exists and enabled is
                    // exactly 1, so a value such as 2 counts as off.
                    device.setSmartGoogleHomeOpen(d.getStates().googleHome != null
                            && d.getStates().googleHome.enabled == 1L);

                    //Cloud service switch
                    device.setIsSmartHomeOpenOnCloud(getIsSmartHomeOpenByResult(d));
                }
            }
        }

    }


    /**
     * Returns true only when status is present, both items exist and at least one has a bit set in
     * both enabled and features. For example, enabled 1 with features 3 gives 1 & 3 = 1, so true;
     * enabled 0 gives false whatever features holds.
     */
    private boolean getIsSmartHomeOpenByResult(CloudUserDeviceList.Device d) {
        if (d.getStatus() == null) {
            return false;
        }

        if (d.getStates().amazonAlexa == null) {
            return false;
        }

        if (d.getStates().googleHome == null) {
            return false;
        }

        List<CloudUserDeviceList.Device.State.SmartHomeItem> smartHomeItems = new ArrayList<>();
        smartHomeItems.add(d.getStates().googleHome);
        smartHomeItems.add(d.getStates().amazonAlexa);
        boolean isSmartHomeOpen = false;

        for (int i = 0; i < smartHomeItems.size(); i++) {
            if ((smartHomeItems.get(i).enabled & smartHomeItems.get(i).features) != 0) {
                isSmartHomeOpen = true;
                break;
            }
        }

        return isSmartHomeOpen;
    }


    /**
     * A fresh list is assigned before the null check, so a response without items leaves an empty
     * bound list rather than the previous one.
     */
    private void updateCloudBoundList(ArrayList<CloudUserDeviceList.Device> items) {
        cloudBoundDeviceList = new ArrayList<>();
        if (items == null) {
            BCLog.e(TAG, "updateCloudBoundList error");
            return;
        }
        for (CloudUserDeviceList.Device d : items) {
            // Only the exact, case-sensitive status bound counts; duplicate uids in the response
            // are added twice.
            if ("bound".equals(d.getStatus())) {
                GetUserDeviceListRequest.cloudBoundDeviceList.add(d.getUid());
            }
        }
    }


    public static List<String> getCloudBoundDeviceList() {
        // Returns the shared list itself, so changes one caller makes are seen by others; before
        // any response it returns a new empty list whose changes are lost.
        return cloudBoundDeviceList == null ? new ArrayList<>() : cloudBoundDeviceList;
    }

    public static void clearBoundDeviceList() {
        cloudBoundDeviceList = new ArrayList<>();
    }


}
