package com.bc.library.util.view.drawable

import android.graphics.drawable.StateListDrawable

/**
 * StateListDrawable 的构建器。No caller adds states yet, so it builds an empty list.
 */
class Selector {

    fun build(): StateListDrawable {
        return StateListDrawable()
    }
}
