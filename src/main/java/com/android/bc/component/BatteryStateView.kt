/*
 * Configures a composite battery indicator from one call. setState decides which of three charge
 * icons in the inflated binding are shown, forwards a state and percent to the inner battery view,
 * and picks a color resource that is resolved last and applied as the background. Charge type
 * codes 2 and 3 map to solar and AC icons, and every other code maps to null_shape, which is
 * treated as "no type icon". Each branch touches all three icon views, so one call replaces
 * whatever the previous call showed.
 */
package com.android.bc.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.databinding.ViewBatteryStateBinding
import com.bc.library.extension.gone
import com.bc.library.extension.ovalDrawable
import com.bc.library.extension.visible
import com.mcu.bralerex.R

class BatteryStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent places the inflated views inside this layout.
     */
    private val mBinding = ViewBatteryStateBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    // 未知：隐藏所有充电图标，背景为灰色
    // 充电中/充电满：根据充电类型显示对应图标，背景为绿色
    // 普通电量：可充电时显示充电类型图标，电量低时背景为红色，低于40%时为橙色，否则为 b_6
    // 背景为椭圆形
    fun setState(
        state: State,
        percent: Int = 100,
        isLow: Boolean = false,
        isChargeable: Boolean = true,
        chargeType: Int = 0
    ) {
        // Holds a color resource ID chosen by the branches below, then is reused for the resolved
        // color value at the end.
        var backgroundColor: Int
        when (state) {
            State.UNKNOWN -> {
                mBinding.ivChargeType.gone()
                mBinding.ivCharging.gone()
                mBinding.ivCharge.gone()
                // The percent is still forwarded in the unknown state.
                mBinding.batteryView.setBatteryState(NewBatteryView.State.UNKNOWN, percent)
                backgroundColor = R.color.brandgray_5
            }
            State.CHARGING, State.CHARGE_COMPLETED -> {
                // Example: chargeType 2 gives the solar icon and 3 the AC adapter icon, while 0, 1
                // and any other value give null_shape.
                val chargeResId = when (chargeType) {
                    0 -> com.android.bc.R.drawable.null_shape
                    1 -> com.android.bc.R.drawable.null_shape
                    2 -> R.drawable.bettry_bettry_solar_icon
                    3 -> R.drawable.bettry_bettry_adapter_icon_ac
                    else -> com.android.bc.R.drawable.null_shape
                }
                // With no type icon, ivCharge stands in while charging, and once charging is
                // complete neither indicator is shown. Example: CHARGING with chargeType 0 shows
                // only ivCharge, while CHARGING with chargeType 3 shows ivCharging plus the AC
                // type icon.
                if (chargeResId == com.android.bc.R.drawable.null_shape) {
                    mBinding.ivCharging.gone()
                    if (state == State.CHARGING) {
                        mBinding.ivCharge.visible()
                    } else {
                        mBinding.ivCharge.gone()
                    }
                } else {
                    if (state == State.CHARGING) {
                        mBinding.ivCharging.visible()
                        mBinding.ivCharge.gone()
                    } else {
                        mBinding.ivCharging.gone()
                        mBinding.ivCharge.gone()
                    }
                }

                // The flag passed here is true exactly when chargeType found no type icon.
                mBinding.ivChargeType.gone(chargeResId == com.android.bc.R.drawable.null_shape)
                mBinding.ivChargeType.setImageResource(chargeResId)

                // Both charging states draw the inner view as NORMAL with the given percent, so
                // only the green background tells them apart from a normal level.
                mBinding.batteryView.setBatteryState(NewBatteryView.State.NORMAL, percent)
                backgroundColor = R.color.green_4
            }
            State.NORMAL -> {
                // chargeType 1 passes this guard but still maps to null_shape below, so the type
                // icon receives null_shape with a true flag.
                if (chargeType != 0 && isChargeable) {
                    val typeResId = when (chargeType) {
                        0 -> com.android.bc.R.drawable.null_shape
                        1 -> com.android.bc.R.drawable.null_shape
                        2 -> R.drawable.bettry_bettry_solar_icon
                        3 -> R.drawable.bettry_bettry_adapter_icon_ac
                        else -> com.android.bc.R.drawable.null_shape
                    }

                    mBinding.ivChargeType.setImageResource(typeResId)

                    mBinding.ivChargeType.gone(typeResId == com.android.bc.R.drawable.null_shape)

                    mBinding.ivCharging.gone()
                    mBinding.ivCharge.gone()
                } else {
                    mBinding.ivChargeType.gone()
                    mBinding.ivCharging.gone()
                    mBinding.ivCharge.gone()
                }

                // isLow takes priority over percent. With isLow false, percent 39 gives orange_5
                // and percent 40 gives b_6, while isLow true gives red_6 at any percent.
                backgroundColor = if (isLow) {
                    R.color.red_6
                } else if (percent < 40) {
                    R.color.orange_5
                } else {
                    R.color.b_6
                }
                mBinding.batteryView.setBatteryState(NewBatteryView.State.NORMAL, percent)
            }
        }
        // Turns the chosen resource ID into a color int before the oval background is built from
        // it.
        backgroundColor = context.resources.getColor(backgroundColor)
        mBinding.root.background = backgroundColor.ovalDrawable()
    }

    /**
     * CHARGING and CHARGE_COMPLETED share one branch, and UNKNOWN ignores isLow, isChargeable and
     * chargeType.
     */
    enum class State {
        UNKNOWN,
        CHARGING,
        NORMAL,
        CHARGE_COMPLETED,
    }
}
