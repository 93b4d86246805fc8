/*
 * Viewer screen state: loading, failed, or loaded from either a media lookup result or an album
 * file bean.
 */
package com.android.bc.album

import com.android.bc.album.bean.FileInfoBean

/**
 * 查看器页面的状态表示
 */
sealed class VideoViewerState {

    // 加载中
    object Loading : VideoViewerState()


    /**
     * Each variant forwards path and type from the object it wraps, so readers need not match the
     * subtype.
     */
    sealed class Success : VideoViewerState() {
        abstract val path: String
        abstract val type: Int

        data class SingleVideo(val data: VideoViewerData) : Success() {
            override val path: String get() = data.path
            override val type: Int get() = data.type
        }

        data class AlbumFile(val bean: FileInfoBean) : Success() {
            override val path: String get() = bean.path
            override val type: Int get() = bean.type
        }
    }

    // 失败
    object Failure : VideoViewerState()
}
