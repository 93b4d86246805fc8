/*
 * Image view that shows an on or off PIR icon, or hides itself, based on a status number. The enum
 * overload turns an IDeviceListItem.PirState into that number and passes it on, so both entry
 * points go through one switch and both record the last value in currentPirStatus.
 */
package com.android.bc.deviceList.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.android.bc.deviceList.bean.devicelist.IDeviceListItem
import com.mcu.bralerex.R

class PirStatusView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    // 0 = hidden, 1 = off, 2 = on
    var currentPirStatus = 0

    /**
     * The raw value is stored before the switch, so an out-of-range input such as 7 is kept in
     * currentPirStatus while the view is gone. Hiding leaves isEnabled and the last image as they
     * were.
     */
    fun setPirStatus(pirStatus: Int) {
        currentPirStatus = pirStatus
        when (pirStatus) {
            2 -> {
                isEnabled = true
                visibility = View.VISIBLE
                setImageResource(R.drawable.devices_pir_on)
            }
            1 -> {
                isEnabled = true
                visibility = View.VISIBLE
                setImageResource(R.drawable.devices_pir_off)
            }
            0 -> {
                visibility = View.GONE
            }
            else -> visibility = View.GONE
        }
    }

    fun setPirStatus(pirStatus: IDeviceListItem.PirState) {
        // The when covers every PirState with no else branch, so each enum value must have a
        // mapping here. Hide maps to 0, which hides the view.
        val mappedStatus = when (pirStatus) {
            IDeviceListItem.PirState.On -> 2
            IDeviceListItem.PirState.Off -> 1
            IDeviceListItem.PirState.Hide -> 0
        }
        setPirStatus(mappedStatus)
    }
}
