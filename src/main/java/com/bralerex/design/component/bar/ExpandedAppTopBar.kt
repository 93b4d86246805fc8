/*
 * Lays out a collapsing top bar in a ConstraintLayout, with a large bold title and a left icon
 * that are built in code rather than inflated. The init block reads the icon and title from XML
 * attributes. It then adds both views, constrained to the parent's start and top. A caller that
 * tracks scrolling passes a fraction to setProgress. That call shrinks the title and moves it from
 * the lower left toward the top centre by rewriting its layout params. Clicks on the icon go to
 * the listener that setOnLeftIconClickListener installs.
 */
package com.bralerex.design.component.bar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bc.library.extension.dp
import com.bc.resources.R

class ExpandedAppTopBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val tvTitle = TextView(context).apply {
        id = generateViewId()
        textSize = 28F
        setTextColor(context.getColor(R.color.font_primary))
        typeface = Typeface.DEFAULT_BOLD
    }
    private val ivLeftIcon = ImageView(context).apply {
        id = generateViewId()
    }

    init {
        // 读取属性
        val array = context.obtainStyledAttributes(attrs, com.bralerex.design.R.styleable.ExpandedAppTopBar)

        // If no icon attribute is given, the grey back-button selector is used.
        val icon = array.getDrawable(com.bralerex.design.R.styleable.ExpandedAppTopBar_icon)
        if (icon != null) {
            ivLeftIcon.setImageDrawable(icon)
        } else {
            ivLeftIcon.setImageResource(R.drawable.selector_back_button_grey)
        }

        val title = array.getString(com.bralerex.design.R.styleable.ExpandedAppTopBar_title)
        // A missing title stays empty at runtime, and only the layout preview shows placeholder
        // text.
        if (title != null) {
            tvTitle.text = title
        } else if (isInEditMode) {
            tvTitle.text = "Title"
        }

        // The TypedArray is released only after both attributes have been read, because it must
        // not be used once it is recycled.
        array.recycle()

        // 添加标题
        addView(tvTitle, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // The title is constrained to both the top and the bottom of the parent, so it sits
            // between these margins. setProgress later rewrites the start and top margins.
            bottomMargin = 9.dp
            marginStart = 15.dp
            topMargin = 64.dp
        })
        // 添加左侧图标
        addView(ivLeftIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            marginStart = 15.dp
            topMargin = 8.dp
        })
    }

    /**
     * 设置滚动进度，控制标题文字大小、位置变化
     *
     * @param progress 进度值（0 ~ 1），表示从展开到收起的过程
     */
    fun setProgress(progress: Float) {
        // For example, at progress 0.5 the size is 22.5sp and the top margin is 64 - 27.5 = 36.5
        // units. At progress 1 they are 17sp and 9.
        tvTitle.textSize = 28F - 11F * progress // 文本大小变化（28sp → 17sp）
        val layoutParams = tvTitle.layoutParams as LayoutParams
        // At progress 0 the start margin is 15. At progress 1 it is (width - 30)/2 - titleWidth/2
        // + 15, which is half the bar's width minus half the title's width, so the title is
        // centred. The title's width comes from the last layout pass, not from the text size just
        // set.
        layoutParams.marginStart = ((((width - 30.dp) / 2) - (tvTitle.width / 2)) * progress).toInt() + 15.dp // 文本在中间与左边之间移动
        layoutParams.topMargin = (64F - progress * 55F).dp.toInt() // 文本向上移动到顶部
        layoutParams.bottomMargin = 9.dp
        // Assigning layoutParams back makes the view lay out again with the changed margins.
        tvTitle.layoutParams = layoutParams
    }

    fun setOnLeftIconClickListener(listener: OnClickListener) {
        ivLeftIcon.setOnClickListener(listener)
    }
}
