/*
 * Builds a StateListDrawable by running the builder on a new Selector, then calling build.
 */
package com.bc.library.util.view.drawable

import android.graphics.drawable.StateListDrawable

fun selector(selectorBuilder: Selector.() -> Unit): StateListDrawable {
    return Selector().also {
        it.selectorBuilder()
    }.build()
}
