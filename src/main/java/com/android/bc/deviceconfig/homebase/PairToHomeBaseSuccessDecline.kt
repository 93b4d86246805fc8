/*
 * Always answers false, and takes no input or state.
 */
package com.android.bc.deviceconfig.homebase

/**
 * Always returns false.
 */
internal class PairToHomeBaseSuccessDecline {

    suspend operator fun invoke(): Boolean {
        return false
    }

}
