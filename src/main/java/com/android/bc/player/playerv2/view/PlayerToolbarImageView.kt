/*
 * Keeps a toolbar image's selected state in step with a player button flag held in the shared
 * PlayerV2ViewModel, and feeds that flag back into device and player state. createObserver starts
 * five coroutines on the view tree's lifecycle scope. Four of them turn playback search refreshes,
 * clicked file updates, player state and device state into changePlayerButton calls. The fifth
 * copies the flag onto isSelected and may close the device and reset the player. Call it only once
 * the view is attached, so both the lifecycle owner and the ViewModel store owner can be found.
 */
package com.android.bc.player.playerv2.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.android.bc.devicemanager.stream.ChannelStreamOwner
import com.android.bc.playback.PLAYBACK_DEF
import com.android.bc.playback.PlaybackController
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.player.playerv2.state.PlayerState
import com.bc.library.BCLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerToolbarImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /**
     * Resolved once, on first use, from the view tree's store owner, so other views using the same
     * owner get the same instance. If no store owner is attached, the non-null assertion throws.
     */
    private val viewModel: PlayerV2ViewModel by lazy {
        val owner = ViewTreeViewModelStoreOwner.get(this)
        ViewModelProvider(owner!!).get(PlayerV2ViewModel::class.java)
    }

    companion object {
        const val TAG = "PlayerToolbarImageView"
    }

    /**
     * If the view tree has no lifecycle owner, the safe calls skip every launch. Otherwise each
     * call starts five more collectors, which end when that owner's scope is cancelled.
     */
    fun createObserver() {
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playbackSearchFileStateFlow.collect {
                if (it == PlaybackController.REFRESH_MODE.REFRESHING) {
                    viewModel.changePlayerButton(true)
                }
            }
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playbackClickFileUpdateIndex.collect {
                delay(10)
                // Only the first stream owner is read. The cast throws if it is not a
                // ChannelStreamOwner.
                val playbackStream = (viewModel.streamOwners[0] as ChannelStreamOwner).playbackStream
                // The flag is cleared only while playback is open and not paused. In every other
                // case this update leaves it unchanged.
                if (playbackStream.isPlaybackOpen()
                    && playbackStream.getSDKState() != PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED){
                    val playbackStatus = playbackStream.playbackStatus
                    val sdkState = playbackStream.getSDKState()
                    val open = playbackStream.isOpen()

                    BCLog.d(TAG,"createObserver: change player button to false, $playbackStatus, $sdkState, $open")
                    viewModel.changePlayerButton(false)
                }
            }
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerStateValueFlow.collect {
                if (it == PlayerState.PREVIEW_STATUS_OPEN_OPEN_FAILED) {
                    viewModel.changePlayerButton(true)
                }
            }
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.deviceStateValueFlow.collect {
                // NONE and OPENING clear the flag, while the failure states, paused and close set
                // it. Any other state, including DEVICE_STATES_SUCCESS, leaves it as it is.
                when (it) {
                    DeviceState.DEVICE_STATUS_NONE,
                    DeviceState.DEVICE_STATUS_OPENING -> {
                        BCLog.d(TAG,"deviceStateValueFlow == DEVICE_STATUS_NONE")
                        viewModel.changePlayerButton(false)
                    }

                    DeviceState.DEVICE_STATUS_UNINITIALIZED,
                    DeviceState.DEVICE_STATUS_VIDEO_LOSS,
                    DeviceState.DEVICE_STATUS_ENTER_PASSWORD,
                    DeviceState.DEVICE_STATUS_PASSWORD_ERROR,
                    DeviceState.DEVICE_STATUS_OFFLINE,
                    DeviceState.DEVICE_STATUS_OPEN_FAILED -> {
                        viewModel.changePlayerButton(true)
                    }
                    DeviceState.DEVICE_STATES_PAUSED, DeviceState.DEVICE_STATES_CLOSE -> {
                        viewModel.changePlayerButton(true)
                    }
                    else -> {}
                }
            }
        }
        ViewTreeLifecycleOwner.get(this)?.lifecycleScope?.launch {
            viewModel.playerButtonSelectFlow.collect {
                // The selected state picks which drawable state the image shows.
                isSelected = it
                BCLog.d(
                    TAG,
                    "isSelected: $it   viewModel.deviceStateValueFlow.value:${viewModel.deviceStateValueFlow.value}   viewModel.playerStateValueFlow.value: ${viewModel.playerStateValueFlow.value} "
                )
                // With the flag set and the device in SUCCESS, for example with the player in
                // PREVIEW_STATUS_OPEN_FAILED, the device becomes CLOSE and the player becomes
                // PREVIEW_STATUS_NONE. An open preview or one waiting for a stream is left alone.
                if (it) {
                    if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATES_SUCCESS) {

                        if (viewModel.playerStateValueFlow.value != PlayerState.PREVIEW_STATUS_OPEN_SUCCESS
                            && viewModel.playerStateValueFlow.value != PlayerState.PREVIEW_STATUS_WAITING_STREAM) {
                            viewModel.updateDeviceState(DeviceState.DEVICE_STATES_CLOSE)
                            viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_NONE)
                        }


                    } else if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATUS_OPENING
                        || viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATUS_NONE
                    ) {
                        viewModel.updateDeviceState(DeviceState.DEVICE_STATES_CLOSE)
                        viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_NONE)
                    }
                } else {
                    // A cleared flag passes no target state, unlike the branches above.
                    viewModel.updateDeviceState()
                }
            }
        }
    }

}
