/*
 * Builds a vertical step view for adding a device: a large title, a small subtitle and a 315 dp
 * square video card, stacked with fixed gaps. Both texts start empty and are filled later through
 * the string-resource setters. The video card's surface texture and its error and loading states
 * are reached only through methods that forward to the card.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.android.bc.deviceconfig.component.BaseProduceView
import com.bc.library.extension.dp
import com.bc.library.util.Text
import com.bc.resources.R
import com.bralerex.design.common.addSpace

class AddDeviceProcedureVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseProduceView(context, attrs) {

    /**
     * Created as the object is built, so it already exists when the content block adds it to the
     * layout.
     */
    private val videoContainer = TextureStateCardView(context)

    /**
     * Assigned only inside the content block; a setter called before that block runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvTitle: TextView
    private lateinit var tvContent: TextView

    init {
        content {
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP

            addSpace(20.dp())
            // Starts empty, so the title shows nothing until setTitleRes is called.
            val titleText: Text = Text.StringText("")
            val titleColor = this.context.getColor(R.color.font_primary)
            val title = TextView(this.context).apply {
                textSize = 28f
                text = titleText.toString(getContext())
                setTextColor(titleColor)
                gravity = Gravity.CENTER
            }
            addView(
                title,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            tvTitle = title
            addSpace(4.dp())
            // Likewise empty until setContentRes supplies the subtitle.
            val contentText: Text = Text.StringText("")
            val contentColor = this.context.getColor(R.color.font_primary)
            val contentView = TextView(this.context).apply {
                textSize = 11f
                text = contentText.toString(getContext())
                setTextColor(contentColor)
                gravity = Gravity.CENTER
            }
            addView(
                contentView,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
            tvContent = contentView
            addSpace(60.dp())
            // The card has a fixed 315 by 315 dp size.
            addView(videoContainer, LinearLayout.LayoutParams(315.dp(), 315.dp()))
        }
    }

    fun setTitleRes(@StringRes titleRes: Int) {
        tvTitle.setText(titleRes)
    }

    fun setContentRes(@StringRes contentRes: Int) {
        tvContent.setText(contentRes)
    }

    /**
     * Hands the builder to the base class's bottom area, where callers add their own views.
     */
    fun bottom(content: LinearLayout.() -> Unit) {
        bottomContent(content)
    }

    /**
     * The callback gets the card's SurfaceTexture as its receiver; the card decides when it runs.
     */
    fun withSurfaceTexture(onSurfaceTexture: SurfaceTexture.() -> Unit) {
        videoContainer.withSurfaceTexture(onSurfaceTexture)
    }

    fun setError() {
        videoContainer.setError()
    }

    fun setLoading() {
        videoContainer.setLoading()
    }
}
