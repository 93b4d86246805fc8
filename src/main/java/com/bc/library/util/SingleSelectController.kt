/*
 * Keeps exactly one view of a list selected, starting with the first. It tracks that view by
 * index. A click moves the selection and then calls the listener. select moves it without calling
 * the listener and ignores out-of-range indexes.
 */
package com.bc.library.util

import android.view.View

/**
 * 单选显示控制
 */
class SingleSelectController(private val views: List<View>) {
    private var index: Int = 0
    private var selectListener: ((index: Int) -> Unit)? = null

    init {
        initViews()
    }

    private fun initViews() {
        // For an empty list no click listeners are set and nothing is selected, though index stays
        // 0.
        if (index in 0..views.lastIndex) {
            views.forEachIndexed { i, view ->
                view.isSelected = false
                view.setOnClickListener {
                    selectView(i)
                }
            }

            views[index].isSelected = true
        }
    }

    private fun selectView(index: Int) {
        // 相同返回
        if (this.index == index) return
        select(index)

        selectListener?.invoke(index)
    }

    /**
     * Clears the old view before marking the new one, so only one view is ever selected.
     */
    fun select(index: Int) {
        // 相同返回
        if (this.index == index) return
        if (index in 0..views.lastIndex) {
            views[this.index].isSelected = false
            this.index = index
            views[index].isSelected = true
        }
    }

    fun getCurrentSelectIndex(): Int = index

    fun setOnSelectedChange(listener: (index: Int) -> Unit) {
        this.selectListener = listener
    }
}
