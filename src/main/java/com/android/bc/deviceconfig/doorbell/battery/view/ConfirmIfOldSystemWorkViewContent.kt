/*
 * Shows two answers to whether the existing chime still works: a full-width BCButton that runs
 * onWork and, beneath it, a centred tappable text line that runs onNotWork. The button is wired
 * through clickWithTrigger with ConfirmYesClick. The text uses an ordinary View.OnClickListener,
 * ConfirmNoClick, so the two answers go through different click paths.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.bc.library.util.Text
import com.mcu.bralerex.R
import com.bralerex.design.component.button.BCButton

internal class ConfirmIfOldSystemWorkViewContent(
    private val onWork: () -> Unit,
    private val onNotWork: () -> Unit
) : (LinearLayout) -> Unit {

    override fun invoke(setContent: LinearLayout) {
        setContent.addView(
            BCButton(setContent.context).also { btn ->
                btn.stateListAnimator = null
                btn.shape = BCButton.ButtonShape.Rectangle
                btn.cornerRadius = 12F.dp()
                btn.text =
                    setContent.context.getString(R.string.bell_install_if_chime_working_button_yes)
                btn.clickWithTrigger(block = ConfirmYesClick(onWork))
            },
            LinearLayout.LayoutParams(-1, -2).also { params ->
                params.setMargins(15.dp(), 0, 15.dp(), 50.dp())
                params.setMargins(15.dp(), 0, 15.dp(), 15.dp())
            }
        )
        setContent.addView(
            TextView(setContent.context).also { texView ->
                texView.textSize = 13F
                texView.setTextColor(setContent.context.getColor(com.bc.resources.R.color.b_6))
                // setOnClickListener also makes the TextView clickable, so this plain text acts as
                // the second answer without a separate setClickable call.
                texView.setOnClickListener(ConfirmNoClick(onNotWork))
                texView.text = Text.StringResText(R.string.bell_install_if_chime_working_button_no)
                    .toString(setContent.context)
                texView.gravity = Gravity.CENTER
            },
            LinearLayout.LayoutParams(-1, -2).also { params ->
                params.setMargins(15.dp(), 0, 15.dp(), 30.dp())
            }
        )
    }
}
