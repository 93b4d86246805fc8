package com.android.bc.remoteConfig.timelapsenew.viewmodel

import androidx.annotation.StringRes
import com.android.bc.player.EncryptedInfo

/**
 * @desc   : 播放页需要展示的UI展示
 */
sealed class TimeLapseVideoPlayerEvent {
    /**
     * 文件加密时，警告用户
     */
    data class ShowDecryptDialog(val encryptedInfo: EncryptedInfo) : TimeLapseVideoPlayerEvent()
    /**
     * 时光任务已被删除
     */
    object TimeLapseTaskDeleted : TimeLapseVideoPlayerEvent()
    /**
     * 显示Toast
     */
    data class ShowToast(@StringRes val textRes: Int) : TimeLapseVideoPlayerEvent()
}
