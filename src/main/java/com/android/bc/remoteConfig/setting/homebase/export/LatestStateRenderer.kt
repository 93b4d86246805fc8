package com.android.bc.remoteConfig.setting.homebase.export

import com.android.bc.databinding.FragmentHomeBaseVideoExportBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hands every export state to the fragment's views. Used with collectLatest, so a render still
 * running (the Export state keeps collecting) is cancelled when the next state arrives.
 */
internal class LatestStateRenderer(
    private val binding: FragmentHomeBaseVideoExportBinding,
    private val fragment: HomeBaseVideoExportFragment
) : FlowCollector<HomeBaseVideoExportState> {

    override suspend fun emit(value: HomeBaseVideoExportState) {
        fragment.updateExportState(binding, value)
    }
}
