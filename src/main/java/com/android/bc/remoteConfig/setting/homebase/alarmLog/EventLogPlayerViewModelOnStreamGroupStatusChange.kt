/*
 * Turns a numeric stream-group status into a cell state and emits it as playback state, with error
 * text for failure states. For NORMAL groups that are playback groups, it also emits whether video
 * is actually playing. Statuses outside the mapped set become NONE and carry empty text.
 */
package com.android.bc.remoteConfig.setting.homebase.alarmLog

import com.android.bc.bcplayer.PLAYER_DEF.CELL_STATUS
import com.android.bc.devicemanager.stream.PlaybackStreamGroup
import com.android.bc.devicemanager.stream.StreamGroup
import com.android.bc.playback.PLAYBACK_DEF
import com.bc.library.extension.getStringRes
import com.mcu.bralerex.R

class EventLogPlayerViewModelOnStreamGroupStatusChange(
    private val status: Int,
    private val model: EventLogPlayerViewModel,
    private val streamGroup: StreamGroup<*>
){
    suspend fun run() {
        // Map the raw stream status code to a cell state
        val cellState = when (status) {
            6 -> CELL_STATUS.OPEN_SUCCEED
            2, 7 -> CELL_STATUS.OPENING
            3 -> CELL_STATUS.CLOSED
            4, 5 -> CELL_STATUS.VIDEO_LOAD_FAILED
            9 -> CELL_STATUS.NO_FILE
            10 -> CELL_STATUS.KEY_ENCRYPT
            8 -> CELL_STATUS.CAMERA_UNBIND
            else -> CELL_STATUS.NONE
        }

        // Only load failure, missing file and encrypted video get a message. For example, status 3
        // maps to CLOSED and emits an empty string.
        val txt = when (cellState) {
            CELL_STATUS.VIDEO_LOAD_FAILED -> R.string.device_homebase_event_day_record_failed.getStringRes()
            CELL_STATUS.NO_FILE -> R.string.device_homebase_event_day_record_disappear.getStringRes()
            CELL_STATUS.KEY_ENCRYPT -> R.string.common_video_encrypted.getStringRes()
            else -> ""
        }
        model._playbackState.emit(EventLogPlayerViewModel.EventLogPlaybackState(streamGroup.selectedStreamType, state = cellState,stateStr = txt))
        // Other group types emit only the playback state above, never a play state.
        when (streamGroup.type) {
            StreamGroup.Type.NORMAL -> {
                val playbackStream =
                    streamGroup as? PlaybackStreamGroup ?: return
                // A stream that is open but paused by the SDK emits false, the same as a closed
                // one.
                val playState =
                    playbackStream.isPlaybackOpen() && playbackStream.sdkState != PLAYBACK_DEF.PLAYBACK_STATE.BCSDK_MEDIA_STATE_PAUSED
                model._playState.emit(playState)
            }
            else -> {}
        }
    }
}
