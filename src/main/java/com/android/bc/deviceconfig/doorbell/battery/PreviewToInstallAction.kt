/*
 * Click handler for the use-power-adapter option; when called, it navigates the given navigator to
 * PreviewToInstall.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class PreviewToInstallAction(private val navViewController: ViewNavigatorController) :
    () -> Unit {
    override fun invoke() {
        navViewController.navigateTo("PreviewToInstall")
    }
}
