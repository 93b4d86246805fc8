/*
 * Represents the states of a home-base device bind as a closed hierarchy: loading, a success
 * carrying the manager result and the bound device, and a nested set of failures.
 */
package com.android.bc.remoteConfig.setting.homebase.event

import com.android.bc.remoteConfig.setting.homebase.bind.BindDevice
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult

sealed class HomeBaseBindDeviceEvent {
    object Loading : HomeBaseBindDeviceEvent()

    data class Success(
        val result: HomeBaseManageDeviceResult.Success,
        val bindDevice: BindDevice
    ) : HomeBaseBindDeviceEvent()

    /**
     * Because Failure is also sealed, a when expression can handle every failure in one branch or
     * match each subtype exhaustively.
     */
    sealed class Failure : HomeBaseBindDeviceEvent() {
        data class Full(val maxCount: Int) : Failure()
        data class AdapterDeviceFull(val maxCount: Int) : Failure()
        object DeviceNotConnected : Failure()
        data class GoToInputPassword(val deviceUid: String, val deviceName: String) : Failure()
        /**
         * Both fields default to null, so BindFail() can be emitted without a manager failure or
         * device UID.
         */
        data class BindFail(val failure: HomeBaseManageDeviceResult.Failure? = null, val deviceUid: String? = null) :
            Failure()

        object HasBindHub : Failure()
        object ConnectFailed : Failure()
        object ShowNoLogin : Failure()
        object NotSupportWifi : Failure()
        object NotContainHomeBaseAp : Failure()
        object WiredConnected : Failure()
        object Unknown : Failure()
    }
}
