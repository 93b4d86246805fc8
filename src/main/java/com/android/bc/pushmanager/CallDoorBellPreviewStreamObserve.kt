/*
 * Forwards one stream group's video frames and audio for the door-bell call screen. Frames go to
 * viewModel.onRenderFrame1, and audio goes to the shared BCAudioPlayer only while the view model's
 * live preview is open. The stream type of that audio depends on the talk state and on the stored
 * speaker setting. The record and stream-type callbacks do nothing.
 */
package com.android.bc.pushmanager

import androidx.lifecycle.viewModelScope
import com.android.bc.bcplayer.PLAYER_DEF
import com.android.bc.bcsurface.YUVFrameData
import com.android.bc.component.BCAudioPlayer
import com.android.bc.devicemanager.BCAudioData
import com.android.bc.devicemanager.stream.IStreamGroupListener
import com.android.bc.devicemanager.stream.LiveStreamGroup
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.global.GlobalApplication
import com.android.bc.util.Utility
import com.bc.library.BCLog
import kotlinx.coroutines.launch

class CallDoorBellPreviewStreamObserve(val viewModel: CallDoorBellViewModel) : IStreamGroupListener {
    override fun onFrameDataChange(streamGroup: StreamGroup<*>, frame: YUVFrameData) {
        // Each frame launches its own coroutine, and the code does not check which stream group
        // sent the frame.
        viewModel.viewModelScope.launch {
            viewModel.onRenderFrame1.emit(frame)
        }
    }

    override fun onAudioDataChange(streamGroup: StreamGroup<*>, audio: BCAudioData) {
        // If streamOwner is null, the left side is null, so the comparison is unequal and the
        // audio is dropped.
        if (viewModel.streamOwner?.liveStream != streamGroup) {
            BCLog.e(TAG, "viewModel.mLiveStreamGroup != streamGroup ")
            return
        }
        // -3: preview stream opened
        if ((streamGroup as LiveStreamGroup).previewStatus != -3) {
            // Audio that arrives before the preview reaches status -3 is discarded, not buffered.
            BCLog.d(TAG, "streamGroup.previewStatus:" + streamGroup.previewStatus)
            return
        }
        // When nothing is stored, the speaker setting defaults to true.
        val isSpeakerOpen = Utility.getShareFileData(
            GlobalApplication.getInstance().applicationContext, "SHARE_FILE_KEY_IS_SPEAKER_OPEN",
            true
        ) as Boolean
        val channel = streamGroup.channel
        // For example, talk state 2 with the speaker setting false gives stream type 0, while talk
        // state 1 or a speaker setting of true gives 3.
        if (channel != null && 2 == channel.talkStateFromSDK
            && !isSpeakerOpen
        ) {
            audio.streamType = 0
        } else {
            audio.streamType = 3
        }
        BCAudioPlayer.getPlayer().pushAudioData(audio)
    }

    override fun onStreamGroupStatusChange(streamGroup: StreamGroup<*>, status: Int) {
        var cellStatus = PLAYER_DEF.CELL_STATUS.NONE
        when (status) {
            -1 -> cellStatus = PLAYER_DEF.CELL_STATUS.NONE
            -2, -5, -8 -> cellStatus = PLAYER_DEF.CELL_STATUS.OPENING
            -3 -> cellStatus = PLAYER_DEF.CELL_STATUS.OPEN_SUCCEED
            -4, -6, -7 -> cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED
            -9 -> cellStatus = PLAYER_DEF.CELL_STATUS.VIDEO_LOST
            -10 -> cellStatus = PLAYER_DEF.CELL_STATUS.CAMERA_UNBIND
            else -> cellStatus = PLAYER_DEF.CELL_STATUS.CLOSED
        }
    }

    override fun onRecordStateChange(streamGroup: StreamGroup<*>) {
    }

    override fun onStreamTypeChange(streamGroup: StreamGroup<*>, oldType: Int, newType: Int) {}

    companion object {
        const val TAG: String = "CallDoorBellPreviewStreamObserve"
    }
}
