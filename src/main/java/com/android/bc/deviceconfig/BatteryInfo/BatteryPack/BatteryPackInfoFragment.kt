/*
 * Shows a battery pack's details page, loading its data through a view model shared at activity
 * scope and drawing the first battery it returns. On view creation the fragment passes the device
 * and channel to the view model, wires its observers and draws a placeholder page. Once the view
 * state is restored, loadData shows a spinner and requests data. A successful result is copied
 * into currentData, whose observer calls onSuccess, while a failure calls onFailure, whose retry
 * button runs loadData again.
 */
package com.android.bc.deviceconfig.BatteryInfo.BatteryPack

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import com.android.bc.component.BCBatteryPackLittleView
import com.android.bc.component.BCViewBindingFragment
import com.android.bc.databinding.FragmentBatteryPackInfoBinding
import com.android.bc.deviceconfig.BatteryInfo.BatteryPack.vm.BatteryPackViewModel
import com.android.bc.util.Utility
import com.bc.library.extension.convertToString
import com.bc.library.extension.gone
import com.bc.library.extension.visible
import com.bumptech.glide.Glide
import com.mcu.bralerex.R

class BatteryPackInfoFragment : BCViewBindingFragment<FragmentBatteryPackInfoBinding>() {
    /**
     * Placeholder text for values that are unknown or deliberately hidden, such as the temperature
     * when eTempState is 5.
     */
    val NONE_VALUE = "--"

    /**
     * Scoped to the host activity, so the same instance outlives this fragment's view and is
     * returned to any fragment of that activity that asks for it the same way.
     */
    val viewmodel: BatteryPackViewModel by activityViewModels()

    /**
     * Fragment-level state that bridges the view model result and the UI. It is null until the
     * first success, and its observer ignores null, so a success whose getFirstBattery returns
     * null leaves the page unchanged.
     */
    val currentData = MutableLiveData<BatteryPackViewModel.BatteryPackInfo?>(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editDevice = editDevice
        // onViewStateRestored runs after onViewCreated, so the device and channel are set here
        // before loadData's fetchData is ever posted.
        viewmodel.setInfo(editDevice, editChannel.channelId, mCmdChannelId)
        initView()
        // On a fresh fragment currentData is null, so the name shows "--". When the view is
        // rebuilt while this fragment instance is kept, the last loaded name is shown instead.
        makeDefaultPage()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Posting defers the fetch until the view's queued work has run. Because this callback
        // fires on every view creation, returning to this page reloads the data.
        mBinding.root.post {
            loadData()
        }
    }

    fun loadData() {
        onLoading()
        viewmodel.fetchData(true)
    }

    fun initView() {
        viewmodel.batteryInfo.observe(viewLifecycleOwner) { result ->
            if (result.isSuccess) {
                // A success result does not carry the battery itself; the battery shown is
                // whatever getFirstBattery returns at this moment.
                currentData.value = viewmodel.getFirstBattery()
            } else if (result.isFailure) {
                onFailure()
            }
        }
        // LiveData redelivers its current value to a new observer, so a rebuilt view that still
        // holds a loaded battery is redrawn at once, before the posted reload finishes.
        currentData.observe(viewLifecycleOwner) {
            if (it != null) {
                onSuccess(it)
            }
        }
        mBinding.navigationBar.setLeftClickListener {
            backToLastFragment()
        }
        mBinding.navigationBar.showRightIconOnly(false)
        mBinding.cardItemDeviceName
                .setOnClickListener {
                    // Opens the name editor for this device's UUID and channel.
                    goToSubFragment(
                            EditBatteryPackNameFragment(),
                            editDevice.deviceUUid,
                            editChannel.channelId
                    )
                }
        mBinding.loading.setRetryListener {
            loadData()
        }
    }

