/*
 * Renders each view-model state through LatestStateRenderer; collectLatest cancels an unfinished
 * render once a newer state arrives.
 */
package com.android.bc.remoteConfig.setting.homebase.export

import com.android.bc.databinding.FragmentHomeBaseVideoExportBinding
import kotlinx.coroutines.flow.collectLatest

suspend fun HomeBaseVideoExportFragment.collectViewState(binding: FragmentHomeBaseVideoExportBinding) {
    viewModel.state.collectLatest(LatestStateRenderer(binding,this)::emit)
}
