/*
 * Sets the finish step's title when its view attaches, choosing between a skipped-guidelines
 * message and an installed message based on the entry arguments.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.bc.library.view.navigation.ViewNavigatorScope
import com.bc.library.view.navigation.ViewStackEntry
import com.mcu.bralerex.R

internal class InstallFinishTitleUpdater(
    private val scope: ViewNavigatorScope,
) : (VideoInstallProcedureView, ViewStackEntry) -> Unit {
    override fun invoke(view: VideoInstallProcedureView, entry: ViewStackEntry) {
        // Null args or a missing is_skip key count as false, so the installed title is the
        // default.
        val title = if (entry.args?.getBoolean("is_skip", false) == true) {
            scope.context.getString(R.string.bell_install_skip_guideliness)
        } else {
            scope.context.getString(R.string.bell_install_installed_title)
        }
        view.changeTitle(title)
    }
}
