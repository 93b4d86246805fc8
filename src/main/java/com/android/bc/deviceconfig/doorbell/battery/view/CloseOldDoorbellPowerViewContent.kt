/*
 * Adds a single Next button to the given LinearLayout. It uses -1 width with 15.dp() side margins
 * and 50.dp() below. A tap reaches onNext through CloseOldDoorbellPowerViewNextClick, which
 * clickWithTrigger receives as its block.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import android.widget.LinearLayout
import com.bc.library.extension.clickWithTrigger
import com.bc.library.extension.dp
import com.mcu.bralerex.R
import com.bralerex.design.component.button.BCButton

internal class CloseOldDoorbellPowerViewContent(
    private val onNext: () -> Unit
) : (LinearLayout) -> Unit {

    override fun invoke(setContent: LinearLayout) {
        setContent.addView(
            BCButton(setContent.context).also { btn ->
                btn.stateListAnimator = null
                btn.shape = BCButton.ButtonShape.Rectangle
                btn.cornerRadius = 12F.dp()
                btn.text = setContent.context.getString(R.string.common_Next)
                btn.clickWithTrigger(block = CloseOldDoorbellPowerViewNextClick(onNext))
            },
            LinearLayout.LayoutParams(-1, -2).also { params ->
                params.setMargins(15.dp(), 0, 15.dp(), 50.dp())
            }
        )
    }
}
