/*
 * A settings-style row that lays out an icon, a label, a spacer and a check box horizontally, with
 * a rounded ripple background. The initial icon, text, check state and check-box visibility are
 * read once from XML attributes in init. After that, callers change them through the setters.
 * Check changes reach callers through a listener that is passed on to the check box.
 */
package com.bralerex.init.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.bc.library.extension.dp
import com.bc.library.util.view.drawable.Ripple
import com.bc.library.util.view.drawable.Shape
import com.bc.resources.R
import com.bralerex.design.component.check.BCCheckBox
import com.bralerex.design.component.space.addSpace

class InitListItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private val ivIcon = ImageView(context)

    private val tvText = TextView(context).apply {
        setTextSize(17f)
        setTextColor(context.getColor(R.color.font_primary))
    }

    private val checkBox = BCCheckBox(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // Children are added in on-screen order from left to right: 15 dp, icon, 4 dp, text, a
        // spacer given 1f instead of a dp size, the check box, then 15 dp.
        addSpace(15.dp())
        addView(ivIcon)
        addSpace(4.dp())
        addView(tvText)
        addSpace(1f)
        addView(checkBox)
        addSpace(15.dp())

        // The TypedArray is recycled right after this apply block, so every attribute read has to
        // stay inside the block.
        context.obtainStyledAttributes(attrs, com.bralerex.init.R.styleable.InitListItem).apply {
            // checkbox_visibility defaults to 1. Only 0 hides the box; every other value shows it.
            checkBox.isVisible = when (getInt(com.bralerex.init.R.styleable.InitListItem_checkbox_visibility, 1)) {
                0 -> false
                1 -> true
                else -> true
            }
            checkBox.setChecked(getBoolean(com.bralerex.init.R.styleable.InitListItem_checked, false))
            tvText.text = getString(com.bralerex.init.R.styleable.InitListItem_item_text)
            // -1 marks a missing item_icon, so with no icon attribute the ImageView gets no
            // setImageResource call and stays empty.
            getResourceId(com.bralerex.init.R.styleable.InitListItem_item_icon, -1).also { iconResId ->
                if (iconResId != -1) {
                    ivIcon.setImageResource(iconResId)
                }
            }
        }.recycle()

        // The resting content is a 12 dp rounded rectangle filled with bg_02, and bg_02_h is the
        // ripple color shown on press.
        background = Ripple().apply {
            content =
                Shape(Shape.Type.RECTANGLE).apply {
                    corner = Shape.Corners().apply { radius = 12f.dp() }
                    solid = Shape.Solid().apply {
                        color = context.getColor(R.color.bg_02)
                    }
                }.build()
            color = context.getColor(R.color.bg_02_h)
        }.build()
    }

    fun setText(text: String) {
        this.tvText.text = text
    }

    fun setText(@StringRes stringId: Int) {
        this.tvText.setText(stringId)
    }

    fun setIcon(@DrawableRes iconId: Int) {
        ivIcon.setImageResource(iconId)
    }

    /**
     * This also forces the check box visible, so setting a state undoes an earlier
     * setCheckBoxIsVisible(false) or a checkbox_visibility of 0.
     */
    fun setIsChecked(isChecked: Boolean) {
        checkBox.isVisible = true
        checkBox.setChecked(isChecked)
    }

    fun getCheckState(): Boolean {
        return checkBox.isChecked()
    }

    fun setCheckBoxIsVisible(isVisible: Boolean) {
        checkBox.isVisible = isVisible
    }

    fun setCheckBoxEnable(isEnable: Boolean) {
        checkBox.isEnabled = isEnable
    }

    fun getCheckBoxIsVisible(): Boolean {
        return checkBox.isVisible
    }

    /**
     * The default null is passed straight through to the check box.
     */
    fun setOnCheckedStateChangeListener(listener: ((Boolean) -> Unit)? = null) {
        checkBox.setOnCheckedStateChangeListener(listener)
    }
}
