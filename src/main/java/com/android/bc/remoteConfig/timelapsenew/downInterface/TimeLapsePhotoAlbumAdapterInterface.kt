/*
 * Callback contract through which an album adapter hands the tapped item's model back to its
 * owner.
 */
package com.android.bc.remoteConfig.timelapsenew.downInterface

import com.android.bc.remoteConfig.timelapsenew.bean.TimeLapsePhotoAlbumAdapterModel

interface TimeLapsePhotoAlbumAdapterInterface {
    fun onItemClick(date: TimeLapsePhotoAlbumAdapterModel)
}
