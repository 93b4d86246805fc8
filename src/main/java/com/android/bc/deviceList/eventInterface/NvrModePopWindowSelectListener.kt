/*
 * Callback fired when a mode type is picked in the NVR mode popup.
 */
package com.android.bc.deviceList.eventInterface

interface NvrModePopWindowSelectListener {
    fun onDeviceModeClick(modeType: Int)
}
