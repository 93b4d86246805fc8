/*
 * Summarises a finished video export: completed, total and existing file counts, an error flag and
 * the failure kind.
 */
package com.android.bc.remoteConfig.setting.homebase.export

data class VideoExportResult(
    // 完成的文件数
    val successFileCount: Int,

    // 总文件数
    val totalFileCount: Int,

    // 存在的文件数量
    val backedFileCount: Int,

    // 是否有错误
    val isError: Boolean,

    // 失败类型
    val failureType: VideoExportFailureType
)
