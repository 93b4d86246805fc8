/*
 * Opens a fixed install guide web page in WebViewActivity from the host activity.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.WebViewActivity

private const val INSTALL_GUIDE_URL =
    "https://support.vendor.example/hc/en-us/articles/27920535360537" +
        "-How-to-Install-Video-Doorbell-Battery-with-DC-Adapter/?utm_source=app" +
        "&utm_medium=mobile"

internal class OpenInstallGuideAction(
    private val activity: BatteryDoorbellInstallActivity,
) : () -> Unit {

    /**
     * Unlike the other actions in this flow, it leaves the navigator stack unchanged.
     */
    override fun invoke() {
        WebViewActivity.open(activity, INSTALL_GUIDE_URL, "")
    }
}
