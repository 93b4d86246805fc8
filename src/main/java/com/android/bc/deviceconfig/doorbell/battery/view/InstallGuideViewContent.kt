/*
 * Builds the install guide content. Given a start callback, it returns a function that appends a
 * single full-width rounded button to the LinearLayout it receives, and each call adds another
 * button.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.view.ViewGroup
import android.widget.LinearLayout
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import com.bralerex.design.component.button.BCButton

/**
 * Content of the doorbell install guide view
 */
val InstallGuideViewContent: (
    onStartInstallClick: () -> Unit
) -> (LinearLayout) -> Unit
    get() = { onStart ->
        { viewGroup ->
            BCButton(viewGroup.context).apply {
                // Clearing the state list animator removes the button's default press animation.
                stateListAnimator = null
                setShape(BCButton.ButtonShape.Rectangle)
                setCornerRadius(12f.dp)
                text = viewGroup.context.getString(R.string.bell_install_start_title)
                clickWithTrigger {
                    onStart.invoke()
                }
            }.let {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // Margins run left, top, right, bottom, which leaves the widest gap under the
                    // button.
                    setMargins(15.dp, 0, 15.dp, 50.dp)
                    setMargins(15.dp, 0, 15.dp, 50.dp)
                }.let { p ->
                    viewGroup.addView(it, p)
                }
            }
        }
    }
