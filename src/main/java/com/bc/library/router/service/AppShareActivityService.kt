/*
 * Exposes the class names of fragments that live in the app module, so library code can open those
 * screens by name through ARouter without a compile-time dependency on them. Each getter returns a
 * String class name, not an instance, and launching it is left to the caller.
 */
package com.bc.library.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 跳转到 App Activity 指定界面，特殊情况下，让lib模块里面的跳转中转下
 */
interface AppShareActivityService :IProvider{

    //region 获取Fragment 字符串
    /**
     * base引导界面
     */
    fun getBaseGuideFragmentClassName(): String

    fun getCaptureFragmentClassName(): String
    fun getSubscribeCloudFragmentClassName(): String

    /**
     * 当没有设置基站时候的提示界面
     */
    fun getBindBaseFragmentClassName(): String

    /**
     * 设置H系列的引导设置界面
     */
    fun getRemoteBaseSettingGuideFragmentClassName(): String

    /**
     * 重新登录界面
     */
    fun getReLoginFragmentClassName(): String
    fun getViewServiceFragmentClassName(): String

    /**
     * 验证密码
     */
    fun getVerifyFragmentClassName(): String

    /**
     * 硬盘控制界面
     */
    fun getHddFragmentClassName(): String
    fun getSmartHomeFragmentClassName(): String
    //endregion
}
