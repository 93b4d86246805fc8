/*
 * Turns a getBatteryInfo result into a coroutine result and, on success, into a battery row for
 * the settings list. The waiting caller resumes with true for result code 0 and with false for any
 * other code. Only on success is a RemoteBatteryItem built from the view model's device, channel
 * and channel id and posted to the item state under "IPC_BATTERY_ITEM".
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import android.os.Bundle
import com.android.bc.bean.otherbean.RemoteBatteryItem
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.subscriptionCenter.ICallbackDelegate
import com.mcu.bralerex.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * @description getBatteryInfo Callback
 */
internal class BatteryInfoCallback(
    private val continuation: Continuation<Boolean>,
    private val viewModel: DeviceWithHomeBaseSettingsViewModel,
) : ICallbackDelegate {
    override fun resultCallback(data: Any?, resultCode: Int, bundle: Bundle?) {
        continuation.resume(resultCode == 0)

        if (resultCode != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "getBatteryInfo: fail $resultCode")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "getBatteryInfo: success")
            val item = RemoteBatteryItem(
                true,
                "IPC_BATTERY_ITEM",
                Utility.getResString(R.string.common_Battery),
                viewModel.device,
                viewModel.channel,
                viewModel.channelId
            )
            // The arrow shows only when the channel supports battery analysis or its device
            // supports battery usage, and sleep mode is also off; with no channel it is false.
            item.showRightArrow = viewModel.channel?.let {
                (it.isSupportBatAnalysis || it.device.isSupportBatteryUsage) && !it.sleepModeEnable
            } ?: false
            viewModel._itemState.value = DeviceWithHomeBaseSettingsViewModel.ItemState(
                "IPC_BATTERY_ITEM",
                item
            )
        }
    }
}
