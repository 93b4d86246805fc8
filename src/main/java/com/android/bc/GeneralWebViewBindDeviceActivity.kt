/*
 * Extends the general web page activity so the page can ask, through the "bindDevice" JavaScript
 * handler, to bind the device being edited to the logged-in account and then open a target URL.
 * The device is read once from DeviceManager when the activity object is constructed. bindDevice
 * loads the URL at once if the device is already bound in both the account database and the cloud
 * account; otherwise it starts the bind and loads the URL only on result 0. Returning from another
 * activity retries the bind when the user is logged in and a target URL is pending.
 */
package com.android.bc

import android.content.Intent
import com.android.bc.account.AccountManager
import com.android.bc.devicemanager.Device
import com.android.bc.global.DeviceManager
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.dialog.LoadingDialog

class GeneralWebViewBindDeviceActivity : GeneralWebViewActivity() {

    val loadingDialog by lazy {
        LoadingDialog(this@GeneralWebViewBindDeviceActivity).apply {
            setCancelable(false)
        }
    }
    val device = DeviceManager.getInstance().editDevice

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Removes double quotes, as the handler does, so a quoted string becomes a plain URL.
        nextTargetUrl = nextTargetUrl.replace("\"", "")
        if (AccountManager.getInstance().isLogin && nextTargetUrl.isNotEmpty()) {
            bindDevice()
        }
    }

    override fun registerHandler() {
        super.registerHandler()
        mViewBind.webView.registerHandler("bindDevice") { s, function ->
            if (!s.isNullOrEmpty()) {
                nextTargetUrl = s.replace("\"", "")
                BCLog.d("GeneralWebView", "targetUrl: $nextTargetUrl")
            }
            // Binding runs even when no URL is passed, using the previous nextTargetUrl; the
            // page's callback gets an empty string whatever the outcome.
            bindDevice()
            function?.onCallBack("")
        }
    }

    fun bindDevice() {
        if (device == null) {
            return
        }

        loadingDialog.show()
        if (device.isBindToAccountDb && device.isBindCloudAccount) {
            loadingDialog.dismiss()
            loadUrl(nextTargetUrl)
        } else {
            device.bindDeviceToAccount { targetObj, result, _ ->
                BCLog.d("GeneralWebView", "bindDeviceToAccount result = $result")
                loadingDialog.dismiss()
                if (targetObj !is Device) {
                    BCLog.d("GeneralWebView", "mBindDeviceCallback instanceof error")
                    return@bindDeviceToAccount
                }
                // Result 12306 chooses its toast by whether the device is already bound in the
                // account database; any other nonzero result shows a generic failure.
                when (result) {
                    12306 -> {
                        if (device.isBindToAccountDb) {
                            Utility.showToast(R.string.cloud_store_settings_page_bind_by_others)
                        } else {
                            Utility.showToast(R.string.cloud_store_settings_page_bind_error)
                        }
                    }

                    0 -> {
                        loadUrl(nextTargetUrl)
                    }

                    else -> {
                        Utility.showToast(R.string.common_operate_failed)
                    }
                }
            }
        }
    }
}
