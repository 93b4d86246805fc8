/*
 * Routes events from live and playback stream groups into PlayerV2ViewModel, translating numeric
 * status codes into DeviceState and PlayerState updates. It also forwards video frames to the
 * render flows and pushes audio to the shared BCAudioPlayer. Live groups are handled only while
 * viewModel.isWorkingForLive is true, and playback groups only while it is false, so one mode's
 * events never change the other's UI. In binocular mode a stream's position in the view model's
 * stream list picks the target: index 0 goes to the first view, any other index to the second.
 * Flow emissions are launched in viewModelScope because emit suspends, while these callbacks do
 * not.
 */
package com.android.bc.player.playerv2.obervers

import androidx.lifecycle.viewModelScope
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.component.BCAudioPlayer
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.DeviceOnlineInfo
import com.android.bc.devicemanager.playback.RemoteFileEncryptState
import com.android.bc.devicemanager.stream.IStreamGroupListener
import com.android.bc.devicemanager.stream.LiveStreamGroup
import com.android.bc.devicemanager.stream.PlaybackStreamGroup
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.global.GlobalApplication
import com.android.bc.player.BCBinocularDownloadFragment
import com.android.bc.player.consolefragment.ConsoleDownloadFragment
import com.android.bc.player.playerv2.PlayerV2Activity
import com.android.bc.player.playerv2.PlayerV2ViewModel
import com.android.bc.player.playerv2.state.DeviceState
import com.android.bc.player.playerv2.state.PlayerState
import com.bc.library.BCLog
import com.bralerex.devices.bean.sdk.device.BC_DEVICE_STATE_E
import kotlinx.coroutines.launch

/**
 * Stateless apart from the view model reference, so every decision is made from the view model's
 * current values at the moment a callback arrives.
 */
class PreviewStreamObserve(var viewModel: PlayerV2ViewModel) : IStreamGroupListener {

    companion object {
        const val TAG = "PreviewStreamObserve"
    }

    /**
     * Live codes are negative and playback codes are positive; each branch keeps its own table. An
     * early return anywhere in this method also skips the status-change event emitted at the end.
     */
    override fun onStreamGroupStatusChange(streamGroup: StreamGroup<*>, status: Int) {
        BCLog.d(TAG, "onStreamGroupStatusChange " + status)
        if (streamGroup is LiveStreamGroup) {
            if (!viewModel.isWorkingForLive) return
            // 1 for the second stream in binocular mode, 0 otherwise
            val secondaryFlag =
                    if (viewModel.isBinocularMode && viewModel.getLiveStreamList().indexOf(streamGroup) != 0) 1
                    else 0

            // Reads the group's own previewStatus rather than the status argument: while the group
            // is open (-3), a base channel gets its online info stamped with the current time on
            // every status callback.
            if (-3 == streamGroup.previewStatus) {
                streamGroup.channel?.let {
                    if (it.isBaseChannel) {
                        it.setOnlineInfo(DeviceOnlineInfo(System.currentTimeMillis()))
                    }
                }
            }
            // The play button is updated before the privacy and paused checks, so it still tracks
            // whether all live streams are closed while those states block the rest.
            if (viewModel.mPreviewV2Controller.isAllLiveClose) {
                viewModel.changePlayerButton(true)
            } else {
                viewModel.changePlayerButton(false)
            }

            // Privacy mode and paused are sticky: once set, later live statuses cannot overwrite
            // them here. For example, after -7 sets paused, a following -3 leaves both states
            // unchanged.
            if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_PRIVACY_MODE) {
                return
            }

            if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATES_PAUSED) {
                return
            }

            viewModel.updateDeviceState()

