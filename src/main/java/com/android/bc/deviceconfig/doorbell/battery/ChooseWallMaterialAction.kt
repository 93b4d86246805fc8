/*
 * Click handler that navigates to the wall-material step; it reads no activity or view model
 * state.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class ChooseWallMaterialAction(
    private val navViewController: ViewNavigatorController,
) : () -> Unit {
    override fun invoke() {
        navViewController.navigateTo("ChooseWallMaterial")
    }
}
