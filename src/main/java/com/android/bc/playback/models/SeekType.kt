/*
 * Picks a list index by seek choice: None gives -1, First 0, Last the final slot.
 */
package com.android.bc.playback.models

sealed class SeekType() {
    open fun getIndex(size: Int) = 0

    data object None : SeekType() {
        override fun getIndex(size: Int): Int {
            return -1
        }
    }

    data object First : SeekType()

    data object Last : SeekType() {
        override fun getIndex(size: Int): Int {
            // A size of 0 also gives -1.
            return size - 1
        }
    }
}
