/*
 * Classifies an Android NetworkInfo into the SDK's four network kinds, each carrying the integer
 * code the SDK uses.
 */
package com.bralerex.devices.bean.sdk.device;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bc.library.BCLog;

public enum BC_NET_TYPE {
    BCSDK_NET_TYPE_NONE(0),
    BCSDK_NET_TYPE_ETHER(1),
    BCSDK_NET_TYPE_WIFI(2),
    BCSDK_NET_TYPE_3G4G(3);

  private static final String TAG = "BC_NET_TYPE";
  /**
   * Numeric code for the SDK; the initializer 0 is always replaced by the constructor argument.
   */
  private int value = 0;

    private BC_NET_TYPE(int value) {
        this.value = value;
    }

  /**
   * 根據網絡狀態 获取 BCSDK中网络联网的状态
   */
  public static BC_NET_TYPE getNetWorkTypeByNetWork(NetworkInfo netInfo) {

    // A null argument is logged as an error and reported as NONE instead of being dereferenced.
    if (netInfo == null) {
      BCLog.e(TAG, "(getNetWorkTypeByNetWork) --- netInfo is null");
      return BCSDK_NET_TYPE_NONE;
    }

    BC_NET_TYPE netWorkState = BCSDK_NET_TYPE_NONE;

    // Only available networks are classified; an unavailable one stays NONE, as does an available
    // type other than Wi-Fi, Ethernet or mobile, such as Bluetooth.
    if (netInfo != null && netInfo.isAvailable()) {
      BCLog.i(TAG, "getNetWorkTypeByNetWork, netType " + netInfo.getType());

      if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
        netWorkState = BCSDK_NET_TYPE_WIFI;
      } else if (netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
        netWorkState = BCSDK_NET_TYPE_ETHER;
      } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
        netWorkState = BCSDK_NET_TYPE_3G4G;
      }
    } else {
      BCLog.e(TAG, "getNetWorkTypeByNetWork, no network");
    }

    return netWorkState;
  }

  public int getValue() {
    return this.value;
  }

  public void setValue(int value) {
    this.value = value;
  }

}
