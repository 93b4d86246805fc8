/*
 * Carries the camera's scan reply: a header plus Data holding a code, a count and the networks
 * found.
 */
package com.android.bc.deviceconfig.bluetoothConfig

/**
 * 攝像機收到後回傳給手機的附近網路訊息
 */
data class BLEScanWiFiResponse(
    var rep: Int,
    var id: Int,
    var data: Data
) {
    /**
     * Nothing here ties total to items.size.
     */
    data class Data(
        var code: Int,
        var total: Int,
        var items: List<Item>
    ) {
        // 欄位名稱為協定使用的短名稱
        data class Item(
            var s: String, // SSID
            var e: Int,
            var g: Int,
            var f: Int
        )
    }
}
