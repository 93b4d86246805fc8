/*
 * Click handler for the no answer on the existing-system screen; it navigates the given navigator
 * to RecommendPowerAdapter.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class RecommendPowerAdapterAction(
    private val navViewController: ViewNavigatorController,
) : () -> Unit {

    override fun invoke() {
        navViewController.navigateTo("RecommendPowerAdapter")
    }
}