            when (status) {
                -1 -> {
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_NONE)
                }
                -2 -> {
                    val device = viewModel.device

                    // For -2, an uninitialized device wins. Otherwise the current device state
                    // picks the message: if it is already SUCCESS the player shows OPENING, and if
                    // not, LOGGING.
                    if (null != device && device.isUninitialized) {
                        viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_UNINITIALIZED)
                    } else if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATES_SUCCESS) {
                        viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_OPENING, secondaryFlag)
                    } else {
                        viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_LOGGING, secondaryFlag)
                    }
                }
                -8 -> {
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
                    viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_WAITING_STREAM, secondaryFlag)
                }
                -3 -> {
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
                    viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_OPEN_SUCCESS, secondaryFlag)
                }
                -6,
                -5,
                -4 -> {
                    val device = viewModel.device

                    // Open failures (-4, -5, -6) do nothing unless the device reports
                    // OPEN_SUCCEED. The checks run in order: setup wizard, then a home-base device
                    // whose camera connect state is 0, then sleep mode. The first match sets the
                    // device state and returns, which also skips the relay check, the rating and
                    // survey checkers and the final event.
                    if (null != device && device.deviceState == BC_DEVICE_STATE_E.BC_DEVICE_STATE_OPEN_SUCCEED) {
                        if (viewModel.device?.isShowSetupWizard == true) {
                            viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_UNINITIALIZED)
                            return
                        }
                        if (viewModel.device?.isHomeBaseDevice == true && viewModel.channel?.cameraConnectState == 0) {
                            viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_OFFLINE)
                            return
                        }
                        if (viewModel.channel?.sleepModeEnable == true) {
                            viewModel.updateDeviceState(DeviceState.DEVICE_PRIVACY_MODE)
                            return
                        }
                        viewModel.updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
                        viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_OPEN_OPEN_FAILED,
                            secondaryFlag)
                    }
                }
                -9 -> {
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_VIDEO_LOSS)
                }
                -7 -> {
                    // Forces the button to true even if isAllLiveClose set it to false just above.
                    viewModel.changePlayerButton(true)
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATES_PAUSED)
                    viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_NONE, secondaryFlag)
                }
            }
            //上报relay时间
            var device = streamGroup.device
            // Runs for every live status that got past the early returns, including codes that
            // match no branch above.
            device?.checkRelayTiming()
            //好评引导弹出检测
            viewModel.surveyTimeChecker?.previewStatusChange(streamGroup.channelId, status)
            viewModel.ratingTimeChecker?.previewStatusChange(streamGroup.channelId, status)
        } else if (streamGroup is PlaybackStreamGroup) {
            // Playback events are dropped while the view model is in live mode.
            if (viewModel.isWorkingForLive) return
            // 1 for the second stream in binocular mode, 0 otherwise
            val secondaryFlag =
                    if (viewModel.isBinocularMode && viewModel.getPlaybackStreamList().indexOf(streamGroup) != 0) 1
                    else 0
            if (viewModel.mPlaybackV2Controller.isAllStreamClose) {
                viewModel.changePlayerButton(true)
            } else {
                viewModel.changePlayerButton(false)
            }
            val currentShowingFile = this@PreviewStreamObserve.viewModel.mPlaybackV2Controller.currentShowingFile
            // Status 6 is playback open success, as the log text further down also names it. A
            // successful open of an encrypted file that was not yet marked as matching is taken to
            // mean the key matched or none was needed.
            if (status == 6 && currentShowingFile != null
                && currentShowingFile.isEncrypted
                && !currentShowingFile.encryptState.isKeyMatchOrNoKey()) {
                currentShowingFile.encryptState = RemoteFileEncryptState.KeyMatchOrNoKey
            }

            // Status 10 marks the showing file as key mismatch, copies the prompt and file name
            // when encryptInfo is present, and closes every stream. The when branch for 10 then
            // sets only the player state, so ENCRYPTED stays as the device state.
            if (status == 10 && currentShowingFile != null) {
                currentShowingFile.encryptState = RemoteFileEncryptState.KeyNotMatch
                val it = streamGroup.encryptInfo
                if (null != it) {
                    currentShowingFile.prompt = it.prompt
                    currentShowingFile.encryptFileName = it.fileName
                }
                viewModel.mPlaybackV2Controller.closeAllStreamOnly()
                viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_ENCRYPTED)
            }

            when (status) {
                1 -> {
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_NONE)
                }
                2 -> {

                    if (viewModel.deviceStateValueFlow.value == DeviceState.DEVICE_STATES_SUCCESS) {
                        viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_OPENING, secondaryFlag)
                    } else {
                        viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_LOGGING, secondaryFlag)
                    }
                }
                12 -> {
                    // An SDK state value of 3 makes the device state PAUSED instead of NONE. The
                    // player state is the same either way.
                    if (streamGroup.getSDKState().value == 3) {
                        viewModel.updateDeviceState(DeviceState.DEVICE_STATES_PAUSED)
                        viewModel.updatePlayerState(PlayerState.PLAYBACK_STATUS_NO_FILE_IN_TIME,
                                                    secondaryFlag)
                    } else {
                        viewModel.updateDeviceState(DeviceState.DEVICE_STATUS_NONE)
                        viewModel.updatePlayerState(PlayerState.PLAYBACK_STATUS_NO_FILE_IN_TIME,
                                                    secondaryFlag)
                    }
                }
                6 -> {
                    // Same rule as status 12: SDK state 3 gives PAUSED rather than SUCCESS, with
                    // OPEN_SUCCESS shown in both cases.
                    if (streamGroup.getSDKState().value == 3) {
                        viewModel.updateDeviceState(DeviceState.DEVICE_STATES_PAUSED)
                        viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_OPEN_SUCCESS,
                                                    secondaryFlag)
                    } else {
                        viewModel.updateDeviceState(DeviceState.DEVICE_STATES_SUCCESS)
                        viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_OPEN_SUCCESS,
                                                    secondaryFlag)
                    }
                }
                7 -> {
                    viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_WAITING_STREAM, secondaryFlag)
                }
                10 -> {
                    viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_NONE, secondaryFlag)
                }
                4, 5 -> {
                    viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_OPEN_OPEN_FAILED, secondaryFlag)
                }
                3, 11 -> {
                    // A close (3) or status 11 does not replace an open failure already on screen.
                    // This return also skips onPlaybackStatusChanged and the final event, so the
                    // failure message stays visible.
                    if (viewModel.playerStateValueFlow.value == PlayerState.PREVIEW_STATUS_OPEN_OPEN_FAILED) {
                        return
                    }
                    viewModel.changePlayerButton(true)
                    viewModel.updateDeviceState(DeviceState.DEVICE_STATES_CLOSE)
                    viewModel.updatePlayerState(PlayerState.PREVIEW_STATUS_NONE, secondaryFlag)
                    // Only status 11 on a NORMAL-type group reports the SD recording as busy;
                    // other group types just close.
                    if (status == 11 && streamGroup.type == StreamGroup.Type.NORMAL) {
                        this@PreviewStreamObserve.viewModel.sdRecordBusy()
                    }
                }
            }
            // The controller is told after the states above are written, so it sees the updated
            // values.
            this@PreviewStreamObserve.viewModel.mPlaybackV2Controller.onPlaybackStatusChanged()
        }
        // Fires for both stream kinds whenever no earlier return was taken, including unmatched
        // status codes.
        viewModel.viewModelScope.launch {
            viewModel.playerStreamGroupStatusChangeEvent.emit(true)
        }
    }

    /**
     * Frames are only forwarded, never altered, except that a playback frame can update the stored
     * fish-eye flag before it is emitted.
     */
    override fun onFrameDataChange(streamGroup: StreamGroup<*>, frame: YUVFrameData) {
        if (streamGroup is LiveStreamGroup) {
            if (!viewModel.isWorkingForLive) {
                BCLog.d(TAG, "!viewModel.getIsWorkingForLive   " + !viewModel.isWorkingForLive)
                return
            }
            // Only -8 (waiting for stream) and -3 (open success) let live frames through; any
            // other status just logs.
            if (streamGroup.previewStatus == -8 || streamGroup.previewStatus == -3) {
                viewModel.viewModelScope.launch {
                    if (viewModel.isBinocularMode) {
                        // indexOf returns -1 for a group not in the list, so such a group is
                        // rendered to the second view, not the first.
                        if (viewModel.getLiveStreamList().indexOf(streamGroup) == 0) {
                            viewModel.onRenderFrame1.emit(frame)
                        } else {
                            viewModel.onRenderFrame2.emit(frame)
                        }
                    } else {
                        viewModel.onRenderFrame1.emit(frame)
                    }
                }
            } else {
                BCLog.d(TAG, "streamGroup.previewStatus:" + streamGroup.previewStatus)
            }
        } else if (streamGroup is PlaybackStreamGroup) {
            // When the topmost (last-added) fragment of the player activity is a download screen,
            // playback frames are dropped so the player underneath does not render. This check
            // runs before the live-mode check.
            if (GlobalApplication.getInstance().currentActivity is PlayerV2Activity) {
                val currentActivity =
                        GlobalApplication.getInstance().currentActivity as PlayerV2Activity
                val fragmentList = currentActivity.supportFragmentManager.fragments
                if (fragmentList.isNotEmpty()) {
                    val currentFragment = fragmentList[fragmentList.size - 1]
                    if (currentFragment is BCBinocularDownloadFragment
                        || currentFragment is ConsoleDownloadFragment) {
                        BCLog.d(TAG, "currentFragment is Download !")
                        return
                    }
                }
            }
            if (viewModel.isWorkingForLive) return
            // Frames are rendered only while the playback status is 6, 7 or 12; the same statuses
            // drive OPEN_SUCCESS, WAITING_STREAM and NO_FILE_IN_TIME in the status handler.
            if (streamGroup.playbackStatus == 6 || streamGroup.playbackStatus == 7 || streamGroup.playbackStatus == 12) {
                val currentShowingFile = this@PreviewStreamObserve.viewModel.mPlaybackV2Controller.currentShowingFile
                // An arriving frame proves the encrypted file decodes, so it is marked as key
                // matching, just as status 6 does.
                if (currentShowingFile != null && currentShowingFile.isEncrypted
                    && !currentShowingFile.encryptState.isKeyMatchOrNoKey()) {
                    currentShowingFile.encryptState = RemoteFileEncryptState.KeyMatchOrNoKey
                }
                // The controller is notified before the frame data is read. A null getFrameData()
                // therefore still counts as video data but skips the fish-eye update and the
                // render emit.
                this@PreviewStreamObserve.viewModel.mPlaybackV2Controller.onPlaybackVideoDataChanged(
                    streamGroup)
                val frameDataTemp = streamGroup.getFrameData()
                if (frameDataTemp == null) {
                    return
                }
                val picType = frameDataTemp.picType
                // Picture types 1 to 3 count as fish-eye. The stored flag defaults to false when
                // the channel or its ability info is null, so a fish-eye frame then always looks
                // like a change.
                val isPlaybackFishMode = (picType in 1..3)
                var originalisPlaybackFishModeValueIsTrue = false
                val channel = this@PreviewStreamObserve.viewModel.channel
                if (channel != null) {
                    val dbAbility = channel.dbAbilityInfo
                    if (dbAbility != null) {
                        originalisPlaybackFishModeValueIsTrue = dbAbility.isPlaybackFishMode == true
                    }
                }

                // The stored flag is written and an event is sent only on a change. For example,
                // with picType 2 and a stored false, the flag becomes true and the event carries
                // isSupportFishEyeConfig; with picType 0 and a stored true, the event carries
                // false.
                if (originalisPlaybackFishModeValueIsTrue != isPlaybackFishMode) {
                    val channel1 = this@PreviewStreamObserve.viewModel.channel
                    val dbAbility = channel1?.dbAbilityInfo
                    dbAbility?.isPlaybackFishMode = isPlaybackFishMode
                    this@PreviewStreamObserve.viewModel.viewModelScope.launch {
                        viewModel.playerFishMOdeEvent.emit(
                            isPlaybackFishMode && viewModel.channel?.dbAbilityInfo?.isSupportFishEyeConfig == true)
                    }
                }

                // Routes the frame using the same first-view or second-view split as for live
                // frames, but indexed in the playback stream list.
                this@PreviewStreamObserve.viewModel.viewModelScope.launch {
                    if (this@PreviewStreamObserve.viewModel.isBinocularMode) {
                        if (this@PreviewStreamObserve.viewModel.getPlaybackStreamList().indexOf(
                                streamGroup) == 0) {
                            this@PreviewStreamObserve.viewModel.onRenderFrame1.emit(frame)
                        } else {
                            this@PreviewStreamObserve.viewModel.onRenderFrame2.emit(frame)
                        }
                    } else {
                        this@PreviewStreamObserve.viewModel.onRenderFrame1.emit(frame)
                    }
                }
            } else {
                BCLog.d(TAG, "streamGroup.playbackStatus:" + streamGroup.playbackStatus)
            }
        }
    }

    /**
     * A null streamOwner yields false, so the record indicator turns off rather than staying in
     * its old state.
     */
    override fun onRecordStateChange(streamGroup: StreamGroup<*>) {
        if (streamGroup is LiveStreamGroup) {
            if (!viewModel.isWorkingForLive) return
            val channelStreamOwner = viewModel.streamOwner
            BCLog.d(
                TAG,
                "streamGroup LiveStreamGroup onRecordStateChange" + channelStreamOwner?.isLiveRecording)
            viewModel.recordOpen(viewModel.streamOwner?.isLiveRecording == true)
        } else if (streamGroup is PlaybackStreamGroup) {
            if (viewModel.isWorkingForLive) return
            val channelStreamOwner = viewModel.streamOwner
            BCLog.d(TAG,
                    "streamGroup PlaybackStreamGroup onRecordStateChange" + channelStreamOwner?.isPlaybackRecording())
            viewModel.recordOpen(viewModel.streamOwner?.isPlaybackRecording() == true)
        }
    }

    override fun onStreamTypeChange(streamGroup: StreamGroup<*>, oldType: Int, newType: Int) {
    }

    /**
     * The download-screen check runs first for both kinds of stream, so no audio is pushed while a
     * download fragment is on top.
     */
    override fun onAudioDataChange(streamGroup: StreamGroup<*>, audio: BCAudioData) {
        if (GlobalApplication.getInstance().currentActivity is PlayerV2Activity) {
            val currentActivity =
                GlobalApplication.getInstance().currentActivity as PlayerV2Activity
            val fragmentList = currentActivity.supportFragmentManager.fragments
            if (fragmentList.isNotEmpty()) {
                val currentFragment = fragmentList[fragmentList.size - 1]
                if (currentFragment is BCBinocularDownloadFragment
                    || currentFragment is ConsoleDownloadFragment
                ) {
                    BCLog.d(TAG, "currentFragment is Download !")
                    return
                }
            }
        }

        if (streamGroup is LiveStreamGroup) {
            if (!viewModel.isWorkingForLive) {
                BCLog.e(TAG, "onAudioDataChange  !viewModel.getIsWorkingForLive")
                return
            }
            // Live audio is pushed only while the player activity is current; in any other
            // activity it is dropped without a log.
            if (GlobalApplication.getInstance().currentActivity is PlayerV2Activity) {
                // Audio from any live group other than the view model's current one is ignored, so
                // only one channel is heard.
                if (viewModel.mLiveStreamGroup != streamGroup) {
                    BCLog.e(TAG, "viewModel.mLiveStreamGroup != streamGroup ")
                    return
                }
                if (streamGroup.previewStatus == -3) {
                    // Audio is only fed to a player that is already playing; this method never
                    // starts playback itself.
                    if (!BCAudioPlayer.getPlayer().isPlaying) {
                        BCLog.d(
                            TAG,
                            "BCAudioPlayer.getPlayer().isPlaying:" + BCAudioPlayer.getPlayer().isPlaying
                        )
                        return
                    }
                    val isSpeakerOpen = viewModel.mPreviewV2Controller.mTalkFullScreenController.isSpeakerOpen

                    // Stream type 0 while talking with the speaker off, 3 otherwise
                    val channel = streamGroup.channel
                    // When the channel is null, the code falls to stream type 3.
                    if (channel != null && 2 == channel.talkStateFromSDK && !isSpeakerOpen) {
                        audio.streamType = 0
                    } else {
                        audio.streamType = 3
                    }

                    BCAudioPlayer.getPlayer().pushAudioData(audio)
                } else {
                    BCLog.d(TAG, "streamGroup.previewStatus:" + streamGroup.previewStatus)
                }
            }
        } else if (streamGroup is PlaybackStreamGroup) {
            // This repeats the download check through getCurrentFragment, so a download screen
            // found by either accessor blocks playback audio.
            if (GlobalApplication.getInstance().currentActivity is PlayerV2Activity) {
                val currentActivity =
                        GlobalApplication.getInstance().currentActivity as PlayerV2Activity
                if (currentActivity.getCurrentFragment() is BCBinocularDownloadFragment
                        || currentActivity.getCurrentFragment() is ConsoleDownloadFragment) {
                    BCLog.d(TAG, "currentFragment is Download !")
                    return
                }
            }
            if (viewModel.isWorkingForLive) {
                BCLog.e(TAG, "viewModel.getIsWorkingForLive()" + viewModel.isWorkingForLive)
                return
            }
            // As in the live branch, only the view model's current playback group is heard.
            if (viewModel.mPlaybackStreamGroup != streamGroup) {
                BCLog.e(TAG, "iewModel.mPlaybackStreamGroup != streamGroup")
                return
            }
            // Playback audio requires the open-success status 6; waiting (7) and no-file (12)
            // statuses let frames through but not audio.
            if (streamGroup.playbackStatus != 6) {
                BCLog.e(TAG, "streamGroup.playbackStatus != PLAYBACK_STATUS_OPEN_SUCCESS")
                return
            }
            // Despite its name, this holds whether the player is already playing; no push has
            // happened yet.
            val pushSuccess = BCAudioPlayer.getPlayer().isPlaying
            if (!pushSuccess) {
                return
            }
            // Playback audio always uses stream type 3, since there is no talk state to consider
            // here.
            audio.streamType = 3

            BCAudioPlayer.getPlayer().pushAudioData(audio)
        }
    }
}
