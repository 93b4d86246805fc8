/*
 * Supplies CreationExtras for activity-scoped ViewModels, using caller-supplied extras when
 * present and otherwise the host activity's defaults.
 */
package com.bralerex.init.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * A null producer or a null result falls back to the activity's extras; requireActivity throws
     * while detached.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
