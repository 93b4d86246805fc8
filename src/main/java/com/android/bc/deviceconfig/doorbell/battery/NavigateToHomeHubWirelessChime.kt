/*
 * Navigation callback that moves the held controller to the HomeHubAsYourWirelessChime route
 * whenever invoked.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.view.navigation.ViewNavigatorController

internal class NavigateToHomeHubWirelessChime(
    private val controller: ViewNavigatorController,
) : () -> Unit {

    override fun invoke() {
        controller.navigateTo("HomeHubAsYourWirelessChime")
    }
}
