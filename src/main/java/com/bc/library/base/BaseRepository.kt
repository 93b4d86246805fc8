/*
 * Gives implementers a default baseUrl(), the base host of the ProductService that ARouter looks
 * up on each call.
 */
package com.bc.library.base

import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.router.service.ProductService

interface BaseRepository {
    fun baseUrl(): String? =
        ARouter.getInstance().navigation(ProductService::class.java).getBaseHost()
}
