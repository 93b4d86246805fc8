/*
 * Click handler used when the wired path does not work; it pops the navigator back to
 * HowToInstall.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class PopToHowToInstallFromWired(private val navViewController: ViewNavigatorController) :
    () -> Unit {
    override fun invoke() {
        navViewController.popTo("HowToInstall")
    }
}
