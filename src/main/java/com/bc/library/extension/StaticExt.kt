/*
 * Plain-function and property forms of the view, string, structure and dimension extensions, each
 * delegating straight to the extension so it can be called without a receiver.
 */
package com.bc.library.extension

import android.content.Context
import android.view.View
import com.sun.jna.Structure

/**
 * 扩展方法的普通函数形式：接收者作为第一个参数传入
 */

fun setRoundRect(view: View, radius: Float) = view.setRoundRect(radius)

/**
 * The Boolean argument selects the extension, since the member setVisibility takes an Int.
 */
fun setVisibility(view: View, visible: Boolean) = view.setVisibility(visible)

fun visible(view: View, visible: Boolean) = view.visible(visible)

fun updateHeight(view: View, height: Int) = view.updateHeight(height)

fun isNull(obj: Any?): Boolean = obj == null

fun isNotNull(obj: Any?): Boolean = obj != null

/**
 * Inline, so block may return from the calling function.
 */
inline fun ifNull(obj: Any?, block: () -> Unit) {
    if (obj == null) {
        block()
    }
}

/**
 * Resolves to the clone extension, which returns null when the copy fails.
 */
fun <T : Structure> clone(origin: T): T? = origin.clone()

/**
 * A null text yields false, as in the extensions.
 */
fun isContainNumber(text: String?): Boolean = text.isContainNumber()

fun isContainLowerCase(text: String?): Boolean = text.isContainLowerCase()

fun isContainUpperCase(text: String?): Boolean = text.isContainUpperCase()

fun isContainSpecialCharacter(text: String?): Boolean = text.isContainSpecialCharacter()

/**
 * 屏幕高度，同 [screenHeight]
 */
fun getScreenHeight(context: Context): Int = context.screenHeight

/**
 * dp 转 px
 */
fun dp(value: Int): Int = value.dp()

fun dp(value: Float): Float = value.dp()

fun dp2Float(value: Int): Float = value.dp2Float()

/**
 * sp 转 px
 */
fun sp(value: Int): Float = value.spf()

/**
 * dp 转 px（属性形式）
 */
val Int.dp: Int get() = this.dp()

val Float.dp: Float get() = this.dp()

/**
 * sp 转 px
 */
fun spf(value: Int): Float = value.spf()

val Int.spf: Float get() = this.spf()

val Int.sp: Int get() = this.sp()
