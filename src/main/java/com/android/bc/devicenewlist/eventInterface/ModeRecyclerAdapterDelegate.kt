/*
 * Receives edit, long-press and delete actions on ModeInfo items, identified by adapter position.
 */
package com.android.bc.devicenewlist.eventInterface

import com.android.bc.mode.bean.ModeInfo

interface ModeRecyclerAdapterDelegate {
    fun onEditButtonClick(info: ModeInfo, adapterPosition: Int)
    fun onEditButtonLongClick(adapterPosition: Int)
    fun onDeleteButtonClick(modeSize: Int)
}
