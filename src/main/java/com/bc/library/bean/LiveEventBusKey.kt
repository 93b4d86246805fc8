package com.bc.library.bean

/**
 * Description: 用于消息分发的常量
 */
object LiveEventBusKey {

    // ------- EventBus事件总线key
    /**
     * 云属性发生了改变
     */
    const val KEY_BRALEREX_CLOUD_UPDATE = "KEY_BRALEREX_CLOUD_UPDATE"
    /**
     * LiveEventBus finds a channel by this string, so every value here must be unique. Two
     * constants with the same string would share a channel. Posters and observers of one key must
     * also use the same type, as Boolean for KEY_BRALEREX_CLOUD_UPDATE.
     */
    const val KEY_BRALEREX_BIND_TO_HOMEBASE = "KEY_BRALEREX_BIND_TO_HOMEBASE"
    const val KEY_BRALEREX_HIDE_PAGE_LOADING = "KEY_BRALEREX_HIDE_PAGE_LOADING"
    const val KEY_BRALEREX_APPLICATION_INITIALIZATION_COMPLETED = "KEY_BRALEREX_APPLICATION_INITIALIZATION_COMPLETED"                 // 应用初始化完成
    const val KEY_BRALEREX_BIND_TO_HOMEHUB_TYPE = "KEY_BRALEREX_BIND_TO_HOMEHUB_TYPE"
    const val KEY_BRALEREX_DEVICE_CAMERA_STATE_CHANGE = "KEY_BRALEREX_DEVICE_CAMERA_STATE_CHANGE"                 // 摄像头状态发生改变
    const val KEY_BRALEREX_COVER_CACHE_REMOVED = "KEY_BRALEREX_COVER_CACHE_REMOVED"                 // 封面缓存被删除
    const val KEY_BRALEREX_STREAM_GROUP_RESET = "KEY_BRALEREX_STREAM_GROUP_RESET"                 // 流组重置
    const val KEY_BRALEREX_PLAYER_PTZ_BOTTOM_SELECT = "KEY_BRALEREX_PLAYER_PTZ_BOTTOM_SELECT"                 // PTZ底部选项选中
    const val KEY_BRALEREX_PHOTO_DOWNLOAD_FAILED = "KEY_BRALEREX_PHOTO_DOWNLOAD_FAILED"                 // 照片下载失败
    const val KEY_BRALEREX_PHOTO_DOWNLOAD_SUCCESS = "KEY_BRALEREX_PHOTO_DOWNLOAD_SUCCESS"                 // 照片下载成功
    const val KEY_BRALEREX_PLAYER_CALL_DOORBELL = "KEY_BRALEREX_PLAYER_CALL_DOORBELL"                 // 门铃呼叫
    const val KEY_BRALEREX_MAIN_SCROLL_TO_TOP = "KEY_BRALEREX_MAIN_SCROLL_TO_TOP"                 // 列表滚动到顶部
    const val KEY_BRALEREX_MAIN_SWITCH_TAB = "KEY_BRALEREX_MAIN_SWITCH_TAB"                 // 切换主页Tab标签
    const val KEY_BRALEREX_PLAYER_SELECTCHANNEL = "KEY_BRALEREX_PLAYER_SELECTCHANNEL"                 // 选择设备的指定channel
    const val KEY_CLEAR_EXPLORE_LOGIN_COOKIE = "KEY_CLEAR_EXPLORE_LOGIN_COOKIE"                 // 清除探索页登录cookie
    const val KEY_DEVICE_LIST_SORT_CHANGE = "KEY_DEVICE_LIST_SORT_CHANGE"                 // 设备列表排序方式变更
    // --------- 自定义页面key
    const val F3_FLOOD_FLIGHT_INSTALL_FINISH = "F3InstallTutorialFinished"
    /**
     * These page keys, and the F3 one above, have values that differ from their constant names.
     * Renaming a constant keeps its string, but editing the string changes the key.
     */
    const val F8_FLOOD_FLIGHT_INSTALL_FINISH = "F8InstallTutorialFinished"
}
