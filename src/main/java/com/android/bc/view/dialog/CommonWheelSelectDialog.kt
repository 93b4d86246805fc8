/*
 * Shows a single non-cyclic wheel of strings with a title, an optional description and Cancel and
 * Finish buttons. Builder stores the settings, and build(context) copies them onto a new dialog;
 * initView then fills the wheel and starts it at defaultSelect. Finish closes the dialog and
 * passes the wheel's current string and its index to onSelectListener. Cancel, or a tap on the
 * root, closes it without calling the listener.
 */
package com.android.bc.view.dialog

import android.content.Context
import android.view.View

import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.databinding.DialogCommonWheelSelectBinding
import com.bc.library.extension.getColorRes
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter
import com.mcu.bralerex.R

class CommonWheelSelectDialog private constructor(
    context: Context
) : BaseViewBindingDialog<DialogCommonWheelSelectBinding>(context) {

    private var title: String = ""
    private var desc: String = ""
    private var defaultSelect: Int = 0
    private var selectItem: List<String> = listOf()
    private var onSelectListener: ((item: String, position: Int) -> Unit)? = null

    override fun initView() {
        mBinding.root.setOnClickListener {
            // cancel() also runs any cancel listener set on the dialog, which the Cancel button's
            // dismiss() does not.
            cancel()
        }
        mBinding.tvTitle.text = title
        mBinding.tvDesc.text = desc
        // The description row is hidden when no description was set.
        mBinding.tvDesc.visibility = if (desc.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        mBinding.wheelView.apply {
            setCyclic(false)
            adapter = ArrayWheelAdapter(selectItem)
            // Color 0 is fully transparent, so no divider lines show.
            setDividerColor(0x0)
            setTextColorCenter(context.getColor(R.color.font_primary))
            setTextColorOut(getColorRes(R.color.font_tertiary))
            setTextSize(19f)
            // defaultSelect is a position in selectItem and is set after the adapter, so the wheel
            // already has items to land on.
            currentItem = defaultSelect
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mBinding.tvFinish.setOnClickListener {
            dismiss()
            // The wheel's current position after scrolling is used both as the reported index and
            // to pick the string from selectItem.
            onSelectListener?.invoke(
                selectItem[mBinding.wheelView.currentItem],
                mBinding.wheelView.currentItem
            )
        }
    }

    /**
     * Unlike CommonSelectDialog.Builder, this builder takes the context in build() rather than in
     * its constructor.
     */
    class Builder {
        private var title: String = ""
        private var desc: String = ""
        private var defaultSelect: Int = 0
        private var selectItem: List<String> = listOf()
        private var onSelectListener: ((item: String, position: Int) -> Unit)? = null

        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setDesc(desc: String): Builder {
            this.desc = desc
            return this
        }

        fun setDefaultSelect(select: Int): Builder {
            this.defaultSelect = select
            return this
        }

        fun setSelectItem(items: List<String>): Builder {
            this.selectItem = items
            return this
        }

        fun setOnSelectListener(listener: (item: String, position: Int) -> Unit): Builder {
            this.onSelectListener = listener
            return this
        }

        fun build(context: Context): CommonWheelSelectDialog {
            return CommonWheelSelectDialog(context).apply {
                this.title = this@Builder.title
                this.desc = this@Builder.desc
                this.selectItem = this@Builder.selectItem
                this.defaultSelect = this@Builder.defaultSelect
                this.onSelectListener = this@Builder.onSelectListener
            }
        }
    }
}
