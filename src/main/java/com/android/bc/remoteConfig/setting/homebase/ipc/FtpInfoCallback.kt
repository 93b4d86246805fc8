/*
 * Turns a getFTPInfo result into a coroutine result and, on success, refreshes the FTP row of the
 * settings list. The caller resumes with true only for result code 0. Afterwards a RemoteSubItem
 * is built, with a description that follows the channel's FTP task enable flag, and it is posted
 * under "FTP_UPLOAD".
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import com.android.bc.bean.otherbean.RemoteSubItem
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * @description getFTPInfo Callback
 */
internal class FtpInfoCallback(
    private val continuation: Continuation<Boolean>,
    private val viewModel: DeviceWithHomeBaseSettingsViewModel
) : ICallbackDelegate {
    override fun resultCallback(data: Any?, resultCode: Int, bundle: Bundle?) {
        continuation.resume(resultCode == 0)

        if (resultCode != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "failCallback: getFTPInfo")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "successCallback: getFTPInfo")
            // When the channel, channel bean or FTP task is missing, the row counts as disabled,
            // so enableDes receives false.
            val item = RemoteSubItem(
                true,
                "FTP_UPLOAD",
                Utility.getResString(R.string.common_FTP),
                viewModel.enableDes(
                    viewModel.channel?.channelBean?.ftpTask?.isEnable ?: false
                )
            )
            // The same key is used both as the item's id and as the state key.
            viewModel._itemState.value = DeviceWithHomeBaseSettingsViewModel.ItemState(
                "FTP_UPLOAD",
                item
            )
        }
    }
}
