/*
 * Single-method callback that is handed an Int named oldValue through reset.
 */
package com.android.bc.player.consolefragment.ptzInterface

interface ResetCallback {
    fun reset(oldValue: Int)
}
