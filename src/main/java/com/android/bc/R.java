package com.android.bc;

public final class R {

    public static final class id {
        public static final int add_device_title = 0x7f0a0070;
        public static final int add_email_address = 0x7f0a0071;
        public static final int add_lan_device_abnormal_layout = 0x7f0a0072;
        public static final int add_lan_device_navigation_bar = 0x7f0a0073;
        public static final int add_lan_device_recycler_view = 0x7f0a0074;
        public static final int add_ring_image = 0x7f0a0075;
        public static final int add_ring_image_poe = 0x7f0a0076;
        public static final int add_schedule_button = 0x7f0a0077;
        public static final int add_time_button = 0x7f0a0078;
        public static final int add_uid_divider = 0x7f0a0079;
        public static final int add_uid_error_tips = 0x7f0a007a;
        public static final int address = 0x7f0a007b;
        public static final int address1 = 0x7f0a007c;
        public static final int address2 = 0x7f0a007d;
        public static final int address3 = 0x7f0a007e;
        public static final int adjust_brightness_card = 0x7f0a007f;
        public static final int admin_count_max = 0x7f0a0082;
        public static final int admin_modify_other_navigation_bar = 0x7f0a0083;
        public static final int administrator_user_list = 0x7f0a0084;
        public static final int advance_item = 0x7f0a0085;
        public static final int advance_protect_item = 0x7f0a0086;
        public static final int advance_recycler_view = 0x7f0a0087;
        public static final int advertise_layout = 0x7f0a0088;
        public static final int agree_improvement_item = 0x7f0a0089;
        public static final int ai_alarm_image_layout = 0x7f0a008a;
        public static final int ai_alarm_nav = 0x7f0a008b;
        public static final int ai_card_container = 0x7f0a008c;
        public static final int ai_sensitivity_image = 0x7f0a008d;
        public static final int ai_sensitivity_nav = 0x7f0a008e;
        public static final int ai_sensitivity_rcy = 0x7f0a008f;
        public static final int ai_sensitivity_scroll = 0x7f0a0090;
        public static final int ai_sensitivity_tips = 0x7f0a0091;
        public static final int ai_target_hint = 0x7f0a0092;
        public static final int ai_target_player = 0x7f0a0093;
        public static final int ai_target_player_container = 0x7f0a0094;
        public static final int ai_target_scroll_view = 0x7f0a0095;
        public static final int ai_type_image = 0x7f0a0096;
        public static final int alarmRuleItem = 0x7f0a0097;
        public static final int alarm_ai_layout = 0x7f0a0098;
        public static final int alarm_audio_layout = 0x7f0a0099;
        public static final int alarm_audio_text = 0x7f0a009a;
        public static final int alarm_car_layout = 0x7f0a009b;
        public static final int alarm_dog_cat_layout = 0x7f0a009c;
        public static final int alarm_event_dialog = 0x7f0a009d;
        public static final int alarm_filter_layout = 0x7f0a009e;
        public static final int alarm_human_layout = 0x7f0a009f;
        public static final int alarm_md_layout = 0x7f0a00a0;
        public static final int alarm_only_layout = 0x7f0a00a1;
        public static final int alarm_other_layout = 0x7f0a00a2;
        public static final int alarm_overview_layout_fifth_time_tv = 0x7f0a00a3;
        public static final int alarm_overview_layout_first_time_tv = 0x7f0a00a4;
        public static final int alarm_overview_layout_fourth_time_tv = 0x7f0a00a5;
        public static final int alarm_overview_layout_second_time_tv = 0x7f0a00a6;
        public static final int alarm_overview_layout_third_time_tv = 0x7f0a00a7;
        public static final int alarm_overview_view = 0x7f0a00a8;
        public static final int alarm_package_layout = 0x7f0a00a9;
        public static final int alarm_select_button = 0x7f0a00aa;
        public static final int alarm_select_layout = 0x7f0a00ab;
        public static final int alarm_type_item = 0x7f0a00ac;
        public static final int alarm_visitor_layout = 0x7f0a00ad;
        public static final int albumViewerDeleteButton = 0x7f0a00ae;
        public static final int albumViewerNavigationBarLeftButton = 0x7f0a00af;
        public static final int albumViewerNavigationBarShareButton = 0x7f0a00b0;
        public static final int album_date_tv = 0x7f0a00b1;
        public static final int album_delete_button = 0x7f0a00b2;
        public static final int album_delete_tv = 0x7f0a00b3;
        public static final int album_fragment_navigation_bar = 0x7f0a00b4;
        public static final int album_normal_image_view = 0x7f0a00b5;
        public static final int album_recyclerView = 0x7f0a00b6;
        public static final int album_select_button = 0x7f0a00b7;
        public static final int album_type_tv = 0x7f0a00b8;
        public static final int album_viewer_delete_button = 0x7f0a00b9;
        public static final int album_viewer_navigation_bar_left_button = 0x7f0a00ba;
        public static final int album_viewer_navigation_bar_more_button = 0x7f0a00bb;
        public static final int album_viewer_navigation_bar_share_button = 0x7f0a00bc;
        public static final int alipay_webView = 0x7f0a00bf;
        public static final int already_configured = 0x7f0a00c5;
        public static final int already_exist_text = 0x7f0a00c6;
        public static final int amazonDividerLine = 0x7f0a00c8;
        public static final int anchorRemoteTop = 0x7f0a00c9;
        public static final int animal_motion_card = 0x7f0a00ca;
        public static final int animal_motion_card_img = 0x7f0a00cb;
        public static final int animal_motion_seek_bar = 0x7f0a00cc;
        public static final int animal_motion_text = 0x7f0a00cd;
        public static final int animatedContentLayout = 0x7f0a00d0;
        public static final int animationView = 0x7f0a00d1;
        public static final int animation_layout = 0x7f0a00d2;
        public static final int anti_flash_auto_item = 0x7f0a00d5;
        public static final int anti_flash_hz50_item = 0x7f0a00d6;
        public static final int anti_flash_hz60_item = 0x7f0a00d7;
        public static final int app_version_item_layout = 0x7f0a00d9;
        public static final int arrow_down = 0x7f0a00dc;
        public static final int audio_alarm_not_open_pir_tips_view = 0x7f0a00e0;
        public static final int audio_item = 0x7f0a00e1;
        public static final int audio_item_layout = 0x7f0a00e2;
        public static final int audio_layout = 0x7f0a00e3;
        public static final int audio_message_item = 0x7f0a00e4;
        public static final int audio_schedule_item = 0x7f0a00e5;
        public static final int audio_setting_item = 0x7f0a00e6;
        public static final int audio_text = 0x7f0a00e7;
        public static final int audition_group_test = 0x7f0a00e8;
        public static final int audition_group_text = 0x7f0a00e9;
        public static final int audition_img = 0x7f0a00ea;
        public static final int audition_more_button = 0x7f0a00eb;
        public static final int audition_tv = 0x7f0a00ec;
        public static final int authenticator_code_image = 0x7f0a00ed;
        public static final int authenticator_code_layout = 0x7f0a00ee;
        public static final int authenticator_code_text = 0x7f0a00ef;
        public static final int authenticator_layout = 0x7f0a00f0;
        public static final int autoConstrainlayout = 0x7f0a00f5;
        public static final int auto_feed_layout = 0x7f0a00f6;
        public static final int auto_focus = 0x7f0a00f7;
        public static final int auto_on_description = 0x7f0a00f8;
        public static final int auto_reply_card = 0x7f0a00f9;
        public static final int auto_reply_icon = 0x7f0a00fa;
        public static final int auto_reply_layout = 0x7f0a00fb;
        public static final int auto_reply_message = 0x7f0a00fc;
        public static final int auto_upgrade_item = 0x7f0a00fd;
        public static final int baby_cry_hint = 0x7f0a0103;
        public static final int back_button = 0x7f0a0105;
        public static final int back_layout = 0x7f0a0106;
        public static final int background = 0x7f0a0107;
        public static final int backup_code_image = 0x7f0a0108;
        public static final int backup_code_layout = 0x7f0a0109;
        public static final int backup_code_text = 0x7f0a010a;
        public static final int balance_button = 0x7f0a010b;
        public static final int banner = 0x7f0a010c;
        public static final int bar = 0x7f0a010f;
        public static final int barChartDailyAlarms = 0x7f0a0110;
        public static final int bar_graph = 0x7f0a0111;
        public static final int bar_list = 0x7f0a0112;
        public static final int bar_player_bar_preview_bitrate = 0x7f0a0113;
        public static final int barrier = 0x7f0a0114;
        public static final int barrier1 = 0x7f0a0115;
        public static final int barrier3 = 0x7f0a0116;
        public static final int barrierButton = 0x7f0a0117;
        public static final int barrierHubWifi = 0x7f0a0118;
        public static final int barrierList = 0x7f0a0119;
        public static final int barrierRight = 0x7f0a011a;
        public static final int barrierTitle = 0x7f0a011b;
        public static final int barrierTop = 0x7f0a011c;
        public static final int barrier_1 = 0x7f0a011d;
        public static final int barrier_24g_dual_frequency_name = 0x7f0a011e;
        public static final int barrier_5g_dual_frequency_name = 0x7f0a011f;
        public static final int barrier_bottom = 0x7f0a0120;
        public static final int barrier_dual_frequency_name = 0x7f0a0121;
        public static final int barrier_dual_frequency_title = 0x7f0a0122;
        public static final int barrier_name = 0x7f0a0124;
        public static final int barrier_name_anchor = 0x7f0a0125;
        public static final int barrier_name_ps_right = 0x7f0a0126;
        public static final int barrier_top_bottom = 0x7f0a0128;
        public static final int barttery_textview = 0x7f0a0129;
        public static final int base_camera_list_item_left_image = 0x7f0a012a;
        public static final int base_camera_list_item_right_image = 0x7f0a012b;
        public static final int base_camera_list_layout = 0x7f0a012c;
        public static final int base_card = 0x7f0a012d;
        public static final int base_card_setting_button = 0x7f0a012e;
        public static final int base_card_storage = 0x7f0a012f;
        public static final int base_carmera_list = 0x7f0a0130;
        public static final int base_carmera_list_item_right_image = 0x7f0a0131;
        public static final int base_carmera_list_item_tile = 0x7f0a0132;
        public static final int base_edit_schedule_card_layout = 0x7f0a0133;
        public static final int base_guide_contain_item_loadview = 0x7f0a0134;
        public static final int base_guide_contain_title = 0x7f0a0135;
        public static final int base_guide_title_container = 0x7f0a0136;
        public static final int base_left_button = 0x7f0a0137;
        public static final int base_loading_fragment_load_data_view = 0x7f0a0138;
        public static final int base_loading_fragment_navigation_bar = 0x7f0a0139;
        public static final int base_manage_camera_detail_navigation_bar = 0x7f0a013a;
        public static final int base_name = 0x7f0a013b;
        public static final int base_navigation_bar = 0x7f0a013c;
        public static final int base_navigationbar = 0x7f0a013d;
        public static final int base_navigationbar_title = 0x7f0a013e;
        public static final int base_progress_container = 0x7f0a013f;
        public static final int base_progress_description = 0x7f0a0140;
        public static final int base_progressbar_animation = 0x7f0a0141;
        public static final int base_progressbar_cancle_image = 0x7f0a0142;
        public static final int base_qr_code_distance_tv = 0x7f0a0143;
        public static final int base_qr_code_scan_fail_tips_tv = 0x7f0a0144;
        public static final int base_right_button = 0x7f0a0145;
        public static final int base_setting_recycler_view = 0x7f0a0146;
        public static final int base_tips_tv = 0x7f0a0147;
        public static final int base_unbind_Loadview = 0x7f0a0148;
        public static final int base_unbind_container_layout = 0x7f0a0149;
        public static final int base_unbind_loadImage = 0x7f0a014a;
        public static final int base_unbind_no_device_layout = 0x7f0a014b;
        public static final int base_unbind_recyclerview = 0x7f0a014c;
        public static final int batteries_loose = 0x7f0a014e;
        public static final int batteryItem = 0x7f0a014f;
        public static final int batteryPackStateView = 0x7f0a0150;
        public static final int batteryStateView = 0x7f0a0151;
        public static final int batteryView = 0x7f0a0152;
        public static final int battery_diff_brands = 0x7f0a0153;
        public static final int battery_install_ll = 0x7f0a0154;
        public static final int battery_install_unstably = 0x7f0a0155;
        public static final int battery_item_right_arrow = 0x7f0a0156;
        public static final int battery_status = 0x7f0a0157;
        public static final int battery_view = 0x7f0a0158;
        public static final int batterypackage_page_warrning_cold = 0x7f0a0159;
        public static final int batterypackage_page_warrning_cold_desc = 0x7f0a015a;
        public static final int batterypackage_page_warrning_cold_logo = 0x7f0a015b;
        public static final int batterypackage_page_warrning_cold_title = 0x7f0a015c;
        public static final int batterypackage_page_warrning_hot = 0x7f0a015d;
        public static final int batterypackage_page_warrning_hot_desc = 0x7f0a015e;
        public static final int batterypackage_page_warrning_hot_logo = 0x7f0a015f;
        public static final int batterypackage_page_warrning_hot_title = 0x7f0a0160;
        public static final int batterypackage_page_warrning_temperature_abnormal = 0x7f0a0161;
        public static final int batterypackage_page_warrning_temperature_abnormal_desc = 0x7f0a0162;
        public static final int batterypackage_page_warrning_temperature_abnormal_logo = 0x7f0a0163;
        public static final int batterypackage_page_warrning_temperature_abnormal_title = 0x7f0a0164;
        public static final int bcBtn = 0x7f0a0165;
        public static final int bcNavigationBarAuthorizationDuration = 0x7f0a0166;
        public static final int bcNavigationBarPlayModeSettings = 0x7f0a0167;
        public static final int bcNavigationBarShareUid = 0x7f0a0168;
        public static final int bcTextureView = 0x7f0a0169;
        public static final int bcTextureView1 = 0x7f0a016a;
        public static final int bcTextureView1PlayStatusView = 0x7f0a016b;
        public static final int bcTextureView2 = 0x7f0a016c;
        public static final int bcTextureView2PlayStatusView = 0x7f0a016d;
        public static final int bcTextureViewPlayStatusView = 0x7f0a016e;
        public static final int bcUnlinkLoadingButtonLink = 0x7f0a016f;
        public static final int bc_navigation_bar = 0x7f0a0170;
        public static final int bg_qrcode = 0x7f0a0174;
        public static final int bind_account_item = 0x7f0a0175;
        public static final int bind_base_view = 0x7f0a0176;
        public static final int bind_camera_btn_tip = 0x7f0a0177;
        public static final int bind_conflict_tip = 0x7f0a0178;
        public static final int bind_device_button = 0x7f0a0179;
        public static final int bind_device_loading_anim = 0x7f0a017a;
        public static final int bind_error_button = 0x7f0a017b;
        public static final int binoDeviceFirstServiceIconLayout = 0x7f0a017c;
        public static final int binoDeviceSecondServiceIconLayout = 0x7f0a017d;
        public static final int binoDeviceServiceIconLayout = 0x7f0a017e;
        public static final int bino_double_mode_layout = 0x7f0a017f;
        public static final int bino_first_camera_snapshot = 0x7f0a0180;
        public static final int bino_first_device_connect_status_layout = 0x7f0a0181;
        public static final int bino_first_snapshot = 0x7f0a0182;
        public static final int bino_first_view_bottom_bg = 0x7f0a0183;
        public static final int bino_second_camera_snapshot = 0x7f0a0184;
        public static final int bino_second_device_connect_status_layout = 0x7f0a0185;
        public static final int bino_second_snapshot = 0x7f0a0186;
        public static final int bino_second_view_bottom_bg = 0x7f0a0187;
        public static final int bino_single_mode_layout = 0x7f0a0188;
        public static final int binocular_bar_layout = 0x7f0a0189;
        public static final int binocular_player_layout = 0x7f0a018a;
        public static final int binocular_status_bar_holder = 0x7f0a018b;
        public static final int bitRateBar = 0x7f0a018c;
        public static final int blank_ll = 0x7f0a018e;
        public static final int blocker = 0x7f0a018f;
        public static final int blue_circle = 0x7f0a0191;
        public static final int blue_dot_layout = 0x7f0a0192;
        public static final int both_chargeable_and_non_chargeable = 0x7f0a0197;
        public static final int both_new_old_battery = 0x7f0a0198;
        public static final int bottom = 0x7f0a0199;
        public static final int bottomLine = 0x7f0a019a;
        public static final int bottomSpace = 0x7f0a019b;
        public static final int bottom_bar_container = 0x7f0a019c;
        public static final int bottom_btn_layout = 0x7f0a019d;
        public static final int bottom_center = 0x7f0a019f;
        public static final int bottom_layout = 0x7f0a01a0;
        public static final int bottom_left = 0x7f0a01a1;
        public static final int bottom_line = 0x7f0a01a2;
        public static final int bottom_line_view = 0x7f0a01a3;
        public static final int bottom_right = 0x7f0a01a4;
        public static final int bound_plan_status = 0x7f0a01a9;
        public static final int bound_status_text = 0x7f0a01aa;
        public static final int brandName = 0x7f0a01ab;
        public static final int brandName1 = 0x7f0a01ac;
        public static final int breath_light_image = 0x7f0a01ad;
        public static final int brightness_layout = 0x7f0a01ae;
        public static final int brightness_value = 0x7f0a01af;
        public static final int btAgree = 0x7f0a01b0;
        public static final int btAp = 0x7f0a01b1;
        public static final int btClose = 0x7f0a01b2;
        public static final int btConfirm = 0x7f0a01b3;
        public static final int btConnect = 0x7f0a01b4;
        public static final int btDone = 0x7f0a01b5;
        public static final int btEnsure = 0x7f0a01b6;
        public static final int btException = 0x7f0a01b7;
        public static final int btExport = 0x7f0a01b8;
        public static final int btFinish = 0x7f0a01b9;
        public static final int btGot = 0x7f0a01ba;
        public static final int btLogoutDevice = 0x7f0a01bb;
        public static final int btNext = 0x7f0a01bd;
        public static final int btOpen = 0x7f0a01be;
        public static final int btReceive = 0x7f0a01bf;
        public static final int btRepair = 0x7f0a01c0;
        public static final int btReset = 0x7f0a01c1;
        public static final int btRest = 0x7f0a01c2;
        public static final int btRetry = 0x7f0a01c3;
        public static final int btStart = 0x7f0a01c4;
        public static final int btUpload = 0x7f0a01c5;
        public static final int bt_exception = 0x7f0a01c6;
        public static final int bt_start_speed_test = 0x7f0a01c7;
        public static final int btn = 0x7f0a01c8;
        public static final int btnCancel = 0x7f0a01c9;
        public static final int btnFinish = 0x7f0a01ca;
        public static final int btnIGotIt = 0x7f0a01cb;
        public static final int btnLink = 0x7f0a01cc;
        public static final int btnPause = 0x7f0a01cd;
        public static final int btnShareUserCommit = 0x7f0a01ce;
        public static final int btnShareUserQrCode = 0x7f0a01cf;
        public static final int btnShareUserQrCodeCopy = 0x7f0a01d0;
        public static final int btn_add_device = 0x7f0a01d2;
        public static final int btn_back = 0x7f0a01d3;
        public static final int btn_cancel = 0x7f0a01d4;
        public static final int btn_center_divider = 0x7f0a01d5;
        public static final int btn_clear = 0x7f0a01d6;
        public static final int btn_close = 0x7f0a01d7;
        public static final int btn_connect = 0x7f0a01d8;
        public static final int btn_done = 0x7f0a01d9;
        public static final int btn_exit = 0x7f0a01da;
        public static final int btn_front = 0x7f0a01db;
        public static final int btn_go_set = 0x7f0a01dc;
        public static final int btn_hear = 0x7f0a01dd;
        public static final int btn_load_skip = 0x7f0a01de;
        public static final int btn_login = 0x7f0a01df;
        public static final int btn_logout = 0x7f0a01e0;
        public static final int btn_next = 0x7f0a01e1;
        public static final int btn_no_cameras_add = 0x7f0a01e2;
        public static final int btn_not_hear = 0x7f0a01e3;
        public static final int btn_pause = 0x7f0a01e4;
        public static final int btn_pick = 0x7f0a01e5;
        public static final int btn_recon = 0x7f0a01e6;
        public static final int btn_reconfig = 0x7f0a01e7;
        public static final int btn_retry = 0x7f0a01e8;
        public static final int btn_settings = 0x7f0a01e9;
        public static final int btn_share_1 = 0x7f0a01ea;
        public static final int btn_share_2 = 0x7f0a01eb;
        public static final int btn_start = 0x7f0a01ec;
        public static final int btn_submit = 0x7f0a01ed;
        public static final int btn_toggle = 0x7f0a01ee;
        public static final int btn_use = 0x7f0a01ef;
        public static final int bubble = 0x7f0a01f0;
        public static final int bubble_landscape = 0x7f0a01f1;
        public static final int bubble_playback = 0x7f0a01f2;
        public static final int button_state = 0x7f0a01f4;
        public static final int buy_plan_text = 0x7f0a01f5;
        public static final int buy_text = 0x7f0a01f6;
        public static final int buzzer_item = 0x7f0a01f7;
        public static final int calendarView = 0x7f0a01f9;
        public static final int calendar_title_bar = 0x7f0a01fc;
        public static final int camera_detail_container = 0x7f0a01fe;
        public static final int camera_name = 0x7f0a01ff;
        public static final int camera_title = 0x7f0a0200;
        public static final int cameras_view = 0x7f0a0201;
        public static final int cancel_btn = 0x7f0a0203;
        public static final int cancel_button = 0x7f0a0204;
        public static final int cancel_pg = 0x7f0a0205;
        public static final int capture_image = 0x7f0a0206;
        public static final int capture_image2 = 0x7f0a0207;
        public static final int capture_images = 0x7f0a0208;
        public static final int capture_navigation_bar = 0x7f0a0209;
        public static final int car_alarm_item = 0x7f0a020a;
        public static final int car_image = 0x7f0a020b;
        public static final int car_motion_card = 0x7f0a020c;
        public static final int car_motion_card_img = 0x7f0a020d;
        public static final int car_motion_card_text = 0x7f0a020e;
        public static final int car_motion_seek_bar = 0x7f0a020f;
        public static final int car_non_motorize_motion_card = 0x7f0a0210;
        public static final int car_non_motorized_motion_card = 0x7f0a0211;
        public static final int car_non_motorized_motion_card_img = 0x7f0a0212;
        public static final int car_non_motorized_motion_card_text = 0x7f0a0213;
        public static final int car_non_motorized_motion_seek_bar = 0x7f0a0214;
        public static final int card = 0x7f0a0215;
        public static final int cardAdvanceConfig = 0x7f0a0216;
        public static final int cardAutoConfig = 0x7f0a0217;
        public static final int cardChimeType = 0x7f0a0218;
        public static final int cardDevice = 0x7f0a0219;
        public static final int cardEndState = 0x7f0a021a;
        public static final int cardEndTime = 0x7f0a021b;
        public static final int cardHomeBaseTopBar = 0x7f0a021c;
        public static final int cardHubRing = 0x7f0a021d;
        public static final int cardIndoorChimeConfig = 0x7f0a021e;
        public static final int cardInstallChime = 0x7f0a021f;
        public static final int cardItem = 0x7f0a0220;
        public static final int cardItemAddShareUserManage = 0x7f0a0221;
        public static final int cardItemAddShareUserVisit = 0x7f0a0222;
        public static final int cardItemAdvance = 0x7f0a0223;
        public static final int cardItemGeneralNotice = 0x7f0a0224;
        public static final int cardItemImportantNotice = 0x7f0a0225;
        public static final int cardItemMute = 0x7f0a0226;
        public static final int cardItemOther = 0x7f0a0227;
        public static final int cardItemStrongNotice = 0x7f0a0228;
        public static final int cardPlayerContainer = 0x7f0a0229;
        public static final int cardRecordOverwriteStrategy = 0x7f0a022a;
        public static final int cardBralerexChimeConfig = 0x7f0a022b;
        public static final int cardShareChannel = 0x7f0a022c;
        public static final int cardShareUserTime = 0x7f0a022d;
        public static final int cardStartDate = 0x7f0a022e;
        public static final int cardStartTime = 0x7f0a022f;
        public static final int cardStatusLight = 0x7f0a0230;
        public static final int cardStorageItem = 0x7f0a0231;
        public static final int cardSwitchItem24G = 0x7f0a0232;
        public static final int cardSwitchItem5G = 0x7f0a0233;
        public static final int cardView = 0x7f0a0234;
        public static final int card_content = 0x7f0a0235;
        public static final int card_image = 0x7f0a0236;
        public static final int card_item_audio = 0x7f0a0237;
        public static final int card_item_device_name = 0x7f0a0238;
        public static final int card_item_email = 0x7f0a0239;
        public static final int card_item_fw_version = 0x7f0a023a;
        public static final int card_item_hw_no = 0x7f0a023b;
        public static final int card_item_list = 0x7f0a023c;
        public static final int card_item_model_name = 0x7f0a023d;
        public static final int card_item_network = 0x7f0a023e;
        public static final int card_item_push_notification = 0x7f0a023f;
        public static final int card_item_sensitivity = 0x7f0a0240;
        public static final int card_item_share = 0x7f0a0241;
        public static final int card_item_status = 0x7f0a0242;
        public static final int card_keep_power = 0x7f0a0243;
        public static final int card_new = 0x7f0a0244;
        public static final int card_share = 0x7f0a0245;
        public static final int card_share_web = 0x7f0a0246;
        public static final int card_view_i_go_it = 0x7f0a0247;
        public static final int card_view_item = 0x7f0a0248;
        public static final int card_view_layout = 0x7f0a0249;
        public static final int card_wifi = 0x7f0a024a;
        public static final int center_tip_text = 0x7f0a0254;
        public static final int cetKey = 0x7f0a0256;
        public static final int cetPort = 0x7f0a0257;
        public static final int cetSsid = 0x7f0a0258;
        public static final int channel_card = 0x7f0a025c;
        public static final int itemPirSwitch = 0x7f0a06e8;
        public static final int itemPush = 0x7f0a06e9;
        public static final int itemRecordSwitch = 0x7f0a06ea;
        public static final int itemRecordTime = 0x7f0a06eb;
        public static final int itemRtmp = 0x7f0a06ec;
        public static final int itemRtsp = 0x7f0a06ed;
        public static final int itemSceneMode = 0x7f0a06ee;
        public static final int itemSchedule = 0x7f0a06ef;
        public static final int itemSetting = 0x7f0a06f0;
        public static final int itemShareAuth = 0x7f0a06f1;
        public static final int itemSmartHome = 0x7f0a06f2;
        public static final int itemStartTime = 0x7f0a06f4;
        public static final int itemStorage = 0x7f0a06f5;
        public static final int itemSwitchPush = 0x7f0a06f6;
        public static final int itemType = 0x7f0a06f7;
        public static final int itemVisitor = 0x7f0a06fa;
        public static final int itemVisitorAnswered = 0x7f0a06fb;
        public static final int itemVisitorNotAnswered = 0x7f0a06fc;
        public static final int itemVisitorRing = 0x7f0a06fd;
        public static final int itemWeekly = 0x7f0a06fe;
        public static final int itemWifi = 0x7f0a06ff;
        public static final int itemWired = 0x7f0a0700;
        public static final int item_advanced = 0x7f0a0701;
        public static final int item_ai_denoises = 0x7f0a0702;
        public static final int item_anima = 0x7f0a0703;
        public static final int item_auto = 0x7f0a0704;
        public static final int item_bitrate_mode = 0x7f0a0705;
        public static final int item_bottom_line = 0x7f0a0706;
        public static final int item_bridge = 0x7f0a0707;
        public static final int item_button_light = 0x7f0a0708;
        public static final int item_car = 0x7f0a0709;
        public static final int item_digit1 = 0x7f0a070b;
        public static final int item_digit2 = 0x7f0a070c;
        public static final int item_divide = 0x7f0a070d;
        public static final int item_encode = 0x7f0a070e;
        public static final int item_expand = 0x7f0a070f;
        public static final int item_fisheye = 0x7f0a0710;
        public static final int item_fps = 0x7f0a0711;
        public static final int item_frame_mode = 0x7f0a0712;
        public static final int item_high = 0x7f0a0713;
        public static final int item_human = 0x7f0a0714;
        public static final int item_icon_left = 0x7f0a0715;
        public static final int item_infrared_light = 0x7f0a0716;
        public static final int item_kbps = 0x7f0a0717;
        public static final int item_layout = 0x7f0a0718;
        public static final int item_led = 0x7f0a0719;
        public static final int item_list = 0x7f0a071a;
        public static final int item_low = 0x7f0a071b;
        public static final int item_machine = 0x7f0a071c;
        public static final int item_mid = 0x7f0a071d;
        public static final int item_night_smart = 0x7f0a071e;
        public static final int item_none = 0x7f0a071f;
        public static final int item_off = 0x7f0a0720;
        public static final int item_record_audio = 0x7f0a0721;
        public static final int item_red_dot = 0x7f0a0722;
        public static final int item_resolution = 0x7f0a0723;
        public static final int item_smart = 0x7f0a0726;
        public static final int item_spotlight = 0x7f0a0727;
        public static final int item_state1 = 0x7f0a0728;
        public static final int item_state2 = 0x7f0a0729;
        public static final int item_state3 = 0x7f0a072a;
        public static final int item_state4 = 0x7f0a072b;
        public static final int item_time = 0x7f0a072d;
        public static final int ivAddDevice = 0x7f0a0731;
        public static final int ivAddShareUserLive = 0x7f0a0732;
        public static final int ivAddShareUserPTZ = 0x7f0a0733;
        public static final int ivAddShareUserPlayback = 0x7f0a0734;
        public static final int ivAddShareUserPush = 0x7f0a0735;
        public static final int ivAddShareUserTalk = 0x7f0a0736;
        public static final int ivAiSearch = 0x7f0a0737;
        public static final int ivAlarmVolumeFull = 0x7f0a0738;
        public static final int ivAlarmVolumeMute = 0x7f0a0739;
        public static final int ivArrow = 0x7f0a073a;
        public static final int ivArrow1 = 0x7f0a073b;
        public static final int ivArrow2 = 0x7f0a073c;
        public static final int ivAuthTipIcon = 0x7f0a073d;
        public static final int ivAwake = 0x7f0a073e;
        public static final int ivBack = 0x7f0a073f;
        public static final int ivBackButton = 0x7f0a0740;
        public static final int ivBackPortrait = 0x7f0a0741;
        public static final int ivBarBg = 0x7f0a0742;
        public static final int ivBaseCamera = 0x7f0a0743;
        public static final int ivBaseConnectState = 0x7f0a0744;
        public static final int ivBaseStorage = 0x7f0a0745;
        public static final int ivBattery = 0x7f0a0746;
        public static final int ivBeta = 0x7f0a0747;
        public static final int ivBgPic = 0x7f0a0748;
        public static final int ivBottomArrow = 0x7f0a0749;
        public static final int ivCallDoorBellAnsweredHangUp = 0x7f0a074a;
        public static final int ivCallDoorBellHangUp = 0x7f0a074b;
        public static final int ivCallDoorBellMute = 0x7f0a074c;
        public static final int ivCamera = 0x7f0a074d;
        public static final int ivCancelMask = 0x7f0a074e;
        public static final int ivCharge = 0x7f0a074f;
        public static final int ivChargeType = 0x7f0a0750;
        public static final int ivCharging = 0x7f0a0751;
        public static final int ivCheckAgree = 0x7f0a0752;
        public static final int ivCheckBox = 0x7f0a0753;
        public static final int ivCheckSubscribe = 0x7f0a0754;
        public static final int ivClear = 0x7f0a0755;
        public static final int ivClearButton = 0x7f0a0756;
        public static final int ivClose = 0x7f0a0757;
        public static final int ivClosePTZButton = 0x7f0a0758;
        public static final int ivCloseShelterList = 0x7f0a0759;
        public static final int ivConnectIcon = 0x7f0a075a;
        public static final int ivCountryArrow = 0x7f0a075c;
        public static final int ivCover = 0x7f0a075d;
        public static final int ivCreate = 0x7f0a075e;
        public static final int ivCruiseSetting = 0x7f0a075f;
        public static final int ivCurrentSelectedIcon = 0x7f0a0760;
        public static final int ivDatePick = 0x7f0a0761;
        public static final int ivDelete = 0x7f0a0762;
        public static final int ivDeletePlayback = 0x7f0a0763;
        public static final int ivDeleted = 0x7f0a0764;
        public static final int ivDetectionArrow = 0x7f0a0765;
        public static final int ivDevice = 0x7f0a0766;
        public static final int ivDeviceImage = 0x7f0a0767;
        public static final int ivDeviceImg = 0x7f0a0768;
        public static final int ivDeviceImgBG = 0x7f0a0769;
        public static final int ivDivideLine = 0x7f0a076a;
        public static final int ivDoorbellCloud = 0x7f0a076b;
        public static final int ivDoorbellRedDotCloud = 0x7f0a076c;
        public static final int ivDownload = 0x7f0a076d;
        public static final int ivDownloadButton = 0x7f0a076e;
        public static final int ivDownloadTrajectory = 0x7f0a076f;
        public static final int ivDrag = 0x7f0a0770;
        public static final int ivDragModeButton = 0x7f0a0771;
        public static final int ivEdit = 0x7f0a0772;
        public static final int ivEmpty = 0x7f0a0773;
        public static final int ivEncrypt = 0x7f0a0774;
        public static final int ivEncryptStatus = 0x7f0a0775;
        public static final int ivError = 0x7f0a0776;
        public static final int ivExpand = 0x7f0a0777;
        public static final int ivExpandFreq = 0x7f0a0778;
        public static final int ivExplore = 0x7f0a0779;
        public static final int ivEye = 0x7f0a077a;
        public static final int ivFailed = 0x7f0a077b;
        public static final int ivFile = 0x7f0a077c;
        public static final int ivFilter = 0x7f0a077d;
        public static final int ivFirstFrequencyEnable = 0x7f0a077e;
        public static final int ivFisheyeDrag = 0x7f0a077f;
        public static final int ivFisheyeMode = 0x7f0a0780;
        public static final int ivFlash = 0x7f0a0781;
        public static final int ivFreq = 0x7f0a0782;
        public static final int ivFull = 0x7f0a0783;
        public static final int ivFullButton = 0x7f0a0784;
        public static final int ivFullScreen = 0x7f0a0785;
        public static final int ivHasConfigured = 0x7f0a0786;
        public static final int ivHdd = 0x7f0a0787;
        public static final int ivHelp = 0x7f0a0788;
        public static final int ivHint = 0x7f0a0789;
        public static final int ivHome = 0x7f0a078a;
        public static final int ivHomeBase = 0x7f0a078b;
        public static final int ivHubOpenWifiWarring = 0x7f0a078c;
        public static final int ivIcon = 0x7f0a078d;
        public static final int ivImage = 0x7f0a078e;
        public static final int ivInstallChime = 0x7f0a078f;
        public static final int ivInternalIntoBatteryPackPage = 0x7f0a0790;
        public static final int ivIntoBatteryPackPage = 0x7f0a0791;
        public static final int ivIpCameraNext = 0x7f0a0792;
        public static final int ivItemAuthorizationDuration = 0x7f0a0793;
        public static final int ivLanPlay = 0x7f0a0794;
        public static final int ivLandBack = 0x7f0a0795;
        public static final int ivLandBackButton = 0x7f0a0796;
        public static final int ivLandClosePtzButton = 0x7f0a0797;
        public static final int ivLandDownload = 0x7f0a0798;
        public static final int ivLandDownloadButton = 0x7f0a0799;
        public static final int ivLandFisheyeMode = 0x7f0a079a;
        public static final int ivLandLastVideoButton = 0x7f0a079b;
        public static final int ivLandMenu = 0x7f0a079c;
        public static final int ivLandNextVideoButton = 0x7f0a079d;
        public static final int ivLandPlayButton = 0x7f0a079e;
        public static final int ivLandPlayVideoButton = 0x7f0a079f;
        public static final int ivLandRewindButton = 0x7f0a07a0;
        public static final int ivLandSound = 0x7f0a07a1;
        public static final int ivLandSoundButton = 0x7f0a07a2;
        public static final int ivLandSpeedButton = 0x7f0a07a3;
        public static final int ivLandscapeBack = 0x7f0a07a4;
        public static final int ivLandscapeCancelButton = 0x7f0a07a5;
        public static final int ivLandscapeConfirmButton = 0x7f0a07a6;
        public static final int ivLandscapeFocus = 0x7f0a07a7;
        public static final int ivLandscapeList = 0x7f0a07a8;
        public static final int ivLandscapePtz = 0x7f0a07a9;
        public static final int ivLandscapeZoom = 0x7f0a07aa;
        public static final int ivLargeAiSearch = 0x7f0a07ab;
        public static final int ivLastButton = 0x7f0a07ac;
        public static final int ivLastVideoButton = 0x7f0a07ad;
        public static final int ivLinkResult = 0x7f0a07ae;
        public static final int ivLoadFail = 0x7f0a07af;
        public static final int ivLoading = 0x7f0a07b0;
        public static final int ivLocalType = 0x7f0a07b1;
        public static final int ivLoginGoogleButton = 0x7f0a07b2;
        public static final int ivLogo = 0x7f0a07b3;
        public static final int ivMaskGuide = 0x7f0a07b4;
        public static final int ivMe = 0x7f0a07b5;
        public static final int ivMenu = 0x7f0a07b6;
        public static final int ivMode = 0x7f0a07b7;
        public static final int ivModeCamp = 0x7f0a07b8;
        public static final int ivModeCommon = 0x7f0a07b9;
        public static final int ivModeHill = 0x7f0a07ba;
        public static final int ivModeHome = 0x7f0a07bb;
        public static final int ivModeNight = 0x7f0a07bc;
        public static final int ivModePet = 0x7f0a07bd;
        public static final int ivModeReset = 0x7f0a07be;
        public static final int ivModeStore = 0x7f0a07bf;
        public static final int ivModeTips = 0x7f0a07c0;
        public static final int ivModeTravel = 0x7f0a07c1;
        public static final int ivModeWork = 0x7f0a07c2;
        public static final int ivMotionPicture = 0x7f0a07c3;
        public static final int ivMute = 0x7f0a07c4;
        public static final int ivNVRNext = 0x7f0a07c5;
        public static final int ivNextButton = 0x7f0a07c6;
        public static final int ivNextVideoButton = 0x7f0a07c7;
        public static final int ivNoUserImage = 0x7f0a07c8;
        public static final int ivNotConfigured = 0x7f0a07c9;
        public static final int ivNotificationVolumeFull = 0x7f0a07ca;
        public static final int ivNotificationVolumeMute = 0x7f0a07cb;
        public static final int ivOffline = 0x7f0a07cc;
        public static final int ivOrderQuestion = 0x7f0a07cd;
        public static final int ivOtherArrow = 0x7f0a07ce;
        public static final int ivPasswordVisible = 0x7f0a07d0;
        public static final int ivPermissionStatus = 0x7f0a07d1;
        public static final int ivPhoto = 0x7f0a07d2;
        public static final int ivPicture = 0x7f0a07d5;
        public static final int ivPir = 0x7f0a07d6;
        public static final int ivPlaceHolder = 0x7f0a07d7;
        public static final int ivPlatIcon = 0x7f0a07d8;
        public static final int ivPlay = 0x7f0a07d9;
        public static final int ivPlayVideoButton = 0x7f0a07da;
        public static final int ivPlaybackClose = 0x7f0a07db;
        public static final int ivPlaybackEntryButton = 0x7f0a07dc;
        public static final int ivPlaybackFilter = 0x7f0a07dd;
        public static final int ivPlaybackMode = 0x7f0a07de;
        public static final int ivPlaybackMore = 0x7f0a07df;
        public static final int ivPlaybackShowList = 0x7f0a07e0;
        public static final int ivPlayerCellIconLowBattery = 0x7f0a07e1;
        public static final int ivPlayerCellLoading = 0x7f0a07e2;
        public static final int ivPlayerCellRecording = 0x7f0a07e3;
        public static final int ivPlayerDisFullscreenButton = 0x7f0a07e4;
        public static final int ivPlayerFullscreenButton = 0x7f0a07e5;
        public static final int ivPlayerLandCapture = 0x7f0a07e6;
        public static final int ivPlayerLandRecord = 0x7f0a07e7;
        public static final int ivPoint = 0x7f0a07e8;
        public static final int ivPosition = 0x7f0a07e9;
        public static final int ivPreviewClipEntryButton = 0x7f0a07ea;
        public static final int ivPreviewCloudButton = 0x7f0a07eb;
        public static final int ivPreviewPhotoEntryButton = 0x7f0a07ec;
        public static final int ivPreviewPtzEntryButton = 0x7f0a07ed;
        public static final int ivPreviewRedDotCloud = 0x7f0a07ee;
        public static final int ivPreviewTalkEntryButton = 0x7f0a07ef;
        public static final int ivProduct = 0x7f0a07f0;
        public static final int ivPtzButton = 0x7f0a07f1;
        public static final int ivQrCode = 0x7f0a07f3;
        public static final int ivQrImage = 0x7f0a07f4;
        public static final int ivRecord = 0x7f0a07f5;
        public static final int ivRecordMode = 0x7f0a07f6;
        public static final int ivRefresh = 0x7f0a07f7;
        public static final int ivReset = 0x7f0a07f8;
        public static final int ivRewindButton = 0x7f0a07f9;
        public static final int ivSaveMask = 0x7f0a07fa;
        public static final int ivScheduleBetaIcon = 0x7f0a07fb;
        public static final int ivScreenshot = 0x7f0a07fc;
        public static final int ivSecondFrequency = 0x7f0a07fd;
        public static final int ivSecondFrequencyEnable = 0x7f0a07fe;
        public static final int ivSelect = 0x7f0a07ff;
        public static final int ivSelectButton = 0x7f0a0800;
        public static final int ivSelectChannelButton = 0x7f0a0801;
        public static final int ivSelectPrivacy = 0x7f0a0802;
        public static final int ivSelectSendMessage = 0x7f0a0803;
        public static final int ivSelectTime = 0x7f0a0804;
        public static final int ivSelf = 0x7f0a0805;
        public static final int ivService = 0x7f0a0806;
        public static final int ivSetting = 0x7f0a0807;
        public static final int ivShareUid = 0x7f0a0808;
        public static final int ivShareUserIcon = 0x7f0a0809;
        public static final int ivShowSelectMode = 0x7f0a080a;
        public static final int ivSignal = 0x7f0a080b;
        public static final int ivSiteGrayArrow = 0x7f0a080c;
        public static final int ivSleep = 0x7f0a080d;
        public static final int ivSlot = 0x7f0a080e;
        public static final int ivSnap = 0x7f0a080f;
        public static final int ivSnapBackground = 0x7f0a0810;
        public static final int ivSnapshot = 0x7f0a0811;
        public static final int ivSort = 0x7f0a0812;
        public static final int ivSound = 0x7f0a0813;
        public static final int ivSpeedPlayButton = 0x7f0a0814;
        public static final int ivSpeedSet = 0x7f0a0815;
        public static final int ivState = 0x7f0a0816;
        public static final int ivStateImage = 0x7f0a0817;
        public static final int ivSwitch = 0x7f0a081a;
        public static final int ivSwitchSpanCount = 0x7f0a081b;
        public static final int ivTestSound = 0x7f0a081c;
        public static final int ivTime = 0x7f0a081d;
        public static final int ivTimestampButton = 0x7f0a081e;
        public static final int ivTip = 0x7f0a081f;
        public static final int ivTop = 0x7f0a0821;
        public static final int ivTopArrow = 0x7f0a0822;
        public static final int ivTopGif = 0x7f0a0823;
        public static final int ivTopIcon = 0x7f0a0824;
        public static final int ivTopImage = 0x7f0a0825;
        public static final int ivTrajectory = 0x7f0a0826;
        public static final int ivType = 0x7f0a0827;
        public static final int ivType1 = 0x7f0a0828;
        public static final int ivType2 = 0x7f0a0829;
        public static final int ivType3 = 0x7f0a082a;
        public static final int ivType4 = 0x7f0a082b;
        public static final int ivUidType = 0x7f0a082c;
        public static final int ivUnlinkIcon = 0x7f0a082d;
        public static final int ivVideo = 0x7f0a082e;
        public static final int ivVoice = 0x7f0a0830;
        public static final int ivVolumeFull = 0x7f0a0831;
        public static final int ivVolumeMute = 0x7f0a0832;
        public static final int ivVolumeTest = 0x7f0a0833;
        public static final int ivWarrantyIcon = 0x7f0a0834;
        public static final int ivWeek = 0x7f0a0835;
        public static final int ivWifi = 0x7f0a0836;
        public static final int ivWifiConnectFailed = 0x7f0a0837;
        public static final int ivWifiIcon = 0x7f0a0838;
        public static final int ivWifiLevel = 0x7f0a0839;
        public static final int ivWifiType = 0x7f0a083a;
        public static final int ivWired = 0x7f0a083b;
        public static final int iv_ExtWifiManage_end_icon = 0x7f0a083c;
        public static final int iv_ExtWifiManage_icon = 0x7f0a083d;
        public static final int iv_Hanging = 0x7f0a083e;
        public static final int iv_TitleExtAnchor = 0x7f0a083f;
        public static final int iv_ap_signal_selected = 0x7f0a0840;
        public static final int iv_arrow = 0x7f0a0841;
        public static final int iv_battery_quantity_percent_charging_solar = 0x7f0a0842;
        public static final int iv_battery_quantity_percent_logo = 0x7f0a0843;
        public static final int iv_battery_temperature_logo = 0x7f0a0844;
        public static final int iv_bg = 0x7f0a0845;
        public static final int iv_close = 0x7f0a0846;
        public static final int iv_connect_num_logo = 0x7f0a0847;
        public static final int iv_cover = 0x7f0a0848;
        public static final int iv_device = 0x7f0a0849;
        public static final int iv_device_img = 0x7f0a084a;
        public static final int iv_endIcon = 0x7f0a084b;
        public static final int iv_end_thumb = 0x7f0a084c;
        public static final int iv_high = 0x7f0a084d;
        public static final int iv_holiday_bg = 0x7f0a084e;
        public static final int iv_icon = 0x7f0a084f;
        public static final int iv_image = 0x7f0a0850;
        public static final int iv_lan_playback_player_bar_play_button = 0x7f0a0851;
        public static final int iv_lan_playback_player_bar_replay_speed_button = 0x7f0a0852;
        public static final int iv_lan_playback_player_bar_sound_button = 0x7f0a0853;
        public static final int iv_lan_playback_player_bar_stream_button = 0x7f0a0854;
        public static final int iv_lan_player_bar_back_button = 0x7f0a0855;
        public static final int iv_lan_player_bar_fisheye_mode_button = 0x7f0a0856;
        public static final int iv_lan_player_bar_playback_list_button = 0x7f0a0857;
        public static final int iv_lifting = 0x7f0a0858;
        public static final int iv_light_icon = 0x7f0a0859;
        public static final int iv_logo = 0x7f0a085a;
        public static final int iv_low = 0x7f0a085b;
        public static final int iv_move_btn = 0x7f0a085c;
        public static final int iv_next = 0x7f0a085d;
        public static final int iv_none_signal_logo = 0x7f0a085e;
        public static final int iv_player_bar_ai_search = 0x7f0a085f;
        public static final int iv_player_bar_back_button = 0x7f0a0860;
        public static final int iv_player_bar_delete_record_button = 0x7f0a0861;
        public static final int iv_player_bar_download_button = 0x7f0a0862;
        public static final int iv_player_bar_download_trajectory_button = 0x7f0a0863;
        public static final int iv_player_bar_flood_light_button = 0x7f0a0864;
        public static final int iv_player_bar_full_button = 0x7f0a0865;
        public static final int iv_player_bar_immersion_mode_button = 0x7f0a0866;
        public static final int iv_player_bar_manual_alarm_button = 0x7f0a0867;
        public static final int iv_player_bar_mobile_type = 0x7f0a0868;
        public static final int iv_player_bar_more = 0x7f0a0869;
        public static final int iv_player_bar_picture_in_picture_button = 0x7f0a086a;
        public static final int iv_player_bar_play_button = 0x7f0a086b;
        public static final int iv_player_bar_ptz_button = 0x7f0a086c;
        public static final int iv_player_bar_record_button = 0x7f0a086d;
        public static final int iv_player_bar_replay_speed_button = 0x7f0a086e;
        public static final int iv_player_bar_screenshot_button = 0x7f0a086f;
        public static final int iv_player_bar_setting_button = 0x7f0a0870;
        public static final int iv_player_bar_signal_intensity = 0x7f0a0871;
        public static final int iv_player_bar_sound_button = 0x7f0a0872;
        public static final int iv_player_bar_stream_button = 0x7f0a0873;
        public static final int iv_player_bar_talk_button = 0x7f0a0874;
        public static final int iv_right_alarm_audio = 0x7f0a0875;
        public static final int iv_right_image_button = 0x7f0a0876;
        public static final int iv_select = 0x7f0a0877;
        public static final int iv_sim_not_detected = 0x7f0a0878;
        public static final int iv_speed_test = 0x7f0a0879;
        public static final int iv_standing = 0x7f0a087a;
        public static final int iv_startIcon = 0x7f0a087b;
        public static final int iv_start_thumb = 0x7f0a087c;
        public static final int iv_stream = 0x7f0a087d;
        public static final int iv_top_btn = 0x7f0a087e;
        public static final int iv_uninitialized = 0x7f0a087f;
        public static final int iv_warning_icon = 0x7f0a0880;
        public static final int iv_warning_image = 0x7f0a0881;
        public static final int iv_wifi_icon = 0x7f0a0882;
        public static final int iv_wifi_signal_intensity = 0x7f0a0883;
        public static final int iv_wifi_signal_selected = 0x7f0a0884;
        public static final int jog_divide_line = 0x7f0a0885;
        public static final int jog_next_button = 0x7f0a0886;
        public static final int jog_switch_button = 0x7f0a0887;
        public static final int jog_switch_layout = 0x7f0a0888;
        public static final int jog_switch_title = 0x7f0a0889;
        public static final int jog_time_text = 0x7f0a088a;
        public static final int jump_to_setting_button = 0x7f0a088d;
        public static final int label_close = 0x7f0a088e;
        public static final int label_confirm = 0x7f0a088f;
        public static final int label_delete = 0x7f0a0890;
        public static final int label_detail = 0x7f0a0891;
        public static final int label_detail_device = 0x7f0a0892;
        public static final int label_detail_time = 0x7f0a0893;
        public static final int label_edit = 0x7f0a0894;
        public static final int label_icon = 0x7f0a0895;
        public static final int label_name = 0x7f0a0896;
        public static final int label_name_edit = 0x7f0a0897;
        public static final int label_name_layout = 0x7f0a0898;
        public static final int label_type_layout = 0x7f0a0899;
        public static final int lanSeekbar = 0x7f0a089c;
        public static final int landFileSeekBar = 0x7f0a089d;
        public static final int landLoadDataView = 0x7f0a089e;
        public static final int landTimeBar = 0x7f0a089f;
        public static final int landscapeContainer = 0x7f0a08a0;
        public static final int landscapeControlLayout = 0x7f0a08a1;
        public static final int landscapeLayout = 0x7f0a08a2;
        public static final int landscapePtzLayout = 0x7f0a08a3;
        public static final int landscapePtzView = 0x7f0a08a4;
        public static final int landscape_3d_location = 0x7f0a08a5;
        public static final int landscape_add_max_target = 0x7f0a08a6;
        public static final int landscape_add_min_target = 0x7f0a08a7;
    }

