/*
 * A dialog with one dismiss button, whose second content line is a string resource formatted with
 * the literal "7".
 */
package com.android.bc.player.photo

import android.content.Context
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.databinding.DialogPhotoFilterTipBinding
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

class PhotoFilterTipsDialog(context: Context) : BaseViewBindingDialog<DialogPhotoFilterTipBinding>(context) {
    override fun initView() {
        mBinding.tvGot.setOnClickListener {
            dismiss()
        }

        mBinding.tvContent2.text =
            String.format(getStringRes(R.string.photo_selection_date_selection_des), "7")
    }
}
