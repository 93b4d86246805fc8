package com.bralerex.event

/**
 * Each code is a string of three numeric fields separated by underscores, two, two and four digits
 * wide, such as "01_03_0002".
 */
object BCEventPage {
    // 设备列表
    const val DEVICE_LIST = "01_01_0001"

    // 启动电池模式页面
    const val INIT_BATTERY_MODE_PAGE = "01_00_0001"

    // 远程设置-设备列表
    const val REMOTE_BATTERY_STATISTIC_PAGE = "01_03_0002"
    const val SETTINGS_CAMERA_RECORD_VIEW = "01_03_0004"
    const val SETTINGS_PIR_VIEW = "01_03_0005"
    /**
     * The 01_03 serials do not follow file order: this one is 0001, although it comes after 0002,
     * 0004 and 0005.
     */
    const val SETTINGS_MAINPAGE_VIEW = "01_03_0001"
    const val REMOTE_BATTERY_MODE_PAGE = "01_03_0003"
    // 预录模式
    const val REMOTE_PRE_RECORD_MODE = "01_03_0006"
    // 录像/警报计划
    const val REMOTE_RECORD_ALARM_PLAN = "01_03_0007"
    // 录像/撇渣计划
    const val REMOTE_RECORD_TINNING_PLAN = "01_03_0008"
    // 自动音频回复
    const val REMOTE_AUTO_AUDIO_REPLY = "01_03_0009"

    // 播放器
    const val CLASSIC_PLAYER_VIEW = "01_02_0001" // 经典播放器 带sidebar
    const val FULL_SCREEN_PLAYER_VIEW = "01_02_0002" // 全屏播放器 (经典播放器的module)
    const val PLAYER_CLASSIC_REPLAY_PAGE = "01_02_0003" // 经典回放播放器 带sidebar
    const val PLAYER_FULL_SCREEN_REPLAY_PAGE = "01_02_0004" // 全屏播放器 (经典回放播放器的module)

    // 保修
    const val VIEW_REGISTERED_WARRANTY = "03_01_0001"

    //ListManager Banner
    const val REMOTE_CLOUD_SERVICE_BANNER = "02_01_0001" // 远程设置 去订阅
    const val REMOTE_CLOUD_SERVICE_ASSOCIATED_DEVICES = "02_01_0002" // 关联设备列表
    const val PLAYER_CLOUD_EVENT = "02_01_0003" // 播放器 去订阅

    // Cloud event library
    const val CLOUD_EVENT_LIBRARY = "02_01_0004"

}