    public static final class styleable {
        public static final int AddDeviceTypeItemView_device_icon = 0;
        public static final int AddDeviceTypeItemView_device_name = 1;

        public static final int AutoLinefeedLayout_horizontalSpacing = 0;
        public static final int AutoLinefeedLayout_verticalSpacing = 1;

        public static final int BatteryView_border_color = 0;

        public static final int BubbleLayout_background_color_bubble = 0;
        public static final int BubbleLayout_direction = 1;
        public static final int BubbleLayout_offset = 2;
        public static final int BubbleLayout_radius = 3;
        public static final int BubbleLayout_shadow_color = 4;
        public static final int BubbleLayout_shadow_size = 5;

        public static final int BCBottomSheetDialogItem_itemText = 0;
        public static final int BCRoundImageView_round_image_radius = 0;
        public static final int ClockView_circle_color = 0;
        public static final int ClockView_draw_center_circle = 1;
        public static final int ClockView_hour_color = 2;
        public static final int ClockView_minute_color = 3;
        public static final int ClockView_minute_mark_color = 4;
        public static final int ClockView_quarter_mark_color = 5;
        public static final int ClockView_second_color = 6;

        public static final int CircleProgressBar_barRadius = 0;
        public static final int CircleProgressBar_gradient = 1;
        public static final int CircleProgressBar_gradientColorArray = 2;
        public static final int CircleProgressBar_maxProgress = 3;
        public static final int CircleProgressBar_progress = 4;
        public static final int CircleProgressBar_progressbarBackgroundColor = 5;
        public static final int CircleProgressBar_progressbarColor = 6;
        public static final int CircleProgressBar_strokeWidth = 7;
        public static final int CircleProgressBar_text = 8;
        public static final int CircleProgressBar_textColor = 9;
        public static final int CircleProgressBar_textSize = 10;
        public static final int CircleTimeScheduleView_awakeBarColor = 0;
        public static final int CircleTimeScheduleView_barIconOffset = 1;
        public static final int CircleTimeScheduleView_barWidth = 2;
        public static final int CircleTimeScheduleView_endIcon = 3;
        public static final int CircleTimeScheduleView_sleepBarColor = 4;
        public static final int CircleTimeScheduleView_startIcon = 5;
        public static final int CircleTimeScheduleView_timeTextColor = 6;
        public static final int CircleTimeSeekBar_bgColor = 0;
        public static final int CircleTimeSeekBar_isStepStyle = 1;
        public static final int CircleTimeSeekBar_maxHours = 2;
        public static final int CircleTimeSeekBar_minHours = 3;
        public static final int CircleTimeSeekBar_seekBarBgColor = 4;
        public static final int CircleTimeSeekBar_seekBarEndThumbIcon = 5;
        public static final int CircleTimeSeekBar_seekBarOffset = 6;
        public static final int CircleTimeSeekBar_seekBarPressedColor = 7;
        public static final int CircleTimeSeekBar_seekBarStartThumbIcon = 8;
        public static final int CircleTimeSeekBar_seekBarThumbIconPadding = 9;
        public static final int CircleTimeSeekBar_timeDialBgColor = 10;
        public static final int CircleTimeSeekBar_timeDialRadius = 11;
        public static final int CircleTimeSeekBar_timeGraduationTextColor = 12;
        public static final int CircleTimeSeekBar_timeGraduationTextSize = 13;
        public static final int[] AddDeviceTypeItemView = new int[]{2130969177, 2130969178};
        public static final int[] AutoLinefeedLayout = new int[]{2130969394, 2130970370};
        public static final int[] BCBottomSheetDialogItem = new int[]{2130969470};
        public static final int[] BCRoundImageView = new int[]{2130969956};
        public static final int[] BatteryView = new int[]{2130968785};
        public static final int[] BubbleLayout = new int[]{
                2130968713,
                2130969182,
                2130969828,
                2130969913,
                2130969997,
                2130969998
        };
        public static final int[] CircleProgressBar = new int[]{
                2130968755,
                2130969367,
                2130969368,
                2130969707,
                2130969897,
                2130969903,
                2130969904,
                2130970092,
                2130970154,
                2130970198,
                2130970218
        };
        public static final int[] ClockView = new int[]{
                2130968945,
                2130969212,
                2130969395,
                2130969757,
                2130969758,
                2130969908,
                2130969978
        };
        public static final int[] CircleTimeScheduleView = new int[]{
                2130968698,
                2130968753,
                2130968756,
                2130969242,
                2130970052,
                2130970070,
                2130970267
        };
        public static final int[] CircleTimeSeekBar = new int[]{
                2130968780,
                2130969441,
                2130969702,
                2130969752,
                2130969979,
                2130969980,
                2130969981,
                2130969982,
                2130969983,
                2130969985,
                2130970263,
                2130970264,
                2130970265,
                2130970266
        };

