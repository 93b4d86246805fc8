/*
 * Reports the mode type picked from a popup, as an Int.
 */
package com.android.bc.devicenewlist.eventInterface

interface NvrModePopWindowSelectListener {
    fun onDeviceModeClick(modeType: Int)
}
