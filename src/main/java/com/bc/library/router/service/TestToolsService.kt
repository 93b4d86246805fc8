/*
 * Declares the hooks a test tool exposes to library code through ARouter.
 */
package com.bc.library.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 测试工具
 */
interface TestToolsService : IProvider {

    fun getStart(): Boolean
    fun getDeviceUUID(): String

    fun setWidth(mWidth: Int)
    fun setHeight(mHeight: Int)

    /**
     * The lambda's return value is typed Any.
     */
    fun finishOnce(function: () -> Any)
}
