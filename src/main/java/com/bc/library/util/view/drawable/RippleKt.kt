/*
 * Applies the builder to a new Ripple and returns the drawable it builds.
 */
package com.bc.library.util.view.drawable

import android.graphics.drawable.RippleDrawable

fun ripple(rippleBuilder: Ripple.() -> Unit): RippleDrawable {
    return Ripple().also(rippleBuilder).build()
}
