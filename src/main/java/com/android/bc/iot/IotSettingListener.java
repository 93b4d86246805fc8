/*
 * Results of login, data loading and device actions, sent back to the settings fragment; each
 * callback carries only a boolean outcome.
 */
package com.android.bc.iot;

public interface IotSettingListener {
    void loginDeviceFailed(boolean isPasswordError);

    void loadDataAllFinish(boolean isSuccess);

    void getPowerStateResult(boolean isSuccess);

    void loadWifiInfoResult(boolean isSuccess);

    void rebootDeviceResult(boolean isSuccess);

    void restoreDeviceResult(boolean isSuccess);

    void deleteDeviceResult(boolean isSuccess);
}
