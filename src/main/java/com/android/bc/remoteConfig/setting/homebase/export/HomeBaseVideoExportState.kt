/*
 * Sealed hierarchy of video export states, from loading and data-fetch failures through per-file
 * export progress to success or failure, so a when over it must cover every case.
 */
package com.android.bc.remoteConfig.setting.homebase.export

sealed class HomeBaseVideoExportState {
    object Loading : HomeBaseVideoExportState()

    /**
     * The nested sealed group lets callers handle both data-loading failures with one branch.
     */
    sealed class Failure : HomeBaseVideoExportState() {
        object DataFetchError : Failure()
        object DataEmpty : Failure()
    }

    data class ExportFailure(
        val successFileCount: Int,
        val totalFileCount: Int,
        val forceExportFileCount: Int,
        val failureType: VideoExportFailureType
    ) : HomeBaseVideoExportState()

    data class ExportSuccess(
        val successFileCount: Int
    ) : HomeBaseVideoExportState()

    data class Exporting(
        val successFileCount: Int,
        val totalFileCount: Int,
        val currentFileProgress: Float
    ) : HomeBaseVideoExportState()

    object Export : HomeBaseVideoExportState()
}
