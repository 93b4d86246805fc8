/*
 * Implements the delete-confirmation dialog callbacks for one audio entry: delete launches the
 * view model's _deleteAutoReply for that entry in the given scope, and cancel does nothing.
 */
package com.android.bc.remoteConfig.doorbell.vm

import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.DeleteAutoReplyDialog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Listener for the dialog that deletes an automatic reply audio file.
 */
class AutoReplyAudioDeleteDialogListener(
    private val coroutineScope: CoroutineScope,
    private val model: AutoReplyAudioViewModel,
    private val data: AudioMessageDataBean
) :
    DeleteAutoReplyDialog.ClickDialogListener {

    override fun onClickDelete() {
        // Launching returns at once, so the click handler does not wait for the deletion to
        // finish.
        coroutineScope.launch {
            model._deleteAutoReply(data)
        }
    }

    override fun onClickCancel() {

    }

}
