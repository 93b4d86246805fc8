/*
 * Holds fixed endpoint strings that do not change with the environment setting. The companion
 * values are compile-time constants, so other constants and annotations can use them. The instance
 * values need an object of this open class. Most of them are built from URL_ACCOUNT_API with
 * string templates.
 */
package com.bc.library.api

open class BaseUrl {

    companion object {
        const val URL_ACCOUNT_API = "https://apis.vendor.example"

        /**
         * This resolves to the same string as URL_TEL_NUMBER_LOGIN below.
         */
        const val REFRESH_TOKEN_URL = "${URL_ACCOUNT_API}/v1.0/oauth2/token/"

        const val URL_PUSH = "https://pushx.vendor.example"
        const val URL_PUSH_DEV = "https://push.vendor-dev.example"
    }


    /**页面内容**/
    val URL_WP = "https://www.vendor.example/wp-json/vendor-v2"


    /*云存储*/
    val URL_CLOUD = "https://cloud.vendor.example/"


    /*账号中心内SDK地址*/
    val URL_ACCOUNT_TOKEN_TO_SDK = "${URL_ACCOUNT_API}/"
    val URL_VIDEO_API = "${URL_ACCOUNT_API}/v2/videos/"


    /*物联服务*/
    val URL_AUTH = ""


    val URL_TEL_NUMBER_LOGIN = "${URL_ACCOUNT_API}/v1.0/oauth2/token/"
    val URL_TEL_NUMBER_SEND_VERIFY_CODE = "${URL_ACCOUNT_API}/v1.0/users/identifications/"
    val URL_TEL_NUMBER_MODIFY = "${URL_ACCOUNT_API}/v1.0/users/identifications/preflight/"
    val URL_TEL_NUMBER_VERIFY = "${URL_ACCOUNT_API}/v1.0/users/@me/mobile-phone-verification/"

}
