/*
 * Extensions that append an invisible Space child to a LinearLayout, either weighted or of a fixed
 * size.
 */
package com.bralerex.design.component.space

import android.widget.LinearLayout
import android.widget.Space

inline fun LinearLayout.addSpace(weight: Float) {
    this.addView(Space(this.context), LinearLayout.LayoutParams(0, 0, weight))
}

inline fun LinearLayout.addSpace(space: Int) {
    // In a horizontal layout only the width gets the size, and the other side stays 0.
    val width = if (this.orientation == LinearLayout.HORIZONTAL) space else 0
    val height = if (this.orientation == LinearLayout.VERTICAL) space else 0
    this.addView(Space(this.context), width, height)
}
