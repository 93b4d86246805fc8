/*
 * Shows a confirmation dialog for deleting a device and reports the user's choice as a UseType
 * through one callback, then dismisses. enableUseSingle chooses the message text and flips the
 * gone flags of the choice row and the delete button.
 */
package com.android.bc.remoteConfig.setting.homebase

import android.content.Context
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.databinding.DialogHomeBaseIpcDeleteBinding
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.gone
import com.mcu.bralerex.R

class HomeBaseIpcDeleteDialog(context: Context, private val enableUseSingle: Boolean) :
    BaseViewBindingDialog<DialogHomeBaseIpcDeleteBinding>(context) {

    enum class UseType {
        UseAlone, JustDelete
    }

    private var listener: ((UseType) -> Unit)? = null

    override fun initView() {
        // Both messages are formatted with the home base name string; only the resource id depends
        // on enableUseSingle.
        mBinding.tvContent.text = if (enableUseSingle) context.getString(R.string.device_base_delete_double_confirm_dialog_title, context.getString(R.string.common_homebase_name)) else context.getString(R.string.device_settings_management_delete_tip, context.getString(R.string.common_homebase_name))

        // The two views get opposite flags: with enableUseSingle true, llType gets false and
        // tvDelete gets true, and the reverse when it is false.
        mBinding.llType.gone(!enableUseSingle)
        mBinding.tvDelete.gone(enableUseSingle)
        mBinding.tvCancel.clickWithTrigger {
            dismiss()
        }
        mBinding.tvDelete.clickWithTrigger {
            listener?.invoke(UseType.JustDelete)
            dismiss()
        }
        mBinding.tvUseAlone.clickWithTrigger {
            listener?.invoke(UseType.UseAlone)
            dismiss()
        }
        // Not using the device alone reports JustDelete, the same result as the plain delete
        // button.
        mBinding.tvNotUse.clickWithTrigger {
            listener?.invoke(UseType.JustDelete)
            dismiss()
        }
        // Tapping the root dismisses without calling the listener, like cancel.
        mBinding.root.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Keeps a single listener, replacing any earlier one, and returns the dialog for chaining;
     * with none set, the choices only dismiss.
     */
    fun setOnDeleteListener(listener: (UseType) -> Unit): HomeBaseIpcDeleteDialog {
        this.listener = listener
        return this
    }
}
