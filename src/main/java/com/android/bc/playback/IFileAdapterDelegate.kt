/*
 * Lets a file adapter read the selected file types as a Long.
 */
package com.android.bc.playback

interface IFileAdapterDelegate {
    fun getSelectedTypes(): Long
}
