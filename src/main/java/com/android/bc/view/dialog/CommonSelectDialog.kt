/*
 * Shows a list of Item rows in a dialog and lets the user pick one (Single) or several (Multiple).
 * Builder collects the settings, and build() copies them onto a new dialog and creates its
 * SelectAdapter, which initView then attaches to the list. SelectAdapter applies the selection
 * rules and changes isSelect on the caller's Item objects in place. The dialog reacts to each
 * click by refreshing the confirm and select-all buttons from the adapter's data. Single mode
 * reports each pick at once through onSelectedListener, while Multiple mode hands the selected
 * items to onConfirmListener when Confirm is tapped.
 */
package com.android.bc.view.dialog

import android.content.Context
import android.widget.ImageView

import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.databinding.DialogCommonSelectBinding
import com.bc.library.extension.divider
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.gone
import com.bc.library.extension.linearLayout
import com.bc.library.extension.removeItemAnimation
import com.bc.library.extension.visible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcu.bralerex.R

class CommonSelectDialog private constructor(
    context: Context,
) : BaseViewBindingDialog<DialogCommonSelectBinding>(context) {

    /**
     * One selectable row; iconRes of -1 means no icon, and isSelect is mutable because the adapter
     * flips it as the user clicks.
     */
    data class Item @JvmOverloads constructor(
        val name: String,
        val tag: Long,
        var isSelect: Boolean = false,
        val iconRes: Int = -1,
    )

    /**
     * Single reports each click at once and hides Confirm; Multiple uses check boxes, Confirm and
     * the select-all button.
     */
    enum class Style {
        Single,
        Multiple,
    }

    private var style: Style = Style.Multiple
    private var showSelectAll: Boolean = true
    private var canSelectNone: Boolean = true
    private var selectList: MutableList<Item> = mutableListOf()
    private var onSelectedListener: ((CommonSelectDialog, item: Item) -> Unit)? = null
    private var onConfirmListener: ((List<Item>) -> Unit)? = null
    private var emptyText: String = ""
    /**
     * Assigned only in Builder.build(), and initView uses it, so a dialog must come from the
     * builder before its view is set up.
     */
    private lateinit var mAdapter: SelectAdapter
    private var title: String = ""
    private var description: String = ""

    override fun initView() {
        // A tap on the root closes the dialog without reporting any choice.
        mBinding.root.setOnClickListener {
            dismiss()
        }
        mBinding.rvSelect.apply {
            linearLayout()
            removeItemAnimation()
            divider(R.color.line, getDimensionRes(com.bc.library.R.dimen.dp_0_5).toInt(), 0)
            mAdapter.setOnItemClickListener { _, _, position ->
                onItemClick(position)
            }
            mAdapter.setNewInstance(selectList)
            adapter = mAdapter
        }
        // The empty message shows only when there are no items and an empty text was set.
        mBinding.tvEmpty.gone(selectList.isNotEmpty() || emptyText.isEmpty())
        mBinding.tvEmpty.text = emptyText
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        mBinding.tvConfirm.gone(style == Style.Single)
        mBinding.tvConfirm.setOnClickListener {
            // Only items whose isSelect is true are reported, so the list may be empty when
            // canSelectNone allows it.
            onConfirmListener?.invoke(mAdapter.data.filter { it.isSelect })
            dismiss()
        }
        updateConfirmEnable()
        mBinding.tvSelectAll.setOnClickListener {
            onClickSelectAll()
        }
        // Select-all appears only in Multiple mode, when enabled and when there is at least one
        // item.
        mBinding.tvSelectAll.visible(style == Style.Multiple && showSelectAll && selectList.isNotEmpty())
        updateSelectAllBtState()
        mBinding.tvTitle.gone(title.isEmpty())
        mBinding.tvTitle.text = title
        mBinding.tvDesc.gone(description.isEmpty())
        mBinding.tvDesc.text = description
    }

    /**
     * In Single mode the listener fires even when the tapped row was already selected, because
     * modifySelect leaves the data unchanged but this call still follows it.
     */
    private fun onItemClick(position: Int) {
        mAdapter.modifySelect(position)
        if (style == Style.Single) {
            onSelectedListener?.invoke(this, mAdapter.data[position])
        } else {
            updateConfirmEnable()
            updateSelectAllBtState()
        }
    }

    private fun onClickSelectAll() {
        // The flip is inverted when passed on: a selected button (offering select all) becomes
        // unselected and calls selectAll(true), and the reverse also holds; updateSelectAllBtState
        // then resets the state from the actual data.
        mBinding.tvSelectAll.isSelected = !mBinding.tvSelectAll.isSelected
        mAdapter.selectAll(!mBinding.tvSelectAll.isSelected)
        updateSelectAllBtState()
        updateConfirmEnable()
    }

    // A selected button offers "select all"; otherwise it offers "deselect all".
    private fun updateSelectAllBtState() {
        // Example: with 2 of 3 items selected, 2 < 3 is true, so the button offers select all;
        // with 3 of 3 it offers deselect all. With no items the result is false, but the button is
        // hidden then.
        val isSelectAll = mAdapter.data.filter { it.isSelect }.size < mAdapter.data.size
        mBinding.tvSelectAll.isSelected = isSelectAll
        mBinding.tvSelectAll.text = if (isSelectAll) {
            mBinding.tvSelectAll.context.getString(R.string.common_select_all)
        } else {
            mBinding.tvSelectAll.context.getString(R.string.common_deselect_all)
        }
    }

    private fun updateConfirmEnable() {
        // Confirm stays usable with nothing selected only when canSelectNone is true; otherwise at
        // least one item must be selected.
        val isEnable = mAdapter.data.filter { it.isSelect }.isNotEmpty() || canSelectNone
        enableConfirm(isEnable)
    }

    private fun enableConfirm(enable: Boolean) {
        mBinding.tvConfirm.isEnabled = enable
        mBinding.tvConfirm.alpha = if (enable) 1f else 0.4f
    }

    private class SelectAdapter(
        val style: Style,
    ) : BaseQuickAdapter<Item, BaseViewHolder>(com.android.bc.R.layout.item_dialog_common_select, null) {

        /**
         * Index of the selected row in Single mode, or -1 when none, so modifySelect can clear the
         * previous pick without scanning.
         */
        private var currentSelect = -1

        override fun convert(holder: BaseViewHolder, item: Item) {
            holder.setText(com.android.bc.R.id.tvName, item.name)
            holder.getView<ImageView>(com.android.bc.R.id.ivSelect).apply {
                isSelected = item.isSelect
                setImageResource(
                    if (style == Style.Multiple) {
                        com.android.bc.R.drawable.selector_common_checkbox
                    } else {
                        com.android.bc.R.drawable.selector_common_radio
                    }
                )
                // Single mode shows the radio mark only on the selected row.
                if (style == Style.Single) {
                    visible(item.isSelect)
                }
            }
            holder.setGone(com.android.bc.R.id.ivIcon, item.iconRes == -1)
            if (item.iconRes != -1) {
                holder.setImageResource(com.android.bc.R.id.ivIcon, item.iconRes)
            }
        }

        override fun setNewInstance(list: MutableList<Item>?) {
            super.setNewInstance(list)
            if (style == Style.Single) {
                // Starts from the first item that is already selected, or -1 if none, so the first
                // click can clear it.
                currentSelect = list?.indexOfFirst { it.isSelect }?:-1
            }
        }

        fun modifySelect(index: Int) {
            // Positions outside the data are ignored.
            if (index < 0 || index > data.lastIndex) return
            if (style == Style.Single) {
                // Tapping the current choice again does nothing, so once a row is picked Single
                // mode can't return to no selection.
                if (data[index].isSelect) return
                if (currentSelect != -1) {
                    data[currentSelect].isSelect = false
                    notifyItemChanged(currentSelect)
                }
                currentSelect = index
                data[index].isSelect = true
                notifyItemChanged(index)
            } else {
                data[index].isSelect = !data[index].isSelect
                notifyItemChanged(index)
            }
        }

        fun selectAll(select: Boolean) {
            // Has no effect in Single mode.
            if (style == Style.Multiple) {
                data.forEach {
                    it.isSelect = select
                }
                // Passing the adapter's own data back redraws every row after the flags change.
                setList(data)
            }
        }
    }

    /**
     * Style is fixed at construction. Every other setting has a setter that returns the builder
     * for chaining, and unset values keep the defaults shown here.
     */
    class Builder(
        val context: Context,
        val style: Style = Style.Multiple
    ) {
        private var showSelectAll: Boolean = true
        private var canSelectNone: Boolean = true
        private var selectList: MutableList<Item> = mutableListOf()
        private var onSelectedListener: ((CommonSelectDialog, item: Item) -> Unit)? = null
        private var onConfirmListener: ((List<Item>) -> Unit)? = null
        private var emptyText = ""
        private var title: String = ""
        private var description: String = ""

        fun setShowSelectAll(showSelectAll: Boolean): Builder {
            this.showSelectAll = showSelectAll
            return this
        }

        fun setEmptyText(text: String): Builder {
            this.emptyText = text
            return this
        }

        /**
         * The list is kept by reference, and its Item objects have their isSelect flags changed
         * while the dialog is in use.
         */
        fun setSelectList(selectList: MutableList<Item>): Builder {
            this.selectList = selectList
            return this
        }

        fun setTitle(text: String): Builder {
            this.title = text
            return this
        }

        fun setDescription(desc: String): Builder {
            this.description = desc
            return this
        }

        fun setCanSelectNone(canSelectNone: Boolean): Builder {
            this.canSelectNone = canSelectNone
            return this
        }

        fun setOnSelectedListener(listener: (CommonSelectDialog, item: Item) -> Unit): Builder {
            this.onSelectedListener = listener
            return this
        }

        fun setOnConfirmListener(listener: (List<Item>) -> Unit): Builder {
            this.onConfirmListener = listener
            return this
        }

        fun build(): CommonSelectDialog {
            return CommonSelectDialog(context).apply {
                this.showSelectAll = this@Builder.showSelectAll
                this.canSelectNone = this@Builder.canSelectNone
                this.emptyText = this@Builder.emptyText
                this.title = this@Builder.title
                this.description = this@Builder.description
                this.onConfirmListener = this@Builder.onConfirmListener
                this.onSelectedListener = this@Builder.onSelectedListener
                this.style = this@Builder.style
                this.selectList = this@Builder.selectList
                // Created last, with the style copied just above, because SelectAdapter takes its
                // style only at construction.
                this.mAdapter = SelectAdapter(this.style)
            }
        }
    }
}