        public static final int[] CenterSeekBar = new int[]{
                2130968757,
                2130968759,
                2130968761,
                2130969170,
                2130969171,
                2130969172,
                2130969197,
                2130970220,
                2130970221,
                2130970248,
                2130970252
        };
        public static final int[] CommonSeekBar = new int[]{
                2130968758,
                2130968762,
                2130969173,
                2130969183,
                2130969184,
                2130969710,
                2130969756,
                2130969881,
                2130969882,
                2130969883,
                2130969957,
                2130969986,
                2130969987,
                2130970033,
                2130970249,
                2130970250,
                2130970251,
                2130970253
        };
        public static final int[] CommonBatteryView = new int[]{
                2130968766,
                2130968767
        };
        public static final int[] Gallery1 = new int[]{
                android.R.attr.galleryItemBackground
        };

        public static final int[] MaterialRangeSlider = new int[]{
                2130969428,
                2130969429,
                2130969432,
                2130969696,
                2130969749,
                2130969838,
                2130969839,
                2130969894,
                2130970149,
                2130970359
        };

        public static final int[] Switch = new int[]{
                2130968591,
                2130968592,
                2130968593,
                2130968594,
                2130968595,
                2130970079,
                2130970115,
                2130970212,
                2130970213,
                2130970228,
                2130970313,
                2130970314
        };
        public static final int[] RemoteConfigLoadView = new int[]{
                2130968700
        };

