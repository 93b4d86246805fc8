/*
 * Callable as a plain function, it writes one debug log line about a remote delete that succeeded.
 */
package com.android.bc.remoteConfig.setting.homebase

import com.bc.library.BCLog

object DeleteDeviceSuccessLog : () -> Unit {
    override fun invoke() {
        BCLog.d(
            "HomeBaseHomeViewModel",
            "remote delete home base device success, but camera state not callback or the device has auto added."
        )
    }
}