    fun makeDefaultPage() {
        mBinding.tvDeviceName.text = currentData.value?.info?.cName?.convertToString()
                ?: NONE_VALUE
        mBinding.tvBatteryTemperature.text = NONE_VALUE
        mBinding.tvBatteryQuantityPercent.text = NONE_VALUE

        mBinding.tvDeviceName.setTextColor(Utility.getResColor(R.color.font_secondary))
        mBinding.tvBatteryTemperature.setTextColor(Utility.getResColor(R.color.font_secondary))
        mBinding.tvBatteryQuantityPercent.setTextColor(Utility.getResColor(R.color.font_secondary))
        mBinding.ivBatteryTemperatureLogo
                .setImageResource(R.drawable.batterypackage_page_temperature_normal_s)
        mBinding.ivBatteryQuantityPercentLogo
                .state = BCBatteryPackLittleView.State.Normal
        // Draws a half-full icon as a neutral placeholder until real data arrives.
        mBinding.ivBatteryQuantityPercentLogo
                .batteryQuantity = 0.5f

        mBinding.page.setBackgroundColor(Utility.getResColor(R.color.bg_01))
        // The content stays hidden until onSuccess makes it visible.
        mBinding.svContent.gone()
    }

    fun onLoading() {
        mBinding.loading.setLoading()
        mBinding.svContent.gone()
    }

