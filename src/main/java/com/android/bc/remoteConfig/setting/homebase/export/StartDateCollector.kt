/*
 * Feeds each start date state from the view model to the fragment's date card, passing true where
 * the end collector passes false.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import kotlinx.coroutines.flow.collectLatest

class StartDateCollector(private val fragment: HomeBaseVideoExportFragment) {
    suspend fun collect() {
        fragment.viewModel.startDateState.collectLatest { searchInfoState ->
            fragment.updateDateCard(true, searchInfoState)
        }
    }
}