        public static final int[] RoundCornerImageView = new int[]{
                2130968659,
                2130969586,
                2130969589,
                2130969937,
                2130969941
        };
        public static final int[] WheelView = new int[]{
                2130968825,
                2130968941,
                2130968944,
                2130969431,
                2130969455,
                2130969595,
                2130969596,
                2130969648,
                2130969822,
                2130969823,
                2130969824,
                2130969991,
                2130969992,
                2130970357,
                2130970387,
                2130970388,
                2130970389,
                2130970390,
                2130970391,
                2130970392,
                2130970393,
                2130970394,
                2130970395,
                2130970401,
                2130970402,
                2130970403,
                2130970405,
                2130970406,
                2130970407,
                2130970408,
                2130970409,
                2130970410,
                2130970411,
                2130970414,
                2130970418,
                2130970424
        };
        public static final int[] CardBatteryItemView = new int[]{
                2130968834,
                2130968835,
                2130968836,
                2130968837,
                2130968838,
                2130968839,
                2130968840,
                2130968841,
                2130968842
        };
        public static final int[] CardItemRadioView = new int[]{
                2130968862,
                2130968863,
                2130968864,
                2130968865,
                2130968866,
                2130968867,
                2130968868,
                2130968869,
                2130968870
        };

        public static final int[] CardItemSwitchView = new int[]{
                2130968871,
                2130968872,
                2130968873,
                2130968874,
                2130968875,
                2130968876,
                2130968877,
                2130968878,
                2130968879
        };
        public static final int[] CardItemView = new int[]{
                2130968846,
                2130968847,
                2130968848,
                2130968849,
                2130968850,
                2130968851,
                2130968852,
                2130968853,
                2130968854,
                2130968855,
                2130968856,
                2130968857,
                2130968858,
                2130968859,
                2130969642
        };
        public static final int[] CardItemSwitchWithSubContentView = new int[]{
                2130969444,
                2130969454,
                2130970095
        };
        public static final int[] CommonSelectItemView = new int[]{
                2130969479,
                2130969482,
                2130969483,
                2130969485,
                2130969486
        };
        public static final int[] DownLoadPicker = new int[]{
                2130969868,
                2130969869,
        };
        public static final int[] FisheyeImageTypeItemView = new int[]{
                2130969397,
                2130969416,
        };
        public static final int[] CustomPlayerView = new int[]{
                2130968690,
                2130968691,
                2130969372,
                2130970032,
        };

