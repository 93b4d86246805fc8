package com.bc.library.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth scroller that stops with the target item at the start or in the centre of the list, and
 * runs an action when the scroll stops.
 */
class CustomSmoothScroller(context: Context, private val align: Align) : LinearSmoothScroller(context) {

    enum class Align {
        Start,
        Center
    }

    private var onStopAction: (() -> Unit)? = null

    fun setOnStopAction(action: () -> Unit) {
        onStopAction = action
    }

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return when (align) {
            Align.Start -> boxStart - viewStart
            Align.Center -> (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
    }

    override fun onStop() {
        super.onStop()
        onStopAction?.invoke()
    }
}
