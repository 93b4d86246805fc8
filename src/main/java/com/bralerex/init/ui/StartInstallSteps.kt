/*
 * Sends the fragment's install-start broadcast, then moves to the first step of the given page
 * list.
 */
package com.bralerex.init.ui

import java.util.ArrayList

internal class StartInstallSteps(
    private val fragment: InitFragment,
    private val pageList: ArrayList<InitStepRootFragment>
) {
    operator fun invoke() {
        fragment.sendInstallStartBroadcast()
        fragment.goFirstStep(pageList)
    }
}
