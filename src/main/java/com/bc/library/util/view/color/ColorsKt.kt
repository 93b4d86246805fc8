/*
 * Builds a ColorStateList through the ColorSelector DSL, keeping entries in declaration order.
 */
package com.bc.library.util.view.color

import android.content.res.ColorStateList

fun colorSelector(colorSelectorBuilder: ColorSelector.() -> Unit): ColorStateList {
    return ColorSelector().also {
        it.colorSelectorBuilder()
    }.build()
}
