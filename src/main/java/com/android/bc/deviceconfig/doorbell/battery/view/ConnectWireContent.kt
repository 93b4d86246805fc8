/*
 * Builds the footer of the wire-connection step: when invoked with a LinearLayout, it appends one
 * full-width button labelled with the common Next string, and a click on it runs the onNext
 * callback given at construction.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import com.bralerex.design.component.button.BCButton

internal class ConnectWireContent(private val onNext: () -> Unit) : (LinearLayout) -> Unit {
    override fun invoke(container: LinearLayout) = with(container) {
        val nextTxt = context.getString(R.string.common_Next)

        addView(
            BCButton(context).apply {
                // Clearing the state list animator removes the button's default press animation of
                // elevation.
                stateListAnimator = null

                setShape(BCButton.ButtonShape.Rectangle)
                cornerRadius = dp(12f)

                text = nextTxt

                clickWithTrigger {
                    onNext()
                }
            },
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                // Side margins of 15 dp and a 50 dp bottom margin keep the button away from the
                // container's edges.
                setMargins(dp(15), 0, dp(15), dp(50))
            }
        )
    }
}
