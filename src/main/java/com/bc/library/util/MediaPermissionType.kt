/*
 * Maps each media kind to the Android read permission string that should be requested on the
 * running platform version.
 */
package com.bc.library.util

import android.Manifest
import android.os.Build

enum class MediaPermissionType {
    Images,
    Video,
    Audio;

    internal fun toPermission(): String {
        // From Android 13 (TIRAMISU) each media kind has its own permission, while older versions
        // map all three kinds to READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            when (this) {
                Images -> Manifest.permission.READ_MEDIA_IMAGES
                Video -> Manifest.permission.READ_MEDIA_VIDEO
                Audio -> Manifest.permission.READ_MEDIA_AUDIO
            }
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }
}
