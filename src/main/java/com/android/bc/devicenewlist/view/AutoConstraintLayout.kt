/*
 * A ConstraintLayout subclass that adds only a tag string and a downY field, which starts at -1.
 */
package com.android.bc.devicenewlist.view

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class AutoConstraintLayout(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    val TAG = "AutoConstraintLayout"

    var downY = -1f
}
