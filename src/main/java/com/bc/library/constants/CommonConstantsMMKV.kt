/*
 * Holds the string keys used for settings and one-time hints kept in MMKV storage. The groups
 * cover startup data, developer settings such as environment, SDK area and log levels, preview and
 * player state, explore and registration pages, and startup country. Every member is a
 * compile-time const val inlined at each use, and the value string, not the constant name, is what
 * a lookup matches.
 */
package com.bc.library.constants

object CommonConstantsMMKV {
    /**
     * The startup features and the startup IID use separate keys, so each is read and written on
     * its own.
     */
    const val KEY_MMKV_START_UP_FEATURES = "KEY_MMKV_START_UP_FEATURES"
    const val KEY_MMKV_START_UP_IID = "KEY_MMKV_START_UP_IID"
    /***
     * 设置编辑设置
     * ***/
    const val KV_SETTINGS_ENVIRONMENT = "KV_SETTINGS_ENVIRONMENT"
    /**
     * SDK area
     */
    const val KV_SETTINGS_SDK_AREA = "KV_SETTINGS_SDK_AREA"
    /**
     * SDK log level, P2P version and app log level each have their own key, so changing one
     * setting never overwrites another.
     */
    const val KV_SETTINGS_SDK_LOG_LEVEL = "KV_SETTINGS_SDK_LOG_LEVEL"
    const val KV_SETTINGS_P2P_VERSION = "KV_SETTINGS_P2P_VERSION"
    const val KV_SETTINGS_APP_LOG_LEVEL = "KV_SETTINGS_APP_LOG_LEVEL"
    /**
     * 日志保留时间
     */
    const val KV_SETTINGS_LOG_SAVE_TIME = "KV_SETTINGS_LOG_SAVE_TIME"
    /**
     * Rn测试工程名
     */
    const val KV_SETTINGS_RN_TEST_PROJECT = "KV_SETTINGS_RN_TEST_PROJECT"
    /***
     * 预览页预览列表大小
     */
    const val KV_PREVIEW_LIST_ROWS_TAG = "KV_PREVIEW_LIST_ROWS_TAG"
    /***
     * 预览页预览Mode，大图，原始等
     * **/
    const val KV_PLAYER_MODE_TAG = "KV_PLAYER_MODE_TAG"
    /***
     * 预览页是否打开loudspeaker
     * **/
    const val KV_PLAYER_TALK_SPEAKER_OPEN_TAG = "KV_PLAYER_TALK_SPEAKER_OPEN_TAG"
    /***全屏播放页引导****/
    const val KV_FULL_PLAYER_PAGE_GUIDE_TAG = "KV_FULL_PLAYER_PAGE_GUIDE_TAG"
    /**
     * The page guide and the player guide use different strings, so the two guides are tracked
     * separately.
     */
    const val KV_FULL_PLAYER_GUIDE_TAG = "KV_FULL_PLAYER_GUIDE_TAG"
    const val KV_PLAYER_CLOUD_RED_DOT_HIDE = "KV_PLAYER_CLOUD_RED_DOT_HIDE"
    //1横屏缓存提示
    const val KV_PLAYER_LANDSCAPE_HINTED = "KV_PLAYER_LANDSCAPE_HINTED"
    //2通路回播预录缓存提示
    const val KV_PLAYER_PLAYBACK_PRE_RECORD_HINTED = "KV_PLAYER_PLAYBACK_PRE_RECORD_HINTED"
    //3今天是否不再提示AI设备图像检测
    const val KV_PLAYER_IMAGE_DETECT_HINT_DONT_SHOW_TODAY = "KV_PLAYER_IMAGE_DETECT_HINT_DONT_SHOW_TODAY"
    /**
     * 客户端 id
     */
    const val KV_CLIENT_ID_TAG = "KV_CLIENT_ID_TAG"
    /**
     * 模型名称列表
     */
    const val KV_MODEL_NAME_LIST = "KV_MODEL_NAME_LIST"
    /**
     * device check upgrade time
     */
    const val KV_DEVICE_CHECK_UPGRADE_TIME = "KV_DEVICE_CHECK_UPGRADE_TIME"
    /**
     * 是否显示探索页
     */
    const val KV_IS_SHOW_EXPLORE_PAGE = "KV_IS_SHOW_EXPLORE_PAGE"
    /**
     * 显示的Web页面url
     */
    const val KV_EXPLORE_PAGE_URL = "KV_EXPLORE_PAGE_URL"
    const val KV_SHOWED_ME_PAGE_ANNIVERSARY_AD ="KV_SHOWED_ME_PAGE_ANNIVERSARY_AD"
    /***
     * 是否显示双击快速回复引导冒气泡提示
     * */
    const val KV_SHOW_DOORBELL_QUICK_REPLY_RED_DOT = "KV_SHOW_FAST_REPLY_RED_DOT"
    const val KV_SHOW_DOORBELL_QUICK_REPLY_SETTING_RED_DOT = "KV_SHOW_DOORBELL_QUICK_REPLY_SETTING_RED_DOT"
    /***
     * 设备云订阅
     * */
    const val KV_IS_SUBSCRIBED_CLOUD = "KV_IS_SUBSCRIBED_CLOUD"
    /***
     * 提交设备注册页webUrl--新家庭相册 web_type
     * */
    const val KV_PRODUCT_REGISTER_PAGE_WEB_URL = "KV_PRODUCT_REGISTER_PAGE_WEB_URL"
    /**
     * The registration web URL and web type are stored apart, and nothing here keeps the two in
     * step.
     */
    const val KV_PRODUCT_REGISTER_PAGE_WEB_TYPE = "KV_PRODUCT_REGISTER_PAGE_WEB_TYPE"
    /***
     * 预录加载提醒
     * **/
    const val KV_PRE_RECODE_TOGGLE_OPEN_HINT = "KV_PRE_RECODE_TOGGLE_OPEN_HINT"
    /**
     * Like every key in this object, its value equals its constant name.
     */
    const val KV_STARTUP_REQUEST_COUNTRY = "KV_STARTUP_REQUEST_COUNTRY"
}
