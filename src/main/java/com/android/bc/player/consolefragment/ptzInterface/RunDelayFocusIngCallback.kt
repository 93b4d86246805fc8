/*
 * Single-method callback whose update takes no arguments and returns nothing.
 */
package com.android.bc.player.consolefragment.ptzInterface

interface RunDelayFocusIngCallback {
    fun update()
}
