/*
 * Wraps a () -> Unit as the (BCButton) -> Unit block for clickWithTrigger; the button passed in is
 * ignored.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import com.bralerex.design.component.button.BCButton

class ConfirmYesClick(private val onClick: () -> Unit) : (BCButton) -> Unit {
    override fun invoke(it: BCButton) {
        onClick()
    }

}
