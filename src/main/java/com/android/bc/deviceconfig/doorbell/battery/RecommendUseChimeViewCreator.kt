/*
 * Builds the recommend-use-chime view from the activity's view factory. Its button label is read
 * through the navigator scope's context, and its skip action finishes the chime step with true.
 */
package com.android.bc.deviceconfig.doorbell.battery

import com.android.bc.deviceconfig.component.VideoInstallProcedureView
import com.bc.library.view.navigation.ViewNavigatorScope
import com.mcu.bralerex.R

internal class RecommendUseChimeViewCreator(
    private val activity: BatteryDoorbellChimeConnectionActivity,
    private val scope: ViewNavigatorScope
) : () -> VideoInstallProcedureView {

    override fun invoke(): VideoInstallProcedureView {
        return activity.viewFactory.RecommendUseChimeView(
            onSkip = RecommendUseChimeAction(
                activity
            ),
            buttonText = scope.context.getString(R.string.bell_install_recommend_chime_button)
        )
    }
}
