/*
 * Controls a collapsible header above a list. It can be shown, hidden or dragged by a Y delta,
 * animated closed or back to its start, and reports its visible height and views.
 */
package com.android.bc.devicenewlist.eventInterface

import android.view.View
import android.view.ViewGroup

interface DeviceListRecyclerHeaderInterface {
    fun hideHeaderView()
    fun showHeaderView()
    fun onMove(deltaY: Int)
    fun closeWithAnim()
    fun moveToOriginalLocation()
    fun onHeaderOpen()
    fun getVisibleHeight(): Int
    fun getContainer(): View
    fun getContentLayout(): ViewGroup
    fun smoothScrollTo(dest: Int)
}
