package com.android.bc.player.playerv2.state

/**
 * Used to record the status of remote playback file search
 */
enum class PlaybackSearchFileState {
    /**
     * These four track the search request; the values below report what it found.
     */
    NONE,
    REFRESHING,
    REFRESH_FAILED,
    REFRESH_SUCCEED,

    /**
     * No file in current day
     */
    NO_FILE,

    /**
     * No file in current month
     */
    MONTH_NO_FILE,

    /**
     * Hdd Error
     */
    HDD_ERROR,

    /**
     * Hdd is Uninitialized
     */
    UNINITIALIZED
}
