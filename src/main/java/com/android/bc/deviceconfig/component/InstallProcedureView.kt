/*
 * Fills the scrolling column of BaseProduceView, once, with one install step. The caller's leading
 * views come first, then a bold 17sp title, an optional 13sp description, an optional 11sp tip,
 * the caller's extra views and a 15dp space. The bottom block is handed to the fixed bottom area.
 * The title view is kept in tvTitle so that changeTitle can replace its text later.
 */
package com.android.bc.deviceconfig.component

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bc.library.extension.dp
import com.bc.library.util.Text
import com.mcu.bralerex.R
import com.bralerex.design.common.addSpace

open class InstallProcedureView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseProduceView(context, attrs) {
    /**
     * Set on the first setContent call. Later calls return at once, so the column is never filled
     * twice.
     */
    private var isSetContent = false

    /**
     * Stays null until setContent runs, so a changeTitle call made before that does nothing.
     */
    var tvTitle: TextView? = null

    protected fun setContent(
        title: String,
        description: String? = null,
        tips: String? = null,
        tipsColor: Int = context.getColor(R.color.font_secondary),
        prevContent: LinearLayout.() -> Unit = {},
        appendContent: LinearLayout.() -> Unit = {},
        bottomContent: LinearLayout.() -> Unit = {}
    ) {
        if (isSetContent) return
        isSetContent = true
        content {
            prevContent()
            val titleView = TextView(context).apply {
                textSize = 17f
                text = Text.StringText(title).toString(context)
                setTextColor(context.getColor(com.bc.resources.R.color.font_primary))
                setTypeface(Typeface.DEFAULT_BOLD)
            }
            addView(
                titleView,
                LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(15.dp, 15.dp, 15.dp, 0)
                }
            )
            // The label is needed because `this` inside the content block is the inner column, not
            // this view.
            this@InstallProcedureView.tvTitle = titleView
            // When description or tips is null, no view is added for it, so no margin gap is left.
            description?.also {
                addView(
                    TextView(context).apply {
                        textSize = 13f
                        text = Text.StringText(it).toString(context)
                        setTextColor(context.getColor(com.bc.resources.R.color.font_primary))
                    },
                    LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(15.dp, 4.dp, 15.dp, 0)
                    }
                )
            }
            tips?.also {
                addView(
                    TextView(context).apply {
                        textSize = 11f
                        text = Text.StringText(it).toString(context)
                        // Only the tip text uses the caller's colour; the title and description
                        // always use font_primary.
                        setTextColor(tipsColor)
                    },
                    LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(15.dp, 4.dp, 15.dp, 0)
                    }
                )
            }
            appendContent()
            // The space comes after appendContent's views, so it always closes the column.
            addSpace(15.dp)
        }
        // Resolves to the inherited bottomContent, which runs the block on this outer layout. Its
        // views are therefore placed after the scroll view.
        bottomContent {
            bottomContent()
        }
    }

    /**
     * Sets the raw string directly, while setContent passes its text through Text.StringText
     * first.
     */
    fun changeTitle(title: String) {
        this.tvTitle?.text = title
    }
}
