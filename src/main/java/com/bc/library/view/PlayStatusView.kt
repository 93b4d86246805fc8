/*
 * Frame layout that swaps its background between two drawables read from XML attributes and
 * overlays an indeterminate ProgressBar, all driven by setStatus. The constructor reads the
 * attributes, adds the bar filling the view and applies status 0.
 */
package com.bc.library.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.bc.library.R

/**
 * Play button of an audio item. Status 0: idle, shows defaultBackBackground; 1: loading, the same
 * background with a spinner over it; 2: playing, shows finishBackBackground.
 */
class PlayStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val defaultBackground: Drawable?
    private val finishBackground: Drawable?
    private val progressBar = ProgressBar(context).apply {
        isIndeterminate = true
        visibility = GONE
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlayStatusView)
        defaultBackground = typedArray.getDrawable(R.styleable.PlayStatusView_defaultBackBackground)
        finishBackground = typedArray.getDrawable(R.styleable.PlayStatusView_finishBackBackground)
        // The TypedArray is released only after both drawables are read; reading from it
        // afterwards is not allowed.
        typedArray.recycle()
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        setStatus(0)
    }

    fun setStatus(status: Int) {
        // Any status other than 2, such as 5, shows the default background. A drawable whose
        // attribute is missing is null and clears the background.
        background = if (status == 2) finishBackground else defaultBackground
        progressBar.visibility = if (status == 1) VISIBLE else GONE
    }
}
