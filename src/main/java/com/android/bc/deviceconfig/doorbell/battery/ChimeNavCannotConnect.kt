/*
 * Returns a callback that navigates the given controller to the CanNotConnectChime route.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal fun ChimeNavCannotConnect(
    navController: ViewNavigatorController,
): () -> Unit = { navController.navigateTo("CanNotConnectChime") }
