/*
 * Shows a device's battery as a row of up to three icons: a power-source image, a drawn gauge for
 * rechargeable batteries, and a level image for dry batteries. setBatteryStatus picks which of
 * them are shown from one BatteryPowerBean. The whole row hides on a null bean, and a negative
 * percentage hides the level display, so -1 acts as "no reading".
 */
package com.android.bc.devicenewlist.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.bc.R
import com.android.bc.component.DLBatteryView
import com.android.bc.devicenewlist.bean.viewBean.BatteryPowerBean
import com.bc.library.extension.dp

class DLBatteryStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /**
     * Power-source indicator placed before the gauge; hidden until a recognised charging status
     * arrives.
     */
    private lateinit var imgStatus: ImageView

    private lateinit var dlBatteryView: DLBatteryView

    private lateinit var dryBatteryPower: ImageView

    init {
        imgStatus = ImageView(context)
        imgStatus.id = generateViewId()
        imgStatus.setImageResource(R.drawable.go_devicelist_solar)
        val imgStatusParams = LinearLayout.LayoutParams(15.dp, 15.dp)
        addView(imgStatus, imgStatusParams)
        imgStatus.visibility = View.GONE

        dlBatteryView = DLBatteryView(context)
        val dlBatteryBottomParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        dlBatteryBottomParams.gravity = Gravity.BOTTOM
        dlBatteryView.layoutParams = dlBatteryBottomParams
        // addView applies these params, so the gauge ends up 20 by 10 dp, centred vertically with
        // a 2dp gap after the source icon.
        val dlBatteryParams = LinearLayout.LayoutParams(20.dp, 10.dp)
        dlBatteryParams.gravity = Gravity.CENTER_VERTICAL
        dlBatteryParams.marginStart = 2.dp
        addView(dlBatteryView, dlBatteryParams)

        dryBatteryPower = ImageView(context)
        dryBatteryPower.id = generateViewId()
        dryBatteryPower.setImageResource(R.drawable.device_list_dry_battery_enough_power)
        val dryBatteryPowerParams = LinearLayout.LayoutParams(20.dp, 10.dp)
        dryBatteryPowerParams.gravity = Gravity.CENTER_VERTICAL
        dryBatteryPowerParams.marginStart = 2.dp
        addView(dryBatteryPower, dryBatteryPowerParams)
        dryBatteryPower.visibility = View.GONE
    }

    fun setBatteryStatus(ipcItem: BatteryPowerBean?) {
        if (ipcItem == null) {
            visibility = View.GONE
            return
        }
        // A non-null bean always makes the row visible, even when the branches below hide its
        // icons.
        visibility = View.VISIBLE

        if (ipcItem.isChargeableBattery) {
            dlBatteryView.visibility = View.VISIBLE
            dryBatteryPower.visibility = View.GONE
            //Set Battery Percent
            dlBatteryView.setBatteryPercentage(ipcItem.batteryPercent)
            if (ipcItem.batteryPercent >= 0) {
                // Status values not listed here leave imgStatus and the charge animation as they
                // were after the previous call.
                when (ipcItem.batteryStatus) {
                    //adapter, charging
                    5 -> {
                        imgStatus.visibility = View.VISIBLE
                        imgStatus.setImageResource(R.drawable.go_devicelist_adapter_ing)
                        dlBatteryView.startChargeAnimation()
                    }
                    //adapt
                    3 -> {
                        imgStatus.visibility = View.VISIBLE
                        imgStatus.setImageResource(R.drawable.go_devicelist_adapter)
                        dlBatteryView.stopChargingAnimation()
                    }
                    //solar, charging
                    6 -> {
                        imgStatus.visibility = View.VISIBLE
                        imgStatus.setImageResource(R.drawable.go_devicelist_solar)
                        dlBatteryView.startChargeAnimation()
                    }
                    //solar
                    4 -> {
                        imgStatus.visibility = View.VISIBLE
                        imgStatus.setImageResource(R.drawable.go_devicelist_solar)
                        dlBatteryView.stopChargingAnimation()
                    }
                    // Status 0 hides the source icon and stops the animation, so the gauge shows
                    // the level alone.
                    0 -> {
                        imgStatus.visibility = View.GONE
                        dlBatteryView.stopChargingAnimation()
                    }
                }
            } else {
                imgStatus.visibility = View.GONE
                dlBatteryView.visibility = View.GONE
            }

        } else {
            // Dry batteries never show the source icon or the gauge; only the level image is used,
            // switched to the low-power picture when isBatteryLowPower is set.
            imgStatus.visibility = View.GONE
            dlBatteryView.visibility = View.GONE
            //Set dry battery battery power
            if (ipcItem.batteryPercent >= 0) {
                dryBatteryPower.setImageResource(if (ipcItem.isBatteryLowPower) R.drawable.device_list_dry_battery_low_power else R.drawable.device_list_dry_battery_enough_power)
                dryBatteryPower.visibility = View.VISIBLE
            } else {
                dryBatteryPower.visibility = View.GONE
            }
        }
    }

}
