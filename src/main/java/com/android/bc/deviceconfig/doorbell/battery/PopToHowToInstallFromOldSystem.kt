/*
 * Click handler used when the old system does not work; it pops the navigator back to the
 * HowToInstall entry.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class PopToHowToInstallFromOldSystem(private val navViewController: ViewNavigatorController) :
    () -> Unit {

    override fun invoke() {
        navViewController.popTo("HowToInstall")
    }
}
