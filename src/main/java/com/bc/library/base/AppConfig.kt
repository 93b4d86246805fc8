/*
 * Chooses server URLs and debug settings for the current environment. Most getters first ask
 * buildConfig whether this is a product build: if it is, they return fixed values. If not, they
 * read overrides from Global.kv under KV_SETTINGS_* keys. The URL getters look up environmentValue
 * in their map and then pass the result through local(). Every read is worked out again, so a
 * changed stored setting takes effect on the next access without a restart.
 */
package com.bc.library.base

import android.util.Log
import com.alibaba.android.arouter.launcher.ARouter
import com.bc.library.router.service.BuildConfigService

/**
 * @Description: App的设置，测试服务器，或者写日志有关的设置
 */
object AppConfig {

    /**
     * The ARouter lookup runs on the first read of any getter that uses it, so ARouter must
     * already be initialised and must have a BuildConfigService provider registered.
     */
    private val buildConfig by lazy {
        ARouter.getInstance().navigation(BuildConfigService::class.java)
    }

    /**
     * Every map here has an entry for all three environments, so the PRODUCTION fallback in the
     * getters below never fires for these tables.
     */
    private val urlWeb = hashMapOf(
        Environment.DEVELOPMENT to "https://m.vendor-dev.example",
        Environment.TEST to "https://m.vendor-review.example",
        Environment.PRODUCTION to "https://m.vendor.example"
    )

    private val urlWebNew = hashMapOf(
        Environment.DEVELOPMENT to "https://vendor-dev.example",
        Environment.TEST to "https://vendor-review.example",
        Environment.PRODUCTION to "https://vendor.example"
    )

    private val urlAccountTokenToSdk = hashMapOf(
        Environment.DEVELOPMENT to "https://apis.vendor-dev.example/",
        Environment.TEST to "https://apis.vendor-review.example/",
        Environment.PRODUCTION to "https://apis.vendor.example/"
    )

    private val urlAccountApi = hashMapOf(
        Environment.DEVELOPMENT to "https://apis.vendor-dev.example",
        Environment.TEST to "https://apis.vendor-review.example",
        Environment.PRODUCTION to "https://apis.vendor.example"
    )

    private val urlWp = hashMapOf(
        Environment.DEVELOPMENT to "https://vendor-dev.example/wp-json/vendor-v2",
        Environment.TEST to "https://vendor-review.example/wp-json/vendor-v2",
        Environment.PRODUCTION to "https://www.vendor.example/wp-json/vendor-v2"
    )

    private val urlCloud = hashMapOf(
        Environment.DEVELOPMENT to "https://cloud.vendor-dev.example/",
        Environment.TEST to "https://cloud.vendor-review.example/",
        Environment.PRODUCTION to "https://cloud.vendor.example/"
    )

    private val urlPush = hashMapOf(
        Environment.DEVELOPMENT to "https://push.vendor-dev.example",
        Environment.TEST to "https://push.vendor-review.example",
        Environment.PRODUCTION to "https://pushx.vendor.example"
    )

    /**
     * The PRODUCTION entry is empty, and local() leaves empty strings alone, so URL_AUTH_FOT_TEST
     * is "" whenever the environment resolves to production.
     */
    private val urlAuthForTest = hashMapOf(
        Environment.DEVELOPMENT to "https://vendor-dev.example/.internal/auth.php",
        Environment.TEST to "https://vendor-review.example/.internal/auth.php",
        Environment.PRODUCTION to ""
    )

    private val urlAdJsonFile = hashMapOf(
        Environment.DEVELOPMENT to "https://asia-test.vendor-dev.example/website/app/ad-new-dev.json",
        Environment.TEST to "https://cdn.vendor-review.example/files/app/ad-new-review.json",
        Environment.PRODUCTION to "https://home-cdn.vendor-us.example/files/app/ad-new.json"
    )

    /**
     * All three entries are the same, so only local() can change URL_BATTERY_OLD.
     */
    private val urlBatteryOld = hashMapOf(
        Environment.DEVELOPMENT to "https://api.vendor.example/v1.0",
        Environment.TEST to "https://api.vendor.example/v1.0",
        Environment.PRODUCTION to "https://api.vendor.example/v1.0"
    )

    private val urlMyAccount = hashMapOf(
        Environment.DEVELOPMENT to "https://my.vendor-dev.example/",
        Environment.TEST to "https://my.vendor-review.example/",
        Environment.PRODUCTION to "https://my.vendor.example/"
    )

    /**
     * This is true only in a non-product build when the stored value is exactly 1; a missing key
     * reads as 0, which gives false.
     */
    val rnTest: Boolean
        get() {
            if (buildConfig.isProduct()) {
                return false
            } else {
                return Global.kv.getInt("KV_SETTINGS_RN_TEST_PROJECT", 0) == 1
            }
        }

    /**
     * Product builds always get 0; other builds use the stored level, with 1 when nothing is
     * stored.
     */
    val sdkLogLevel: Int
        get() {
            return if (buildConfig.isProduct()) {
                0
            } else {
                Global.kv.getInt("KV_SETTINGS_SDK_LOG_LEVEL", 1)
            }
        }

