/*
 * Callbacks for registering a product and dismissing a tip page.
 */
package com.android.bc.deviceList.eventInterface

interface RegisterProductInterface {

    /**
     * 注册新product
     */
    fun OnRegister()

    /**
     * 关闭Tip页面
     */
    fun OnTipDismiss()
}
