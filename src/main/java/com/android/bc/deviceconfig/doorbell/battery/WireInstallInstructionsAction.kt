/*
 * Click handler for the old-system-works answer; it navigates the given navigator to
 * WireInstallInstructions.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class WireInstallInstructionsAction(private val navViewController: ViewNavigatorController) :
    () -> Unit {
    override fun invoke() {
        navViewController.navigateTo("WireInstallInstructions")
    }
}
