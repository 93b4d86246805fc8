/*
 * Wraps a URL string as a GlideUrl; getCacheKey returns GlideUrl's own key unchanged.
 */
package com.android.bc.devicenewlist.utils

import com.bumptech.glide.load.model.GlideUrl

class GlideKEYUtils(var file: String) : GlideUrl(file) {
    override fun getCacheKey(): String {
        val cacheKey = super.getCacheKey()
        return cacheKey
    }
}
