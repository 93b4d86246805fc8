/*
 * Builds the content for the end of the install flow. Given a detach-guide callback and a finish
 * callback, it returns a function that appends two views to the LinearLayout it receives, in this
 * order: a centered text link, then a full-width rounded button. Each getter access yields a new
 * lambda. Each call of the inner function adds fresh views, so calling it twice on the same layout
 * shows them twice.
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
 * Content of the doorbell install finish view
 */
val InstallFinishViewContent: (
    onHowToRemoveClick: () -> Unit,
    onFinish: () -> Unit
) -> (LinearLayout) -> Unit
    get() = { onHowToRemoveClick, onFinish ->
        { viewGroup ->
            // how to see remove guide
            TextView(viewGroup.context).apply {
                textSize = 13f
                setTextColor(context.getColor(com.bc.resources.R.color.b_6))
                // Tapping the text invokes the detach-guide callback directly.
                setOnClickListener {
                    onHowToRemoveClick.invoke()
                }
            }.apply {
                text = Text.StringResText(R.string.bell_install_detach_title).toString(context)
                gravity = Gravity.CENTER
            }.apply {
                // The params are set on the view itself, so the one-argument addView below keeps
                // them.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(15.dp, 0, 15.dp, 15.dp)
                }
            }.let {
                viewGroup.addView(it)
            }

            BCButton(viewGroup.context).apply {
                stateListAnimator = null
                setShape(BCButton.ButtonShape.Rectangle)
                setCornerRadius(12f.dp)
                text = viewGroup.context.getString(R.string.common_dialog_ok_button)
                // The finish callback runs through clickWithTrigger rather than a plain click
                // listener.
                clickWithTrigger {
                    onFinish.invoke()
                }
            }.let {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(15.dp, 0, 15.dp, 50.dp)
                }.let { p ->
                    viewGroup.addView(it, p)
                }
            }
        }
    }