        public static final int[] VerticalEditText = new int[]{
                2130968598,
                2130968599,
                2130968600,
                2130968601,
                2130968602,
                2130968603,
                2130968604,
                2130968605,
                2130968606,
                2130968607,
        };
        public static final int[] LevelSeekBar = new int[]{
                2130969169,
                2130969343,
                2130969988,
        };
        public static final int[] LightSwitch = new int[]{
                2130969944,
                2130970114,
                2130970229,
                2130970233,
                2130970234,
                2130970237,
                2130970238,
                2130970240,
        };

        public static final int[] LoadDataView = new int[]{
                2130969150
        };
        public static final int[] PTZZoomView = new int[]{
                2130970448
        };
        public static final int[] SettingsItemLayout = new int[]{
                2130969477,
                2130969481,
        };
        public static final int[] SmartBatteryValueItemView = new int[]{
                2130969478,
                2130969480,
        };
        public static final int[] LoginEditTextLayout = new int[]{
                2130969439
        };
        public static final int[] VerificationEditText = new int[]{
                2130968971,
                2130969233,
                2130969234,
                2130969235
        };

        public static final int[] SeekBarCommon = new int[]{
                2130969837
        };
        public static final int[] SeekBarHorizontal = new int[]{
                2130968712,
                2130970272
        };
        public static final int InitSetupTypeView_type_desc = 0;
        public static final int InitSetupTypeView_type_icon = 1;
        public static final int InitSetupTypeView_type_name = 2;
        public static final int[] InitSetupTypeView = new int[]{
                2130970330,
                2130970331,
                2130970332
        };

