/*
 * Request message: a cmd of CMD_SCAN_WIFI asks the camera to scan nearby Wi-Fi.
 */
package com.android.bc.deviceconfig.bluetoothConfig

/**
 * 藍芽連接並且發送此資料後，攝像機會執行掃描附近可用的WiFi
 */
data class BLEScanWiFiData(
    var cmd: Int,
    var id: Int
){
    companion object {
        const val CMD_SCAN_WIFI = 1 // 掃描 WiFi 指令
    }
}
