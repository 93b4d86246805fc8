/*
 * Image view that acts as a checkbox: the checked flag picks the selected or unselected drawable,
 * and each click flips it. Only clicks reach the registered listener; calls to setChecked do not.
 */
package com.bralerex.design.component.check

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bralerex.design.R

class BCCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    private var checked: Boolean = false
    private var onCheckedChangeLister: ((Boolean) -> Unit)? = null

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.BCCheckBox)
        // The starting state comes from the checked XML attribute, defaulting to unchecked, and
        // the array is recycled before setChecked runs.
        val checked = array.getBoolean(R.styleable.BCCheckBox_checked, false)
        array.recycle()
        setChecked(checked)
        setOnClickListener {
            setChecked(!this.checked)
            // Reads the field after the flip, so the listener gets the new state.
            onCheckedChangeLister?.invoke(this.checked)
        }
    }

    fun setChecked(checked: Boolean) {
        val resId = if (checked) com.bc.resources.R.drawable.co_checkbox_selected
        else com.bc.resources.R.drawable.co_checkbox_special
        setImageResource(resId)
        this.checked = checked

    }

    fun isChecked() = checked
    fun setOnCheckedStateChangeListener(listener: ((Boolean) -> Unit)?) {
        this.onCheckedChangeLister = listener
    }


}
