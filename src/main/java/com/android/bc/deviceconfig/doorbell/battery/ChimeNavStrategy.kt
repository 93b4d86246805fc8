/*
 * Returns a callback that navigates the controller to the StrategyWhenBePressed route.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal fun ChimeNavStrategy(
    navController: ViewNavigatorController,
): () -> Unit = { navController.navigateTo("StrategyWhenBePressed") }
