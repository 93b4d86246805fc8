/*
 * Keeps one of the given views selected, starting at index 0, and moves the selection when another
 * view is clicked. Clicks notify the listener with the new index. Calls to select() change the
 * highlight without notifying it.
 */
package com.android.bc.component

import android.view.View

class SingleSelectController(private val views: List<View>) {

    private var index = 0

    private var selectListener: ((Int) -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        // An empty list fails this check, so no click handlers are set and nothing is selected.
        if (index < 0 || index > views.lastIndex) {
            return
        }
        views.forEachIndexed { i, view ->
            view.isSelected = false
            view.setOnClickListener {
                selectView(i)
            }
        }
        views[index].isSelected = true
    }

    private fun selectView(index: Int) {
        // Clicking the already selected view neither changes state nor calls the listener.
        if (this.index == index) {
            return
        }
        select(index)
        selectListener?.invoke(index)
    }

    fun select(index: Int) {
        if (this.index == index) {
            return
        }
        // Out-of-range indices are ignored, and the current selection stays.
        if (index < 0 || index > views.lastIndex) {
            return
        }
        views[this.index].isSelected = false
        this.index = index
        views[index].isSelected = true
    }

    fun getCurrentSelectIndex(): Int {
        return this.index
    }

    fun setOnSelectedChange(listener: (Int) -> Unit) {
        this.selectListener = listener
    }
}
