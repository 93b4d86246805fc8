/*
 * Downloads help-page URLs for three Wi-Fi setup failure stages and looks them up by failure type.
 * getData sends an asynchronous GET for a fixed JSON file; on success getModelFromJson parses it
 * into WifiConnectionFailedJsonBean and copies its three lists onto the singleton, so every lookup
 * returns null until a response arrives. Each lookup returns the url of the first entry whose type
 * matches, or else the url of the last "all" entry seen. clear cancels the request and drops the
 * singleton, after which getInstance builds a fresh one with no data.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup.bean;

import android.util.Log;

import com.android.bc.URLRequest.base.BaseRequest;
import com.android.bc.URLRequest.base.GetRequest;
import com.android.bc.util.Utility;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WifiConnectionFailedJsonBeanUtil {
    /**
     * Shared instance, created lazily by getInstance and reset to null by clear.
     */
    private static WifiConnectionFailedJsonBeanUtil mSingleton;
    private GetRequest mGetRequest;
    /**
     * Written only by getModelFromJson; null before data arrives or when the JSON lacks the
     * matching key.
     */
    List<WifiConnectionFailedJsonBean.TypeAndUrls> scanFailedList;
    List<WifiConnectionFailedJsonBean.TypeAndUrls> connectionRouterFailedList;
    List<WifiConnectionFailedJsonBean.TypeAndUrls> connectionCameraFailedList;

    public static WifiConnectionFailedJsonBeanUtil getInstance() {
        if (mSingleton == null) {
            synchronized (WifiConnectionFailedJsonBeanUtil.class) {
                if (mSingleton == null) {
                    mSingleton = new WifiConnectionFailedJsonBeanUtil();
                }
            }
        }
        return mSingleton;
    }

    /**
     * type must be non-null, and every entry needs a non-null type because the "all" check
     * dereferences it. Trace with [{all,A},{x,B}]: for "x" the first entry sets A, the second
     * matches and B is returned; for "y" the result is A.
     */
    public String getScanFailedHelpWebUrl(String type) {
        String url = null;
        if (scanFailedList == null || scanFailedList.size() == 0) {
            return url;
        }
        Iterator<WifiConnectionFailedJsonBean.TypeAndUrls> iterator = scanFailedList.iterator();
        while (iterator.hasNext()) {
            WifiConnectionFailedJsonBean.TypeAndUrls typeAndUrls = iterator.next();
            // An exact match ends the search at once, so it beats any "all" entry before or after
            // it.
            if (type.equals(typeAndUrls.type)) {
                url = typeAndUrls.url;
                break;
            }
            // A later "all" entry overwrites an earlier one, so the last fallback seen before a
            // match or the end wins.
            if (typeAndUrls.type.equals("all")) {
                url = typeAndUrls.url;
            }
        }

        return url;
    }

    /**
     * Same matching rule as getScanFailedHelpWebUrl, applied to the router-connection list.
     */
    public String getConnectRouterFailedHelpWebUrl(String type) {
        String url = null;
        if (connectionRouterFailedList == null || connectionRouterFailedList.size() == 0) {
            return url;
        }
        Iterator<WifiConnectionFailedJsonBean.TypeAndUrls> iterator = connectionRouterFailedList.iterator();
        while (iterator.hasNext()) {
            WifiConnectionFailedJsonBean.TypeAndUrls typeAndUrls = iterator.next();
            if (type.equals(typeAndUrls.type)) {
                url = typeAndUrls.url;
                break;
            }
            if (typeAndUrls.type.equals("all")) {
                url = typeAndUrls.url;
            }
        }

        return url;
    }

    /**
     * Same matching rule as getScanFailedHelpWebUrl, applied to the camera-connection list.
     */
    public String getConnectCameraFailedHelpWebUrl(String type) {
        String url = null;
        if (connectionCameraFailedList == null || connectionCameraFailedList.size() == 0) {
            return url;
        }
        Iterator<WifiConnectionFailedJsonBean.TypeAndUrls> iterator = connectionCameraFailedList.iterator();
        while (iterator.hasNext()) {
            WifiConnectionFailedJsonBean.TypeAndUrls typeAndUrls = iterator.next();
            if (type.equals(typeAndUrls.type)) {
                url = typeAndUrls.url;
                break;
            }
            if (typeAndUrls.type.equals("all")) {
                url = typeAndUrls.url;
            }
        }

        return url;
    }

    /**
     * Cancels first; a response that still arrives later finds mSingleton null in getModelFromJson
     * and is dropped.
     */
    public void clear() {
        cancelTask();
        mSingleton = null;
    }

    public void getData() {
        // The request object is built once and reused, so repeated calls resend the same request.
        if (mGetRequest == null) {
            mGetRequest = new GetRequest() {
                @Override
                protected String getUrl() {
                    // Both the base and the path are constants, so the requested URL never varies.
                    return String.format(
                            "%s/app/variable-status/wifi_config_help_all_url.json"
                            , "https://home-cdn.example/wp-content/assets"
                    );
                }

                @Override
                protected BaseRequest.Delegate getDelegate() {
                    return new BaseRequest.Delegate() {
                        @Override
                        public void onConfirm(String json) {
                            Log.d(this.getClass().toString(), "getData onConfirm: json = " + json);
                            // Only a confirmed response updates the lists; onReject just logs, so
                            // earlier data is kept.
                            getModelFromJson(json);
                        }

                        @Override
                        public void onReject(int code, String msg) {
                            Log.d(this.getClass().toString(), "getData onReject: ");
                        }
                    };
                }

                @Override
                protected Map<String, String> getHeadersMap() {
                    // No extra headers or query parameters are supplied for this request.
                    return null;
                }

                @Override
                protected Map<String, String[]> getParamsMap() {
                    return null;
                }
            };
        }

        mGetRequest.sendRequestAsync();
    }

    private void cancelTask() {
        if (mGetRequest != null) {
            mGetRequest.cancelTask();
        }
    }

    /**
     * Writes through mSingleton rather than this, and all three lists are replaced together, so a
     * key missing from a valid response clears that list. A parse exception is caught and printed,
     * leaving the old lists in place.
     */
    private void getModelFromJson(String json) {
        try {
            WifiConnectionFailedJsonBean failedJsonBean = Utility.jsonToBean(json, WifiConnectionFailedJsonBean.class);
            if (mSingleton == null || failedJsonBean == null){
                return;
            }
            mSingleton.scanFailedList = failedJsonBean.getScanFailedList();
            mSingleton.connectionRouterFailedList = failedJsonBean.getConnectionRouterFailedList();
            mSingleton.connectionCameraFailedList = failedJsonBean.getConnectionCameraFailedList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
