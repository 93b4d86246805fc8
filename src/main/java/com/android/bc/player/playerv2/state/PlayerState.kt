/*
 * Lists the preview and playback states that drive PlayerPlayStatusView's overlay.
 */
package com.android.bc.player.playerv2.state

enum class PlayerState {
    PREVIEW_STATUS_NONE,
    PREVIEW_STATUS_LOGGING,
    PREVIEW_STATUS_OPENING,
    PREVIEW_STATUS_WAITING_STREAM,
    PREVIEW_STATUS_OPEN_SUCCESS,
    PREVIEW_STATUS_OPEN_OPEN_FAILED,
    PLAYBACK_STATUS_NO_FILE_IN_TIME,
}