    /**
     * Views are reused across reloads, so every banner, color and background is first reset and
     * then reapplied from the current status. The icon's fill is later set as iSoc / 100f; for
     * example, 75 becomes 0.75.
     */
    fun onSuccess(data: BatteryPackViewModel.BatteryPackInfo) {
        mBinding.loading.loadSuccess()
        mBinding.svContent.visible()

        Glide.with(this)
                .load(viewmodel.getDeviceImageUrl())
                .placeholder(R.drawable.common_product_placeholder)
                .into(mBinding.ivDeviceImg)

        val deviceName = data.info.cName.convertToString()
        val modelName = data.info.cModelName.convertToString()
        val hardwareVersion = data.info.cBoard_type.convertToString()
        val fwVersion = data.info.cVersion.convertToString()
        mBinding.tvDeviceName.text = deviceName
        mBinding.cardItemDeviceName.setCardValue(deviceName)
        mBinding.cardItemModelName.setCardValue(modelName)
        mBinding.cardItemFwVersion.setCardValue(fwVersion)
        mBinding.cardItemHwNo.setCardValue(hardwareVersion)

        // iCts1 and iSoc are shown raw, with only a unit appended.
        mBinding.tvBatteryTemperature.text = "${data.status.iCts1}℃"
        mBinding.tvBatteryQuantityPercent.text = "${data.status.iSoc}%"

        mBinding.batterypackagePageWarrningHot.gone()
        mBinding.batterypackagePageWarrningCold.gone()
        mBinding.ivBatteryQuantityPercentChargingSolar.gone()
        mBinding.batterypackagePageWarrningTemperatureAbnormal.gone()

        mBinding.tvDeviceName.setTextColor(Utility.getResColor(R.color.font_primary))
        mBinding.tvBatteryTemperature.setTextColor(Utility.getResColor(R.color.font_primary))
        mBinding.tvBatteryQuantityPercent.setTextColor(Utility.getResColor(R.color.font_primary))

        // This is the default background; the branches below swap in the charging or low gradient.
        mBinding.page.setBackgroundColor(Utility.getResColor(R.color.bg_01))

        // eChargingStatus: 1 = charging, 2 = fully charged
        var logoState =
                if (data.status.eChargingStatus == 1) {
                    mBinding.page.setBackgroundResource(R.drawable.gradient_battery_charging)
                    BCBatteryPackLittleView.State.Charging
                } else if (data.status.eChargingStatus == 2) {
                    BCBatteryPackLittleView.State.Complete
                } else {
                    // Example: a pack that is not charging at iSoc 40 gets NormalMiddle, while at
                    // 41 it gets Normal.
                    if (data.status.iSoc <= 40) {
                        BCBatteryPackLittleView.State.NormalMiddle
                    } else BCBatteryPackLittleView.State.Normal
                }
        // The low state applies only while not charging. It replaces the state set above and
        // shows the low gradient.
        if (data.status.iLowPowerState == 1
                && data.status.eChargingStatus != 1) {
            // Example: with eChargingStatus 2 and iLowPowerState 1, the Complete state is replaced
            // by Low.
            logoState = BCBatteryPackLittleView.State.Low
            mBinding.page.setBackgroundResource(R.drawable.gradient_battery_low)
        }

        mBinding.ivBatteryQuantityPercentLogo.state = logoState
        // Only Low and Charging tint the percentage text with the state's colorRes; every other
        // state keeps the primary color set above.
        if (logoState == BCBatteryPackLittleView.State.Low
                || logoState == BCBatteryPackLittleView.State.Charging
        ) {
            mBinding.tvBatteryQuantityPercent.setTextColor(
                    Utility.getResColor(
                            logoState.colorRes
                    )
            )
        }

        // eAdapterStatus 2 = solar panel
        if (data.status.eChargingStatus == 1
                && data.status.eAdapterStatus == 2) {
            // The charging-solar icon needs both conditions. A solar adapter without charging gets
            // the plain solar icon, and any other adapter hides the icon.
            mBinding.ivBatteryQuantityPercentChargingSolar
                    .setImageResource(R.drawable.batterypackage_page_solar_charging)
            mBinding.ivBatteryQuantityPercentChargingSolar.visible()
        } else if (data.status.eAdapterStatus == 2) {
            mBinding.ivBatteryQuantityPercentChargingSolar
                    .setImageResource(R.drawable.batterypackage_page_solar)
            mBinding.ivBatteryQuantityPercentChargingSolar.visible()
        } else {
            mBinding.ivBatteryQuantityPercentChargingSolar.gone()
        }

        // Values 2 and 4 show the hot banner and 1 and 3 show the cold banner. Within each pair, 2
        // and 1 use the charge strings, while 4 and 3 use the supply strings.
        when (data.status.eTempState) {
            2, 4 -> {
                mBinding.batterypackagePageWarrningHot.visible()
                mBinding.ivBatteryTemperatureLogo
                        .setImageResource(R.drawable.batterypackage_page_temperature_hot_s)
                mBinding.tvBatteryTemperature
                        .setTextColor(Utility.getResColor(R.color.red_6))
                if (data.status.eTempState == 2) {
                    mBinding.batterypackagePageWarrningHotTitle
                            .setText(R.string.battery_package_suspend_power_charge)
                    mBinding.batterypackagePageWarrningHotDesc
                            .setText(R.string.battery_package_suspend_power_charge_des)
                } else {
                    mBinding.batterypackagePageWarrningHotTitle
                            .setText(R.string.battery_package_suspend_power_supply)
                    mBinding.batterypackagePageWarrningHotDesc
                            .setText(R.string.battery_package_suspend_power_supply_des)
                }
            }
            1, 3 -> {
                mBinding.batterypackagePageWarrningCold.visible()
                mBinding.ivBatteryTemperatureLogo
                        .setImageResource(R.drawable.batterypackage_page_temperature_cold_s)
                mBinding.tvBatteryTemperature
                        .setTextColor(Utility.getResColor(R.color.blue_4))
                if (data.status.eTempState == 1) {
                    mBinding.batterypackagePageWarrningColdTitle
                            .setText(R.string.battery_package_suspend_power_charge)
                    mBinding.batterypackagePageWarrningColdDesc
                            .setText(R.string.battery_package_suspend_power_charge_des)
                } else {
                    mBinding.batterypackagePageWarrningColdTitle
                            .setText(R.string.battery_package_suspend_power_supply)
                    mBinding.batterypackagePageWarrningColdDesc
                            .setText(R.string.battery_package_suspend_power_supply_des)
                }
            }
            // 电池包 温度异常, 不显示温度
            5 -> {
                mBinding.batterypackagePageWarrningTemperatureAbnormal.visible()
                mBinding.ivBatteryTemperatureLogo
                        .setImageResource(R.drawable.batterypackage_page_temperature_normal_s)
                // This overwrites the temperature text set earlier from iCts1.
                mBinding.tvBatteryTemperature.text = NONE_VALUE
            }
            else -> {
                // Any other value, including 0, shows the normal icon with no banner and keeps the
                // primary text color.
                mBinding.ivBatteryTemperatureLogo
                        .setImageResource(R.drawable.batterypackage_page_temperature_normal_s)
            }
        }
        //界面显示用，不能直接用iSoc
        mBinding.ivBatteryQuantityPercentLogo
                .batteryQuantity = data.status.iSoc / 100f
    }

    /**
     * The retry listener registered in initView turns this failed state back into a fresh loadData
     * call.
     */
    fun onFailure() {
        mBinding.svContent.gone()
        mBinding.loading.setLoadFailedState(R.string.common_load_failed)
    }
}
