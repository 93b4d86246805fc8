/*
 * Gson model for a help-link document with three arrays, keyed scan_failed,
 * connection_router_failed and connection_camera_failed, each holding objects with a type and a
 * url. Gson fills fields by the @SerializedName keys, so a key absent from the JSON leaves its
 * list null.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WifiConnectionFailedJsonBean {
    @SerializedName("scan_failed")
    List<TypeAndUrls> scanFailedList;
    @SerializedName("connection_router_failed")
    List<TypeAndUrls> connectionRouterFailedList;
    @SerializedName("connection_camera_failed")
    List<TypeAndUrls> connectionCameraFailedList;

    /**
     * One help entry; WifiConnectionFailedJsonBeanUtil treats the type "all" as the fallback for
     * any unmatched type.
     */
    public static class TypeAndUrls{
        /**
         * Package-private so WifiConnectionFailedJsonBeanUtil reads type and url directly rather
         * than through the getters.
         */
        String type;
        String url;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public List<TypeAndUrls> getScanFailedList() {
        return scanFailedList;
    }

    public void setScanFailedList(List<TypeAndUrls> scanFailedList) {
        this.scanFailedList = scanFailedList;
    }

    public List<TypeAndUrls> getConnectionRouterFailedList() {
        return connectionRouterFailedList;
    }

    public void setConnectionRouterFailedList(List<TypeAndUrls> connectionRouterFailedList) {
        this.connectionRouterFailedList = connectionRouterFailedList;
    }

    public List<TypeAndUrls> getConnectionCameraFailedList() {
        return connectionCameraFailedList;
    }

    public void setConnectionCameraFailedList(List<TypeAndUrls> connectionCameraFailedList) {
        this.connectionCameraFailedList = connectionCameraFailedList;
    }
}
