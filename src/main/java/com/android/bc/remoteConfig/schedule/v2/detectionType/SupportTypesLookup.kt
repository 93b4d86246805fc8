/*
 * Reads the supported type bits from saved state, falling back to Long.MAX_VALUE when the key is
 * absent.
 */
package com.android.bc.remoteConfig.schedule.v2.detectionType

import androidx.lifecycle.SavedStateHandle

class SupportTypesLookup(private val savedStateHandle: SavedStateHandle) : () -> Long {
    override fun invoke(): Long {
        return savedStateHandle["support_types"] ?: Long.MAX_VALUE
    }
}
