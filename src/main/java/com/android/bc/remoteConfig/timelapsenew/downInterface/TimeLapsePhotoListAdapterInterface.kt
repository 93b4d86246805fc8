/*
 * Callbacks a list adapter fires by position for clicks, detaching and searching.
 */
package com.android.bc.remoteConfig.timelapsenew.downInterface

interface TimeLapsePhotoListAdapterInterface {
    fun onItemClick(index: Int)
    fun onViewDetachedFromWindow(index: Int)
    fun onSearchTask(index: Int)
}
