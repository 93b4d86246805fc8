/*
 * Back handler that first sends the fragment back to its previous screen, then reports the pop as
 * intercepted.
 */
package com.android.bc.deviceconfig.doorbell

import com.bc.library.view.navigation.PopResult

internal class BackToLastFragmentIntercept(
    private val fragment : RemoteExistsChimeConnectionFragment,
) : () -> PopResult {
    override fun invoke() : PopResult {
        fragment.backToLastFragment()
        return PopResult.Intercept(true)
    }
}
