/*
 * Repeats the home base manage request for one device until the result is anything other than a
 * connect failure. Each result is written into the shared Ref, so the caller reads the last
 * outcome.
 */
package com.android.bc.remoteConfig.setting.homebase.bind

import com.bralerex.db.bean.DBDevice
import com.bralerex.devices.bean.sdk.api.HomeBaseManageDeviceResult
import com.bralerex.devices.extension.password

import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay

// Asks the home base to manage the device again every 6 seconds while the connection keeps failing.
private suspend fun retryManagerDeviceByHomeBase(result: Ref.ObjectRef<HomeBaseManageDeviceResult>,
                                                 model: HomeBaseBindDeviceViewModel,
                                                 ipcUID: String,
                                                 ipcDbDevice: DBDevice,
                                                 password: String,
                                                 proto: Int)
{
    // The delay comes before the first attempt as well, so even a single try starts 6 seconds
    // after the call.
    delay(6.seconds)
    do {
        val userName = ipcDbDevice.getDeviceUserName()
        // An empty password argument falls back to the password stored on the DB device; both
        // values are read again on each pass.
        val passwd = password.ifEmpty { ipcDbDevice.password }
        result.element = model.managerDeviceByHomeBase(deviceUid = ipcUID,
                                                       userName = userName,
                                                       password = passwd,
                                                       proto = proto)
        // Only a connect failure waits and loops again. Success or any other failure ends the loop
        // at once.
        if (result.element is HomeBaseManageDeviceResult.Failure.ConnectFailure) {
            delay(6.seconds)
        }
    } while (result.element is HomeBaseManageDeviceResult.Failure.ConnectFailure)
}