        public static final int CommonSelectItemView_item_desc = 0;
        public static final int CommonSelectItemView_item_remote_icon = 1;
        public static final int CommonSelectItemView_item_select_drawable = 2;
        public static final int CommonSelectItemView_item_title = 3;
        public static final int CommonSelectItemView_item_unselect_invisible = 4;

        public static final int CardItemSwitchWithSubContentView_itemDesc = 0;
        public static final int CardItemSwitchWithSubContentView_itemName = 1;
        public static final int CardItemSwitchWithSubContentView_subName = 2;

        public static final int CardItemView_cardItemBottomLine = 0;
        public static final int CardItemView_cardItemDesc = 1;
        public static final int CardItemView_cardItemDescSize = 2;
        public static final int CardItemView_cardItemLeftIcon = 3;
        public static final int CardItemView_cardItemLeftName = 4;
        public static final int CardItemView_cardItemLeftNameTextSize = 5;
        public static final int CardItemView_cardItemLeftTextStyle = 6;
        public static final int CardItemView_cardItemMakePadding = 7;
        public static final int CardItemView_cardItemRightIcon = 8;
        public static final int CardItemView_cardItemRightMaxWidth = 9;
        public static final int CardItemView_cardItemRightName = 10;
        public static final int CardItemView_cardItemRightNameSingleLine = 11;
        public static final int CardItemView_cardItemRightTextSize = 12;
        public static final int CardItemView_cardItemRightTextStyle = 13;
        public static final int CardItemView_makeRightNameMargin = 14;

