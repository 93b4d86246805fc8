/*
 * Compound battery indicator that inflates its own layout and is driven only through setState.
 * setState first resets the unknown and battery views, then for each state switches the charge
 * icons and sets the fill level. Finally it paints the chosen color as an oval background behind
 * the root view.
 */
package com.android.bc.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.databinding.ViewBatteryPackStateBinding
import com.bc.library.extension.gone
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.visible
import com.mcu.bralerex.R

/**
 * Show battery state of battery pack
 */
class BCBatteryPackComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mBinding = ViewBatteryPackStateBinding.inflate(LayoutInflater.from(context), this)

    /** [percent] only vaild when in [NORMAL] [CHARGING] [CHARGE_COMPLETED]
     *  [isLow] show low battery state when in [NORMAL]
     *  [chargeType] show different icons of charging mode */
    fun setState(
        state: BatteryStateView.State,
        percent: Int = 100,
        isLow: Boolean = false,
        isChargeable: Boolean = true,
        chargeType: Int = 0
    ) {
        // Resetting first keeps an earlier UNKNOWN call from leaving the placeholder showing.
        mBinding.unknownBatteryView.gone()
        mBinding.batteryView.visible()
        // Each branch sets its own icon visibility and returns the color resource used for the
        // background. Any unlisted state gets brandgray_5 and only the initial reset.
        val colorId: Int = when (state) {
            BatteryStateView.State.UNKNOWN -> {
                mBinding.ivChargeType.gone()
                mBinding.ivCharging.gone()
                mBinding.batteryView.gone()
                mBinding.unknownBatteryView.visible()
                R.color.fill_primary
            }
            BatteryStateView.State.CHARGING, BatteryStateView.State.CHARGE_COMPLETED -> {
                // Charge type 1 and any unknown value map to null_shape, which means no
                // charge-type icon; 2 selects the solar icon and 3 the AC adapter icon.
                val resId = when (chargeType) {
                    1 -> com.android.bc.R.drawable.null_shape
                    2 -> R.drawable.bettry_bettry_solar_icon
                    3 -> R.drawable.bettry_bettry_adapter_icon_ac
                    else -> com.android.bc.R.drawable.null_shape
                }
                if (resId == com.android.bc.R.drawable.null_shape) {
                    // If do no care charge type, just show traditional charging state
                    mBinding.ivCharging.gone()
                    if (state == BatteryStateView.State.CHARGING) {
                        mBinding.ivCharge.visible()
                    } else {
                        mBinding.ivCharge.gone()
                    }
                } else {
                    // With a known charge type, ivCharging takes the place of ivCharge while
                    // charging, and both stay hidden once charging has completed.
                    if (state == BatteryStateView.State.CHARGING) {
                        mBinding.ivCharging.visible()
                        mBinding.ivCharge.gone()
                    } else {
                        mBinding.ivCharging.gone()
                        mBinding.ivCharge.gone()
                    }
                }
                mBinding.ivChargeType.gone(resId == com.android.bc.R.drawable.null_shape)
                mBinding.ivChargeType.setImageResource(resId)
                // Converts percent to a fraction of one, so 45 becomes 0.45; dividing by 100f
                // avoids integer division.
                mBinding.batteryView.batteryQuantity = percent/100f
                R.color.green_4
            }
            BatteryStateView.State.NORMAL -> {
                mBinding.ivCharging.gone()
                mBinding.ivCharge.gone()
                // Change electricity quantity color according to percent/low flag
                val pureNormalColor = if (percent<40) R.color.orange_5 else R.color.b_6
                // isLow overrides the percentage color. For example, percent 30 with isLow false
                // gives orange_5, while percent 80 with isLow true gives red_6.
                val isLowColor = if (isLow) R.color.red_6 else pureNormalColor
                val resId = when (chargeType) {
                    1 -> com.android.bc.R.drawable.null_shape
                    2 -> R.drawable.bettry_bettry_solar_icon
                    3 -> R.drawable.bettry_bettry_adapter_icon_ac
                    else -> com.android.bc.R.drawable.null_shape
                }
                // Support battery in AC/Solar state
                mBinding.ivChargeType.gone(resId == com.android.bc.R.drawable.null_shape)
                mBinding.ivChargeType.setImageResource(resId)
                mBinding.batteryView.batteryQuantity = percent/100f
                isLowColor
            } else -> R.color.brandgray_5
        }

        // Resolves the chosen color resource and paints it as an oval background on the root view,
        // so the background color follows the state.
        val color = context.resources.getColor(colorId)
        mBinding.root.background = color.ovalDrawable()
    }
}
