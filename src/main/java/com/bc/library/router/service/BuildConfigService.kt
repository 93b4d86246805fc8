/*
 * Exposes build settings such as the debug flag, version, build type and service URLs through
 * ARouter, because a library module cannot read the app module's BuildConfig.
 */
package com.bc.library.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 *  BuildConfig通道
 */
interface BuildConfigService : IProvider {

    fun isDebug(): Boolean

    fun isProduct(): Boolean

    /**
     * versionCode is an Int and versionName a String, matching the two Android version fields.
     */
    fun versionCode(): Int
    fun versionName(): String

    fun buildType(): String
    fun buildTime(): String
    fun getBuildId() : String

    fun isBuildTestTools(): Boolean

    fun getBuildName(): String
    fun getModelImagesUrl(): String
    fun getAccountUrl(): String
    fun getPushUrl() : String
    fun getUrlAuthFotTest(): String

    /**
     * 是否是模块app
     */
    fun isModuleApp(): Boolean
}
