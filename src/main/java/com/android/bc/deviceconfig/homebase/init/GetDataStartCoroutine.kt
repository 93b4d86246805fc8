/*
 * Sends the install start broadcast before moving the fragment to the first page in pageList.
 */
package com.android.bc.deviceconfig.homebase.init

import com.bralerex.init.ui.InitStepRootFragment

class GetDataStartCoroutine(
    private val fragment: InitByHomeBaseFragment,
    private val pageList: ArrayList<InitStepRootFragment>,
) {

    suspend operator fun invoke() {
        fragment.sendInstallStartBroadcast()
        fragment.goFirstStep(pageList)
    }
}
