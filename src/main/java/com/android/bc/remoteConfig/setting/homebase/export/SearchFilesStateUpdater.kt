/*
 * Callable that hands each search files state to the fragment to redraw its view.
 */
package com.android.bc.remoteConfig.setting.homebase.export

class SearchFilesStateUpdater(private val fragment: HomeBaseVideoExportFragment) {
    suspend operator fun invoke(state: SearchVideoFilesState) {
        fragment.updateSearchFilesStateView(state)
    }
}
