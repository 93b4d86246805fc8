/*
 * Builds a row of clickable icons inside a given ViewGroup from the last DeviceListFuncIconsInfo
 * handed to updateFuncIconsInfo, and resolves an icon's click URL by key. checkFuncIconsView
 * clears the row and keeps only icons with a key, click URL, image URL and supported action. It
 * loads each icon's SVG and routes clicks to an in-app web page or the external browser, depending
 * on the action. An icon may also get a bubble that appears until closed, and the closed keys
 * persist in Global.kv so it never returns.
 */
package com.android.bc.global.startup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import com.android.bc.WebViewActivity
import com.android.bc.deviceList.StartUpBubble
import com.android.bc.util.svg.GlideApp
import com.android.bc.util.svg.SvgSoftwareLayerSetter
import com.bc.library.BCLog
import com.bc.library.base.Global
import com.bc.library.extension.dp
import com.bc.library.extension.ifNull
import com.mcu.bralerex.R

object FuncIconsManager {

    private val TAG = "FuncIconsManager"

    private const val KEY_MMKV_HAS_SHOW_POPUP_KEY = "KEY_MMKV_HAS_SHOW_POPUP_KEY"
    /**
     * Shared state written only by updateFuncIconsInfo and read by checkFuncIconsView and
     * getClickUrlWithKey; while it is null, no icons are built and lookups return null.
     */
    private var deviceListFuncIconsInfo: DeviceListFuncIconsInfo? = null

    fun updateFuncIconsInfo(info: DeviceListFuncIconsInfo?) {
        BCLog.d(TAG, "updateFuncIconsInfo() called with: info = $info")

        deviceListFuncIconsInfo = info
    }

    fun checkFuncIconsView(context: Context, viewGroup: ViewGroup, container: ViewGroup) {
        BCLog.d(TAG, "checkFuncIconsView() called with: context = $context, viewGroup = $viewGroup")

        val iconsInfo = deviceListFuncIconsInfo
        // Evaluates to Unit when status is not 1, to the list of created ImageViews otherwise, or
        // to null when info or its icons list is null.
        val icons = iconsInfo?.run {
            // status 1 means the icons are enabled
            if (status != 1) {
                BCLog.d(TAG, "checkFuncIconsView: status is close.")
                viewGroup.removeAllViews()
                return@run Unit
            }

            BCLog.d(TAG, "checkFuncIconsView: status is open.")
            // Clearing first keeps repeated calls from stacking duplicate icons.
            viewGroup.removeAllViews()

            icons?.filter {
                !it.key.isNullOrEmpty()
                        && !it.clickUrl.isNullOrEmpty()
                        && !it.imgUrl.isNullOrEmpty()
                        && StartUpAction.containAction(it.action)
            }?.map {
                ImageView(context).also { iv ->
                    BCLog.d(TAG, "checkFuncIconsView: create icon ${it.key}")
                    val size = 22.dp
                    // Each icon is added right away as a square of 22.dp, in filtered order.
                    viewGroup.addView(iv, size, size)
                    GlideApp.with(context)
                        .load(it.svgUrl.orEmpty())
                        .listener(
                            SvgSoftwareLayerSetter(context.getColor(R.color.font_primary))
                        )
                        .into(iv)
                    iv.setOnClickListener { _ ->
                        when (it.action) {
                            StartUpAction.OpenWebView.key -> {
                                BCLog.d(
                                    TAG,
                                    "checkFuncIconsView: click icon ${it.key} , jump to webview with ${it.clickUrl}"
                                )
                                jumpToWebActivity(context, it.clickUrl.orEmpty())
                            }
                            StartUpAction.OpenBrowser.key -> {
                                BCLog.d(
                                    TAG,
                                    "checkFuncIconsView: click icon ${it.key} , jump to browser with ${it.clickUrl}"
                                )
                                jumpToBrowser(context, it.clickUrl.orEmpty())
                            }
                            else -> {
                                BCLog.d(TAG, "checkFuncIconsView: unknown action.")
                            }
                        }
                    }

                    // Any failure while preparing the bubble is caught here and only logged,
                    // leaving the icon in place; one such failure is an icon key missing from the
                    // bubble JSON, so that asString is called on null.
                    runCatching {
                        var kv: MutableSet<String>? = null
                        iconsInfo.i18nTexts?.getBubbleInfo()?.run {
                            // The set of keys whose bubble was closed is read only when the bubble
                            // JSON parses.
                            kv = Global.kv.getStringSet(KEY_MMKV_HAS_SHOW_POPUP_KEY, mutableSetOf())
                            this
                        }?.run {
                            get(it.key).asString
                        }?.also { content ->
                            kv?.also { set ->
                                if (set.contains(it.key)) return@also
                                if (content.isNotEmpty()) {
                                    // Posting defers the bubble until after the icon has been
                                    // added, so it can be anchored to iv inside container.
                                    iv.post {
                                        StartUpBubble(context).also { bubble ->
                                            bubble.setContent(content)
                                            bubble.setOnCloseClick {
                                                BCLog.d(
                                                    TAG,
                                                    "checkFuncIconsView: has show bubble."
                                                )
                                                // Recording the key and writing the set back means
                                                // later checkFuncIconsView calls skip this bubble.
                                                set.add(it.key!!)
                                                Global.kv.putStringSet(
                                                    KEY_MMKV_HAS_SHOW_POPUP_KEY,
                                                    set
                                                )
                                            }
                                            bubble.show(container, iv)
                                        }
                                    }
                                }
                            }
                        }
                    }.exceptionOrNull()?.also {
                        BCLog.e(TAG, "checkFuncIconsView: show bubble failed, because of ${it.message}")
                    }

                }
            }
        }
        // Clears on null info or a null icons list. An empty filtered list is non-null and leaves
        // viewGroup empty, as it was cleared above.
        icons.ifNull { viewGroup.removeAllViews() }
    }

    /**
     * Returns the click URL of the first icon whose key matches, but only while status is 1;
     * unlike checkFuncIconsView it applies no filter, so a matching icon with an unsupported
     * action still yields its URL.
     */
    fun getClickUrlWithKey(key: String): String? {
        BCLog.d(TAG, "getClickUrlWithKey() called with: key = $key")
        deviceListFuncIconsInfo?.run {
            if (status != 1) return@run null
            icons?.run {
                return@run this.firstOrNull { it.key == key }
            }
        }?.run {
            return clickUrl
        }
        return null
    }

    private fun jumpToWebActivity(context: Context, url: String) {
        BCLog.d(TAG, "jumpToWebActivity() called with: context = $context, url = $url")
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("WebViewActivity_URL_KEY", url)
        intent.putExtra("WEB_NEW_TITLE_STYLE", true)
        context.startActivity(intent)
    }

    private fun jumpToBrowser(context: Context, url: String) {
        BCLog.d(TAG, "jumpToBrowser() called with: context = $context, url = $url")
        // The clickUrl passed here is non-empty, as the filter drops icons without one.
        val uri: Uri = Uri.parse(url)
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
