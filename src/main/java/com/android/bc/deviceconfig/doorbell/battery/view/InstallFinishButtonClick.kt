/*
 * Turns a no-argument callback into a BCButton handler; the button argument is ignored and onClick
 * runs.
 */
package com.android.bc.deviceconfig.doorbell.battery.view

import com.bralerex.design.component.button.BCButton

internal class InstallFinishButtonClick(
    private val onClick: () -> Unit
) : (BCButton) -> Unit {
    override fun invoke(button: BCButton) {
        onClick()
    }
}
