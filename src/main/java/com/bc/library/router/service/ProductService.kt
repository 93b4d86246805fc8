/*
 * Supplies product defaults such as host, product name and default credentials; three of the four
 * getters may return null.
 */
package com.bc.library.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 产品的一些获取的默认设置
 */
interface ProductService : IProvider {

    fun getBaseHost(): String?
    fun getBaseProductName(): String
    fun getDefaultUsername(): String?

    /**
     * 获取默认登录密码
     */
    fun getDefaultDevicePassword(isBatter: Boolean): String?
}
