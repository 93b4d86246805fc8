/*
 * Next button on the restore-power step; it always goes to the finish step with is_skip false,
 * which gives the installed title.
 */
package com.android.bc.deviceconfig.doorbell.battery

import android.os.Bundle
import com.bc.library.view.navigation.ViewNavigatorController

internal class RestorePowerNextAction(
    private val navViewController: ViewNavigatorController,
) : () -> Unit {
    override fun invoke() {
        navViewController.navigateTo("InstallFinish", Bundle().apply { putBoolean("is_skip", false) })
    }
}
