package com.bralerex.design.common

import android.widget.LinearLayout

/**
 * Maps the design layer's two orientations to LinearLayout's orientation constants.
 */
enum class Orientation {
    Vertical,
    Horizontal;

    fun toLinearLayoutOrientation(): Int {
        return when (this) {
            Vertical -> LinearLayout.VERTICAL
            Horizontal -> LinearLayout.HORIZONTAL
        }
    }
}
