/*
 * Result handed to HomeBaseExportResultView.setState. A success carries only its file count; a
 * failure adds failed and force-exported counts and the type that picks the shown message.
 */
package com.android.bc.remoteConfig.setting.homebase.export

sealed class HomeBaseExportResultViewState {
    abstract val successFileCount: Int

    data class Success(
        override val successFileCount: Int,
    ) : HomeBaseExportResultViewState()

    data class Failure(
        override val successFileCount: Int,
        val failFileCount: Int,
        val forceExportFileCount: Int,
        val type: VideoExportFailureType,
    ) : HomeBaseExportResultViewState()
}
