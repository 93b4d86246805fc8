/*
 * Builds a hard-disk initialisation screen in code, made of a title, an optional description, a
 * scrolling list fed by InitHddAdapter and a Next loading button. The adapter's per-row check
 * events go to whichever listener setOnSelectedChangeListener stored last. setDataList replaces
 * the rows shown in the list.
 */
package com.bralerex.init.ui.screen

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bc.library.extension.dp
import com.bc.library.extension.space
import com.bc.resources.R
import com.bralerex.design.component.button.BCLoadingButton
import com.bralerex.design.component.space.addSpace
import com.bralerex.init.ui.adapter.InitHddAdapter

class InitHddScreen @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val tvDesc = TextView(context).apply {
        textSize = 11f
        gravity = Gravity.CENTER
        setTextColor(context.getColor(R.color.font_secondary))

    }
    /**
     * The lambda reads onSelectedChangeListener each time a callback fires, so a listener set
     * later still receives events. Events that arrive while it is null are dropped.
     */
    private val adapter = InitHddAdapter { position, isChecked ->
        onSelectedChangeListener?.invoke(position, isChecked)
    }

    private var onSelectedChangeListener: ((position: Int, isChecked: Boolean) -> Unit)? = null

    private val btNext = BCLoadingButton(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(context.getColor(R.color.bg_01))
        // Children are stacked top to bottom in the order they are added: space, title, space,
        // description, list, button and a bottom space.
        addSpace(15.dp)
        addView(TextView(context).apply {
            gravity = Gravity.CENTER
            textSize = 28f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(context.getColor(R.color.font_primary))
            setText(R.string.hdd_config_page_init_hdd)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addSpace(4.dp)
        addView(tvDesc, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(RecyclerView(context).apply {
            adapter = this@InitHddScreen.adapter
            layoutManager = LinearLayoutManager(context)
            space(15.dp, 15.dp, 15.dp, 15.dp)
        }, LayoutParams(LayoutParams.MATCH_PARENT, 0).apply {
            weight = 1f
        })
        addView(btNext, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = 15.dp
            marginEnd = 15.dp
        })
        btNext.setText(R.string.common_Next)
        addSpace(30.dp)
    }

    fun setDescVisible(isVisible: Boolean) {
        tvDesc.isVisible = isVisible
    }

    fun setDescText(text: String) {
        tvDesc.text = text
    }

    fun setDataList(dataList: List<InitHddAdapter.InitHddData>) {
        adapter.setDataList(dataList)
    }

    fun setIsLoading(isLoading: Boolean) {
        btNext.setIsLoading(isLoading)
    }

    fun setOnNextClickListener(listener: OnClickListener) {
        // Wraps the caller's listener and passes the clicked view through unchanged.
        btNext.setOnClickListener {
            listener.onClick(it)
        }
    }

    fun setOnSelectedChangeListener(listener: (position: Int, isSelected: Boolean) -> Unit) {
        this.onSelectedChangeListener = listener
    }
}
