/*
 * Clips a view to a rounded rectangle through its outline, and reports whether it is VISIBLE.
 */
package com.bc.library.extension

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 将 View 裁剪为圆角矩形，radius 单位 px
 */
fun View.setRoundRect(radius: Float) {
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
    // Without clipToOutline the outline shapes only the shadow, not the drawn content.
    clipToOutline = true
}

/**
 * 是否为 VISIBLE
 */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE
