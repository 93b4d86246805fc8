/*
 * Contract for a collapsible header above the device list, which is dragged by deltaY, scrolled or
 * animated to a height, opened, shown or hidden.
 */
package com.android.bc.deviceList.eventInterface

import android.view.View
import android.view.ViewGroup

interface DeviceListRecyclerHeaderInterface {
    fun getContainer():View
    fun getVisibleHeight():Int
    fun moveToOriginalLocation()
    fun onMove(deltaY:Int)
    fun onHeaderOpen()
    fun showHeaderView()
    fun hideHeaderView()
    fun getContentLayout(): ViewGroup?
    fun closeWithAnim()
    fun smoothScrollTo(dest:Int)
}
