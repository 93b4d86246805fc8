/*
 * Turns the getPirData callback into a coroutine result, resuming with true only when msgNum is 0;
 * on success it also publishes the RF alarm item to the view model's item state.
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

internal class PirDataCallback(
    private val continuation: Continuation<Boolean>,
    private val viewModel: DeviceWithHomeBaseSettingsViewModel
) : ICallbackDelegate {
    override fun resultCallback(obj: Any?, msgNum: Int, extra: Bundle?) {
        // Resumed before the item is built, so the caller is released before _itemState changes.
        continuation.resume(msgNum == 0)

        if (msgNum != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "(failCallback) --- getPirData")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "successCallback: getPirData")
            // Any null in the device, commonBean or RF config chain yields false; for example, no
            // config for channelId shows the item as disabled.
            val enablePir = viewModel.device?.commonBean?.getRFAlarmConfig(viewModel.channelId)?.isEnable ?: false
            viewModel._itemState.value = DeviceWithHomeBaseSettingsViewModel.ItemState(
                "IPC_PIR_ITEM",
                RemoteSubItem(
                    true,
                    "IPC_PIR_ITEM",
                    Utility.getResString(R.string.remote_config_page_alarm_section_rf_settings_item_label),
                    viewModel.enableDes(enablePir)
                )
            )
        }
    }
}
