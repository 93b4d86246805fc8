/*
 * Events that report whether a delete request succeeded or failed.
 */
package com.android.bc.album

/**
 * ViewModel 发出的一次性事件
 */
sealed class VideoViewerEvent {
    object DeleteSucceed : VideoViewerEvent()
    object DeleteFailure : VideoViewerEvent()
}
