/*
 * Wraps a file string as a Glide URL that keeps GlideUrl's cache key.
 */
package com.android.bc.deviceList.utils

import com.bumptech.glide.load.model.GlideUrl

class GlideKEYUtils(file: String) : GlideUrl(file) {
    var file: String = file

    override fun getCacheKey(): String {
        return super.getCacheKey()
    }
}
