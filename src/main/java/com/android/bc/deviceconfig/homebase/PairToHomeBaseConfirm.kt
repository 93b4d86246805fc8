package com.android.bc.deviceconfig.homebase

/**
 * Returns the given result unchanged.
 */
internal class PairToHomeBaseConfirm {

    /**
     * Nothing here suspends, so the call completes immediately with its input.
     */
    suspend operator fun invoke(result: Boolean): Boolean {
        return result
    }

}
