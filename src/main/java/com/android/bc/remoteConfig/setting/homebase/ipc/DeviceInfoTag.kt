/*
 * String keys that tag device information entries: UID, upgrade, device name, network info and SIM
 * info.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

object DeviceInfoTag {
    const val UID = "uid"

    // 升级
    const val TAG_UPGRADE = "upgrade"
    const val TAG_DEVICE_NAME = "device_name"

    // 网络信息
    const val TAG_NET_INFO = "net_info"

    // Sim卡信息
    const val TAG_SIM_INFO = "sim_info"
}
