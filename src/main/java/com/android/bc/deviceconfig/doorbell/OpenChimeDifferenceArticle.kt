/*
 * Click callback that opens a fixed support article in WebViewActivity and uses the navigator
 * scope's context to start it.
 */
package com.android.bc.deviceconfig.doorbell

import com.android.bc.WebViewActivity
import com.bc.library.view.navigation.ViewNavigatorScope

/**
 * 打开官方网站上的机械门铃和电子门铃区别说明文章
 */
internal class OpenChimeDifferenceArticle(
    private val scope : ViewNavigatorScope,
) : () -> Unit {
    override fun invoke() {
        // The address is a fixed literal, so pointing to another article means editing this
        // string.
        val url = "https://support.doorbell-help.example/hc/en-us/articles/28092890268185-Differences-Between-Mechanical-Chimes-and-Digital-Chimes/?utm_source=app&utm_medium=mobile"
        WebViewActivity.open(scope.context, url, "")
    }
}
