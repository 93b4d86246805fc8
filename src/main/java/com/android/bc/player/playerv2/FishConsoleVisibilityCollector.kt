/*
 * When the collected flag is true, hides the playback list and swaps an ExpansionV2Fragment into
 * the fisheye console view. The fragment is seeded with the channel's stored install and expand
 * types, and its selection callback routes back into the activity's fishModeUpdate. An open talk
 * session is closed before the fragment is shown. A false value does nothing here.
 */
package com.android.bc.player.playerv2

import android.os.Bundle

import com.android.bc.player.playerv2.console.fisheye.ExpansionV2Fragment
import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.android.bc.player.playerv2.view.PlayerFishConsoleView

import kotlinx.coroutines.flow.FlowCollector

internal class FishConsoleVisibilityCollector(
    private val activity: PlayerV2Activity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            activity.mViewModel.setPlaybackListVisible(false)
            val beginTransaction = activity.supportFragmentManager.beginTransaction()
            val fragment = ExpansionV2Fragment()
            val bundle = Bundle()

            // With no channel nothing is shown, although the playback list has already been
            // hidden.
            activity.mViewModel.channel?.let {
                bundle.putInt(
                    "INSTALL_TYPE_KEY",
                    it.dbInfo.fishEyeLocalInstallType
                )
                bundle.putInt(
                    "EXPAND_TYPE_KEY",
                    it.dbInfo.fishEyeLocalExpandType
                )

                fragment.arguments = bundle
                fragment.setOnSelectTypeListener { installType, expandType ->
                    activity.fishModeUpdate(installType, expandType)
                }
                if (activity.mViewModel.playerLiveConsoleModeFlow.value == PlayerConsoleModeState.TALK) {
                    activity.mViewModel.mPreviewV2Controller.mTalkFullScreenController.closeTalk()
                }

                val playerFishConsoleView: PlayerFishConsoleView? = activity.mViewBind.playerFishConsoleView
                // If the binding has no fish console view, the fragment is built but never
                // attached.
                if (playerFishConsoleView != null) {
                    beginTransaction.replace(
                        playerFishConsoleView.id,
                        fragment,
                        ExpansionV2Fragment::class.java.name
                    )
                    // commitNow applies the replace synchronously, before emit returns.
                    beginTransaction.commitNow()
                }
            }
        }
    }
}
