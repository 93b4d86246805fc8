/*
 * Builds the wired install instruction step's controls: invoking with a LinearLayout appends a
 * full-width next button that calls onWork, then a centered text line that calls onNotWork. The
 * order of the two addView calls puts the text after the button among the layout's children. Both
 * callbacks are kept for the object's lifetime, and each invocation adds a fresh pair of views.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.util.Text
import com.mcu.bralerex.R
import com.bralerex.design.component.button.BCButton

/**
 * [WiredInstallInstructionViewContent] adds the buttons of the wired install instruction step to the given layout.
 *
 * @param onWork Triggered by the "next" button
 * @param onNotWork Triggered by the "not working" text
 */
class WiredInstallInstructionViewContent(
    private val onWork: () -> Unit,
    private val onNotWork: () -> Unit,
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
                    clickWithTrigger { onWork() }
                },
                LinearLayout
                    .LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        setMargins(dp(15), 0, dp(15), dp(50))
                        setMargins(dp(15), 0, dp(15), dp(15))
                    },
            )

            // Setup the "It's not working" text
            val textResource: Text = Text.StringResText(R.string.bell_install_if_chime_working_button_no)
            val itsNotWorkText =
                TextView(parentLayout.context).apply {
                    this.textSize = 13f
                    // Color b_6 comes from the shared resources module rather than this module's
                    // R, so it is referenced by its full package.
                    this.setTextColor(this.context.getColor(com.bc.resources.R.color.b_6))
                    this.setOnClickListener {
                        // Unlike the button, this text uses a plain click listener, so each tap
                        // calls onNotWork directly.
                        onNotWork.invoke()
                    }
                    this.text = textResource.toString(this.context)
                    this.gravity = Gravity.CENTER
                }
            addView(
                itsNotWorkText,
                LinearLayout
                    .LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        setMargins(dp(15), 0, dp(15), dp(30))
                    },
            )
        }
    }
}
