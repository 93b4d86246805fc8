/*
 * Download events for a time-lapse video: Start, Progress and Stop carry a size, while Cancel and
 * Success carry nothing.
 */
package com.android.bc.remoteConfig.timelapsenew

sealed class TimelapseVideoDownloadEvent {

    data class Start(val size: Long) : TimelapseVideoDownloadEvent()

    data class Progress(val size: Long) : TimelapseVideoDownloadEvent()

    data class Stop(val size: Long) : TimelapseVideoDownloadEvent()

    object Cancel : TimelapseVideoDownloadEvent()

    object Success : TimelapseVideoDownloadEvent()

}
