/*
 * Models the stages of a video-file search: idle, searching, failed, or succeeded with the file
 * count, total size and whether the files are encrypted.
 */
package com.android.bc.remoteConfig.setting.homebase.export

sealed class SearchVideoFilesState {
    /**
     * 什么也不做的状态
     */
    object Nothing : SearchVideoFilesState()

    /**
     * 正在搜索文件
     */
    object Searching : SearchVideoFilesState()

    /**
     * 搜索文件失败
     */
    object SearchError : SearchVideoFilesState()

    /**
     * 搜索文件成功
     */
    data class SearchSuccess(
        val fileCount: Int,
        val fileSize: Long,
        val isEncrypted: Boolean
    ) : SearchVideoFilesState()
}
