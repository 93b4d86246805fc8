/*
 * Top-level helpers that resolve resource ids through the context returned by ContextUtils.get(),
 * fetching that context again on each lookup.
 */
package com.bc.library.extension

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bc.library.util.ContextUtils

/**
 * 应用的 Resources（来自 Application Context）
 */
val appResource: Resources get() = ContextUtils.get().resources

fun getStringRes(@StringRes id: Int): String = ContextUtils.get().getString(id)

/**
 * Returns the resolved color as an ARGB int, not the resource id.
 */
fun getColorRes(@ColorRes id: Int): Int = ContextUtils.get().getColor(id)

/**
 * 尺寸资源对应的像素值
 */
fun getDimensionRes(@DimenRes id: Int): Float = ContextUtils.get().resources.getDimension(id)

/**
 * The !! turns a null drawable into a NullPointerException instead of returning null.
 */
fun getDrawableRes(@DrawableRes id: Int): Drawable = ContextUtils.get().getDrawable(id)!!
