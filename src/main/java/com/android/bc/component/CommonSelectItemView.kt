/*
 * A selectable row. In init it inflates a layout into this ConstraintLayout, reads the icon,
 * selection drawable, title and description from XML attributes, and fills the views, hiding the
 * description when it is empty and the icon when none was given. setSelected then passes the
 * selected state to the indicator image, and also shows or hides it when invisibleWhenUnselect is
 * set.
 */
package com.android.bc.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.android.bc.R
import com.android.bc.databinding.ItemCommonSelectViewBinding
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.extension.setTintColor
import com.bc.library.extension.visible
import androidx.constraintlayout.widget.ConstraintLayout

@SuppressLint("CustomViewStyleable")
class CommonSelectItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val mBinding: ItemCommonSelectViewBinding

    @DrawableRes
    private val selectRes: Int

    @DrawableRes
    private val iconRes: Int

    /**
     * Changed by setSelectRes and read only by setSelected.
     */
    private var invisibleWhenUnselect: Boolean

    private val title: String

    private val desc: String

    init {
        // Inflating with this as the parent attaches the layout's views directly to this view.
        mBinding = ItemCommonSelectViewBinding.inflate(LayoutInflater.from(context), this)
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonSelectItemView)
        selectRes = a.getResourceId(R.styleable.CommonSelectItemView_selectRes, com.mcu.bralerex.R.drawable.radio_selected)
        // -1 marks a missing icon attribute; initView hides the icon in that case.
        iconRes = a.getResourceId(R.styleable.CommonSelectItemView_icon, -1)
        invisibleWhenUnselect = a.getBoolean(R.styleable.CommonSelectItemView_invisibleWhenUnselect, true)

        title = a.getString(R.styleable.CommonSelectItemView_title) ?: ""
        desc = a.getString(R.styleable.CommonSelectItemView_desc) ?: ""

        a.recycle()
        initView()
    }

    private fun initView() {
        setPadding(dp(15), dp(10), dp(15), dp(10))
        minHeight = dp(44)
        mBinding.ivSelect.setImageResource(selectRes)
        mBinding.tvTitle.text = title
        mBinding.tvDesc.text = desc
        mBinding.tvDesc.gone(desc.isEmpty())
        mBinding.ivIcon.gone(iconRes == -1)
        if (iconRes != -1) {
            mBinding.ivIcon.setImageResource(iconRes)
        }
    }


    /**
     * Always shows the icon, even if the XML gave none.
     */
    fun setData(title: Int, icon: Int) {
        mBinding.tvTitle.setText(title)
        mBinding.ivIcon.setImageResource(icon)
        mBinding.ivIcon.visible()
    }

    /**
     * The new drawable shows at once, but the visibility rule only takes effect on the next
     * setSelected.
     */
    fun setSelectRes(@DrawableRes res: Int, invisible: Boolean) {
        mBinding.ivSelect.setImageResource(res)
        this.invisibleWhenUnselect = invisible
    }

    fun showDesc(show: Boolean) {
        mBinding.tvDesc.gone(!show)
    }

    fun setIconTint(tint : Int){
        mBinding.ivIcon.setTintColor(tint)
    }

    fun setTitle(@StringRes title: Int) {
        mBinding.tvTitle.setText(title)
    }

    /**
     * When invisibleWhenUnselect is false, the indicator stays visible and shows selection only
     * through its selected state.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        mBinding.ivSelect.isSelected = selected

        if (invisibleWhenUnselect) {
            mBinding.ivSelect.visible(selected)
        }
    }
}
