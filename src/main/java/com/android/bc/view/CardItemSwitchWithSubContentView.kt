/*
 * Inflates a bound layout into a padded row holding a title, a description, a switch image, and a
 * sub-item group with a sub-title and a value. Text comes from styled attributes once in init;
 * after that, callers change views through setView, setValue and the switch methods. A switch tap
 * may flip the selected state and show or hide the sub-item group, each step controlled by its own
 * flag, and then reports the resulting state. Taps on the sub-item background go to a separate
 * listener, and showLoading disables the switch while loading is shown.
 */
package com.android.bc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.bc.databinding.ViewCardItemSwitchWithSubContentBinding
import com.bc.library.R
import com.bc.library.extension.visible

class CardItemSwitchWithSubContentView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout's views directly to this view.
     */
    private val mBinding =
        ViewCardItemSwitchWithSubContentBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Both flags start true, so a tap toggles the switch and shows or hides the sub-item group to
     * match.
     */
    private var autoShowSubItem = true
    private var autoSwitch = true

    private var clickListener: (() -> Unit)? = null
    private var switchListener: ((Boolean) -> Unit)? = null

    /**
     * Always assigned in init, falling back to an empty string when the attribute is missing.
     */
    private lateinit var name: String
    private lateinit var desc: String
    private lateinit var subName: String

    init {
        val rootPadding = resources.getDimension(R.dimen.dp_15).toInt()
        val rootPaddingV = resources.getDimension(R.dimen.dp_11).toInt()
        // This runs after the superclass constructor, so it replaces any padding given in XML.
        setPadding(rootPadding, rootPaddingV, rootPadding, rootPaddingV)
        val attrs = context.obtainStyledAttributes(
            attributeSet,
            com.android.bc.R.styleable.CardItemSwitchWithSubContentView
        )
        name = attrs.getString(com.android.bc.R.styleable.CardItemSwitchWithSubContentView_itemName)
            ?: ""
        desc = attrs.getString(com.android.bc.R.styleable.CardItemSwitchWithSubContentView_itemDesc)
            ?: ""
        subName =
            attrs.getString(com.android.bc.R.styleable.CardItemSwitchWithSubContentView_subName)
                ?: ""
        attrs.recycle()

        // initView reads the three strings, so it must run after they are assigned; reading an
        // unassigned lateinit would throw.
        initView()
    }

    private fun initView() {
        mBinding.tvTitle.text = name
        mBinding.tvDesc.text = desc
        mBinding.tvSubTitle.text = subName
        // The state toggles first, then the group follows it, then the listener is told. With
        // autoSwitch off, a tap on an unselected switch reports false and leaves the change to the
        // caller, for example through switch(true).
        mBinding.ivSwitch.setOnClickListener {
            if (autoSwitch) {
                mBinding.ivSwitch.isSelected = !mBinding.ivSwitch.isSelected
            }
            if (autoShowSubItem) {
                mBinding.groupSubItem.visibility =
                    if (mBinding.ivSwitch.isSelected) View.VISIBLE else View.GONE
            }
            switchListener?.invoke(mBinding.ivSwitch.isSelected)
        }
        mBinding.viewSubBg.setOnClickListener {
            clickListener?.invoke()
        }
    }

    fun setView(binding: (ViewCardItemSwitchWithSubContentBinding).() -> Unit) {
        mBinding.binding()
    }

    fun setValue(value: String) {
        mBinding.tvSubValue.text = value
    }

    /**
     * Sets the state without calling switchListener; the group follows only while autoShowSubItem
     * is on.
     */
    fun switch(open: Boolean) {
        mBinding.ivSwitch.isSelected = open
        if (autoShowSubItem) {
            mBinding.groupSubItem.visibility =
                if (open) View.VISIBLE else View.GONE
        }
    }

    fun showSubItem(show: Boolean) {
        // Unlike switch, this ignores autoShowSubItem.
        mBinding.groupSubItem.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    fun showLoading(show: Boolean) {
        // Progress resets to 0 on each call, and disabling the switch stops its click listener
        // from firing while loading shows.
        mBinding.loading.progress = 0f
        mBinding.loading.visible(show)
        mBinding.ivSwitch.isEnabled = !show
    }

    fun setAutoSwitchButton(auto: Boolean) {
        autoSwitch = auto
    }

    fun setAutoSwitchShowSubItem(show: Boolean) {
        autoShowSubItem = show
    }

    fun setOnSwitchListener(listener: (Boolean) -> Unit) {
        switchListener = listener
    }

    fun setSubItemClickListener(listener: () -> Unit) {
        clickListener = listener
    }
}
