/*
 * Builds a screen with a scrolling vertical column above a fixed bottom area. content() adds views
 * inside the scroll view. bottomContent() adds them to this outer layout after the scroll view, so
 * they stay below it and do not scroll.
 */
package com.android.bc.deviceconfig.component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.bc.library.extension.dp
import com.bc.library.util.adaptScreenWidth

open class BaseProduceView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val contentLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        adaptScreenWidth(
            345.dp,
            15.dp
        )
    }

    init {
        orientation = VERTICAL
        // Height 0 with weight 1 makes the scroll view take all the height left over after any
        // bottom views are measured.
        addView(NestedScrollView(context).apply {
            addView(
                contentLayout,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            this.isVerticalScrollBarEnabled = false
            this.isHorizontalFadingEdgeEnabled = false
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun content(content: LinearLayout.() -> Unit) {
        contentLayout.content()
    }

    fun bottomContent(bottomContent: LinearLayout.() -> Unit) {
        bottomContent()
    }
}
