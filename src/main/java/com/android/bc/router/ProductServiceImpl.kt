/*
 * Supplies fixed product defaults to the router: a product name, a default username, a default
 * device password that ignores isBatter, and the account API base URL from AppConfig; init does
 * nothing.
 */
package com.android.bc.router

import android.content.Context
import com.bc.library.base.AppConfig
import com.bc.library.router.service.ProductService

class ProductServiceImpl : ProductService {

    override fun init(context: Context?) {
    }

    override fun getBaseProductName(): String {
        return "Example Cloud Storage"
    }

    override fun getDefaultUsername(): String {
        return "admin"
    }

    override fun getDefaultDevicePassword(isBatter: Boolean): String {
        return ""
    }

    override fun getBaseHost(): String {
        return AppConfig.URL_ACCOUNT_API
    }
}
