/*
 * Builds a horizontal list row from four child views made in code: a start icon, a start label, an
 * end label that fills the remaining width, and an end icon. The init block adds the children,
 * reads the XML attributes for text, icons, corners, color and padding, and builds a pressable
 * rounded background from them. The public setters change the same children later, so calls made
 * after inflation override the XML values.
 */
package com.bralerex.design.component.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bc.library.extension.dp
import com.bc.library.extension.gone
import com.bc.library.util.view.drawable.Ripple
import com.bc.library.util.view.drawable.Shape
import com.bralerex.design.R
import com.bc.resources.R as Rc

class BCListItemCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val startIcon = ImageView(context)
    private val tvStart = TextView(context).apply {
        gravity = Gravity.START
        textSize = 17f
        setTextColor(context.getColor(Rc.color.font_primary))
        // The sample text appears only in the layout editor preview; at runtime the label stays
        // empty until card_start_text or a setter fills it.
        if (isInEditMode) text = "List item"
    }

    /**
     * It keeps to one line, cut at the end and aligned to the end, so long values are clipped
     * while short ones sit beside the end icon.
     */
    private val tvEnd = TextView(context).apply {
        textSize = 17f
        setTextColor(context.getColor(Rc.color.font_secondary))
        maxLines = 1
        gravity = Gravity.END
        ellipsize = TextUtils.TruncateAt.END
    }
    private val endIcon = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(startIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(tvStart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginStart = 10.dp
        })
        addView(tvEnd, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            marginEnd = 5.dp
            marginStart = 5.dp
            // Weight 1 gives this label all the width the other children leave, which pushes the
            // end icon to the row's end edge.
            weight = 1f
        })
        addView(endIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        // The typed array must stay open until every attribute below has been read; it is recycled
        // as the last step of init.
        val styledAttrs =
            context.obtainStyledAttributes(attrs, R.styleable.BCListItemCard)
        val cornerRadius =
            styledAttrs.getDimension(R.styleable.BCListItemCard_card_corner_radius, 12f.dp)
        val backgroundColor = styledAttrs.getColor(
            R.styleable.BCListItemCard_card_background_color,
            context.getColor(Rc.color.bg_02)
        )
        val startText = styledAttrs.getText(R.styleable.BCListItemCard_card_start_text)
        if (startText != null) tvStart.text = startText
        // -1 marks an unset attribute. This local shadows the field of the same name, so the field
        // is reached through this.
        val startIcon = styledAttrs.getResourceId(R.styleable.BCListItemCard_card_start_icon_src, -1)
        if (startIcon != -1) this.startIcon.setImageResource(startIcon)
        val endIcon =
            styledAttrs.getResourceId(R.styleable.BCListItemCard_card_end_icon_src, -1)
        if (endIcon != -1) this.endIcon.setImageResource(endIcon)
        // The pressed color bg_02_h is layered over a rectangle that uses the XML corner radius
        // (default 12dp) and fill color (default bg_02).
        this.background = Ripple().apply {
            color = context.getColor(Rc.color.bg_02_h)
            content = Shape(Shape.Type.RECTANGLE).also {
                it.corner = Shape.Corners().apply { radius = cornerRadius }
                it.solid = Shape.Solid().apply { color = backgroundColor }
            }.build()
        }.build()

        val padding =  15f.dp
        // Each side falls back to 15dp on its own, and each dimension is truncated to whole
        // pixels, so 15.75 px becomes 15.
        setPadding(
            styledAttrs.getDimension(R.styleable.BCListItemCard_card_padding_left, padding).toInt(),
            styledAttrs.getDimension(R.styleable.BCListItemCard_card_padding_top, padding).toInt(),
            styledAttrs.getDimension(R.styleable.BCListItemCard_card_padding_right, padding).toInt(),
            styledAttrs.getDimension(R.styleable.BCListItemCard_card_padding_bottom, padding).toInt()
        )
        styledAttrs.recycle()
    }

    fun setStartIcon(@DrawableRes res: Int) {
        startIcon.setImageResource(res)
    }

    fun setStartText(@StringRes res: Int) {
        tvStart.setText(res)
    }

    fun setStartText(text: String) {
        tvStart.text = text
    }

    fun setEndIcon(@DrawableRes res: Int) {
        endIcon.setImageResource(res)
    }

    fun setEndText(text: String) {
       tvEnd.text = text
    }

    /**
     * super.setEnabled does not disable the children; the only visible change is to the end icon,
     * which gets the inverse of enabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        endIcon.gone(!enabled)
    }
}
