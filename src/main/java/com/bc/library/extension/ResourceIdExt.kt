package com.bc.library.extension

import android.graphics.drawable.Drawable

/**
 * int primitive 字符串资源 id 转字符串
 */
fun Int.getStringRes(): String = getStringRes(this)

/**
 * int primitive 颜色资源 id 转颜色值
 */
fun Int.getColorRes(): Int = getColorRes(this)

/**
 * int primitive 图片资源 id 转 Drawable
 */
fun Int.getDrawableRes(): Drawable = getDrawableRes(this)
