/*
 * Wraps a () -> Unit as the (BCButton) -> Unit block clickWithTrigger takes; the button argument
 * is ignored.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import com.bralerex.design.component.button.BCButton

class CloseOldDoorbellPowerViewNextClick(private val onClick: () -> Unit) : (BCButton) -> Unit {
    override fun invoke(it: BCButton) {
        onClick()
    }

}
