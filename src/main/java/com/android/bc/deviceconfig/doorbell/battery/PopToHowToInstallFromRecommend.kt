/*
 * Click handler for the other-install-way option on the power adapter screen; it pops the
 * navigator back to HowToInstall.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class PopToHowToInstallFromRecommend(
    private val navViewController: ViewNavigatorController,
) : () -> Unit {

    override fun invoke() {
        navViewController.popTo("HowToInstall")
    }
}
