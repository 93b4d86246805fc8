/*
 * Confirmation dialog that shows a tip string split into two text views. Cancel closes it; confirm
 * closes it and then runs the listener given to setConfirmListener.
 */
package com.android.bc.remoteConfig.display

import android.content.Context
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.databinding.DisplayIamgeLayoutTipDialogBinding
import com.mcu.bralerex.R

class DisplayImageLayoutTipDialog(context: Context) : BaseViewBindingDialog<DisplayIamgeLayoutTipDialogBinding>(context) {
    override fun initView() {
        mBinding.apply {
            context.getString(R.string.common_image_layout_switch_tip).split("\n").let {
                // Reading it[1] needs at least one newline in the string, and any text after a
                // second newline is not shown.
                tvContent1.text = it[0]
                tvContent2.text = it[1]
            }
            tvCancel.setOnClickListener { dismiss() }
        }

    }

    fun setConfirmListener(listener : () -> Unit) : DisplayImageLayoutTipDialog {
        mBinding.tvConfirm.setOnClickListener {
            dismiss()
            listener()
        }

        // Returns this so the call can be chained on the constructor, as the layout fragment does.
        return this
    }

}
