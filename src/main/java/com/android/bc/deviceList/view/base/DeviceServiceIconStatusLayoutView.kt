/*
 * Shows a row of small status icons for a device: battery, mobile signal strength, mobile network
 * type, cloud, smart home, base station link, sharing and account binding. The constructor creates
 * every icon once, hidden. The two update entry points then only switch visibility and images:
 * setDataBean reads raw flags from a Device and its Channel, while setData takes already prepared
 * beans. Both finish with setStatusView, which hides the whole row when no icon is showing, so it
 * has to run after every child has been updated.
 */
package com.android.bc.deviceList.view.base

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.android.bc.account.AccountManager
import com.android.bc.bean.device.BC_3G_4G_INFO_BEAN
import com.android.bc.deviceList.bean.devicelist.MobileInfo
import com.android.bc.deviceList.bean.devicelist.StateIconInfo
import com.android.bc.deviceList.bean.viewBean.BatteryPowerBean
import com.android.bc.deviceList.utils.CommonConverter
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.Device
import com.android.bc.jna.BC_3G_4G_INFO
import com.bc.library.extension.dp
import com.bc.library.extension.isVisible
import com.bc.library.extension.setTintColor
import com.bc.library.extension.setVisibility
import com.mcu.bralerex.R

class DeviceServiceIconStatusLayoutView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    private val networkTypeView: NetworkTypeView
    private val networkView: NetworkView
    private val dlBatteryStatusView: DLBatteryStatusView

    private val baseView: ImageView
    private val cloudView: ImageView
    private val smartHomeView: ImageView
    private val ivShare: ImageView
    private val ivAccount: ImageView

    /**
     * Children are added in display order and each starts GONE, so nothing shows until one of the
     * update methods runs.
     */
    init {
        gravity = Gravity.CENTER_VERTICAL
        dlBatteryStatusView = DLBatteryStatusView(context)
        dlBatteryStatusView.visibility = GONE
        var params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.marginStart = 5.dp
        params.marginEnd = 5.dp
        addView(dlBatteryStatusView, params)

        networkView = NetworkView(context)
        networkView.setImageResource(R.drawable.app_stateicon_signal_1)
        networkView.scaleType = (ImageView.ScaleType.FIT_XY)
        networkView.adjustViewBounds = true
        networkView.visibility = GONE
        // The signal and network-type images get a fixed 10dp height and a wrapped width; with
        // adjustViewBounds the width follows each drawable's aspect ratio instead of stretching.
        params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 10.dp)
        params.marginStart = 5.dp
        addView(networkView, params)

        networkTypeView = NetworkTypeView(context, null)
        networkTypeView.setImageResource(R.drawable.app_stateicon_2g)
        networkTypeView.scaleType = ImageView.ScaleType.FIT_XY
        networkTypeView.adjustViewBounds = true
        networkTypeView.visibility = GONE
        params = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 10.dp)
        params.marginStart = 2.dp
        params.marginEnd = 5.dp
        addView(networkTypeView, params)

        // The service icons below all share a fixed 16dp square, 5dp margins on both sides and a
        // white tint, and differ only in drawable.
        cloudView = ImageView(context)
        cloudView.setImageResource(R.drawable.co_cloud)
        cloudView.setTintColor(R.color.white)
        cloudView.scaleType = ImageView.ScaleType.FIT_XY
        cloudView.adjustViewBounds = true
        cloudView.visibility = GONE
        params = LayoutParams(16.dp, 16.dp)
        params.marginStart = 5.dp
        params.marginEnd = 5.dp
        addView(cloudView, params)

        smartHomeView = ImageView(context)
        smartHomeView.setImageResource(R.drawable.co_smarthome)
        smartHomeView.setTintColor(R.color.white)
        smartHomeView.visibility = GONE
        params = LayoutParams(16.dp, 16.dp)
        params.marginStart = 5.dp
        params.marginEnd = 5.dp
        addView(smartHomeView, params)

        baseView = ImageView(context)
        baseView.setImageResource(R.drawable.co_baselink)
        baseView.setTintColor(R.color.white)
        params = LayoutParams(16.dp, 16.dp)
        params.marginStart = 5.dp
        params.marginEnd = 5.dp
        baseView.visibility = GONE
        addView(baseView, params)

        ivShare = ImageView(context)
        ivShare.setImageResource(R.drawable.co_share)
        ivShare.setTintColor(R.color.white)
        ivShare.visibility = GONE
        params = LayoutParams(16.dp, 16.dp)
        params.marginStart = 5.dp
        params.marginEnd = 5.dp
        addView(ivShare, params)

        ivAccount = ImageView(context)
        ivAccount.setImageResource(R.drawable.co_adminlink)
        ivAccount.setTintColor(R.color.white)
        ivAccount.visibility = GONE
        params = LayoutParams(16.dp, 16.dp)
        params.marginStart = 5.dp
        params.marginEnd = 5.dp
        addView(ivAccount, params)
    }

    /**
     * Network type and signal stay 0 unless 3G/4G info exists and the device is either a Go series
     * model or reports a SIM module from the SDK; passing 0 as the type hides the type icon.
     */
    fun setDataBean(device: Device, channel: Channel?) {
        var networkType = 0
        var networkSignalStrength = 0
        val info3G4G: BC_3G_4G_INFO_BEAN? = device.deviceBean.get3G4GInfo()
        if (info3G4G != null && (device.songP2PType.isGoSeries || device.isSupportSimModuleFromSDK)) {
            networkSignalStrength = (info3G4G.origin as BC_3G_4G_INFO).iSignalLevel
            networkType = (info3G4G.origin as BC_3G_4G_INFO).eMode
        }
        // The cloud and smart home icons also need a logged-in account, so after logout both hide
        // even while the device still has the service on.
        cloudView.setVisibility(device.isCloudServiceActive && AccountManager.getInstance().isLogin)
        baseView.setVisibility(device.isBindBaseStation)
        smartHomeView.setVisibility(device.isSmartHomeOpen && AccountManager.getInstance().isLogin)
        // Without a channel there is no battery data, so the battery icon is hidden outright and
        // no bean is built.
        if (channel != null) {
            // -1 marks a device that has no battery or whose ability data is not loaded yet.
            var batteryCapacity =
                if (device.isBatteryDevice && device.isHasAbilityData) channel.batteryPercent else -1
            // For Argus series devices, readings of 1 to 5 percent are passed on as 0. For
            // example, 3 becomes 0 while 6 stays 6, and -1 is left alone.
            if (device.songP2PType.isArgusSeries && batteryCapacity in 1..5) {
                batteryCapacity = 0
            }
            dlBatteryStatusView.setBatteryStatus(
                BatteryPowerBean(
                    channel.isChargeableCamera,
                    batteryCapacity,
                    CommonConverter.getBatteryStatus(device),
                    channel.isLowPowerNotCharging,
                    device.dbInfo.isBatteryUnpaired,
                    channel.isChargeComplete
                )
            )
        } else {
            dlBatteryStatusView.visibility = GONE
        }
        networkTypeView.setNetWorkType(networkType)
        networkView.setSignalStrength(networkSignalStrength)

        val authCodeShareUser: Boolean = device.authCodeShareUser
        val bindCloudAccount: Boolean = device.isBindCloudAccount
        ivShare.setVisibility(if (authCodeShareUser) VISIBLE else GONE)
        ivAccount.setVisibility(if (bindCloudAccount) VISIBLE else GONE)
        // Runs last so that the row's own visibility reflects the icons just set.
        setStatusView()
    }

    /**
     * Same icons from prepared beans. A null mobileInfo gives type 0 and signal 0, and the battery
     * icon's visibility follows whether batterInfo is non-null before the bean, null included, is
     * handed to the battery view.
     */
    fun setData(
        mobileInfo: MobileInfo?,
        stateIconInfo: StateIconInfo,
        batterInfo: BatteryPowerBean?
    ) {
        cloudView.setVisibility(stateIconInfo.isCloudService)
        baseView.setVisibility(stateIconInfo.isBaseBind)
        smartHomeView.setVisibility(stateIconInfo.isSmartHome)
        ivShare.setVisibility(stateIconInfo.isShared)
        ivAccount.setVisibility(stateIconInfo.isAccountBind)
        networkTypeView.setNetWorkType(mobileInfo?.networkType ?: 0)
        networkView.setSignalStrength(mobileInfo?.signalStrength ?: 0)
        dlBatteryStatusView.setVisibility(batterInfo != null)
        dlBatteryStatusView.setBatteryStatus(batterInfo)
        setStatusView()
    }

    fun setStatusView() {
        var v = true
        if (!networkView.isVisible && !networkTypeView.isVisible && !dlBatteryStatusView.isVisible &&
            !cloudView.isVisible && !smartHomeView.isVisible && !baseView.isVisible &&
            !ivShare.isVisible && !ivAccount.isVisible
        ) {
            v = false
        }
        // INVISIBLE rather than GONE keeps the row's space in its parent, so the surrounding views
        // do not shift when every icon disappears.
        visibility = if (v) VISIBLE else INVISIBLE
    }
}
