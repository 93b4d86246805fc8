/*
 * A segmented tab bar: a row of equal-width text tabs is drawn above a rounded highlight that
 * slides under the selected tab. setTabs rebuilds the row and resets the selection to the first
 * tab. setSelectIndex moves the highlight by re-weighting two spacers around it, in a lower layer
 * that spans the same width as the tabs. A click updates the selection and then reports it to the
 * single listener. bindViewPager2 routes that listener to page switching and mirrors page changes
 * back into the selection.
 */
package com.bralerex.design.component.tab

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.bc.library.extension.dp
import com.bc.library.util.view.drawable.Shape
import com.bc.resources.R

class BCTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Single listener, called after a tab click with the tab's position and its label.
     */
    fun interface OnTabSelectedListener {
        fun onTabSelectedListener(index: Int, value: String)
    }

    /**
     * Labels of the current tabs; its size drives both the weight math and the valid range for a
     * selection.
     */
    private var data = emptyList<String>()

    private val llTabsContainer = LinearLayout(context)
    /**
     * Lower layer made of a left spacer, the highlight and a right spacer, all sized by weight so
     * the highlight spans exactly one tab's share of the width.
     */
    private val llIndicatorContainer = LinearLayout(context)

    private val leftSpace = Space(context)
    private val rightSpace = Space(context)

    private val indicator: View = View(context).apply {
        background = Shape(Shape.Type.RECTANGLE).run {
            corner = Shape.Corners().apply { radius = 12f.dp }
            solid = Shape.Solid().apply { color = ContextCompat.getColor(context, R.color.bg_03) }
            build()
        }
    }

    private var onTabSelectedListener: OnTabSelectedListener? = null

    /**
     * -1 means nothing is selected yet, so the first setSelectIndex(0) for new tabs isn't skipped
     * as a repeat.
     */
    private var selectIndex: Int = -1

    init {
        val paddingInt = 4.dp
        setPadding(paddingInt, paddingInt, paddingInt, paddingInt)

        background = Shape(Shape.Type.RECTANGLE).run {
            corner = Shape.Corners().apply { radius = 12f.dp }
            solid = Shape.Solid().apply { color = ContextCompat.getColor(context, R.color.fill_primary) }
            build()
        }

        llIndicatorContainer.addView(leftSpace, LinearLayout.LayoutParams(0, 0, 1.0f))
        llIndicatorContainer.addView(indicator, LinearLayout.LayoutParams(0, 22.dp, 1.0f))
        llIndicatorContainer.addView(rightSpace, LinearLayout.LayoutParams(0, 0, 1.0f))
        addView(llIndicatorContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 22.dp).apply { gravity = Gravity.CENTER_VERTICAL })

        addView(llTabsContainer, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER_VERTICAL })

        if (isInEditMode) {
            setTabs("Tab1", "Tab2")
        }

        // With no tabs yet, this call stops at the range check; the real first selection happens
        // inside setTabs.
        setSelectIndex(0)
    }

    /**
     * The highlight and every tab have weight 1, so spacer weights of index and size-1-index put
     * the highlight under the chosen tab. For example, with 3 tabs and index 2, left 2 and right
     * 0.001 place it over the last third. A repeat or out-of-range index is silently ignored.
     */
    private fun setSelectIndex(index: Int) {
        if (index == selectIndex) return

        if (index < 0 || index >= data.size) return

        var leftWeight = index.toFloat()
        var rightWeight = (data.size - 1 - index).toFloat()

        // A zero weight becomes 0.001, which takes only about a thousandth of one tab's share.
        if (leftWeight == 0f) leftWeight = 0.001f
        if (rightWeight == 0f) rightWeight = 0.001f

        val leftParams = leftSpace.layoutParams as LinearLayout.LayoutParams
        leftParams.weight = leftWeight
        // Assigning the params back makes the spacer lay out again with its new weight.
        leftSpace.layoutParams = leftParams

        val rightParams = rightSpace.layoutParams as LinearLayout.LayoutParams
        rightParams.weight = rightWeight
        rightSpace.layoutParams = rightParams

        selectIndex = index
    }

    fun setTabs(vararg data: String) {
        setTabs(data.toList())
    }

    fun setTabs(data: List<String>) {
        // An empty list is ignored and the old tabs stay.
        if (data.isEmpty()) return

        this.data = data

        llTabsContainer.removeAllViews()

        data.forEachIndexed { index, s ->
            val tv = TextView(context).apply {
                gravity = Gravity.CENTER
                textSize = 13f
                typeface = Typeface.DEFAULT_BOLD
                setTextColor(ContextCompat.getColor(context, R.color.font_primary))
                text = s
            }
            // The listener fires on every click, even on the tab that is already selected.
            tv.setOnClickListener {
                setSelectIndex(index)

                onTabSelectedListener?.onTabSelectedListener(index, s)
            }

            llTabsContainer.addView(tv, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f))
        }

        // Resetting forces tab 0 to be re-applied even if it was selected before, so the spacers
        // are re-weighted for the new tab count.
        selectIndex = -1
        setSelectIndex(0)
    }

    fun bindViewPager2(viewPager2: ViewPager2) {
        // Replaces any listener set earlier.
        setOnTabSelectedListener { index, _ ->
            viewPager2.setCurrentItem(index, true)
        }

        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Page changes only move the highlight and don't call the listener, so a page
                // switch started by a click doesn't loop back into setCurrentItem.
                setSelectIndex(position)
            }
        })
    }

    fun setOnTabSelectedListener(onTabSelectedListener: OnTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener
    }

    fun getSelectIndex(): Int {
        return selectIndex
    }
}
