/*
 * Answers build-configuration queries for the router layer with fixed literals and AppConfig
 * endpoints: version code and name, production and debug flags, account and push URLs and a model
 * image base URL. The version values are literals rather than read from generated build settings,
 * so they have to be updated by hand together.
 */
package com.android.bc.router

import android.content.Context
import com.bc.library.base.AppConfig
import com.bc.library.router.service.BuildConfigService

class BuildConfigServiceImpl : BuildConfigService {
    override fun init(context: Context?) {

    }

    override fun isModuleApp(): Boolean {
        TODO("Not yet implemented")
    }

    override fun getUrlAuthFotTest(): String {
        return AppConfig.URL_AUTH_FOT_TEST
    }

    override fun getAccountUrl(): String {
        return AppConfig.URL_ACCOUNT_API
    }

    override fun versionCode(): Int {
        return 723
    }

    override fun versionName(): String {
        return "4.55.0.4.20250628"
    }

    override fun buildTime(): String {
        throw NotImplementedError("An operation is not implemented: Not yet implemented")
    }

    /**
     * Returns the same string as versionName; the two must change together.
     */
    override fun getBuildName(): String {
        return "4.55.0.4.20250628"
    }

    /**
     * Returns versionCode as a string, so a new version code means editing both methods.
     */
    override fun getBuildId(): String {
        return "723"
    }

    override fun isDebug(): Boolean {
        return false
    }

    override fun getPushUrl(): String {
        return AppConfig.URL_PUSH
    }

    override fun isProduct(): Boolean {
        return true
    }

    override fun isBuildTestTools(): Boolean {
        return false
    }

    override fun buildType(): String {
        TODO("Not yet implemented")
    }

    override fun getModelImagesUrl(): String {
        return "https://home-cdn.example/wp-content/assets/app/model-images/"
    }
}
