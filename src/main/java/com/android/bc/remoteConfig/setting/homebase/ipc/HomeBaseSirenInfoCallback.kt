/*
 * Turns a getHomeBaseSirenInfo result into a coroutine result and, on success, rebuilds the home
 * base siren row. The waiting caller resumes with true only for result code 0, before any item
 * work is done. The row title is made by formatting the home base name into either a siren
 * template or a ring template. Its description follows the channel's buzzer task enable flag, and
 * the item goes to the item state under "IPC_HOME_BASE_SIREN_ITEM".
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import com.android.bc.bean.otherbean.RemoteSubItem
import com.bc.library.BCLog
import com.bc.library.extension.getStringRes
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * @description getHomeBaseSirenInfo Callback
 */
internal class HomeBaseSirenInfoCallback(
    private val continuation: Continuation<Boolean>,
    private val viewModel: DeviceWithHomeBaseSettingsViewModel,
) : ICallbackDelegate {
    override fun resultCallback(data: Any?, resultCode: Int, bundle: Bundle?) {
        continuation.resume(resultCode == 0)

        if (resultCode != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "getHomeBaseSirenInfo: fail $resultCode")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "getHomeBaseSirenInfo: success")
            // When the channel, channel bean or buzzer task is missing, the description falls back
            // to the disabled state, because enableDes receives false.
            val item = RemoteSubItem(
                true,
                "IPC_HOME_BASE_SIREN_ITEM",
                // Non-doorbell channels show the siren title; doorbells or a missing channel show the ring title
                if (viewModel.channel?.isDoorbell() == false) {
                    // In both branches the home base name string is passed as the format argument
                    // to the chosen template.
                    String.format(
                        getStringRes(R.string.device_settings_siren_homehub),
                        getStringRes(R.string.common_homebase_name)
                    )
                } else {
                    String.format(
                        getStringRes(R.string.common_homehub_ring),
                        getStringRes(R.string.common_homebase_name)
                    )
                },
                viewModel.enableDes(
                    viewModel.channel?.channelBean?.buzzerTask?.isEnable
                        ?: false
                )
            )

            // This is posted only on success; a failed call leaves the existing siren row
            // unchanged.
            viewModel._itemState.value = DeviceWithHomeBaseSettingsViewModel.ItemState(
                "IPC_HOME_BASE_SIREN_ITEM",
                item
            )
        }
    }
}
