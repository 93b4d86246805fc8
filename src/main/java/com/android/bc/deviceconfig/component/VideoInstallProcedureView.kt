/*
 * Wraps an install-procedure screen around a single video card. setContent forwards to the
 * parent's setContent with an extra block that inserts the texture card, next to the caller's own
 * content and button blocks. The other methods pass surface, error and loading requests straight
 * to that same card.
 */
package com.android.bc.deviceconfig.component

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout

import com.android.bc.deviceconfig.doorbell.battery.view.TextureStateCardView
import com.bc.library.extension.dp
import com.bc.library.util.adaptParentWidth
import com.mcu.bralerex.R

import kotlin.Unit

/**
 * Include a Video format content
 */
class VideoInstallProcedureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : InstallProcedureView(context, attrs) {

    /**
     * Build a Texture video view
     */
    private val textureCardView: TextureStateCardView by lazy {
        // Built on first use and then shared, so calling withSurfaceTexture, setError or
        // setLoading before setContent creates the card before it is attached to any layout.
        TextureStateCardView(context)
    }

    fun setContent(
        title: String,
        description: String? = null,
        bottomDescription: String? = null,
        bottomDescriptionColor: Int = context.getColor(R.color.font_secondary),
        contentInit: (LinearLayout.() -> Unit) = {},
        buttonLayoutInit: (LinearLayout.() -> Unit) = {}
    ) {
        setContent(
            title, description, bottomDescription, bottomDescriptionColor,
            {
                addView(
                    textureCardView, LinearLayout.LayoutParams(dp(345), dp(194)).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        setMargins(0, dp(15), 0, 0)
                    })
                // Runs after addView, so the card is already attached to this layout when its
                // width is adapted.
                textureCardView.adaptParentWidth()
            }, contentInit, buttonLayoutInit
        )
    }

    fun withSurfaceTexture(onSurfaceTexture: ((SurfaceTexture) -> Unit)) {
        textureCardView.withSurfaceTexture(onSurfaceTexture)
    }

    fun setError() {
        textureCardView.setError()
    }

    fun setLoading() {
        textureCardView.setLoading()
    }

}
