/*
 * Defines the events a video-export screen reacts to: toasts, loading and formatting dialogs, a
 * countdown update and a force-or-skip prompt. ShowForceOrSkipDialog passes a click back to a
 * suspended caller. waitingForClickResult suspends, and onForce or onSkip resumes it with 0 or 1,
 * or stores the choice when there is no active waiter yet. Both sides lock the event object, so a
 * click and a wait cannot miss each other.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

sealed class HomeBaseVideoExportEvent {
    object ShowUsbStorageLackToast : HomeBaseVideoExportEvent()
    object ShowOperateFailedToast : HomeBaseVideoExportEvent()
    data class ShowExceedMaxDaysDialog(val maxDay: Int) : HomeBaseVideoExportEvent()
    object ShowLoadingDialog : HomeBaseVideoExportEvent()
    object DismissLoadingDialog : HomeBaseVideoExportEvent()
    object FormatFailed : HomeBaseVideoExportEvent()
    object FormatSuccess : HomeBaseVideoExportEvent()
    object ShowVideoExportFailToast : HomeBaseVideoExportEvent()
    object ShowVideoExportSuccessToast : HomeBaseVideoExportEvent()
    object ShowVideoExportStrategySelectDialog : HomeBaseVideoExportEvent()
    object ShowFormattingDialog : HomeBaseVideoExportEvent()
    object ShowDateCrossToast : HomeBaseVideoExportEvent()
    data class UpdateForceOrSkipCountDown(val countDown: Int) : HomeBaseVideoExportEvent()
    object DismissForceOrSkipDialog : HomeBaseVideoExportEvent()
    class ShowForceOrSkipDialog(val fileName: String) : HomeBaseVideoExportEvent() {
        @Volatile
        private var cont: CancellableContinuation<Int>? = null

        // Choice made before anyone waits for it: 0 = force, 1 = skip
        @Volatile
        private var strategy: Int? = null

        val onForce = {
            synchronized(this@ShowForceOrSkipDialog) {
                // With no waiter, or a cancelled one, the elvis branch stores 0 so that a later
                // wait returns it at once.
                cont?.takeIf { it.isActive }?.resume(0) ?: run {
                    strategy = 0
                }
            }
            Unit
        }

        val onSkip = {
            synchronized(this@ShowForceOrSkipDialog) {
                cont?.takeIf { it.isActive }?.resume(1) ?: run {
                    strategy = 1
                }
            }
            Unit
        }

        // Returns the stored choice at once, otherwise suspends until onForce or onSkip is called
        suspend fun waitingForClickResult(): Int = strategy ?: suspendCancellableCoroutine {
            // The choice is checked again under the lock because a click landing after the
            // unlocked check would otherwise store a choice with no continuation set, and this
            // wait would never resume.
            synchronized(this@ShowForceOrSkipDialog) {
                strategy?.let { strategy -> it.resume(strategy) } ?: run {
                    cont = it
                }
            }
        }
    }
}
