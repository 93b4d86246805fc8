/*
 * Builds the power adapter recommendation content. Given three callbacks, it returns a function
 * that appends three views, in this order, to the LinearLayout it receives: an underlined text
 * link, a full-width rounded button and a second text link. Each callback is wired to exactly one
 * of these views. Every call of the inner function adds three new views.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.graphics.Paint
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
 * Callers pass the no-adapter, use-adapter and other-way handlers positionally, so the order of
 * the outer lambda's parameters matters.
 */
val RecommendPowerAdapterViewContent: (
    onClickNoPowerAdapter: () -> Unit,
    onClickUsePowerAdapter: () -> Unit,
    onClickOtherInstallWay: () -> Unit
) -> (LinearLayout) -> Unit
    get() = { onClickNoPowerAdapter, onClickUsePowerAdapter, onClickOtherInstallWay ->
        { viewGroup ->
            TextView(viewGroup.context).apply {
                textSize = 13f
                setTextColor(context.getColor(com.bc.resources.R.color.b_6))
                // Unlike the button, the two links use a plain click listener.
                setOnClickListener {
                    onClickNoPowerAdapter.invoke()
                }
            }.apply {
                text = Text.StringResText(R.string.bell_install_recommend_adapter_support_link).toString(context)
                // The OR keeps any flags already set and adds underlining, which makes this the
                // only underlined text in this content.
                paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                gravity = Gravity.CENTER
            }.apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // This link has no bottom margin, so the space before the next view comes from
                    // the button's own margins.
                    setMargins(15.dp, 0.dp, 15.dp, 0.dp)
                }
            }.let {
                viewGroup.addView(it)
            }

            // use adapter button
            BCButton(viewGroup.context).apply {
                stateListAnimator = null
                setShape(BCButton.ButtonShape.Rectangle)
                setCornerRadius(12f.dp)
                text = viewGroup.context.getString(R.string.bell_install_use_adapter_title)
                clickWithTrigger {
                    onClickUsePowerAdapter.invoke()
                }
            }.let {
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(15.dp, 0, 15.dp, 50.dp)
                    // Each setMargins call replaces all four values, so the button ends up with 15
                    // dp margins on every side.
                    setMargins(15.dp, 15.dp, 15.dp, 15.dp)
                }.let {  p ->
                    viewGroup.addView(it, p)
                }
            }

            // other install way
            TextView(viewGroup.context).apply {
                textSize = 13f
                setTextColor(context.getColor(com.bc.resources.R.color.b_6))
                setOnClickListener { onClickOtherInstallWay.invoke() }
            }.apply {
                text = Text.StringResText(R.string.bell_install_recommend_adapter_button_2).toString(context)
                gravity = Gravity.CENTER
            }.apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // The bottom margin on this last view sets the gap at the end of the layout.
                    setMargins(15.dp, 0.dp, 15.dp, 30.dp)
                }
            }.let {
                viewGroup.addView(it)
            }
        }
    }
