/*
 * Feeds each end date state from the view model to the fragment's date card, passing false where
 * the start collector passes true.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import kotlinx.coroutines.flow.collectLatest

class EndDateCollector(private val fragment: HomeBaseVideoExportFragment) {
    suspend fun collect() {
        fragment.viewModel.endDateState.collectLatest { searchInfoState ->
            fragment.updateDateCard(false, searchInfoState)
        }
    }
}