        public static final int CardItemSwitchView_cardSwitchItemBottomLine = 0;
        public static final int CardItemSwitchView_cardSwitchItemDesc = 1;
        public static final int CardItemSwitchView_cardSwitchItemDescSize = 2;
        public static final int CardItemSwitchView_cardSwitchItemLeftIcon = 3;
        public static final int CardItemSwitchView_cardSwitchItemLeftName = 4;
        public static final int CardItemSwitchView_cardSwitchItemLeftNameTextColor = 5;
        public static final int CardItemSwitchView_cardSwitchItemLeftNameTextSize = 6;
        public static final int CardItemSwitchView_cardSwitchItemLeftTextStyle = 7;
        public static final int CardItemSwitchView_cardSwitchItemSwitchDefault = 8;

        public static final int CardItemRadioView_cardRadioItemBottomLine = 0;
        public static final int CardItemRadioView_cardRadioItemDesc = 1;
        public static final int CardItemRadioView_cardRadioItemDescSize = 2;
        public static final int CardItemRadioView_cardRadioItemLeftIcon = 3;
        public static final int CardItemRadioView_cardRadioItemLeftName = 4;
        public static final int CardItemRadioView_cardRadioItemLeftNameTextSize = 5;
        public static final int CardItemRadioView_cardRadioItemLeftTextStyle = 6;
        public static final int CardItemRadioView_cardRadioItemRadioDefault = 7;
        public static final int CardItemRadioView_cardRadioItemRadioIcon = 8;

