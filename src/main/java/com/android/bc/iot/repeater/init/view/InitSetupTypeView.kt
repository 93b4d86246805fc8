/*
 * Builds a compound view by inflating its layout binding into itself, then fills in an icon, a
 * title and an optional description from the XML attributes set on the tag.
 */
package com.android.bc.iot.repeater.init.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.android.bc.R
import com.android.bc.databinding.ViewInitSetupTypeBinding

class InitSetupTypeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mBinding = ViewInitSetupTypeBinding.inflate(LayoutInflater.from(getContext()), this)

    init {
        // The typed array is read once here and recycled at the end of the block.
        val array = context.obtainStyledAttributes(attrs, R.styleable.InitSetupTypeView)

        array?.let {
            // With no icon attribute set, the ic_add_wire drawable is shown.
            val iconId = it.getResourceId(R.styleable.InitSetupTypeView_type_icon,
                                          com.bc.resources.R.drawable.ic_add_wire)
            mBinding.ivIcon.setImageResource(iconId)

            // With no name attribute, the title keeps whatever text the layout gives it.
            it.getString(R.styleable.InitSetupTypeView_type_name)?.let { string ->
                mBinding.tvType.text = string
            }

            // This is a plain let rather than ?.let, so a null description is handled too: a null
            // or empty value hides the description row entirely.
            it.getString(R.styleable.InitSetupTypeView_type_desc).let { string ->
                val isHide = string.isNullOrEmpty()
                mBinding.tvDesc.apply {
                    visibility = if (isHide) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }

                    text = string
                }
            }

            it.recycle()
        }
    }

}
