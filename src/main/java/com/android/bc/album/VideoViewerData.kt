package com.android.bc.album

/**
 * 单个视频查看数据包
 */
data class VideoViewerData(
    val id: String,
    val path: String,
    val type: Int
)
