/*
 * Renders one hub Wi-Fi entry from a BC_AP_INFO_BEAN, with band label, SSID, a password that can
 * be shown or masked, an optional channel row and an on/off switch. The binding inflates straight
 * into this layout, and the eye icon's selected state is kept in step with the password masking.
 * Callers push data in with setDate and state with switchLoading, setSwitch and setEditEnable, and
 * get events back through the listener setters.
 */
package com.android.bc.remoteConfig.setting.homebase.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.bc.bean.device.BC_AP_INFO_BEAN
import com.android.bc.databinding.ItemHubWifiBinding
import com.bc.library.extension.invisible
import com.bc.library.extension.passwordType
import com.bc.library.extension.setRoundRect
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.Builder

class HubWifiItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var mBinding: ItemHubWifiBinding

    init {
        mBinding = ItemHubWifiBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }


    private fun initView() {
        setBackgroundResource(R.color.bg_02)
        setRoundRect(this, context.resources.getDimension(com.bc.library.R.dimen.dp_8))
        // Selected means masked: both start true, and each tap flips the selection and reapplies
        // it to the password field.
        mBinding.ivEye.isSelected = true
        mBinding.tvPassword.passwordType(true)
        mBinding.ivEye.setOnClickListener {
            it.isSelected = !it.isSelected
            mBinding.tvPassword.passwordType(it.isSelected)
        }
    }

    fun setDate(info: BC_AP_INFO_BEAN, supportChannelCfg: Boolean) {
        // Type 2 maps to band index 1 and every other type to 0.
        val wifiBand =
            Builder.getWifiBand(if (info.type == 2) 1 else 0)
        mBinding.tvType.text = wifiBand
        mBinding.tvName.text = info.ssid
        mBinding.tvPassword.text = info.key

        // The channel value is still set when the row is hidden, so it is already current if
        // support is turned on later.
        mBinding.itemChannel.visibility = if (supportChannelCfg) VISIBLE else GONE
        mBinding.itemChannel.setCardValue(info.channelName())
    }

    fun setOnChannelClickListener(listener: () -> Unit) {
        mBinding.itemChannel.setOnClickListener { listener.invoke() }
    }

    fun setSwitchListener(listener: (Boolean) -> Unit) {
        mBinding.switchButton.setCheckListener {
            listener.invoke(it)
        }
    }

    /**
     * Disables the switch while loading so it cannot be toggled again, and restarts the animation
     * from progress 0 each time.
     */
    fun switchLoading(loading: Boolean) {
        mBinding.switchButton.isEnabled = !loading
        if (loading) {
            mBinding.loading.progress = 0f
            mBinding.loading.playAnimation()
            mBinding.loading.visible()
        } else {
            mBinding.loading.cancelAnimation()
            mBinding.loading.invisible()
        }
    }

    fun setSupportSwitch(support: Boolean) {
        mBinding.switchButton.visible(support)
    }

    fun setSwitch(on: Boolean) {
        // Sets the state without calling the setSwitchListener callback, so pushing state from
        // data does not look like a user toggle.
        mBinding.switchButton.setCheckedWithoutCallback(on)
    }

    fun setEditEnable(enable: Boolean) {
        mBinding.ivEdit.isEnabled = enable
    }

    /**
     * Only the edit icon gets the listener; the row itself stays unclickable, and the callback
     * receives this whole view instead of the icon.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mBinding.ivEdit.setOnClickListener { l?.onClick(this@HubWifiItemView) }
    }
}
