/*
 * Turns a getLargeBatteryInfo result into a coroutine result and, on success, into a battery row.
 * The caller resumes with true only for result code 0. Afterwards a RemoteBatteryItem is built
 * from the view model's device, channel and channel id and posted under "IPC_BATTERY_ITEM", the
 * same key that the regular battery callback uses.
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
 * @description getLargeBatteryInfo Callback
 */
internal class LargeBatteryInfoCallback(
    private val continuation: Continuation<Boolean>,
    private val viewModel: DeviceWithHomeBaseSettingsViewModel
) : ICallbackDelegate {
    override fun resultCallback(data: Any?, resultCode: Int, bundle: Bundle?) {
        continuation.resume(resultCode == 0)

        if (resultCode != 0) {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "getLargeBatteryInfo: fail $resultCode")
        } else {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "getLargeBatteryInfo: success")
            val item = RemoteBatteryItem(
                true,
                "IPC_BATTERY_ITEM",
                Utility.getResString(R.string.common_Battery),
                viewModel.device,
                viewModel.channel,
                viewModel.channelId
            )
            // Unlike the regular battery callback, sleep mode is not checked here. A channel that
            // supports battery analysis, or whose device supports battery usage, shows the arrow
            // even while sleep mode is on, and no channel gives false.
            item.showRightArrow = viewModel.channel?.let {
                it.isSupportBatAnalysis || it.device.isSupportBatteryUsage
            } ?: false
            viewModel._itemState.value = DeviceWithHomeBaseSettingsViewModel.ItemState(
                "IPC_BATTERY_ITEM",
                item
            )
        }
    }
}
