/*
 * Reacts to talk state codes. Code 1 shows a loading dialog that cannot be cancelled, unless it is
 * already showing. Any other code dismisses that dialog: 2 switches the console to TALK, 3 or 4
 * show the open-failed toast, 5 shows the busy toast, and any other value does nothing further.
 */
package com.android.bc.player.playerv2

import com.android.bc.player.playerv2.state.PlayerConsoleModeState
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.mcu.bralerex.R
import kotlinx.coroutines.flow.FlowCollector

internal class TalkStateObserver(private val activity: PlayerV2Activity) :
    FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        BCLog.d("PlayerV2Activity", "talkState :$value")
        if (1 == value) {
            if (!activity.talkLoading.isShowing) {
                activity.talkLoading.setLoadingText(activity.getString(R.string.live_page_toolbar_talk_opening))
                activity.talkLoading.setCancelable(false)
                activity.talkLoading.show()
            }
        } else {
            if (activity.talkLoading.isShowing) {
                activity.talkLoading.dismiss()
            }
            if (value == 2) {
                activity.mViewModel.selectConsole(PlayerConsoleModeState.TALK)
            } else if (3 != value && 4 != value) {
                if (5 == value) {
                    BCToast.showToast(activity, R.string.common_Talk_busy_tip)
                }
            } else {
                BCToast.showToast(activity, R.string.live_page_toolbar_talk_open_failed)
            }
        }
    }
}
