/*
 * Collects small Android and Kotlin helpers: screen size from display metrics, null checks that
 * branch or substitute a default, a test for whether a named accessibility service is enabled,
 * bulk click listeners, HTML parsing and Int/Boolean conversion.
 */
package com.bc.library.extension

import android.content.Context
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.View

/**
 * 获取屏幕的宽度
 */
val Context.screenWidth: Int get() = resources.displayMetrics.widthPixels

/**
 * 获取屏幕的高度
 */
val Context.screenHeight: Int get() = resources.displayMetrics.heightPixels

/**
 * Runs notNullAction on the receiver when non-null, else nullAction, which by default does
 * nothing.
 */
inline fun <T> T.notNull(notNullAction: T.() -> Unit, nullAction: () -> Unit = {}) {
    if (this != null) {
        notNullAction.invoke(this)
    } else {
        nullAction.invoke()
    }
}

inline infix fun <T> T?.ifNull(block: () -> Unit) {
    if (this == null) {
        block()
    }
}

/**
 * Description: 判断当前app是否开启指定的服务
 *
 * @param serviceName:创建的服务的全路径，包名+类名
 */
fun Context.checkAccessibilityServiceEnabled(serviceName: String): Boolean {
    // The setting lists enabled services as component names joined by ':' and can be null when
    // nothing is set.
    val accessibilityServicesStr = Settings.Secure.getString(
        applicationContext.contentResolver,
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    )

    // com.example.accessibility/com.example.accessibility.MyAccessibilityService
    val splitter = TextUtils.SimpleStringSplitter(':')
    // orEmpty turns a null setting into an empty string.
    splitter.setString(accessibilityServicesStr.orEmpty())
    while (splitter.hasNext()) {
        val componentNameStr = splitter.next()
        // The match ignores case, but serviceName must be the complete package/class component
        // string.
        if (componentNameStr.equals(serviceName, true)) {
            return true
        }
    }
    return false
}

fun setOnclick(vararg views: View?, onClick: (v: View) -> Unit) {
    // Null views are skipped; each other view gets its own listener calling the shared onClick.
    views.forEach { it?.setOnClickListener { view -> onClick(view) } }
}

fun String.toHtml(flag: Int = 0): Spanned {
    // The default flag 0 equals FROM_HTML_MODE_LEGACY; this overload requires API 24.
    return Html.fromHtml(this, flag)
}

fun <T> T?.checkNull(data: T): T {
    // Returns data only when the receiver is null.
    return this ?: data
}

fun <T> T?.isNotNull(): Boolean {
    return this != null
}

fun <T> T?.isNull(): Boolean {
    return this == null
}

fun Int.toBool(): Boolean {
    // Only 1 maps to true; 0, 2 and negative values all give false.
    return this == 1
}

fun Boolean.toInt(): Int {
    return if (this) 1 else 0
}
