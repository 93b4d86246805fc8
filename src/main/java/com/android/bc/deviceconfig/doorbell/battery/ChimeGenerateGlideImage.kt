package com.android.bc.deviceconfig.doorbell.battery

import com.bc.library.util.Image
import com.mcu.bralerex.R

/**
 * Glide settings shared by the chime pictures: the loading picture while the image loads and the
 * failure picture when it cannot be loaded.
 */
object ChimeGenerateGlideImage : (Image.GlideImage.GlideParams) -> Unit {
    override fun invoke(params: Image.GlideImage.GlideParams) {
        params.placeHolder = R.drawable.co_pic_loading
        params.error = R.drawable.co_pic_loading_fail
    }
}
