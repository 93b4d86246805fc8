/*
 * Routes one channel's talk-state and mixed-audio callbacks to the shared BCAudioPlayer singleton
 * and to the view model. Both callbacks ignore channels other than viewModel.channel.
 * talkStateChange may start playback, sets the live mute for mixed-stream channels, and then
 * publishes the state.
 */
package com.android.bc.pushmanager

import androidx.lifecycle.viewModelScope
import com.android.bc.component.BCAudioPlayer
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.ChannelTalkStateObserver
import com.bc.library.BCLog
import com.bc.library.util.LogUtils
import kotlinx.coroutines.launch

class CallDoorBellPlayerTalkStateObserver(var viewModel: CallDoorBellViewModel) : ChannelTalkStateObserver() {
    override fun talkStateChange(channel: Channel?) {
        BCLog.d(TAG, "talkStateChange" + channel?.talkStateFromSDK)
        // The check compares references, so a different Channel object for the same camera is
        // ignored, and a null viewModel.channel drops the event.
        if (viewModel.channel == null || viewModel.channel !== channel) {
            BCLog.d(TAG, "null != viewModel.channel && viewModel.channel === mChannel")
            return
        }
        val talkState = channel?.talkStateFromSDK
        BCLog.d(TAG, "talkStateChange" + talkState)
        // Playback starts only on state 2 and only while the player is idle, so a repeated state-2
        // callback does not restart it.
        if (null != talkState &&
            2 == talkState &&
            !BCAudioPlayer.getPlayer().isPlaying
        ) {
            if (viewModel.channel == null) {
                LogUtils.showErrorTag()
                return
            }
            if (viewModel.device == null) {
                LogUtils.showErrorTag()
                return
            }
            BCAudioPlayer.getPlayer().startPlay()
        }
        // Only for mixed-stream channels: states 1 and 2 call setLiveMute(true), and any other
        // state calls setLiveMute(false).
        if (channel?.channelBean?.talkAbility != null && channel.channelBean.talkAbility.isSupportMixAudioStream) {
            if ((null != talkState && 2 == talkState) ||
                (null != talkState && 1 == talkState)
            ) {
                BCLog.d(TAG, "talkStateChange: talk state change to $talkState, close sound.")
                viewModel.streamOwner!!.setLiveMute(true)
            } else {
                BCLog.d(TAG, "talkStateChange: talk state change to $talkState, open sound.")
                viewModel.streamOwner!!.setLiveMute(false)
            }
        }
        // The state is emitted from a viewModelScope coroutine, so it is no longer published once
        // the view model is cleared, and a null state is skipped.
        viewModel.viewModelScope.launch {
            talkState?.let { viewModel.talkState.emit(it) }
        }
    }

    override fun talkMixAudioDataChange(channel: Channel?, audioData: BCAudioData?) {
        if (channel != null && viewModel.channel != null) {
            // This check uses equality rather than reference, and the audio is tagged with stream
            // type 0, the same type used for talk-muted preview audio.
            if (viewModel.channel == channel) {
                audioData!!.streamType = 0
                BCAudioPlayer.getPlayer().pushAudioData(audioData)
            }
        }
    }

    companion object {
        const val TAG = "CallDoorBellPlayerTalkStateObserver"
    }
}
