/*
 * Maps integer talk states onto the talk loading dialog and toasts. A value of 1 shows a
 * non-cancelable connecting dialog. Every other value dismisses that dialog before acting.
 */
package com.android.bc.pushmanager

import com.bc.library.component.BCToast
import com.mcu.bralerex.R
import kotlinx.coroutines.flow.FlowCollector

class TalkStateCollector(val activity: CallDoorBellActivity) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        if (1 == value) {
            // The isShowing check stops repeated 1 values from showing the dialog again.
            if (!activity.talkLoading.isShowing) {
                activity.talkLoading.setLoadingText(activity.getString(R.string.doorbell_call_device_connecting))
                activity.talkLoading.setCancelable(false)
                activity.talkLoading.show()
            }
        } else {
            if (activity.talkLoading.isShowing) {
                activity.talkLoading.dismiss()
            }
            // A value of 2 starts talk, 3 or 4 show the open failure toast, and 5 shows a separate
            // tip. Any other value only dismisses the dialog.
            if (value == 2) {
                activity.startTalk()
            } else if (3 == value || 4 == value) {
                BCToast.showToast(activity, R.string.live_page_toolbar_talk_open_failed)
            } else if (5 == value) {
                BCToast.showToast(activity, R.string.doorbell_push_notification_visitor_telephone_reminder_has_been_answered_tip)
            }
        }
    }
}
