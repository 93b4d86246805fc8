/*
 * Replaces the alpha byte of a packed ARGB color int; callable only with a View in context.
 */
@file:JvmName("ColorExtKt")

package com.bralerex.design.common

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

context(View)
fun @receiver:ColorInt Int.withAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float): Int {
    val alphaInt = (255 * alpha).toInt()
    // Example: 0xFF112233 with alpha 0.5 gives 127, so 0x7F112233.
    return (alphaInt shl 24) or (this and 0xFFFFFF)
}
