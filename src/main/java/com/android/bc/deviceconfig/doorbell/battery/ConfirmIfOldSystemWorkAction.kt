/*
 * Click handler that, when called, navigates the given navigator to the route named
 * ConfirmIfOldSystemWork.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class ConfirmIfOldSystemWorkAction(
    private val navViewController: ViewNavigatorController,
) : () -> Unit {

    override fun invoke() {
        navViewController.navigateTo("ConfirmIfOldSystemWork")
    }
}
