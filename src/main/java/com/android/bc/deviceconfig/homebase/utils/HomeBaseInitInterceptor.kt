package com.android.bc.deviceconfig.homebase.utils

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.android.bc.deviceconfig.homebase.DeviceBindToHomeBaseActivity
import com.bc.library.BCLog
import com.bc.library.router.RouterAppPath

class HomeBaseInitInterceptor : IInterceptor {
    companion object {
        private const val TAG = "HomeBaseInitInterceptor"
    }
    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // Only this exact route path is examined; every other route continues untouched in the
        // outer else.
        if (postcard?.path == "/init_device/InitDeviceActivity") {
            val deviceUUID = postcard.extras?.getString(RouterAppPath.InitDevice.Key.DEVICE_UUID)
                ?: ""
            // A missing extras bundle or flag gives false, so the route continues normally.
            val needCheckHomeBase = postcard.extras?.getBoolean(
                RouterAppPath.InitDevice.Key.CHECK_HOME_BASE
            ) ?: false
            // check runs once here for the log line, and again below if the flag is set.
            BCLog.d(TAG, "process: $deviceUUID, $needCheckHomeBase, ${HomeBaseChecker.check(deviceUUID)}")
            // Both conditions must hold: the caller asked for the check and a usable hub exists.
            if (needCheckHomeBase && HomeBaseChecker.check(deviceUUID)) {
                // should be intercepted and pull up the HomeBase activity
                callback?.onInterrupt(null)
                // The original navigation is stopped first. The binding activity is then opened in
                // INIT state with the same extras, so it receives what the init screen would have.
                HomeBaseChecker.jumpToConnect(
                    postcard.context, deviceUUID,
                    DeviceBindToHomeBaseActivity.DeviceState.INIT,
                    postcard.extras
                    )
            } else {
                callback?.onContinue(postcard)
            }
        } else {
            callback?.onContinue(postcard)
        }
    }
}
