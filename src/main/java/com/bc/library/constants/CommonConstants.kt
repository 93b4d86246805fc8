/*
 * Collects the string keys and small integer codes that many screens share: intent extra names and
 * action codes, device notification keys, keys for persisted flags and account data, request tags
 * and PTZ speed limits. Every member is a compile-time const val, so Kotlin copies its value into
 * each call site, and a changed value reaches other modules only after they are rebuilt. For the
 * string keys the value is what gets matched, not the Kotlin name. A constant can therefore be
 * renamed freely, but editing its value stops it from matching anything already written under the
 * old string.
 */
package com.bc.library.constants

/**
 *通用缓存key
 */
object CommonConstants {
    /**
     * Private, so it can only be used inside this object.
     */
    private const val TAG = "GlobalApplication"
    /******跳转意图使用的key Start********/
    const val APP_INTENT_KEY_DEVICE_OBJ = "DEVICE_OBJ"
    const val APP_INTENT_KEY_DEVICE_UID = "DEVICE_UID"
    const val APP_INTENT_KEY_DEVICE_ID = "DEVICE_ID"
    const val APP_INTENT_KEY_CHANNEL_OBJ = "CHANNEL_OBJ"
    /**
     * This is the only intent key whose value repeats the full constant name.
     */
    const val APP_INTENT_KEY_CHANNEL_ID = "APP_INTENT_KEY_CHANNEL_ID"
    const val APP_INTENT_KEY_ACTION = "ACTION"
    const val APP_INTENT_KEY_PLAYBACK_BASE = "PLAYBACK_BASE" //播放
    /**
     * The action codes are plain Ints 1, 2 and 3, all different, so a receiver can tell the two
     * preview actions apart even though their comments read the same.
     */
    const val APP_INTENT_ACTION_PREVIEW = 0x0001 //预览
    const val APP_INTENT_ACTION_PREVIEW_ALARM = 0x0002 //预览
    const val APP_INTENT_ACTION_PLAYBACK = 0x0003 //播放
    /******跳转意图使用的key End********/
    /******设备状态通知使用key Start********/
    const val DEVICE_EXIST_ACTION_MAIN = "DEVICE_EXIST_ACTION_MAIN"
    const val DEVICE_EXIST_ACTION_IOT = "DEVICE_EXIST_ACTION_IOT"
    const val DEVICE_EXIST_UID = "DEVICE_EXIST_UID"
    /******设备状态通知使用key End********/
    /******是否第一次进入该界面 Start********/
    const val SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_MODE_FRAGMENT="SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_MODE_FRAGMENT"
    const val SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_PREVIEW_FRAGMENT="SHARE_FILE_KEY_IS_FIRST_TIME_VISIT_PREVIEW_FRAGMENT"
    const val SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_PIP_BUTTON="SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_PIP_BUTTON"
    const val SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_DESCRIPTION="SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_DESCRIPTION"
    const val SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION="SHARE_FILE_KEY_IS_FIRST_TIME_SHOW_MODE_OPERATE_DESCRIPTION"
    /**
     * TALK_VOLUME and TALK_VOLUME_NEW are separate strings, so a value kept under one is never
     * read through the other.
     */
    const val TALK_VOLUME="TALK_VOLUME"
    const val TALK_VOLUME_NEW = "TALK_VOLUME_NEW"
    /**
     * A scheme-style prefix ending in "://", and the separator below is a single space character.
     */
    const val HEAD_URL_TAG = "examplecam://"
    const val HEAD_URL_SEPARATOR = " "
    /**
     * These JSON field names are short mixed-case strings, unlike the upper-case keys around them,
     * and must match the JSON field names exactly, case included.
     */
    const val JSON_KEY_SHARE_URL_UID = "uid"
    const val JSON_KEY_SHARE_URL_AuthCode = "authCode"
    const val JSON_KEY_SHARE_URL_DeviceName = "deviceName"
    const val JSON_KEY_SHARE_URL_IsBattery = "isBattery"
    /******是否第一次进入该界面 End********/
    /**
     * TAG_DEVICE_LIST_SPLASH 表示是启动页请求设备列表
     */
    const val TAG_DEVICE_LIST_SPLASH = "TAG_DEVICE_LIST_SPLASH"
    /**
     * Each request tag's value equals its name, so the tags in this group never collide.
     */
    const val TAG_FORCEGET_LIST= "TAG_FORCEGET_LIST"
    const val TAG_GOTO_MAIN= "TAG_GOTO_MAIN"
    const val TAG_SHOW_DEVICE_AND_SCROLL= "TAG_SHOW_DEVICE_AND_SCROLL"
    /******sp加密版本号 Start**********/
    const val SHARE_FILE_KEY_ENCRYPT_VERSION = "SHARE_FILE_KEY_ENCRYPT_VERSION"
    /**
     * The encryption version is the Int 1 and is a separate member from the key string above, so
     * raising the number leaves the key unchanged.
     */
    const val SP_ENCRYPT_VERSION = 1
    /*******sp加密版本号 End********/
    const val SHARE_FILE_KEY_IS_AGREE_STATEMENT="SHARE_FILE_KEY_IS_AGREE_STATEMENT"
    const val SHARE_FILE_KEY_IS_AGREE_JOIN_IMPROVEMENT="SHARE_FILE_KEY_IS_AGREE_JOIN_IMPROVEMENT"
    const val SHARE_FILE_KEY_IS_NEVER_VISIT_REMOTE_EMAIL_FRAGMENT="SHARE_FILE_KEY_IS_NEVER_VISIT_REMOTE_EMAIL_FRAGMENT"
    const val SHARE_FILE_KEY_INVITE_USER_STATUS="SHARE_FILE_KEY_INVITE_USER_STATUS"
    const val SHARE_FILE_KEY_IS_REMIND_MOBILE_NETWORK="SHARE_FILE_KEY_IS_REMIND_MOBILE_NETWORK"
    /**
     * The local password value and the flag that says it is set use two separate keys, and nothing
     * in this object keeps the two in step.
     */
    const val SHARE_FILE_KEY_LOCAL_PASSWORD="SHARE_FILE_KEY_LOCAL_PASSWORD"
    const val SHARE_FILE_KEY_IS_SET_LOCAL_PASSWORD="SHARE_FILE_KEY_IS_SET_LOCAL_PASSWORD"
    const val SHARE_FILE_KEY_REGISTERED_DEVICE= "SHARE_FILE_KEY_REGISTERED_DEVICE"
    const val SHARE_FILE_KEY_CLOUD_COUNTRY= "SHARE_FILE_KEY_CLOUD_COUNTRY"
    const val SHARE_FILE_KEY_INIT_PLUG_NAME="SHARE_FILE_KEY_INIT_PLUG_NAME"
    const val SHARE_FILE_KEY_INIT_PLUG_PASSWORD="SHARE_FILE_KEY_INIT_PLUG_PASSWORD"
    const val SHARE_FILE_KEY_IS_SPEAKER_OPEN="SHARE_FILE_KEY_IS_SPEAKER_OPEN"
    /**
     * Each runtime permission has its own key, so the first-request state of one permission is
     * kept apart from the others.
     */
    const val SHARE_FILE_KEY_PERMISSION_ACCESS_LOCATION_FIRST = "SHARE_FILE_KEY_PERMISSION_ACCESS_LOCATION_FIRST"
    const val SHARE_FILE_KEY_PERMISSION_ACCESS_FINE_LOCATION = "SHARE_FILE_KEY_PERMISSION_ACCESS_FINE_LOCATION"
    const val SHARE_FILE_KEY_PERMISSION_CAMERA_FIRST = "SHARE_FILE_KEY_PERMISSION_CAMERA_FIRST"
    const val SHARE_FILE_KEY_PERMISSION_RECORD_AUDIO_FIRST = "SHARE_FILE_KEY_PERMISSION_RECORD_AUDIO_FIRST"
    const val SHARE_FILE_KEY_PERMISSION_READ_EXTERNAL_STORAGE_FIRST="SHARE_FILE_KEY_PERMISSION_READ_EXTERNAL_STORAGE_FIRST"
    const val SHARE_FILE_KEY_PERMISSION_WRITE_EXTERNAL_STORAGE_FIRST="SHARE_FILE_KEY_PERMISSION_WRITE_EXTERNAL_STORAGE_FIRST"
    /**
     * 是否需要播放门铃声音
     */
    const val SHARE_FILE_KEY_PUSH_SOUND="SHARE_FILE_KEY_PUSH_SOUND"
    const val SHARE_FILE_KEY_SELECTED_CHANNEL="SHARE_FILE_KEY_SELECTED_CHANNEL"
    const val SHARE_FILE_KEY_SELECTED_DEVICE="SHARE_FILE_KEY_SELECTED_DEVICE"
    /**
     * 广告版本号
     */
    const val SHARE_FILE_KEY_SLIDER_ADVERTISE_VER_LIST = "SHARE_FILE_KEY_SLIDER_ADVERTISE_VER_LIST"
    /**
     * 是否上传过使用人数Flag
     */
    const val SHARE_FILE_KEY_IS_UPLOADED_USE_STATUS = "SHARE_FILE_KEY_IS_UPLOADED_USE_STATUS"
    /**
     * 是否优先使用硬解码
     */
    const val SHARE_FILE_KEY_HARDWARE_DECODE = "SHARE_FILE_KEY_HARDWARE_DECODE"
    /**
     * 首次添加设备时间
     */
    const val SHARE_FILE_KEY_FIRST_ADD_DEVICE_TIME = "SHARE_FILE_KEY_FIRST_ADD_DEVICE_TIME"
    const val SHARE_FILE_KEY_SETTING_AUTO_LIVE = "SHARE_FILE_KEY_SETTING_AUTO_LIVE"
    const val SHARE_IS_SHOW_ALBUM_TIPS = "SHARE_IS_SHOW_ALBUM_TIPS"
    const val SHARE_IS_SHOW_PRODUCT_REGISTRATION = "SHARE_IS_SHOW_PRODUCT_REGISTRATION"
    /**
     * 自动添加设备
     */
    const val SHARE_FILE_KEY_DEVICES_AUTO_ADD = "SHARE_FILE_KEY_DEVICES_AUTO_ADD"
    /**
     * 抓拍红点
     */
    const val SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION_LIST = "SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION_LIST"
    const val SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION = "SHARE_FILE_KEY_CAPTURE_RED_POINT_VERSION"
    /**
     * 摇杆选择
     */
    const val SHARE_FILE_KEY_CHCHOOSE_MODE = "ChChoose_Mode"
    /**
     * 对讲状态
     */
    const val SHARE_FILE_KEY_IS_HAVE_SET_SOUND = "SHARE_FILE_KEY_IS_HAVE_SET_SOUND"
    const val SHARE_FILE_KEY_PTZ_SPEED = "SHARE_FILE_KEY_PTZ_SPEED"
    const val SHARE_FILE_KEY_IS_PTZ_TIP_SHOWN = "SHARE_FILE_KEY_IS_PTZ_TIP_SHOWN"
    /**
     * The PTZ speed limits are the plain Ints 1 and 64, and no check in this object ties them to
     * the value under SHARE_FILE_KEY_PTZ_SPEED.
     */
    const val APP_PTZ_MIN_SPEED = 1
    const val APP_PTZ_MAX_SPEED = 64
    /**
     * 判断推送是否设置过
     */
    const val SHARE_FILE_KEY_IS_HAVE_SET_PUSH = "SHARE_FILE_KEY_IS_HAVE_SET_PUSH"
    /**
     * 判断是否设置过录制
     */
    const val SHARE_FILE_KEY_IS_HAVE_SET_RECORD= "SHARE_FILE_KEY_IS_HAVE_SET_RECORD"
    /**
     * 判断是否设置过邮件
     */
    const val SHARE_FILE_KEY_IS_HAVE_SET_EMAIL = "SHARE_FILE_KEY_IS_HAVE_SET_EMAIL"
    /**
     * cloud云空间显示
     */
    const val SHARE_FILE_KEY_CLOUD_STORAGE_SHOWN = "SHARE_FILE_KEY_CLOUD_STORAGE_SHOWN"
    const val SHARE_PUSH_CLIENT_ID_VER2_CONTENT = "SHARE_PUSH_CLIENT_ID_VER2_CONTENT"
    /**
     * 是否完成了快速播放引导
     */
    const val SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN = "SHARE_FILE_KEY_IS_QUICK_PLAY_SHOWN"
    const val SHARE_FILE_KEY_IS_FIRST_SHOW_NEW_GUARD_POINT = "SHARE_FILE_KEY_IS_FIRST_SHOW_NEW_GUARD_POINT"
    const val SHARE_FILE_KEY_IS_FIRST_SHOW_DRAG_POPUP_WINDOW = "SHARE_FILE_KEY_IS_FIRST_SHOW_DRAG_POPUP_WINDOW"
    const val SHARE_FILE_KEY_IS_PLAYBACK_GUIDE_SHOWN = "SHARE_FILE_KEY_IS_PLAYBACK_GUIDE_SHOWN"
    /**
     * 延时摄影 引导
     */
    const val SHARE_FILE_KEY_IS_CLIP_TIP_SHOWN = "SHARE_FILE_KEY_IS_CLIP_TIP_SHOWN"
    /***
     * view cloud界面状态
     */
    const val SHARE_FILE_KEY_VIEW_SUBSCRIPTION_STATUS = "SHARE_FILE_KEY_VIEW_SUBSCRIPTION_STATUS"
    /***
     * 是否需要提交注册信息状态 === 发现页状态key
     */
    const val SHARE_FILE_KEY_IS_PRODUCT_REGISTER_DISALLOW = "SHARE_FILE_KEY_IS_PRODUCT_REGISTER_DISALLOW"
    /***
     * 用户账号登录方式
     */
    const val SHARE_FILE_KEY_ACCOUNT_LOGIN_TYPE = "SHARE_FILE_KEY_ACCOUNT_LOGIN_TYPE"
    /***
     * 账号昵称
     */
    const val SHARE_FILE_KEY_ACCOUNT_DISPLAY_NAME = "SHARE_FILE_KEY_ACCOUNT_DISPLAY_NAME"
    /***
     * 账号头像
     */
    const val SHARE_FILE_KEY_ACCOUNT_ICON_URL ="SHARE_FILE_KEY_ACCOUNT_ICON_URL"
    /***
     * 账号登录名
     */
    const val SHARE_FILE_KEY_ACCOUNT_USER_NAME = "SHARE_FILE_KEY_ACCOUNT_USER_NAME"
    /***
     * 智能家居隐私页
     */
    const val SHARE_FILE_KEY_IS_NEED_SHOW_SMART_HOME_PRIVACY = "SHARE_FILE_KEY_IS_NEED_SHOW_SMART_HOME_PRIVACY"
    const val SHARE_FILE_KEY_IS_NEED_SHOW_PRODUCT_REGISTER_RED_POINT = "SHARE_FILE_KEY_IS_NEED_SHOW_PRODUCT_REGISTER_RED_POINT"
    /***
     * 原生优化-显示目标大小提示动效
     */
    const val SHARE_FILE_KEY_IS_HAVE_SHOWN_TARGET_SIZE_ANIMATION = "SHARE_FILE_KEY_IS_HAVE_SHOWN_TARGET_SIZE_ANIMATION"
    const val SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS = "SHARE_FILE_KEY_IS_HAVE_SHOWN_SCHEDULE_ANIMATION_TIPS"
    /***
     * 原生优化-是否需要显示柔光灯说明
     */
    const val SHARE_FILE_KEY_IS_NEED_TO_SHOW_FLOODLIGHT_TIPS = "SHARE_FILE_KEY_IS_NEED_TO_SHOW_FLOODLIGHT_TIPS"
    /**
     * Expiry time, token and refresh token use three separate keys, and nothing here links their
     * values.
     */
    const val SHARE_FILE_KEY_ACCOUNT_EXPIRE_TIME = "SHARE_FILE_KEY_ACCOUNT_EXPIRE_TIME"
    const val SHARE_FILE_KEY_ACCOUNT_TOKEN = "SHARE_FILE_KEY_ACCOUNT_TOKEN"
    const val SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN = "SHARE_FILE_KEY_ACCOUNT_REFRESH_TOKEN"
    /**
     * The value drops the _LIST suffix the name has, so stored data is found under
     * "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE".
     */
    const val SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE_LIST = "SHARE_FILE_KEY_ACCOUNT_CLOUD_DEVICE"
    /**
     * 模式信息
     */
    const val SHARE_FILE_KEY_MODE_INFO = "SHARE_FILE_KEY_MODE_INFO"
    /***
     * iot初始化设备标准
     */
    const val IOT_INIT_DATA_KEY = "PLUG_INIT_DATA_KEY"
    /**
     * 保修期自动续订警告是否允许
     */
    const val WARRANTY_REQUEST_ALLOW = "WARRANTY_REQUEST_ALLOW"
    const val WARRANTY_REQUEST_TIME = "WARRANTY_REQUEST_TIME"
    /**
     * 谷歌同意服务协议标识码
     */
    const val GOOGLE_LOGIN_CODE = "GOOGLE_LOGIN_CODE"
    const val EVER_ENABLE_DARK_MODE_REPORTED = "EVER_ENABLE_DARK_MODE_REPORTED"
    /**
     * Private, so unlike the other keys it cannot be referenced from outside this object.
     */
    private const val REPORTED_DEVICE_VARIES = "REPORETED_DEVICE_VARIES"
    //是否打开过暗黑
    const val KEY_DEFAULT_NIGHT_MODE="KEY_DEFAULT_NIGHT_MODE"
    const val KEY_AUTO_UPDATE_IN_RED_DOT = "KEY_AUTO_UPDATE_IN_RED_DOT"
    const val KEY_AUTO_UPDATE_OUT_RED_DOT = "KEY_AUTO_UPDATE_OUT_RED_DOT"
    //约25个月的毫秒数
    private const val MONTHS_25 = 6.5745574146E10
}
