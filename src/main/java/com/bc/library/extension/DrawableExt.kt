/*
 * Assigns the drawable's state only when the new state set differs from the current one.
 */
package com.bc.library.extension

import android.graphics.drawable.Drawable

fun Drawable.changeState(vararg newState: Int) {
    if (!state.contentEquals(newState)) {
        state = newState
    }
}
