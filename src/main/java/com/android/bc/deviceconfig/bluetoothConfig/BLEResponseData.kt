/*
 * Models the hardware's reply after Wi-Fi setup, with its status numbers nested under Data.
 */
package com.android.bc.deviceconfig.bluetoothConfig

/**
 * 配置完網路給予硬體的回饋
 */
data class BLEResponseData(
    var rep: Int,
    var id: Int,
    var data: Data
) {
    companion object {
        const val SET_WIFI_RESULT_SUCCESS = 0 //Wi-Fi 配置成功
        const val SET_WIFI_RESULT_FAIL = 1 //Wi-Fi 配置失敗
        const val SET_WIFI_RESULT_PASSWORD_ERROR = 2 //密碼錯誤
        const val SET_WIFI_RESULT_NOT_FOUND = 3 //未找到指定 Wi-Fi
        /**
         * These values reuse numbers from the Wi-Fi result set above: 1 means busy here but fail
         * there, so a number only means something against the set it is compared with.
         */
        const val CODE_SUCCESS = 0 //成功
        const val CODE_FAIL = -1 //失敗
        const val CODE_DEVICE_BUSY = 1 //設備正在執行其他動作
        const val CODE_TIMEOUT = 2 //逾時
    }

    data class Data(
        var code: Int,
        var result: Int
    )
}
