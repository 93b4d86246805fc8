/*
 * Reads the selected type bits from saved state, falling back to Long.MAX_VALUE when the key is
 * absent.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import androidx.lifecycle.SavedStateHandle

class SelectedTypesLookup(private val savedStateHandle: SavedStateHandle) : () -> Long {
    override fun invoke(): Long {
        return savedStateHandle["selected_types"] ?: Long.MAX_VALUE
    }
}
