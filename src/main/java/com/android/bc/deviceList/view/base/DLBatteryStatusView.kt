/*
 * Shows a device's battery as a small horizontal row: an optional power-source image followed by a
 * white-styled battery gauge. setBatteryStatus maps a BatteryPowerBean onto these two children. It
 * chooses between an unpaired-battery image, a rechargeable display driven by the status code and
 * flags, and a non-rechargeable display. It hides the whole row on null or negative-percent input.
 */
package com.android.bc.deviceList.view.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.android.bc.component.CommonBatteryView
import com.android.bc.deviceList.bean.viewBean.BatteryPowerBean
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.mcu.bralerex.R

/**
 * Device list device battery status
 * Includes batteries, chargers/solar panels, etc.
 */
@SuppressLint("ViewConstructor")
class DLBatteryStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var imgStatus: ImageView
    private var dlBatteryView: CommonBatteryView

    init {
        imgStatus = ImageView(context)
        imgStatus.id = generateViewId()
        imgStatus.setImageResource(R.drawable.bettry_bettry_adapter_icon_ac)
        imgStatus.scaleType = ImageView.ScaleType.FIT_XY
        // With a fixed 10dp height and a wrapping width, adjustViewBounds lets the image's width
        // follow its aspect ratio.
        imgStatus.adjustViewBounds = true
        var params = LayoutParams(LayoutParams.WRAP_CONTENT, 10.dp())
        params.gravity = Gravity.CENTER_VERTICAL
        addView(imgStatus, params)
        imgStatus.visibility = View.GONE

        dlBatteryView = CommonBatteryView(context)
        dlBatteryView.setWhiteStyle(true)
        params = LayoutParams(18.dp(), 13.dp())
        params.gravity = Gravity.CENTER_VERTICAL
        params.marginStart = 2.dp()
        addView(dlBatteryView, params)
    }

    @SuppressLint("SwitchIntDef")
    fun setBatteryStatus(ipcItem: BatteryPowerBean?) {
        // Hiding the row returns early and leaves the children as the previous call set them.
        if (ipcItem == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        // The unpaired flag wins over the rechargeable flag. This branch hides the gauge, and the
        // other branches make it visible again explicitly.
        if (ipcItem.isBatteryUnpaired) {
            dlBatteryView.gone()
            imgStatus.visible()
            imgStatus.setImageResource(R.drawable.device_battery_unknow_icon)
        } else if (ipcItem.isChargeableBattery) {
            // Rechargeable battery ui
            dlBatteryView.visibility = View.VISIBLE
            var state = CommonBatteryView.State.NORMAL
            if (ipcItem.batteryPercent >= 0) {
                // Show the adapter or solar icon depending on the battery status
                when (ipcItem.batteryStatus) {
                    // Status codes not listed here, for example 1 or 2, leave the image with
                    // whatever visibility and picture a previous call gave it.
                    5, 9 -> {
                        // electrification
                        imgStatus.visibility = View.VISIBLE
                        imgStatus.setImageResource(R.drawable.bettry_bettry_adapter_icon_ac)
                    }
                    4,8 -> {
                        // solar energy
                        imgStatus.visibility = View.VISIBLE
                        imgStatus.setImageResource(R.drawable.bettry_bettry_solar_icon)
                    }
                    0, 6, 10 -> {
                        imgStatus.visibility = View.GONE
                    }
                    3,7 -> {
                        imgStatus.visibility = View.GONE
                    }
                }
                // Charging beats charge-complete, which beats low power. Status 8 with
                // isChargeComplete set shows the solar image and a charging gauge, while status 3
                // with low power hides the image and shows LOW.
                if (ipcItem.batteryStatus == 7 || ipcItem.batteryStatus == 8) {
                    state = CommonBatteryView.State.CHARGING
                } else if (ipcItem.isChargeComplete) {
                    state = CommonBatteryView.State.CHARGE_COMPLETED
                } else if (ipcItem.isBatteryLowPower) {
                    // 电池低电量状态
                    state = CommonBatteryView.State.LOW
                }
                dlBatteryView.setBatteryState(ipcItem.batteryPercent.toFloat(), state)
            } else {
                // invalid data
                imgStatus.visibility = View.GONE
                dlBatteryView.visibility = View.GONE
                // Hiding the row as well means a negative percent shows nothing at all.
                visibility = View.GONE
            }
        } else {
            // Non-rechargeable battery ui
            imgStatus.gone()
            if (ipcItem.batteryPercent >= 0) {
                // Here batteryPercent only decides validity; for example, 57 with no low flag
                // draws a full NORMAL gauge.
                val state = if (ipcItem.isBatteryLowPower) {
                    // 电池低电量状态
                    CommonBatteryView.State.LOW
                } else {
                    CommonBatteryView.State.NORMAL
                }
                // Non-rechargeable battery, the number displayed by ui is 10 when low, otherwise 100
                val battery = if (ipcItem.isBatteryLowPower) 10F else 100F
                dlBatteryView.setBatteryState(battery, state)
                dlBatteryView.visible()
            } else {
                // invalid data
                dlBatteryView.gone()
                visibility = View.GONE
            }
        }
    }
}
