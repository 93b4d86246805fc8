/*
 * Lays out a row of device status icons (signal, network type, battery, cloud, smart home, base
 * station). It fills them either from a prepared ServiceIconBean or straight from a Device and
 * Channel. Both setDataBean overloads update each child first and then call setStatusView, which
 * reads the children's visibility to decide whether the row itself is shown. Every child starts
 * GONE, so after setStatusView the row shows only when the data makes at least one icon visible.
 */
package com.android.bc.devicenewlist.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.bc.R
import com.android.bc.account.AccountManager
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.devicenewlist.bean.viewBean.BatteryPowerBean
import com.android.bc.devicenewlist.bean.viewBean.ServiceIconBean
import com.android.bc.devicenewlist.utils.CommonConverter
import com.android.bc.deviceList.view.base.NetworkTypeView
import com.android.bc.deviceList.view.base.NetworkView
import com.bc.library.extension.dp
import com.bc.library.extension.setVisibility
import com.android.bc.jna.BC_3G_4G_INFO

class DeviceServiceIconStatusLayoutView(context: Context, attributeSet: AttributeSet?) : LinearLayout(context, attributeSet) {

    lateinit var networkView: NetworkView
    lateinit var networkTypeView: NetworkTypeView
    lateinit var dlBatteryStatusView: DLBatteryStatusView
    lateinit var cloudView: ImageView
    lateinit var smartHomeView: ImageView
    lateinit var baseView: ImageView

    init {
        networkView = NetworkView(context)
        networkView.setImageResource(R.drawable.signal_intensity_2)
        networkView.visibility = View.GONE
        val networkParams = LayoutParams(15.dp, LayoutParams.WRAP_CONTENT)
        networkParams.marginStart = 5.dp
        addView(networkView, networkParams)

        networkTypeView = NetworkTypeView(context)
        networkTypeView.setImageResource(R.drawable.mobile_g2)
        networkTypeView.visibility = View.GONE
        val networkTypeParams = LayoutParams(15.dp, 10.dp)
        networkTypeParams.marginStart = 5.dp
        networkTypeParams.marginEnd = 5.dp
        addView(networkTypeView, networkTypeParams)

        dlBatteryStatusView = DLBatteryStatusView(context)
        dlBatteryStatusView.visibility = View.GONE
        val dlBatteryStatusParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        dlBatteryStatusParams.marginStart = 5.dp
        dlBatteryStatusParams.marginEnd = 5.dp
        addView(dlBatteryStatusView, dlBatteryStatusParams)

        cloudView = ImageView(context)
        cloudView.setImageResource(R.drawable.home_cloud)
        cloudView.visibility = View.GONE
        val cloudParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        cloudParams.marginStart = 5.dp
        cloudParams.marginEnd = 5.dp
        addView(cloudView, cloudParams)

        smartHomeView = ImageView(context)
        smartHomeView.setImageResource(R.drawable.home_smarthome_off)
        smartHomeView.visibility = View.GONE
        val smartHomeParams = LayoutParams(15.dp, 15.dp)
        smartHomeParams.marginStart = 5.dp
        smartHomeParams.marginEnd = 5.dp
        addView(smartHomeView, smartHomeParams)

        baseView = ImageView(context)
        baseView.setImageResource(R.drawable.base_icon)
        val baseParams = LayoutParams(15.dp, 15.dp)
        baseParams.marginStart = 5.dp
        baseParams.marginEnd = 5.dp
        baseView.visibility = View.GONE
        addView(baseView, baseParams)
    }

    fun setDataBean(serviceIconBean: ServiceIconBean?) {
        // A null bean hides the row without touching the children, so the icons from the last
        // update remain in place for when the row is shown again.
        if (serviceIconBean == null) {
            visibility = View.INVISIBLE
            return
        }
        cloudView.setVisibility(serviceIconBean.isCloud)
        baseView.setVisibility(serviceIconBean.isBindBase)
        smartHomeView.setVisibility(serviceIconBean.isSmartHome)
        dlBatteryStatusView.setBatteryStatus(serviceIconBean.batteryInfo)
        networkTypeView.setNetWorkType(serviceIconBean.networkType)
        networkView.setSignalStrength(serviceIconBean.signalStrength)
        setStatusView()
    }

    fun setDataBean(
        device: Device,
        channel: Channel?
    ) {
        // Signal level and network mode stay 0 unless the device is in the Go series and reports
        // 3G/4G info; both are then read from the BC_3G_4G_INFO held in origin.
        var rssi = 0
        var eMode = 0
        val bean3G4GInfo = device.deviceBean.get3G4GInfo()
        if (bean3G4GInfo != null && device.songP2PType.getIsGoSeries()) {
            rssi = (bean3G4GInfo.origin as BC_3G_4G_INFO).iSignalLevel
            eMode = (bean3G4GInfo.origin as BC_3G_4G_INFO).eMode
        }

        // The cloud and smart-home icons need the device bound to a cloud account and the account
        // manager logged in, in addition to their own feature flag.
        cloudView.setVisibility(
            device.isBindCloudAccount && device.isCloudServiceActive &&
                    AccountManager.getInstance().isLogin
        )
        baseView.setVisibility(device.isBindBaseStation)
        smartHomeView.setVisibility(
            device.isBindCloudAccount && device.isSmartHomeOpen &&
                    AccountManager.getInstance().isLogin
        )

        // -1 means "no reading". It stays that way unless the device is battery-powered and has
        // ability data, and DLBatteryStatusView hides its level display for negative values.
        var battery = -1
        if (channel != null) {
            if (device.isBatteryDevice && device.isHasAbilityData) {
                battery = channel.getBatteryPercent()
            }
            if (device.songP2PType.getIsArgusSeries()) {
                // For the Argus series a reading of 1 to 5 percent is shown as 0; 6 stays 6 and -1
                // is unaffected.
                if (battery in 1..5) {
                    battery = 0
                }
            }
            dlBatteryStatusView.setBatteryStatus(
                BatteryPowerBean(
                    channel.getIsChargeableCamera(), battery,
                    CommonConverter.getBatteryStatus(device), channel.isLowPowerNotCharging
                )
            )
        } else {
            // Without a channel there is no battery data, so the battery view is hidden directly
            // rather than through setBatteryStatus.
            dlBatteryStatusView.visibility = View.GONE
        }
        networkTypeView.setNetWorkType(eMode)
        networkView.setSignalStrength(rssi)
        setStatusView()
    }


    /**
     * Must run after the children are updated, because it reads their current visibility. It uses
     * INVISIBLE rather than GONE, so an empty row keeps its place in the parent layout.
     */
    fun setStatusView() {
        val status = networkView.visibility == View.VISIBLE || networkTypeView.visibility == View.VISIBLE
                || dlBatteryStatusView.visibility == View.VISIBLE || cloudView.visibility == View.VISIBLE
                || smartHomeView.visibility == View.VISIBLE || baseView.visibility == View.VISIBLE
        visibility = if (status) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }
}
