/*
 * Returns a callback that opens a fixed support article comparing mechanical and digital chimes in
 * WebViewActivity, using the navigator scope's context.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.WebViewActivity
import com.bc.library.view.navigation.ViewNavigatorScope

internal fun ChimeNavSupportLink(
    scope: ViewNavigatorScope,
): () -> Unit = {
    WebViewActivity.open(
        scope.context,
        """https://support.example/hc/en-us/articles/differences-between-mechanical-chimes-and-digital-chimes/?utm_source=app&utm_medium=mobile""",
        ""
    )
}
