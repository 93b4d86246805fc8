package com.android.bc.deviceconfig.bluetoothConfig

/**
 * 使用此SSID使用者手機選擇欲去連線的主機Wi-Fi傳送給硬體
 */
data class BLESetWiFiData(
    var cmd: Int,
    var id: Int,
    var data: Data
) {
    // s: SSID, p: 密碼, c: 國家
    data class Data(var s: String, var p: String, var c: String)

    /**
     * These values follow CMD_SCAN_WIFI = 1, forming one shared command range.
     */
    companion object {
        const val CMD_WIFI_TEST = 2 // 测试 WiFi 连接
        const val CMD_SET_WIFI = 3 // 设置 WiFi
        const val CMD_SET_WIFI_AND_TEST = 4 // 設定完網路後測試網路效能
    }
}
