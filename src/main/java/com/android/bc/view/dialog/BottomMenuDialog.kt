/*
 * A bottom menu dialog: callers fill it with items that each carry an integer type and a string
 * resource, register a callback, then show it through showWithStyle. Tapping an item passes that
 * item's type to the callback and closes the dialog. Tapping the root view or cancel closes it
 * without a callback.
 */
package com.android.bc.view.dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.base.view.BaseViewBindingDialog
import com.android.bc.databinding.DialogBottomMenuBinding
import com.bc.library.extension.divider
import com.bc.library.extension.getDimensionRes
import com.bc.library.extension.linearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mcu.bralerex.R

class BottomMenuDialog(context: Context) : BaseViewBindingDialog<DialogBottomMenuBinding>(context) {

    private val mAdapter by lazy { MenuAdapter() }

    /**
     * When null, tapping an item only dismisses the dialog.
     */
    private var mListener: ((Int) -> Unit)? = null

    override fun initView() {
        mBinding.root.setOnClickListener {
            dismiss()
        }
        mBinding.tvCancel.setOnClickListener {
            dismiss()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.data.getOrNull(position)?.type
            item?.let { mListener?.invoke(it) }
            dismiss()
        }

        mBinding.rvMenu.apply {
            linearLayout()
            val margin15 = getDimensionRes(com.bc.library.R.dimen.dp_15).toInt()
            val width = getDimensionRes(com.bc.library.R.dimen.dp_0_5).toInt()
            val color = R.color.line
            divider(color, width, margin15)
            adapter = mAdapter
        }

    }

    /**
     * Margins are set on every call after show(), so the same dialog can be shown again in the
     * other orientation.
     */
    fun showWithStyle(isLand: Boolean) {
        show()

        val margin = getDimensionRes(com.bc.library.R.dimen.dp_31).toInt()
        val dp12 = getDimensionRes(com.bc.library.R.dimen.dp_12)
        if (isLand) {
            mBinding.clContent.layoutParams?.apply {
                (this as? ConstraintLayout.LayoutParams)?.apply {
                    // 横屏即宽度不占满，左右有间距
                    marginStart = margin
                    marginEnd = margin
                    // Assigning layoutParams back makes the view request a new layout; changing
                    // the fields alone does not.
                    mBinding.clContent.layoutParams = this
                }
            }
        } else {
            mBinding.clContent.layoutParams?.apply {
                (this as? ConstraintLayout.LayoutParams)?.apply {
                    // Portrait resets both margins to 0 so that margins from an earlier landscape
                    // call do not persist.
                    marginStart = 0
                    marginEnd = 0
                    mBinding.clContent.layoutParams = this
                }
            }
        }
    }

    fun setMenu(list: List<MenuItem>) {
        // The list is copied into a mutable list so the adapter can own it and addMenu can append
        // to it.
        mAdapter.setNewInstance(list.toMutableList())
    }

    fun addMenu(item: MenuItem) {
        mAdapter.addData(item)
    }

    fun setOnMenuClick(listener: (Int) -> Unit) {
        mListener = listener
    }

    /**
     * type is the value handed to the click callback; name is the string resource shown in the
     * row.
     */
    data class MenuItem(val type: Int, @StringRes val name: Int)

    class MenuAdapter : BaseQuickAdapter<MenuItem, BaseViewHolder>(com.android.bc.R.layout.item_dialog_menu) {

        override fun convert(holder: BaseViewHolder, item: MenuItem) {
            holder.setText(com.android.bc.R.id.tvMenu, item.name)
        }

    }
}
