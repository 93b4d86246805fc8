/*
 * Lists start-up actions by string key, and containAction reports whether a key, which may be
 * null, matches any entry.
 */
package com.android.bc.global.startup

enum class StartUpAction(
    val key: String
) {

    OpenBrowser(
        key = "open_browser"
    ),

    OpenWebView(
        key = "open_webview"
    )

    ;

    companion object {
        fun containAction(key: String?): Boolean {
            return values().map { it.key }.contains(key)
        }
    }
}