    /**
     * There are three outcomes: product builds get 0; non-product builds with test tools get the
     * stored value (default 0); other non-product builds always get 1, whatever is stored.
     */
    val sdkArea: Int
        get() {
            return if (buildConfig.isProduct()) {
                0
            } else {
                if (buildConfig.isBuildTestTools()) {
                    Global.kv.getInt("KV_SETTINGS_SDK_AREA", 0)
                } else {
                    1
                }
            }
        }

    val p2pVersion: Int
        get() {
            return if (buildConfig.isProduct()) {
                0
            } else {
                Global.kv.getInt("KV_SETTINGS_P2P_VERSION", 0)
            }
        }

    /**
     * The values are android.util.Log priorities: product builds are fixed at INFO (4), and other
     * builds default to DEBUG (3) unless a level is stored.
     */
    val androidLogLevel: Int
        get() {
            return if (buildConfig.isProduct()) {
                Log.INFO
            } else {
                Global.kv.getInt("KV_SETTINGS_APP_LOG_LEVEL", Log.DEBUG)
            }
        }

    /**
     * The save time of android app message log, default is 7 days.
     */
    val androidLogSaveDayTime: Int
        get() {
            // Unlike the getters above, this one is not gated by the product flag, so a stored
            // value applies in product builds too.
            return Global.kv.getInt("KV_SETTINGS_LOG_SAVE_TIME", 7)
        }

    /**
     * This uses the same 0/1/2 codes that environmentValue reads. A stored 5 becomes PRODUCTION
     * and then 2 here, so out-of-range codes do not come back unchanged.
     */
    val environmentInt: Int
        get() {
            return when (environmentValue) {
                Environment.DEVELOPMENT -> 0
                Environment.TEST -> 1
                Environment.PRODUCTION -> 2
            }
        }

    /**
     * @return [Environment.DEVELOPMENT]   正在开发的版本
     *         [Environment.TEST]          提供给testing的版本
     *         [Environment.PRODUCTION]    正式的生产版本
     */
    val environmentValue: Environment
        get() {
            if (buildConfig.isProduct()) {
                return Environment.PRODUCTION
            } else {
                // The default is 2, and any code other than 0 or 1 falls through to PRODUCTION. A
                // missing or unknown value therefore selects production.
                return when (Global.kv.getInt("KV_SETTINGS_ENVIRONMENT", 2)) {
                    0 -> Environment.DEVELOPMENT
                    1 -> Environment.TEST
                    else -> Environment.PRODUCTION
                }
            }
        }

    /**
     * Each URL getter works out the environment on every call, so a string a caller keeps will not
     * follow a later change to the environment setting.
     */
    val URL_MY_ACCTOUNT: String
        get() = local(urlMyAccount[environmentValue] ?: urlMyAccount[Environment.PRODUCTION]!!)

    val URL_BATTERY_OLD: String
        get() = local(urlBatteryOld[environmentValue] ?: urlBatteryOld[Environment.PRODUCTION]!!)

    val URL_AD_JSON_FILE: String
        get() = local(urlAdJsonFile[environmentValue] ?: urlAdJsonFile[Environment.PRODUCTION]!!)

    val URL_AUTH_FOT_TEST: String
        get() = local(urlAuthForTest[environmentValue] ?: urlAuthForTest[Environment.PRODUCTION]!!)

    val URL_PUSH: String
        get() = local(urlPush[environmentValue] ?: urlPush[Environment.PRODUCTION]!!)

    val URL_CLOUD: String
        get() = local(urlCloud[environmentValue] ?: urlCloud[Environment.PRODUCTION]!!)

    val URL_WP: String
        get() = local(urlWp[environmentValue] ?: urlWp[Environment.PRODUCTION]!!)

    val URL_ACCOUNT_API: String
        get() = local(urlAccountApi[environmentValue] ?: urlAccountApi[Environment.PRODUCTION]!!)

    val URL_ACCOUNT_TOKEN_TO_SDK: String
        get() = local(urlAccountTokenToSdk[environmentValue] ?: urlAccountTokenToSdk[Environment.PRODUCTION]!!)

    val URL_WEB_NEW: String
        get() = local(urlWebNew[environmentValue] ?: urlWebNew[Environment.PRODUCTION]!!)

    /**
     * -Dbralerex.server=http://127.0.0.1:PORT (a local server stand-in) takes the place of the scheme and host of
     * every URL above; the path is kept.
     */
    fun local(url: String): String {
        // A null or empty property, or an empty url, returns the url unchanged.
        val server = System.getProperty("bralerex.server")
        return if (server.isNullOrEmpty() || url.isEmpty()) url else url.replaceFirst(Regex("^https?://[^/]+"), server.trimEnd('/'))
    }

    /**
     * Unlike the public URL getters, this result does not pass through local(), so the system
     * property does not rewrite it.
     */
    private fun getURL_WEB(): String {
        return urlWeb[environmentValue] ?: urlWeb[Environment.PRODUCTION]!!
    }

    /**
     * Stored codes are mapped to these constants explicitly, not by ordinal, so reordering the
     * constants does not change what 0, 1 or 2 mean.
     */
    enum class Environment {
        DEVELOPMENT,
        TEST,
        PRODUCTION
    }
}
