/*
 * Callbacks from the mode list's edit and delete buttons, reporting the tapped position or the
 * remaining mode count.
 */
package com.android.bc.deviceList.eventInterface

import com.android.bc.mode.bean.ModeInfo

interface ModeRecyclerAdapterDelegate {

    fun onEditButtonClick(info: ModeInfo, adapterPosition: Int)

    fun onEditButtonLongClick(adapterPosition: Int)

    fun onDeleteButtonClick(modeSize: Int)
}
