/*
 * Builds help-page URLs for three Wi-Fi setup failures: scan failed, router connection failed and
 * camera connection failed. All three point to the same page on BASE_URL and differ only in the
 * reason query value. Each appends the device model, which getDeviceModel supplies.
 */
package com.android.bc.deviceconfig.BatteryDeviceWifiSetup.bean;

import android.text.TextUtils;
import android.util.Log;

import com.android.bc.devicemanager.Device;
import com.bralerex.devices.bean.ProfileDeviceInfoBean;

public class WifiHelpUrlUtil {
    private static final String TAG = "WifiHelpUrlUtil";

    private static final String BASE_URL =
            "https://home-cdn.example/wp-content/assets";

    /**
     * 获取扫描失败的帮助链接
     * @param device Device对象
     * @return 拼接好的URL
     */
    public static String getScanFailedHelpWebUrl(Device device) {
        String modelName = getDeviceModel(device);
        // With a null device or a missing model, the query ends in model=default, so the page
        // always receives some model value.
        String helpWebUrl = String.format("%s/app/variable-status/scanhelp.html?reason=scan_failed&model=%s",
                BASE_URL, modelName);

        Log.d(TAG, "getScanFailedHelpWebUrl: url =" + helpWebUrl);
        return helpWebUrl;
    }

    /**
     * 获取连接路由器失败的帮助链接
     * @param device Device对象
     * @return 拼接好的URL
     */
    public static String getConnectRouterFailedHelpWebUrl(Device device) {
        String modelName = getDeviceModel(device);
        String helpWebUrl = String.format("%s/app/variable-status/scanhelp.html?reason=connection_router_failed&model=%s",
                BASE_URL, modelName);

        Log.d(TAG, "getConnectRouterFailedHelpWebUrl: url = " + helpWebUrl);
        return helpWebUrl;
    }

    /**
     * 获取连接摄像头失败的帮助链接
     * @param device Device对象
     * @return 拼接好的URL
     */
    public static String getConnectCameraFailedHelpWebUrl(Device device) {
        String modelName = getDeviceModel(device);
        String helpWebUrl = String.format("%s/app/variable-status/scanhelp.html?reason=connection_camera_failed&model=%s",
                BASE_URL, modelName);

        Log.d(TAG, "getConnectCameraFailedHelpWebUrl: url = " + helpWebUrl);
        return helpWebUrl;
    }

    /**
     * 从Device对象中提取model名称
     * @param device Device对象
     * @return model名称，如果获取失败返回"default"
     */
    private static String getDeviceModel(Device device) {
        // A null device, null profile info, and a null or empty model string all fall through to
        // the "default" literal.
        if (device != null) {
            ProfileDeviceInfoBean profileInfo = device.getProfileDeviceInfo();
            if (profileInfo != null && !TextUtils.isEmpty(profileInfo.getModel())) {
                return profileInfo.getModel();
            }
        }
        return "default";
    }
}
