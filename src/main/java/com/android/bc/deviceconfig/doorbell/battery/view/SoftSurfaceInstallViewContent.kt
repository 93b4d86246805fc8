/*
 * Builds the soft surface install step's content: invoking the object with a LinearLayout appends
 * a single next button that matches the layout's width and calls onNext when clicked through
 * clickWithTrigger. The layout is not cleared first, so repeated calls stack duplicate buttons.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.view.ViewGroup
import android.widget.LinearLayout
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import com.bralerex.design.component.button.BCButton

/**
 * [SoftSurfaceInstallViewContent] adds the "next" button of the soft surface install step to the given layout.
 */
class SoftSurfaceInstallViewContent(
    private val onNext: () -> Unit,
) : (LinearLayout) -> Unit {
    override fun invoke(parentLayout: LinearLayout) {
        with(parentLayout) {
            // Set next button
            addView(
                BCButton(parentLayout.context).apply {
                    stateListAnimator = null
                    setShape(BCButton.ButtonShape.Rectangle)
                    setCornerRadius(dp(12f))
                    text = context.getString(R.string.common_Next)
                    clickWithTrigger { onNext() }
                },
                LinearLayout
                    .LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        // Side margins of 15 and a bottom margin of 50, each passed through dp,
                        // keep the button off the edges; the top margin stays 0.
                        setMargins(dp(15), 0, dp(15), dp(50))
                    },
            )
        }
    }
}
