package com.android.bc.remoteConfig.timelapsenew.viewmodel

/**
 * @desc   : 播放页状态
 */
sealed class TimeLapseVideoPlayerState {
    /**
     * 加载中
     */
    object Loading : TimeLapseVideoPlayerState()
    /**
     * 加载成功
     */
    object Success : TimeLapseVideoPlayerState()
    /**
     * 加载失败
     */
    object Failed : TimeLapseVideoPlayerState()
}
