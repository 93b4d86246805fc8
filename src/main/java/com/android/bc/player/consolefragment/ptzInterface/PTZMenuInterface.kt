/*
 * Declares one callback, autoPTZ, with no arguments and no result.
 */
package com.android.bc.player.consolefragment.ptzInterface

interface PTZMenuInterface {
    fun autoPTZ()
}