        public static final int CardBatteryItemView_cardBatteryItemBottomLine = 0;
        public static final int CardBatteryItemView_cardBatteryItemLeftName = 1;
        public static final int CardBatteryItemView_cardBatteryItemLeftNameTextSize = 2;
        public static final int CardBatteryItemView_cardBatteryItemLeftTextStyle = 3;
        public static final int CardBatteryItemView_cardBatteryItemRightIcon = 4;
        public static final int CardBatteryItemView_cardBatteryItemRightMaxWidth = 5;
        public static final int CardBatteryItemView_cardBatteryItemRightName = 6;
        public static final int CardBatteryItemView_cardBatteryItemRightTextSize = 7;
        public static final int CardBatteryItemView_cardBatteryItemRightTextStyle = 8;

        public static final int CenterSeekBar_bar_bg_color = 0;
        public static final int CenterSeekBar_bar_fg_color = 1;
        public static final int CenterSeekBar_bar_height = 2;
        public static final int CenterSeekBar_default_max = 3;
        public static final int CenterSeekBar_default_min = 4;
        public static final int CenterSeekBar_default_progress = 5;
        public static final int CenterSeekBar_divider_height = 6;
        public static final int CenterSeekBar_text_color = 7;
        public static final int CenterSeekBar_text_size = 8;
        public static final int CenterSeekBar_thumb_color = 9;
        public static final int CenterSeekBar_thumb_size = 10;

        public static final int CommonSeekBar_bar_color = 0;
        public static final int CommonSeekBar_bar_thumb_size = 1;
        public static final int CommonSeekBar_default_value = 2;
        public static final int CommonSeekBar_disable_color = 3;
        public static final int CommonSeekBar_disable_value = 4;
        public static final int CommonSeekBar_max_value = 5;
        public static final int CommonSeekBar_min_value = 6;
        public static final int CommonSeekBar_point_color = 7;
        public static final int CommonSeekBar_point_pressed_padding = 8;
        public static final int CommonSeekBar_point_size = 9;
        public static final int CommonSeekBar_round_style = 10;
        public static final int CommonSeekBar_seek_bar_height = 11;
        public static final int CommonSeekBar_seek_color = 12;
        public static final int CommonSeekBar_show_shadow = 13;
        public static final int CommonSeekBar_thumb_pressed_padding = 14;
        public static final int CommonSeekBar_thumb_shadow_color = 15;
        public static final int CommonSeekBar_thumb_shadow_size = 16;
        public static final int CommonSeekBar_thumb_style = 17;

        public static final int CommonBatteryView_battery_border_color = 0;
        public static final int CommonBatteryView_battery_white_style = 1;

        public static final int Gallery1_android_galleryItemBackground = 0;

        public static final int MaterialRangeSlider_insideRangeLineColor = 0;
        public static final int MaterialRangeSlider_insideRangeLineStrokeWidth = 1;
        public static final int MaterialRangeSlider_isHideMinTarget = 2;
        public static final int MaterialRangeSlider_max = 3;
        public static final int MaterialRangeSlider_min = 4;
        public static final int MaterialRangeSlider_outsideRangeLineColor = 5;
        public static final int MaterialRangeSlider_outsideRangeLineStrokeWidth = 6;
        public static final int MaterialRangeSlider_pressedTargetRadius = 7;
        public static final int MaterialRangeSlider_targetColor = 8;
        public static final int MaterialRangeSlider_unpressedTargetRadius = 9;

        public static final int Switch_switchMinHeight = 6;
        public static final int Switch_textOff = 7;
        public static final int Switch_textOn = 8;
        public static final int Switch_thumb = 9;
        public static final int Switch_trackOff = 10;
        public static final int Switch_trackOn = 11;

        public static final int RemoteConfigLoadView_background = 0;

        public static final int RoundCornerImageView_all_radius = 0;
        public static final int RoundCornerImageView_left_bottom_radius = 1;
        public static final int RoundCornerImageView_left_top_radius = 2;
        public static final int RoundCornerImageView_right_bottom_radius = 3;
        public static final int RoundCornerImageView_right_top_radius = 4;

        public static final int WheelView_callButtonColor = 0;
        public static final int WheelView_circleBackgroundColor = 1;
        public static final int WheelView_circleStrokeColor = 2;
        public static final int WheelView_isEnable = 3;
        public static final int WheelView_itemNumber = 4;
        public static final int WheelView_lineColor = 5;
        public static final int WheelView_lineHeight = 6;
        public static final int WheelView_maskHeight = 7;
        public static final int WheelView_noEmpty = 8;
        public static final int WheelView_normalTextColor = 9;
        public static final int WheelView_normalTextSize = 10;
        public static final int WheelView_selectedTextColor = 11;
        public static final int WheelView_selectedTextSize = 12;
        public static final int WheelView_unitHeight = 13;
        public static final int WheelView_wheel_atmosphericEnabled = 14;
        public static final int WheelView_wheel_curtainColor = 15;
        public static final int WheelView_wheel_curtainCorner = 16;
        public static final int WheelView_wheel_curtainEnabled = 17;
        public static final int WheelView_wheel_curtainRadius = 18;
        public static final int WheelView_wheel_curvedEnabled = 19;
        public static final int WheelView_wheel_curvedIndicatorSpace = 20;
        public static final int WheelView_wheel_curvedMaxAngle = 21;
        public static final int WheelView_wheel_cyclicEnabled = 22;
        public static final int WheelView_wheel_indicatorColor = 23;
        public static final int WheelView_wheel_indicatorEnabled = 24;
        public static final int WheelView_wheel_indicatorSize = 25;
        public static final int WheelView_wheel_itemSpace = 26;
        public static final int WheelView_wheel_itemTextAlign = 27;
        public static final int WheelView_wheel_itemTextBoldSelected = 28;
        public static final int WheelView_wheel_itemTextColor = 29;
        public static final int WheelView_wheel_itemTextColorSelected = 30;
        public static final int WheelView_wheel_itemTextSize = 31;
        public static final int WheelView_wheel_itemTextSizeSelected = 32;
        public static final int WheelView_wheel_maxWidthText = 33;
        public static final int WheelView_wheel_sameWidthEnabled = 34;
        public static final int WheelView_wheel_visibleItemCount = 35;
        public static final int Switch_TextAppearance = 0;
        public static final int Switch_TextAppearance_textColor = 1;
        public static final int Switch_TextAppearance_textSize = 2;
        public static final int Switch_TextAppearance_textStyle = 3;
        public static final int Switch_TextAppearance_typeface = 4;
        public static final int Switch_state_checked = 5;

        public static final int SeekBarHorizontal_background_color = 0;
        public static final int SeekBarHorizontal_tint_color = 1;
        public static final int SeekBarCommon_orientation = 0;
        public static final int VerificationEditText_code_number = 0;
        public static final int VerificationEditText_edit_text_height = 1;
        public static final int VerificationEditText_edit_text_margin = 2;
        public static final int VerificationEditText_edit_text_width = 3;

        public static final int LoginEditTextLayout_isPassword = 0;
        public static final int SmartBatteryValueItemView_item_dec = 0;
        public static final int SmartBatteryValueItemView_item_icon = 1;
        public static final int SettingsItemLayout_item_bg = 0;
        public static final int SettingsItemLayout_item_mode = 1;

        public static final int PTZZoomView_zoom_text = 0;

        public static final int LoadDataView_dark_mode = 0;
        public static final int LightSwitch_round = 0;
        public static final int LightSwitch_switchDuration = 1;
        public static final int LightSwitch_thumbCloseColor = 2;
        public static final int LightSwitch_thumbIcon = 3;
        public static final int LightSwitch_thumbIconSize = 4;
        public static final int LightSwitch_thumbLoadingSize = 5;
        public static final int LightSwitch_thumbOpenColor = 6;
        public static final int LightSwitch_thumbSize = 7;
        public static final int LevelSeekBar_default_level = 0;
        public static final int LevelSeekBar_follow_style = 1;
        public static final int LevelSeekBar_seek_level = 2;
        public static final int VerticalEditText_VerticalEditTextDividerLineColor = 0;
        public static final int VerticalEditText_VerticalEditTextHint = 1;
        public static final int VerticalEditText_VerticalEditTextHintColor = 2;
        public static final int VerticalEditText_VerticalEditTextIsRequired = 3;
        public static final int VerticalEditText_VerticalEditTextMaxLength = 4;
        public static final int VerticalEditText_VerticalEditTextMinLength = 5;
        public static final int VerticalEditText_VerticalEditTextPasswordEyeVisible = 6;
        public static final int VerticalEditText_VerticalEditTextTextColor = 7;
        public static final int VerticalEditText_VerticalEditTextTextSize = 8;
        public static final int VerticalEditText_VerticalEditTextTitle = 9;

        private styleable() {}
    }

    public static final class xml {
        public static final int file_paths = 2132148225;
        public static final int network_security_config = 2132148230;

        private xml() {}
    }
}
