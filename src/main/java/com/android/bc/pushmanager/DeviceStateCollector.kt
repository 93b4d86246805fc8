/*
 * Drives the doorbell call activity from the stream of device states. An open success either
 * leaves the call when the channel is in sleep mode, or starts loading the stream. After that it
 * opens talk if the user already tapped answer, or otherwise shows the quick message bar. Abandon,
 * not ready and opening are ignored. Every other state hides the login overlay, shows a failure
 * toast with the device name and finishes the activity.
 */
package com.android.bc.pushmanager

import androidx.lifecycle.lifecycleScope
import com.android.bc.util.Utility
import com.bc.library.BCLog
import com.bc.library.component.BCToast
import com.bc.library.extension.getStringRes
import com.bc.library.extension.setVisibility
import com.bc.library.extension.visible
import com.mcu.bralerex.R
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private const val TAG = "CallDoorBellActivity"

class DeviceStateCollector(val activity: CallDoorBellActivity) : FlowCollector<BC_DEVICE_STATE_E> {
    override suspend fun emit(value: BC_DEVICE_STATE_E) {
        BCLog.d(TAG, "deviceState " + value.name)
        when (value) {
            BC_DEVICE_STATE_E.BC_DEVICE_STATE_ABANDON -> {
            }

            BC_DEVICE_STATE_E.BC_DEVICE_STATE_NOT_READY -> {
            }

            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED -> {

                // If the user enters sleep mode after entering the device call page, stop the call and return
                if (activity.mViewModel.channel != null && activity.mViewModel.channel?.sleepModeEnable == true) {
                    BCLog.i(TAG, "sleep mode on!!")
                    Utility.showToast(R.string.doorbell_call_privacy_mode_connecting_failed)
                    activity.closeMediaPlayer()
                    // Closes the player and cancels the pending sleep job before finishing. It
                    // then opens the player page for the same channel.
                    activity.sleepJob?.cancel()
                    activity.finish()
                    activity.gotoPlayerActivity(activity.mViewModel.channel)
                    return
                }

                activity.mViewBind!!.tvStateText.text = getStringRes(R.string.live_player_cell_loading_stream)
                // Shows the low battery icon only for base-bound channels, battery devices or
                // battery cameras that report low power while not charging.
                activity.mViewBind!!.ivPlayerCellIconLowBattery
                    .setVisibility(
                        ((activity.mViewModel!!.channel!!.isBaseBindingChannel ||
                                activity.mViewModel.channel!!.device.isBatteryDevice()
                                || activity.mViewModel.channel!!.isBatteryCamera) &&
                                activity.mViewModel.channel!!.isLowPowerNotCharging)
                    )
                activity.mViewModel.openStream()

                BCLog.d(TAG, "clickAnswer " + activity.clickAnswer)
                if (activity.clickAnswer) {
                    // Runs in the activity's lifecycle scope, so the wait is cancelled if the
                    // activity is destroyed.
                    activity.lifecycleScope.launch {
                        // Allows 10 seconds in total. At 100 ms per check, that is roughly 100
                        // polls before the block returns null.
                        val result = withTimeoutOrNull(10.toDuration(DurationUnit.SECONDS)) {
                            var size = activity.mViewModel.channel?.channelBean?.talkAbility?.origin?.audioConfigs?.iSize
                            BCLog.d(TAG, "talkOpen size $size")
                            // A null anywhere in the chain, or a size of zero or less, means the
                            // talk audio config is not ready yet, so polling continues.
                            while (size == null || size <= 0) {
                                size =
                                    activity.mViewModel.channel?.channelBean?.talkAbility?.origin?.audioConfigs?.iSize
                                delay(100)
                            }

                            activity.mViewModel.openTalk()

                            return@withTimeoutOrNull true
                        }
                        // A null result means the timeout expired before talk was opened.
                        if (result != true) {
                            BCToast.showToast(activity, R.string.live_page_toolbar_talk_open_failed)
                        }
                    }
                } else {
                    activity.mViewBind!!.llQuickMessage.visible(true)
                }
            }

            BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPENING -> {
            }

            else -> {
                activity.mViewBind!!.llDeviceLoginState.visible(false)
                // The device name shown in the toast is read from the name text view, not from the
                // channel.
                BCToast.showToast(activity,
                    String.format(activity.getString(R.string.doorbell_call_device_abnormal_status_connecting_failed),
                        activity.mViewBind!!.tvAnsweredDeviceName.text.toString()))
                activity.finish()
            }
        }
    }
}
