/*
 * Receives the combined outcome of a MultiTaskUIHandler batch and resumes the waiting coroutine
 * with it. On success it publishes the push item for the channel. That item shows as enabled only
 * when both the device and the system allow notifications.
 */
package com.android.bc.remoteConfig.setting.homebase.ipc

import com.android.bc.bean.otherbean.RemoteSubItem
import com.android.bc.devicemanager.Channel
import com.android.bc.util.NotificationUtil
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.util.ContextUtils
import com.bc.library.util.MultiTaskUIHandler
import com.mcu.bralerex.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Push相关信息的获取配置
 */
internal class PushTaskResultListener(
    private val continuation: Continuation<Boolean>,
    private val channel: Channel,
    private val viewModel: DeviceWithHomeBaseSettingsViewModel
) : MultiTaskUIHandler.IMultiTaskResultListener {
    override fun onMultiTasksAllFinish(success: Boolean) {
        // Resumed once per batch, before the item is updated.
        continuation.resume(success)

        if (success) {
            BCLog.d("DeviceWithHomeBaseSettingsViewModel", "successCallback: getPushTaskInfo")
            // Both checks must pass: if push is on for channelId but app notifications are off,
            // the result is false, and enableDes renders the disabled text.
            val enablePush = channel.device.getIsPushOn(channel.channelId) &&
                    NotificationUtil.isNotificationEnabled(ContextUtils.get())
            viewModel._itemState.value = DeviceWithHomeBaseSettingsViewModel.ItemState(
                "PUSH_SUB_ITEM",
                RemoteSubItem(
                    true,
                    "PUSH_SUB_ITEM",
                    Utility.getResString(R.string.remote_config_page_ipc_push_label),
                    viewModel.enableDes(enablePush)
                )
            )
        } else {
            BCLog.e("DeviceWithHomeBaseSettingsViewModel", "failCallback: getPushTaskInfo")
        }
    }
}
