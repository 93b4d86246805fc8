/*
 * Converts SDK device-type codes to their symbolic names and back, using two switch tables that
 * must stay mirror images of each other. Codes 1 to 14 and 127 are known; any other code maps to
 * the unknown name, and any unrecognised name maps to 126.
 */
package com.bralerex.devices.bean.sdk.device;

public class BC_DEVICE_TYPE {

  /**
   * Example: 11 gives E_BC_DEVICE_TYPE_FLOODLIGHT, while 15 or 126 gives E_BC_DEVICE_TYPE_UNKNOW.
   */
  public static String getDeviceTypeName(int deviceType) {
    switch (deviceType) {
      case 1:
        return "E_BC_DEVICE_TYPE_DVR";
      case 2:
        return "E_BC_DEVICE_TYPE_IPC";
      case 3:
        return "E_BC_DEVICE_TYPE_NVR";
      case 4:
        return "E_BC_DEVICE_TYPE_WIFI_IPC";
      case 5:
        return "E_BC_DEVICE_TYPE_WIFI_NVR";
      case 6:
        return "E_BC_DEVICE_TYPE_NXP_IPC";
      case 7:
        return "E_BC_DEVICE_TYPE_WIFI_SOLO_IPC";
      case 8:
        return "E_BC_DEVICE_TYPE_BASE";
      case 9:
        return "E_BC_DEVICE_TYPE_SMART_PLUG";
      case 10:
        return "E_BC_DEVICE_TYPE_SMART_BELL";
      case 11:
        return "E_BC_DEVICE_TYPE_FLOODLIGHT";
      case 12:
        return "E_BC_DEVICE_TYPE_FISHEYE_IPC";
      case 13:
        return "E_BC_DEVICE_TYPE_HOMEBASE";
      case 14:
        return "E_BC_DEVICE_TYPE_REPEATER";
      case 127:
        return "E_BC_DEVICE_TYPE_BUTT";
      default:
        return "E_BC_DEVICE_TYPE_UNKNOW";
    }
  }

  /**
   * Inverse of getDeviceTypeName for the known names; the fallback 126 is itself outside the known
   * codes, so converting it back yields the unknown name. A null name throws NullPointerException
   * because the switch is on a String.
   */
  public static int getDeviceTypeFromName(String typeName) {
    switch (typeName) {
      case "E_BC_DEVICE_TYPE_DVR":
        return 1;
      case "E_BC_DEVICE_TYPE_IPC":
        return 2;
      case "E_BC_DEVICE_TYPE_NVR":
        return 3;
      case "E_BC_DEVICE_TYPE_WIFI_IPC":
        return 4;
      case "E_BC_DEVICE_TYPE_WIFI_NVR":
        return 5;
      case "E_BC_DEVICE_TYPE_NXP_IPC":
        return 6;
      case "E_BC_DEVICE_TYPE_WIFI_SOLO_IPC":
        return 7;
      case "E_BC_DEVICE_TYPE_BASE":
        return 8;
      case "E_BC_DEVICE_TYPE_SMART_PLUG":
        return 9;
      case "E_BC_DEVICE_TYPE_SMART_BELL":
        return 10;
      case "E_BC_DEVICE_TYPE_FLOODLIGHT":
        return 11;
      case "E_BC_DEVICE_TYPE_FISHEYE_IPC":
        return 12;
      case "E_BC_DEVICE_TYPE_HOMEBASE":
        return 13;
      case "E_BC_DEVICE_TYPE_REPEATER":
        return 14;
      case "E_BC_DEVICE_TYPE_BUTT":
        return 127;
      default:
        return 126;
    }
  }
}
