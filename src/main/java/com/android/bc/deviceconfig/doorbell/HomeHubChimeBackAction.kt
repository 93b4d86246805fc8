package com.android.bc.deviceconfig.doorbell

/**
 * Confirm action of the recommend-home-hub-chime page: goes back to the fragment before the chime
 * connection.
 */
internal class HomeHubChimeBackAction(
    private val fragment : RemoteExistsChimeConnectionFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.backToLastFragment()
    }
}
