/*
 * Connects the edit popup's rename and delete buttons to the view model's suspend operations. Each
 * click launches its operation in the supplied coroutine scope, on the same message and fragment.
 */
package com.android.bc.remoteConfig.doorbell.vm

import com.android.bc.component.BCFragment
import com.android.bc.remoteConfig.doorbell.AudioMessageDataBean
import com.android.bc.remoteConfig.doorbell.EditMessagePopupWindow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MorePopupEditListener(
    private val coroutineScope: CoroutineScope,
    private val viewModel: AutoReplyAudioViewModel,
    private val data: AudioMessageDataBean,
    private val fragment: BCFragment
) : EditMessagePopupWindow.EditMessageListener {
    override fun onClickRenameButton() {
        coroutineScope.launch { viewModel.renameRemoteAudio(data, fragment) }
    }

    override fun onClickDeleteButton() {
        // Unlike rename, delete also receives the scope itself as an argument, in addition to
        // being launched in it.
        coroutineScope.launch {  viewModel.deleteRemoteAudio(coroutineScope, data, fragment) }
    }
}
