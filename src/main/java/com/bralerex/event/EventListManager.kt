/*
 * Gathers the vocabulary of app telemetry inside one holder object: three enums giving event
 * kinds, event identifiers grouped by screen or feature, and parameter keys that go with those
 * events. The types carry no logic and no links to each other, so callers pick one value from each
 * as needed, and each entry's name and ordinal are fixed by how it is written and where it sits.
 */
package com.bralerex.event

object EventListManager {
    // 定义事件类型
    enum class AppEventType {
        /**
         * These constant names are capitalised, unlike the snake-case entries of the other two
         * enums, so their name strings differ in style.
         */
        View, // 页面进入
        Click, // 点击事件
        State // 状态
    }

    /**
     * Ordinals follow declaration order, so inserting an entry in the middle shifts every later
     * ordinal; names keep their exact case, as in the PIR entries.
     */
    enum class AppEventID {
        // 启动电池模式页面
        initial_setup_battery_mode_view, // 启动电池模式页面曝光
        initial_setup_battery_mode_selection, // 启动电池模式页面选择
        initial_setup_battery_mode_confirm,  // 启动电池模式页面确认点击
        // 远程设置-设备列表
        settings_battery_view, // 远程设置 设备电池模式 ListCell 曝光
        settings_battery_mode_entry, // 电池模式入口( 设备列表 第一项)
        settings_battery_mode_view, // 远程设置 设备电池模式部分 页面进入
        settings_battery_mode_selection, // 远程设置 设备电池模式部分切换 模式
        // 播放器
        classic_player_view_playback, // 经典回放播放器页面进入
        full_screen_player_playback, // 全屏回放播放器页面进入
        classic_player_view, // 经典播放器页面进入
        full_screen_player_view, // 全屏播放器页面进入
        // 保修
        view_registered_warranty, // 保修-应用内展示
        // 设置-录像
        settings_camera_record_view,//置--录制页面进入事件
        settings_camera_record_switch, // 设置--录制开启或关闭
        // settings PIR部分
        settings_PIR_trigger_interval,
        settings_PIR_switch,
        settings_PIR_view,
        // 设置
        settings_battery_entry, // 设置-电池模式入口点击
        settings_mainpage_view, // 设置-主页面进入
        set_the_pre_recording_mode_switch, // 设置-预录模式开关切换时间
        set_the_power_value_to_pre_recording, // 设置-设置预录时电池电量(上次点击点击上报不需点击直接上报)
        set_frame_rate,
        set_up_a_pre_recording_schedule,
        set_alarm_plan,
        set_tinning_plan,
        set_up_automatic_replies,
        // classic player events
        classic_player_clip_click,
        classic_player_audio_alarm_click,
        classic_player_audio_alarm_confirm_click,
        classic_player_light_click,
        classic_player_multiple_views_mode_click, // 按钮点击
        classic_player_multiple_views_mode_double_click, // 双击视屏全屏操作次数
        classic_player_single_and_dual_channel_click,
        classic_player_settings_click,
        classic_player_day_and_night_click,
        classic_player_immersive_click,
        classic_player_pip_click,
        classic_player_screenshot_click,
        classic_player_video_click,
        classic_player_pause_click,
        classic_player_playback_screenshot_click,
        classic_player_playback_video_click,
        classic_player_playback_pause_click,

        // full screen player events
        full_screen_player_clip_click,
        full_screen_player_audio_alarm_click,
        full_screen_player_audio_alarm_confirm_click,
        full_screen_player_light_click,
        full_screen_player_settings_click,
        full_screen_player_immersive_click,
        full_screen_player_pip_click,
        full_screen_player_screenshot_click,
        full_screen_player_video_click,
        full_screen_player_pause_click,
        full_screen_player_playback_screenshot_click,
        full_screen_player_playback_video_click,
        full_screen_player_playback_pause_click,
        // 付费当天-展示
        show_registered_warranty_entry,
        // 付费当天-隐藏
        hide_registered_warranty_entry,
        // 打开保修扩展页面
        registration_extension_not_submitted,
        // 提交保修扩展
        submit_registration_extension,
        // 远程设置-订阅banner-曝光
        cloud_banner_demonstrate,
        // 远程设置-订阅banner-点击
        cloud_banner_click,
        /**
         * Four associated-devices entries follow, then six player cloud entries, four of which
         * concern the cloud library.
         */
        cloud_associated_devices_view,
        cloud_associated_devices_update,
        cloud_associated_devices_switch,
        cloud_associated_devices_cancel,
        player_cloud_view,
        player_cloud_click,
        player_cloud_library_free_get,
        player_cloud_library_update,
        player_cloud_library_state,
        player_cloud_library_view,
    }

    /**
     * Keys are kept apart from the event IDs, yet several names match an event ID, such as
     * multiple_views_mode_double_click, so a bare name string does not show which enum it came
     * from.
     */
    enum class AppEventParameter {
        device_model_name,
        device_firmware_version,
        battery_mode_selection, // 切换的模式-值
        battery_mode, // 进入设置-：当前模式-值： 切换的电池模式（包括自定义模式）
        /**
         * These four battery_mode_custom keys cover the custom-mode settings: PIR interval,
         * post-motion record duration, PIR switch and record switch.
         */
        battery_mode_custom_PIR_trigger_interval,
        battery_mode_custom_postmotion_record_duration,
        battery_mode_custom_PIR_switch,
        battery_mode_custom_record_switch,
        page_entry_mode,
        record_switch_on_or_off,
        PIR_trigger_interval,
        PIR_switch_on_or_off,
        current_alarm_plan_status,
        current_tinning_plan_status,
        select_pre_recording_mode_on_or_off,
        pre_recorded_power_value,
        set_frame_rate_value,
        set_pre_recorded_schedule_type,
        auto_reply_audio_type,
        set_default_audio,
        multiple_views_mode,
        multiple_views_mode_double_click,
        single_and_dual_channel_mode,
        page_entry_text,
        enter_path,
        fill_in_the_email_address,
        equipment_selection,
        purchase_channel_selection,
        fill_in_the_order_number,
        cloud_banner_type,
        cloud_banner_different,
        associated_devices_view,
        player_cloud_library_show,
        cloud_state_red_or_not,
    }

}
