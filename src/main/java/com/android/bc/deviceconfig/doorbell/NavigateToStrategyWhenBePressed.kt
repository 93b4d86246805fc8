/*
 * Click callback that navigates the given controller to the route named StrategyWhenBePressed.
 */
package com.android.bc.deviceconfig.doorbell

import com.bc.library.view.navigation.ViewNavigatorController

internal class NavigateToStrategyWhenBePressed(
    private val navViewController : ViewNavigatorController,
) : () -> Unit {
    override fun invoke() {
        navViewController.navigateTo("StrategyWhenBePressed")
    }
}
