/*
 * Lists the given channels in a scrollable text view and offers one button that either retries or
 * finishes, depending on a checkbox. Both callbacks are optional and are stored through chainable
 * setters. Tapping the button invokes at most one of them, then dismisses the dialog.
 */
package com.android.bc.mode

import android.content.Context
import android.text.method.ScrollingMovementMethod
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.databinding.DialogAgreeFailedBinding
import com.android.bc.mode.bean.ChannelModeInfo
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

class PushAgreeFailedDialog(context: Context, val list: List<ChannelModeInfo>) : BaseViewBindingDialog<DialogAgreeFailedBinding>(context) {

    private var doneListener: (() -> Unit)? = null
    private var retryListener: (() -> Unit)? = null

    override fun initView() {
        mBinding.checkbox.setOnCheckedStateChangeListener {
            // The label follows the checkbox: checked shows done and unchecked shows retry, which
            // matches the listener chosen on click.
            mBinding.tvRetry.text = getStringRes(if (it) R.string.common_dialog_done_button else R.string.common_dialog_retry_button)
        }
        mBinding.tvRetry.setOnClickListener {
            if (mBinding.checkbox.isChecked()) {
                doneListener?.invoke()
            } else {
                retryListener?.invoke()
            }
            dismiss()
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        // NVR channels are listed by channel name and other entries by device name, one per line.
        mBinding.tvDevices.text = list.joinToString("\n") { if (it.isNVRChannel) it.channelName else it.deviceName }
        mBinding.tvDevices.movementMethod = ScrollingMovementMethod.getInstance()
    }

    fun setOnDoneListener(listener: () -> Unit): PushAgreeFailedDialog {
        doneListener = listener
        return this
    }

    fun setOnRetryListener(listener: () -> Unit): PushAgreeFailedDialog {
        retryListener = listener
        return this
    }


}
