/*
 * A rounded card that shows one Wi-Fi access point: its band, SSID and password. The password can
 * be masked or unmasked with an eye toggle. setDate fills the fields from a BC_AP_INFO_BEAN.
 */
package com.android.bc.remoteConfig.setting

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.bean.device.BC_AP_INFO_BEAN
import com.android.bc.databinding.ItemNvrWifiBinding
import com.bc.library.extension.passwordType
import com.bc.library.extension.setRoundRect
import com.mcu.bralerex.R
import com.bralerex.devices.extension.bean.Builder

class NvrWifiItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val mBinding = ItemNvrWifiBinding.inflate(LayoutInflater.from(context), this)

    init {
        initView()
    }

    private fun initView() {
        setBackgroundResource(R.color.bg_02)
        setRoundRect(context.getResources().getDimension(com.bc.library.R.dimen.dp_12))
        // The eye icon's selected state mirrors the masking, so the password starts out hidden.
        mBinding.ivEye.isSelected = true
        mBinding.tvPassword.passwordType(true)
        mBinding.ivEye.setOnClickListener {
            it.isSelected = !it.isSelected
            mBinding.tvPassword.passwordType(it.isSelected)
        }
    }

    fun setDate(info: BC_AP_INFO_BEAN) {
        // A type of 2 passes band index 1 to getWifiBand, and any other type passes 0.
        mBinding.tvType.text = Builder.getWifiBand(if (info.type == 2) 1 else 0)
        mBinding.tvName.text = info.ssid
        mBinding.tvPassword.text = info.key
    }

    /**
     * Only the viewClick child reacts to clicks, and it forwards this whole view to the listener.
     * Passing null leaves a handler that does nothing.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        mBinding.viewClick.setOnClickListener { l?.onClick(this) }
    }
}
