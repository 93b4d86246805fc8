package com.android.bc.player.playerv2.state

/**
 * Console modes the player can show. The icon tap selects LIVE before re-login.
 */
enum class PlayerConsoleModeState {
    None, // 无
    FullScreenControl, // 全屏控制
    LIVE, // 直播
    QUICK_REPLY, // 回复
    TALK, // 对讲
    CLIP, // 剪辑
    PTZ, // 云台
    PLAYBACK, // 回放
    PLAYBACK_LIST
}
