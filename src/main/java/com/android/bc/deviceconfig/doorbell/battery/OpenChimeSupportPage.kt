/*
 * Opens a fixed chime-compatibility support article in WebViewActivity, using the navigator
 * scope's context. The article URL carries app and mobile tracking query parameters.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.WebViewActivity
import com.bc.library.view.navigation.ViewNavigatorScope

internal class OpenChimeSupportPage(
    private val scope: ViewNavigatorScope
) : () -> Unit {

    override fun invoke() {
        WebViewActivity.open(
            scope.context,
            "https://support.example/hc/en-us/articles/28092829337497-Which-Chime-can-Work-with-Video-Doorbell-Battery/?utm_source=app&utm_medium=mobile",
            ""
        )
    }
}
