/*
 * Feeds a channel's talk (intercom) state and mixed talk audio to the live player. Both callbacks
 * act only while PlayerV2Activity is the current activity, the view model is working for live and
 * the callback's channel matches the view model's channel. talkStateChange starts BCAudioPlayer
 * once talk is in progress, mutes the controller around talk on mixed-audio devices and emits the
 * state to the talkState flow. talkMixAudioDataChange then pushes audio into that player, choosing
 * the stream type from the talk state and the speaker setting.
 */
package com.android.bc.player.playerv2.obervers

import android.media.AudioManager
import androidx.lifecycle.viewModelScope
import com.android.bc.component.BCAudioPlayer
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.Channel
import com.android.bc.devicemanager.ChannelTalkStateObserver
import com.android.bc.global.GlobalApplication
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.util.Utility
import com.bc.library.BCLog
import kotlinx.coroutines.launch

class PlayerTalkStateObserver(var viewModel: PlayerV2ViewModel):ChannelTalkStateObserver() {

    companion object {
        const val TAG = "PlayerTalkStateObserver"
    }

    override fun talkStateChange(mChannel: Channel?) {
        if (GlobalApplication.getInstance().currentActivity is PlayerV2Activity) {
            if (viewModel.isWorkingForLive) {
                // The channel must be the same instance (===); talkMixAudioDataChange compares
                // with == instead.
                if (viewModel.channel != null && viewModel.channel === mChannel) {
                    val state = mChannel?.talkStateFromSDK
                    BCLog.d(TAG, "talkStateChange$state")
                    // 2：对讲进行中，1：对讲开始
                    if (state != null && state == 2 && !BCAudioPlayer.getPlayer().isPlaying) {
                        if (viewModel.isWorkingForLive) {
                            if (viewModel.channel == null) {
                                Utility.showErrorTag()
                                return
                            }
                            if (viewModel.device == null) {
                                Utility.showErrorTag()
                                return
                            }
                        }
                        BCAudioPlayer.getPlayer().startPlay()
                        // When the sound flow is false, mute() runs in a coroutine and
                        // checkOpenSoundHint is called.
                        if (viewModel.soundOpenFlow.value == false) {
                            viewModel.viewModelScope.launch {
                                viewModel.mute()
                            }
                            viewModel.checkOpenSoundHint()
                        }
                    }
                    // Only for devices supporting a mixed audio stream: states 1 and 2 call
                    // mute(false), which the log calls closing sound, while any other state, null
                    // included, calls mute(true).
                    mChannel?.channelBean?.talkAbility?.let {
                        if (it.isSupportMixAudioStream) {
                            if (state != null && (2 == state || 1 == state)) {
                                BCLog.d(TAG, "talkStateChange: talk state change to $state, close sound.")
                                viewModel.controller?.mute(false)
                            } else {
                                BCLog.d(TAG, "talkStateChange: talk state change to $state, open sound.")
                                viewModel.controller?.mute(true)
                            }
                        }
                    }
                    viewModel.viewModelScope.launch {
                        // A null state is not emitted, so collectors keep the last talk state.
                        if (state != null) {
                            viewModel.talkState.emit(state)
                        }
                    }
                } else {
                    BCLog.d(TAG, "null != viewModel.channel && viewModel.channel === mChannel")
                }
            } else {
                BCLog.e(TAG, "talkStateChange is not Live !")
            }
        }
    }

    override fun talkMixAudioDataChange(channel: Channel?, audioData: BCAudioData?) {
        if (GlobalApplication.getInstance().currentActivity is PlayerV2Activity) {
            if (viewModel.isWorkingForLive) {
                if (channel != null && viewModel.channel != null && viewModel.channel == channel) {

                    // 获取物理音响状态
                    val isSpeakerOpen: Boolean = viewModel.mPreviewV2Controller.mTalkFullScreenController.isSpeakerOpen()
                    // Audio is pushed only while the player is playing, which talkStateChange
                    // starts on state 2; data arriving earlier is dropped.
                    if (BCAudioPlayer.getPlayer().isPlaying) {
                        // For example, with state 2 and the speaker off the voice-call stream is
                        // used; with state 1, or with the speaker on, the music stream is used.
                        if (2 == channel.talkStateFromSDK && !isSpeakerOpen) {
                            // 对讲进行中且扬声器未开启时使用通话音频流
                            audioData!!.streamType = AudioManager.STREAM_VOICE_CALL
                        } else {
                            // 否则使用媒体音频流
                            audioData!!.streamType = AudioManager.STREAM_MUSIC
                        }
                        BCAudioPlayer.getPlayer().pushAudioData(audioData)
                    }
                }
            }
        }
    }
}
