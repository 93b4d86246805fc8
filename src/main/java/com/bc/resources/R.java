package com.bc.resources;

/**
 * Holds resource ID constants.
 */
public final class R {
    private R() {}

    /**
    * <p>Among others, this class holds constants that refer to the following resources:
    *
    * <ul>
    *   <li>{@code R.anim.new_fragment_enter_from_right}</li>
    * <li>{@code R.anim.new_fragment_leave_to_left}</li>
    * <li>{@code R.anim.old_fragment_leave_to_right}</li>
    * <li>{@code R.anim.old_fragment_reenter_from_left}</li>
    * </ul>
    */
    public static final class anim {
        public static final int snackbar_in = 2130772071;

        public static final int snackbar_out = 2130772072;

        public static final int new_fragment_enter_from_right = 2130772036;

        public static final int new_fragment_leave_to_left = 2130772037;

        public static final int old_fragment_leave_to_right = 2130772038;

        public static final int old_fragment_reenter_from_left = 2130772039;

        private anim() {}
    }

    /**
    * <p>Among others, this class holds constants that refer to the following resources:
    *
    * <ul>
    *   <li>{@code R.bool.third_login}</li>
    * </ul>
    */
    public static final class bool {
        public static final int third_login = 2131034118;

        private bool() {}
    }

    /**
    * <p>Among others, this class holds constants that refer to the following resources:
    *
    * <ul>
    *   <li>{@code R.color.b_1}</li>
    * <li>{@code R.color.b_10}</li>
    * <li>{@code R.color.b_2}</li>
    * <li>{@code R.color.b_3}</li>
    * <li>{@code R.color.b_4}</li>
    * <li>{@code R.color.b_5}</li>
    * <li>{@code R.color.b_6}</li>
    * <li>{@code R.color.b_7}</li>
    * <li>{@code R.color.b_8}</li>
    * <li>{@code R.color.b_9}</li>
    * <li>{@code R.color.b_disable}</li>
    * <li>{@code R.color.bg_01}</li>
    * <li>{@code R.color.bg_01_c}</li>
    * <li>{@code R.color.bg_01_h}</li>
    * <li>{@code R.color.bg_02}</li>
    * <li>{@code R.color.bg_02_c}</li>
    * <li>{@code R.color.bg_02_h}</li>
    * <li>{@code R.color.bg_03}</li>
    * <li>{@code R.color.bg_03_c}</li>
    * <li>{@code R.color.bg_03_h}</li>
    * <li>{@code R.color.black}</li>
    * <li>{@code R.color.black_1}</li>
    * <li>{@code R.color.black_2}</li>
    * <li>{@code R.color.black_3}</li>
    * <li>{@code R.color.black_4}</li>
    * <li>{@code R.color.black_5}</li>
    * <li>{@code R.color.black_6}</li>
    * <li>{@code R.color.black_7}</li>
    * <li>{@code R.color.black_8}</li>
    * <li>{@code R.color.black_9}</li>
    * <li>{@code R.color.blue_1}</li>
    * <li>{@code R.color.blue_10}</li>
    * <li>{@code R.color.blue_2}</li>
    * <li>{@code R.color.blue_3}</li>
    * <li>{@code R.color.blue_4}</li>
    * <li>{@code R.color.blue_5}</li>
    * <li>{@code R.color.blue_6}</li>
    * <li>{@code R.color.blue_7}</li>
    * <li>{@code R.color.blue_8}</li>
    * <li>{@code R.color.blue_9}</li>
    * <li>{@code R.color.blue_bg}</li>
    * <li>{@code R.color.blue_bg_2}</li>
    * <li>{@code R.color.blue_disable}</li>
    * <li>{@code R.color.border}</li>
    * <li>{@code R.color.brandgray_1}</li>
    * <li>{@code R.color.brandgray_10}</li>
    * <li>{@code R.color.brandgray_2}</li>
    * <li>{@code R.color.brandgray_3}</li>
    * <li>{@code R.color.brandgray_4}</li>
    * <li>{@code R.color.brandgray_5}</li>
    * <li>{@code R.color.brandgray_6}</li>
    * <li>{@code R.color.brandgray_7}</li>
    * <li>{@code R.color.brandgray_8}</li>
    * <li>{@code R.color.brandgray_9}</li>
    * <li>{@code R.color.event_log_player_tool_bar_end}</li>
    * <li>{@code R.color.event_log_player_tool_bar_start}</li>
    * <li>{@code R.color.fill_disable}</li>
    * <li>{@code R.color.fill_fourth}</li>
    * <li>{@code R.color.fill_primary}</li>
    * <li>{@code R.color.fill_secondary}</li>
    * <li>{@code R.color.fill_tertiary}</li>
    * <li>{@code R.color.font_disable}</li>
    * <li>{@code R.color.font_fourth}</li>
    * <li>{@code R.color.font_primary}</li>
    * <li>{@code R.color.font_primary_N}</li>
    * <li>{@code R.color.font_secondary}</li>
    * <li>{@code R.color.font_tertiary}</li>
    * <li>{@code R.color.gradient_blue_bg_end}</li>
    * <li>{@code R.color.gradient_blue_bg_start}</li>
    * <li>{@code R.color.gradient_device_addtips_end}</li>
    * <li>{@code R.color.gradient_device_addtips_start}</li>
    * <li>{@code R.color.gradient_device_selecttips_end}</li>
    * <li>{@code R.color.gradient_device_selecttips_start}</li>
    * <li>{@code R.color.gradient_devicemask_end}</li>
    * <li>{@code R.color.gradient_devicemask_start}</li>
    * <li>{@code R.color.gradient_iot_off_end}</li>
    * <li>{@code R.color.gradient_iot_off_start}</li>
    * <li>{@code R.color.gradient_iot_on_end}</li>
    * <li>{@code R.color.gradient_iot_on_start}</li>
    * <li>{@code R.color.gradient_playmask_end}</li>
    * <li>{@code R.color.gradient_playmask_start}</li>
    * <li>{@code R.color.gray_1}</li>
    * <li>{@code R.color.gray_10}</li>
    * <li>{@code R.color.gray_11}</li>
    * <li>{@code R.color.gray_2}</li>
    * <li>{@code R.color.gray_3}</li>
    * <li>{@code R.color.gray_4}</li>
    * <li>{@code R.color.gray_5}</li>
    * <li>{@code R.color.gray_6}</li>
    * <li>{@code R.color.gray_7}</li>
    * <li>{@code R.color.gray_8}</li>
    * <li>{@code R.color.gray_9}</li>
    * <li>{@code R.color.green_1}</li>
    * <li>{@code R.color.green_10}</li>
    * <li>{@code R.color.green_2}</li>
    * <li>{@code R.color.green_3}</li>
    * <li>{@code R.color.green_4}</li>
    * <li>{@code R.color.green_5}</li>
    * <li>{@code R.color.green_6}</li>
    * <li>{@code R.color.green_7}</li>
    * <li>{@code R.color.green_8}</li>
    * <li>{@code R.color.green_9}</li>
    * <li>{@code R.color.green_bg}</li>
    * <li>{@code R.color.green_bg_2}</li>
    * <li>{@code R.color.green_disable}</li>
    * <li>{@code R.color.line}</li>
    * <li>{@code R.color.line_N}</li>
    * <li>{@code R.color.mcv_text_date_dark}</li>
    * <li>{@code R.color.mcv_text_date_light}</li>
    * <li>{@code R.color.notification_icon_color}</li>
    * <li>{@code R.color.orange_1}</li>
    * <li>{@code R.color.orange_10}</li>
    * <li>{@code R.color.orange_2}</li>
    * <li>{@code R.color.orange_3}</li>
    * <li>{@code R.color.orange_4}</li>
    * <li>{@code R.color.orange_5}</li>
    * <li>{@code R.color.orange_6}</li>
    * <li>{@code R.color.orange_7}</li>
    * <li>{@code R.color.orange_8}</li>
    * <li>{@code R.color.orange_9}</li>
    * <li>{@code R.color.orange_bg}</li>
    * <li>{@code R.color.orange_bg_2}</li>
    * <li>{@code R.color.orange_disable}</li>
    * <li>{@code R.color.purple_1}</li>
    * <li>{@code R.color.purple_10}</li>
    * <li>{@code R.color.purple_2}</li>
    * <li>{@code R.color.purple_3}</li>
    * <li>{@code R.color.purple_4}</li>
    * <li>{@code R.color.purple_5}</li>
    * <li>{@code R.color.purple_6}</li>
    * <li>{@code R.color.purple_7}</li>
    * <li>{@code R.color.purple_8}</li>
    * <li>{@code R.color.purple_9}</li>
    * <li>{@code R.color.purple_bg}</li>
    * <li>{@code R.color.purple_disable}</li>
    * <li>{@code R.color.red_1}</li>
    * <li>{@code R.color.red_10}</li>
    * <li>{@code R.color.red_2}</li>
    * <li>{@code R.color.red_3}</li>
    * <li>{@code R.color.red_4}</li>
    * <li>{@code R.color.red_5}</li>
    * <li>{@code R.color.red_6}</li>
    * <li>{@code R.color.red_7}</li>
    * <li>{@code R.color.red_8}</li>
    * <li>{@code R.color.red_9}</li>
    * <li>{@code R.color.red_bg}</li>
    * <li>{@code R.color.red_disable}</li>
    * <li>{@code R.color.right_top_button_text_color_selector}</li>
    * <li>{@code R.color.transparent}</li>
    * <li>{@code R.color.white}</li>
    * <li>{@code R.color.white_1}</li>
    * <li>{@code R.color.white_2}</li>
    * <li>{@code R.color.white_3}</li>
    * <li>{@code R.color.white_4}</li>
    * <li>{@code R.color.white_5}</li>
    * <li>{@code R.color.white_6}</li>
    * <li>{@code R.color.white_7}</li>
    * <li>{@code R.color.white_8}</li>
    * <li>{@code R.color.white_9}</li>
    * </ul>
    */
    public static final class color {
        public static final int b_1 = 2131099677;
        public static final int b_10 = 2131099678;
        public static final int b_2 = 2131099679;
        public static final int b_3 = 2131099680;
        public static final int b_4 = 2131099681;
        public static final int b_5 = 2131099682;
        public static final int b_6 = 2131099683;
        public static final int b_7 = 2131099684;
        public static final int b_8 = 2131099685;
        public static final int b_9 = 2131099686;
        public static final int b_disable = 2131099687;
        public static final int bg_01 = 2131099692;
        public static final int bg_01_c = 2131099693;
        public static final int bg_01_h = 2131099694;
        public static final int bg_02 = 2131099695;
        public static final int bg_02_c = 2131099696;
        public static final int bg_02_h = 2131099697;
        public static final int bg_03 = 2131099698;
        public static final int bg_03_c = 2131099699;
        public static final int bg_03_h = 2131099700;
        public static final int black = 2131099701;
        public static final int black_1 = 2131099702;
        public static final int black_2 = 2131099703;
        public static final int black_3 = 2131099704;
        public static final int black_4 = 2131099705;
        public static final int black_5 = 2131099706;
        public static final int black_6 = 2131099707;
        public static final int black_7 = 2131099708;
        public static final int black_8 = 2131099709;
        public static final int black_9 = 2131099710;
        public static final int blue_1 = 2131099712;
        public static final int blue_10 = 2131099713;
        public static final int blue_2 = 2131099714;
        public static final int blue_3 = 2131099715;
        public static final int blue_4 = 2131099716;
        public static final int blue_5 = 2131099717;
        public static final int blue_6 = 2131099718;
        public static final int blue_7 = 2131099719;
        public static final int blue_8 = 2131099720;
        public static final int blue_9 = 2131099721;
        public static final int blue_bg = 2131099722;
        public static final int blue_bg_2 = 2131099723;
        public static final int blue_disable = 2131099724;
        public static final int border = 2131099726;
        public static final int brandgray_1 = 2131099727;
        public static final int brandgray_10 = 2131099728;
        public static final int brandgray_2 = 2131099729;
        public static final int brandgray_3 = 2131099730;
        public static final int brandgray_4 = 2131099731;
        public static final int brandgray_5 = 2131099732;
        public static final int brandgray_6 = 2131099733;
        public static final int brandgray_7 = 2131099734;
        public static final int brandgray_8 = 2131099735;
        public static final int brandgray_9 = 2131099736;
        public static final int event_log_player_tool_bar_end = 2131099808;
        public static final int event_log_player_tool_bar_start = 2131099809;
        public static final int fill_disable = 2131099818;
        public static final int fill_fourth = 2131099819;
        public static final int fill_primary = 2131099820;
        public static final int fill_secondary = 2131099821;
        public static final int fill_tertiary = 2131099822;
        public static final int font_disable = 2131099823;
        public static final int font_fourth = 2131099824;
        public static final int font_primary = 2131099825;
        public static final int font_primary_N = 2131099826;
        public static final int font_secondary = 2131099827;
        public static final int font_tertiary = 2131099828;
        public static final int gradient_blue_bg_end = 2131099831;
        public static final int gradient_blue_bg_start = 2131099832;
        public static final int gradient_device_addtips_end = 2131099833;
        public static final int gradient_device_addtips_start = 2131099834;
        public static final int gradient_device_selecttips_end = 2131099835;
        public static final int gradient_device_selecttips_start = 2131099836;
        public static final int gradient_devicemask_end = 2131099837;
        public static final int gradient_devicemask_start = 2131099838;
        public static final int gradient_iot_off_end = 2131099839;
        public static final int gradient_iot_off_start = 2131099840;
        public static final int gradient_iot_on_end = 2131099841;
        public static final int gradient_iot_on_start = 2131099842;
        public static final int gradient_playmask_end = 2131099843;
        public static final int gradient_playmask_start = 2131099844;
        public static final int gray_1 = 2131099845;
        public static final int gray_10 = 2131099846;
        public static final int gray_11 = 2131099847;
        public static final int gray_2 = 2131099848;
        public static final int gray_3 = 2131099849;
        public static final int gray_4 = 2131099850;
        public static final int gray_5 = 2131099851;
        public static final int gray_6 = 2131099852;
        public static final int gray_7 = 2131099853;
        public static final int gray_8 = 2131099854;
        public static final int gray_9 = 2131099855;
        public static final int green_1 = 2131099856;
        public static final int green_10 = 2131099857;
        public static final int green_2 = 2131099858;
        public static final int green_3 = 2131099859;
        public static final int green_4 = 2131099860;
        public static final int green_5 = 2131099861;
        public static final int green_6 = 2131099862;
        public static final int green_7 = 2131099863;
        public static final int green_8 = 2131099864;
        public static final int green_9 = 2131099865;
        public static final int green_bg = 2131099866;
        public static final int green_bg_2 = 2131099867;
        public static final int green_disable = 2131099868;
        public static final int line = 2131099872;
        public static final int line_N = 2131099873;
        public static final int mcv_text_date_dark = 2131100473;
        public static final int mcv_text_date_light = 2131100474;
        public static final int notification_icon_color = 2131100539;
        public static final int orange_1 = 2131100541;
        public static final int orange_10 = 2131100542;
        public static final int orange_2 = 2131100543;
        public static final int orange_3 = 2131100544;
        public static final int orange_4 = 2131100545;
        public static final int orange_5 = 2131100546;
        public static final int orange_6 = 2131100547;
        public static final int orange_7 = 2131100548;
        public static final int orange_8 = 2131100549;
        public static final int orange_9 = 2131100550;
        public static final int orange_bg = 2131100551;
        public static final int orange_bg_2 = 2131100552;
        public static final int orange_disable = 2131100553;
        public static final int purple_1 = 2131100572;
        public static final int purple_10 = 2131100573;
        public static final int purple_2 = 2131100574;
        public static final int purple_3 = 2131100575;
        public static final int purple_4 = 2131100576;
        public static final int purple_5 = 2131100577;
        public static final int purple_6 = 2131100578;
        public static final int purple_7 = 2131100579;
        public static final int purple_8 = 2131100580;
        public static final int purple_9 = 2131100581;
        public static final int purple_bg = 2131100582;
        public static final int purple_disable = 2131100583;
        public static final int red_1 = 2131100584;
        public static final int red_10 = 2131100585;
        public static final int red_2 = 2131100586;
        public static final int red_3 = 2131100587;
        public static final int red_4 = 2131100588;
        public static final int red_5 = 2131100589;
        public static final int red_6 = 2131100590;
        public static final int red_7 = 2131100591;
        public static final int red_8 = 2131100592;
        public static final int red_9 = 2131100593;
        public static final int red_bg = 2131100594;
        public static final int red_disable = 2131100595;
        public static final int right_top_button_text_color_selector = 2131100596;
        public static final int transparent = 2131100612;
        public static final int white = 2131100627;
        public static final int white_1 = 2131100628;
        public static final int white_2 = 2131100629;
        public static final int white_3 = 2131100630;
        public static final int white_4 = 2131100631;
        public static final int white_5 = 2131100632;
        public static final int white_6 = 2131100633;
        public static final int white_7 = 2131100634;
        public static final int white_8 = 2131100635;
        public static final int white_9 = 2131100636;

        private color() {}
    }

    /**
    * <p>Among others, this class holds constants that refer to the following drawable resources:
    *
    * <ul>
    *   <li>{@code R.drawable.account_back}</li>
    * <li>{@code R.drawable.account_cancel}</li>
    * <li>{@code R.drawable.account_config_cl}</li>
    * <li>{@code R.drawable.account_email_unbind}</li>
    * <li>{@code R.drawable.account_icon}</li>
    * <li>{@code R.drawable.acrylic_cloud_pic}</li>
    * <li>{@code R.drawable.add_adderror}</li>
    * <li>{@code R.drawable.add_bluetooth_connecting}</li>
    * <li>{@code R.drawable.add_cameravoice}</li>
    * <li>{@code R.drawable.add_chime_off_old}</li>
    * <li>{@code R.drawable.add_chime_on}</li>
    * <li>{@code R.drawable.add_chime_on_old}</li>
    * <li>{@code R.drawable.add_click}</li>
    * <li>{@code R.drawable.add_demo_play}</li>
    * <li>{@code R.drawable.add_demo_play_click}</li>
    * <li>{@code R.drawable.add_demo_play_selector}</li>
    * <li>{@code R.drawable.add_device_chime_pic}</li>
    * <li>{@code R.drawable.add_device_tips}</li>
    * <li>{@code R.drawable.add_disable}</li>
    * <li>{@code R.drawable.add_fe_hanging}</li>
    * <li>{@code R.drawable.add_fe_lifting}</li>
    * <li>{@code R.drawable.add_fe_standing}</li>
    * <li>{@code R.drawable.add_fish_eye_device}</li>
    * <li>{@code R.drawable.add_hub_voice}</li>
    * <li>{@code R.drawable.add_initialization_success}</li>
    * <li>{@code R.drawable.add_installation_cable}</li>
    * <li>{@code R.drawable.add_installation_poe}</li>
    * <li>{@code R.drawable.add_installation_power}</li>
    * <li>{@code R.drawable.add_ip_pic}</li>
    * <li>{@code R.drawable.add_light_off}</li>
    * <li>{@code R.drawable.add_light_on}</li>
    * <li>{@code R.drawable.add_link_pic}</li>
    * <li>{@code R.drawable.add_mode_indoor}</li>
    * <li>{@code R.drawable.add_mode_outdoor}</li>
    * <li>{@code R.drawable.add_play_christmas_selector}</li>
    * <li>{@code R.drawable.add_play_hollween_selector}</li>
    * <li>{@code R.drawable.add_record_photo}</li>
    * <li>{@code R.drawable.add_record_photo_video}</li>
    * <li>{@code R.drawable.add_record_video}</li>
    * <li>{@code R.drawable.add_ring_cable}</li>
    * <li>{@code R.drawable.add_ring_light_off}</li>
    * <li>{@code R.drawable.add_ring_light_off_w}</li>
    * <li>{@code R.drawable.add_ring_light_on}</li>
    * <li>{@code R.drawable.add_ring_light_on_w}</li>
    * <li>{@code R.drawable.add_ring_networkcable}</li>
    * <li>{@code R.drawable.add_ring_nvrpoe}</li>
    * <li>{@code R.drawable.add_ring_poe}</li>
    * <li>{@code R.drawable.add_ring_power}</li>
    * <li>{@code R.drawable.add_ring_power_w}</li>
    * <li>{@code R.drawable.add_sacn_doorbell}</li>
    * <li>{@code R.drawable.add_scan_doublemode}</li>
    * <li>{@code R.drawable.add_scan_nologo}</li>
    * <li>{@code R.drawable.add_scan_sd7}</li>
    * <li>{@code R.drawable.add_uid_pic}</li>
    * <li>{@code R.drawable.add_voice_play}</li>
    * <li>{@code R.drawable.add_voicetips}</li>
    * <li>{@code R.drawable.add_voicetips_s}</li>
    * <li>{@code R.drawable.add_wifi_24g}</li>
    * <li>{@code R.drawable.add_wifi_24g5g}</li>
    * <li>{@code R.drawable.add_wifi_connected}</li>
    * <li>{@code R.drawable.add_wifi_disabled}</li>
    * <li>{@code R.drawable.add_wifi_disabled_label}</li>
    * <li>{@code R.drawable.add_wifi_icon}</li>
    * <li>{@code R.drawable.add_wifi_recommend}</li>
    * <li>{@code R.drawable.add_wifi_tittle_pic}</li>
    * <li>{@code R.drawable.add_wifi_usable}</li>
    * <li>{@code R.drawable.adddevices_closing_pic}</li>
    * <li>{@code R.drawable.adddevices_linking_pic}</li>
    * <li>{@code R.drawable.adddevices_loading}</li>
    * <li>{@code R.drawable.adddevices_retry}</li>
    * <li>{@code R.drawable.adddevices_scandevice_pic}</li>
    * <li>{@code R.drawable.adddevices_warming}</li>
    * <li>{@code R.drawable.addiot_fail}</li>
    * <li>{@code R.drawable.addiot_fl_lan_power}</li>
    * <li>{@code R.drawable.addiot_fl_light_blue}</li>
    * <li>{@code R.drawable.addiot_fl_light_red}</li>
    * <li>{@code R.drawable.addiot_fl_on}</li>
    * <li>{@code R.drawable.addiot_fl_poe}</li>
    * <li>{@code R.drawable.addiot_fl_power}</li>
    * <li>{@code R.drawable.addiot_fl_reset}</li>
    * <li>{@code R.drawable.addiot_floodlight}</li>
    * <li>{@code R.drawable.addiot_plug_reset_lightoff_eu}</li>
    * <li>{@code R.drawable.addiot_plug_reset_lightoff_uk}</li>
    * <li>{@code R.drawable.addiot_plug_reset_lightoff_us}</li>
    * <li>{@code R.drawable.addiot_plug_reset_lighton_eu}</li>
    * <li>{@code R.drawable.addiot_plug_reset_lighton_uk}</li>
    * <li>{@code R.drawable.addiot_plug_reset_lighton_us}</li>
    * <li>{@code R.drawable.addiot_wififail}</li>
    * <li>{@code R.drawable.advertise_close}</li>
    * <li>{@code R.drawable.agree_check}</li>
    * <li>{@code R.drawable.agree_uncheck}</li>
    * <li>{@code R.drawable.ai_alarm_gif_en}</li>
    * <li>{@code R.drawable.ai_bike_icon}</li>
    * <li>{@code R.drawable.ai_bike_icon_grey}</li>
    * <li>{@code R.drawable.ai_bike_icon_selector}</li>
    * <li>{@code R.drawable.ai_bike_icon_white}</li>
    * <li>{@code R.drawable.ai_car}</li>
    * <li>{@code R.drawable.ai_car_icon}</li>
    * <li>{@code R.drawable.ai_car_icon_grey}</li>
    * <li>{@code R.drawable.ai_car_icon_selector}</li>
    * <li>{@code R.drawable.ai_car_icon_white}</li>
    * <li>{@code R.drawable.ai_filelist_car}</li>
    * <li>{@code R.drawable.ai_filelist_human}</li>
    * <li>{@code R.drawable.ai_filelist_md}</li>
    * <li>{@code R.drawable.ai_filelist_other}</li>
    * <li>{@code R.drawable.ai_filelist_package}</li>
    * <li>{@code R.drawable.ai_filelist_pet}</li>
    * <li>{@code R.drawable.ai_filelist_record}</li>
    * <li>{@code R.drawable.ai_filelist_visitor}</li>
    * <li>{@code R.drawable.ai_human}</li>
    * <li>{@code R.drawable.ai_human_icon}</li>
    * <li>{@code R.drawable.ai_human_icon_grey}</li>
    * <li>{@code R.drawable.ai_human_icon_selector}</li>
    * <li>{@code R.drawable.ai_human_icon_white}</li>
    * <li>{@code R.drawable.ai_lowbattery_s}</li>
    * <li>{@code R.drawable.ai_md}</li>
    * <li>{@code R.drawable.ai_md_icon}</li>
    * <li>{@code R.drawable.ai_other_icon}</li>
    * <li>{@code R.drawable.ai_package_icon}</li>
    * <li>{@code R.drawable.ai_package_icon_grey}</li>
    * <li>{@code R.drawable.ai_package_icon_selector}</li>
    * <li>{@code R.drawable.ai_package_icon_white}</li>
    * <li>{@code R.drawable.ai_pet}</li>
    * <li>{@code R.drawable.ai_pet_icon}</li>
    * <li>{@code R.drawable.ai_pet_icon_grey}</li>
    * <li>{@code R.drawable.ai_pet_icon_selector}</li>
    * <li>{@code R.drawable.ai_pet_icon_white}</li>
    * <li>{@code R.drawable.ai_visitor}</li>
    * <li>{@code R.drawable.ai_visitor_icon}</li>
    * <li>{@code R.drawable.alarm}</li>
    * <li>{@code R.drawable.alarm_ai_animal_s}</li>
    * <li>{@code R.drawable.alarm_ai_answered_s}</li>
    * <li>{@code R.drawable.alarm_ai_babycry_s}</li>
    * <li>{@code R.drawable.alarm_ai_bike_s}</li>
    * <li>{@code R.drawable.alarm_ai_car_s}</li>
    * <li>{@code R.drawable.alarm_ai_fance_s}</li>
    * <li>{@code R.drawable.alarm_ai_filelist_babycry}</li>
    * <li>{@code R.drawable.alarm_ai_filelist_fance}</li>
    * <li>{@code R.drawable.alarm_ai_filelist_invasion}</li>
    * <li>{@code R.drawable.alarm_ai_filelist_itemleft}</li>
    * <li>{@code R.drawable.alarm_ai_filelist_itemretrieval}</li>
    * <li>{@code R.drawable.alarm_ai_filelist_more}</li>
    * <li>{@code R.drawable.alarm_ai_filelist_wandering}</li>
    * <li>{@code R.drawable.alarm_ai_invasion_s}</li>
    * <li>{@code R.drawable.alarm_ai_itempickup_s}</li>
    * <li>{@code R.drawable.alarm_ai_itemsleft_s}</li>
    * <li>{@code R.drawable.alarm_ai_lowbattery_s}</li>
    * <li>{@code R.drawable.alarm_ai_md_s}</li>
    * <li>{@code R.drawable.alarm_ai_missed_s}</li>
    * <li>{@code R.drawable.alarm_ai_more_s}</li>
    * <li>{@code R.drawable.alarm_ai_package_s}</li>
    * <li>{@code R.drawable.alarm_ai_people_s}</li>
    * <li>{@code R.drawable.alarm_ai_visitor_s}</li>
    * <li>{@code R.drawable.alarm_ai_wandering_s}</li>
    * <li>{@code R.drawable.alarm_animal}</li>
    * <li>{@code R.drawable.alarm_animal_black}</li>
    * <li>{@code R.drawable.alarm_answered}</li>
    * <li>{@code R.drawable.alarm_babycry_black}</li>
    * <li>{@code R.drawable.alarm_babycry_blue}</li>
    * <li>{@code R.drawable.alarm_bike}</li>
    * <li>{@code R.drawable.alarm_car}</li>
    * <li>{@code R.drawable.alarm_car_black}</li>
    * <li>{@code R.drawable.alarm_face}</li>
    * <li>{@code R.drawable.alarm_fence}</li>
    * <li>{@code R.drawable.alarm_hover}</li>
    * <li>{@code R.drawable.alarm_invasion}</li>
    * <li>{@code R.drawable.alarm_itemleft}</li>
    * <li>{@code R.drawable.alarm_itemretrieval}</li>
    * <li>{@code R.drawable.alarm_md}</li>
    * <li>{@code R.drawable.alarm_missed}</li>
    * <li>{@code R.drawable.alarm_package}</li>
    * <li>{@code R.drawable.alarm_package_black}</li>
    * <li>{@code R.drawable.alarm_people}</li>
    * <li>{@code R.drawable.alarm_people_black}</li>
    * <li>{@code R.drawable.alarm_pir}</li>
    * <li>{@code R.drawable.alarm_push_test}</li>
    * <li>{@code R.drawable.alarm_switchday}</li>
    * <li>{@code R.drawable.alarm_switchnight}</li>
    * <li>{@code R.drawable.alarm_visitor}</li>
    * <li>{@code R.drawable.alarm_wandering}</li>
    * <li>{@code R.drawable.alexa_app_icon}</li>
    * <li>{@code R.drawable.alexa_app_icon_bg02}</li>
    * <li>{@code R.drawable.aniaml_other}</li>
    * <li>{@code R.drawable.animal_high}</li>
    * <li>{@code R.drawable.animal_low}</li>
    * <li>{@code R.drawable.animal_medium}</li>
    * <li>{@code R.drawable.app_404}</li>
    * <li>{@code R.drawable.app_404_nodevice}</li>
    * <li>{@code R.drawable.app_404_nodevice_linkage}</li>
    * <li>{@code R.drawable.app_404_nodevice_none}</li>
    * <li>{@code R.drawable.app_404_nofile}</li>
    * <li>{@code R.drawable.app_arrow_down_gray}</li>
    * <li>{@code R.drawable.app_arrow_right_white}</li>
    * <li>{@code R.drawable.app_chat_hangup}</li>
    * <li>{@code R.drawable.app_chat_hangup_click}</li>
    * <li>{@code R.drawable.app_chat_hangup_selector}</li>
    * <li>{@code R.drawable.app_chat_mute}</li>
    * <li>{@code R.drawable.app_chat_mute_click}</li>
    * <li>{@code R.drawable.app_chat_mute_selector}</li>
    * <li>{@code R.drawable.app_chat_pickup}</li>
    * <li>{@code R.drawable.app_chat_pickup_click}</li>
    * <li>{@code R.drawable.app_chat_pickup_selector}</li>
    * <li>{@code R.drawable.app_christmas_checkbox_check}</li>
    * <li>{@code R.drawable.app_fe_expansion_360_view}</li>
    * <li>{@code R.drawable.app_fe_expansion_360_view_full}</li>
    * <li>{@code R.drawable.app_fe_expansion_360_view_landscape}</li>
    * <li>{@code R.drawable.app_fe_expansion_cylindricalviews}</li>
    * <li>{@code R.drawable.app_fe_expansion_cylindricalviews_full}</li>
    * <li>{@code R.drawable.app_fe_expansion_cylindricalviews_landscape}</li>
    * <li>{@code R.drawable.app_fe_expansion_dual180_view}</li>
    * <li>{@code R.drawable.app_fe_expansion_dual180_view_full}</li>
    * <li>{@code R.drawable.app_fe_expansion_dual180_view_landscape}</li>
    * <li>{@code R.drawable.app_fe_expansion_fisheye}</li>
    * <li>{@code R.drawable.app_fe_expansion_fisheye_full}</li>
    * <li>{@code R.drawable.app_fe_expansion_fisheye_landscape}</li>
    * <li>{@code R.drawable.app_fe_expansion_fisheye_wh13}</li>
    * <li>{@code R.drawable.app_fe_expansion_fisheye_wh13_click}</li>
    * <li>{@code R.drawable.app_fe_expansion_fisheye_wh13_full}</li>
    * <li>{@code R.drawable.app_fe_expansion_hemisphericview}</li>
    * <li>{@code R.drawable.app_fe_expansion_hemisphericview_full}</li>
    * <li>{@code R.drawable.app_fe_expansion_hemisphericview_landscape}</li>
    * <li>{@code R.drawable.app_fe_expansion_quadview}</li>
    * <li>{@code R.drawable.app_fe_expansion_quadview_full}</li>
    * <li>{@code R.drawable.app_fe_expansion_quadview_landscape}</li>
    * <li>{@code R.drawable.app_fe_hanging}</li>
    * <li>{@code R.drawable.app_fe_hanging_click}</li>
    * <li>{@code R.drawable.app_fe_lifting}</li>
    * <li>{@code R.drawable.app_fe_lifting_click}</li>
    * <li>{@code R.drawable.app_fe_standing}</li>
    * <li>{@code R.drawable.app_fe_standing_click}</li>
    * <li>{@code R.drawable.app_fullmode_select_classics}</li>
    * <li>{@code R.drawable.app_fullmode_select_full}</li>
    * <li>{@code R.drawable.app_hollween_checkbox_check}</li>
    * <li>{@code R.drawable.app_hollween_checkbox_none}</li>
    * <li>{@code R.drawable.app_iot_back}</li>
    * <li>{@code R.drawable.app_iot_back_click}</li>
    * <li>{@code R.drawable.app_iot_initialization}</li>
    * <li>{@code R.drawable.app_iot_loading_bg}</li>
    * <li>{@code R.drawable.app_iot_password}</li>
    * <li>{@code R.drawable.app_iot_retry}</li>
    * <li>{@code R.drawable.app_iot_switch_off}</li>
    * <li>{@code R.drawable.app_iot_switch_off_click}</li>
    * <li>{@code R.drawable.app_iot_switch_on}</li>
    * <li>{@code R.drawable.app_iot_switch_on_click}</li>
    * <li>{@code R.drawable.app_loading}</li>
    * <li>{@code R.drawable.app_oi_closepower}</li>
    * <li>{@code R.drawable.app_oi_cross_power}</li>
    * <li>{@code R.drawable.app_oi_cross_wedge}</li>
    * <li>{@code R.drawable.app_oi_done}</li>
    * <li>{@code R.drawable.app_oi_dropchime}</li>
    * <li>{@code R.drawable.app_oi_dropoldbell}</li>
    * <li>{@code R.drawable.app_oi_finddoorbell}</li>
    * <li>{@code R.drawable.app_oi_oi}</li>
    * <li>{@code R.drawable.app_oi_poweron}</li>
    * <li>{@code R.drawable.app_oi_powerwarrning}</li>
    * <li>{@code R.drawable.app_oi_ready_angle0}</li>
    * <li>{@code R.drawable.app_oi_ready_angle15}</li>
    * <li>{@code R.drawable.app_oi_ready_high}</li>
    * </ul>
    */
    public static final class drawable {
        public static final int account_back = 2131230883;

        public static final int account_cancel = 2131230884;

        public static final int account_config_cl = 2131230885;

        public static final int account_email_unbind = 2131230886;

        public static final int account_icon = 2131230887;

        public static final int acrylic_cloud_pic = 2131230888;

        public static final int add_adderror = 2131230889;

        public static final int add_bluetooth_connecting = 2131230890;

        public static final int add_cameravoice = 2131230892;

        public static final int add_chime_off_old = 2131230893;

        public static final int add_chime_on = 2131230894;

        public static final int add_chime_on_old = 2131230895;

        public static final int add_click = 2131230896;

        public static final int add_demo_play = 2131230897;

        public static final int add_demo_play_click = 2131230898;

        public static final int add_demo_play_selector = 2131230899;

        public static final int add_device_chime_pic = 2131230900;

        public static final int add_device_tips = 2131230901;

        public static final int add_disable = 2131230902;

        public static final int add_fe_hanging = 2131230903;

        public static final int add_fe_lifting = 2131230904;

        public static final int add_fe_standing = 2131230905;

        public static final int add_fish_eye_device = 2131230906;

        public static final int add_hub_voice = 2131230907;

        public static final int add_initialization_success = 2131230908;

        public static final int add_installation_cable = 2131230909;

        public static final int add_installation_poe = 2131230910;

        public static final int add_installation_power = 2131230911;

        public static final int add_ip_pic = 2131230912;

        public static final int add_light_off = 2131230913;

        public static final int add_light_on = 2131230914;

        public static final int add_link_pic = 2131230915;

        public static final int add_mode_indoor = 2131230917;

        public static final int add_mode_outdoor = 2131230918;

        public static final int add_play_christmas_selector = 2131230919;

        public static final int add_play_hollween_selector = 2131230920;

        public static final int add_record_photo = 2131230921;

        public static final int add_record_photo_video = 2131230922;

        public static final int add_record_video = 2131230923;

        public static final int add_ring_cable = 2131230924;

        public static final int add_ring_light_off = 2131230925;

        public static final int add_ring_light_off_w = 2131230926;

        public static final int add_ring_light_on = 2131230927;

        public static final int add_ring_light_on_w = 2131230928;

        public static final int add_ring_networkcable = 2131230929;

        public static final int add_ring_nvrpoe = 2131230930;

        public static final int add_ring_poe = 2131230931;

        public static final int add_ring_power = 2131230932;

        public static final int add_ring_power_w = 2131230933;

        public static final int add_sacn_doorbell = 2131230934;

        public static final int add_scan_doublemode = 2131230935;

        public static final int add_scan_nologo = 2131230936;

        public static final int add_scan_sd7 = 2131230937;

        public static final int add_uid_pic = 2131230938;

        public static final int add_voice_play = 2131230939;

        public static final int add_voicetips = 2131230940;

        public static final int add_voicetips_s = 2131230941;

        public static final int add_wifi_24g = 2131230942;

        public static final int add_wifi_24g5g = 2131230943;

        public static final int add_wifi_connected = 2131230944;

        public static final int add_wifi_disabled = 2131230945;

        public static final int add_wifi_disabled_label = 2131230946;

        public static final int add_wifi_icon = 2131230947;

        public static final int add_wifi_recommend = 2131230948;

        public static final int add_wifi_tittle_pic = 2131230949;

        public static final int add_wifi_usable = 2131230950;

        public static final int adddevices_closing_pic = 2131230951;

        public static final int adddevices_linking_pic = 2131230952;

        public static final int adddevices_loading = 2131230953;

        public static final int adddevices_retry = 2131230954;

        public static final int adddevices_scandevice_pic = 2131230955;

        public static final int adddevices_warming = 2131230956;

        public static final int addiot_fail = 2131230957;

        public static final int addiot_fl_lan_power = 2131230958;

        public static final int addiot_fl_light_blue = 2131230959;

        public static final int addiot_fl_light_red = 2131230960;

        public static final int addiot_fl_on = 2131230961;

        public static final int addiot_fl_poe = 2131230962;

        public static final int addiot_fl_power = 2131230963;

        public static final int addiot_fl_reset = 2131230964;

        public static final int addiot_floodlight = 2131230965;

        public static final int addiot_plug_reset_lightoff_eu = 2131230966;

        public static final int addiot_plug_reset_lightoff_uk = 2131230967;

        public static final int addiot_plug_reset_lightoff_us = 2131230968;

        public static final int addiot_plug_reset_lighton_eu = 2131230969;

        public static final int addiot_plug_reset_lighton_uk = 2131230970;

        public static final int addiot_plug_reset_lighton_us = 2131230971;

        public static final int addiot_wififail = 2131230972;

        public static final int advertise_close = 2131230973;

        public static final int agree_check = 2131230974;

        public static final int agree_uncheck = 2131230975;

        public static final int ai_alarm_gif_en = 2131230976;

        public static final int ai_bike_icon = 2131230977;

        public static final int ai_bike_icon_grey = 2131230978;

        public static final int ai_bike_icon_selector = 2131230979;

        public static final int ai_bike_icon_white = 2131230980;

        public static final int ai_car = 2131230981;

        public static final int ai_car_icon = 2131230982;

        public static final int ai_car_icon_grey = 2131230983;

        public static final int ai_car_icon_selector = 2131230984;

        public static final int ai_car_icon_white = 2131230985;

        public static final int ai_filelist_car = 2131230986;

        public static final int ai_filelist_human = 2131230987;

        public static final int ai_filelist_md = 2131230988;

        public static final int ai_filelist_other = 2131230989;

        public static final int ai_filelist_package = 2131230990;

        public static final int ai_filelist_pet = 2131230991;

        public static final int ai_filelist_record = 2131230992;

        public static final int ai_filelist_visitor = 2131230993;

        public static final int ai_human = 2131230994;

        public static final int ai_human_icon = 2131230995;

        public static final int ai_human_icon_grey = 2131230996;

        public static final int ai_human_icon_selector = 2131230997;

        public static final int ai_human_icon_white = 2131230998;

        public static final int ai_lowbattery_s = 2131230999;

        public static final int ai_md = 2131231000;

        public static final int ai_md_icon = 2131231001;

        public static final int ai_other_icon = 2131231002;

        public static final int ai_package_icon = 2131231003;

        public static final int ai_package_icon_grey = 2131231004;

        public static final int ai_package_icon_selector = 2131231005;

        public static final int ai_package_icon_white = 2131231006;

        public static final int ai_pet = 2131231007;

        public static final int ai_pet_icon = 2131231008;

        public static final int ai_pet_icon_grey = 2131231009;

        public static final int ai_pet_icon_selector = 2131231010;

        public static final int ai_pet_icon_white = 2131231011;

        public static final int ai_visitor = 2131231012;

        public static final int ai_visitor_icon = 2131231013;

        public static final int alarm = 2131231014;

        public static final int alarm_ai_animal_s = 2131231015;

        public static final int alarm_ai_answered_s = 2131231016;

        public static final int alarm_ai_babycry_s = 2131231017;

        public static final int alarm_ai_bike_s = 2131231018;

        public static final int alarm_ai_car_s = 2131231019;

        public static final int alarm_ai_fance_s = 2131231020;

        public static final int alarm_ai_filelist_babycry = 2131231021;

        public static final int alarm_ai_filelist_fance = 2131231022;

        public static final int alarm_ai_filelist_invasion = 2131231023;

        public static final int alarm_ai_filelist_itemleft = 2131231024;

        public static final int alarm_ai_filelist_itemretrieval = 2131231025;

        public static final int alarm_ai_filelist_more = 2131231026;

        public static final int alarm_ai_filelist_wandering = 2131231027;

        public static final int alarm_ai_invasion_s = 2131231028;

        public static final int alarm_ai_itempickup_s = 2131231029;

        public static final int alarm_ai_itemsleft_s = 2131231030;

        public static final int alarm_ai_lowbattery_s = 2131231031;

        public static final int alarm_ai_md_s = 2131231032;

        public static final int alarm_ai_missed_s = 2131231033;

        public static final int alarm_ai_more_s = 2131231034;

        public static final int alarm_ai_package_s = 2131231035;

        public static final int alarm_ai_people_s = 2131231036;

        public static final int alarm_ai_visitor_s = 2131231037;

        public static final int alarm_ai_wandering_s = 2131231038;

        public static final int alarm_animal = 2131231039;

        public static final int alarm_animal_black = 2131231040;

        public static final int alarm_answered = 2131231041;

        public static final int alarm_babycry_black = 2131231042;

        public static final int alarm_babycry_blue = 2131231043;

        public static final int alarm_bike = 2131231044;

        public static final int alarm_car = 2131231045;

        public static final int alarm_car_black = 2131231046;

        public static final int alarm_face = 2131231047;

        public static final int alarm_fence = 2131231048;

        public static final int alarm_hover = 2131231049;

        public static final int alarm_invasion = 2131231050;

        public static final int alarm_itemleft = 2131231051;

        public static final int alarm_itemretrieval = 2131231052;

        public static final int alarm_md = 2131231053;

        public static final int alarm_missed = 2131231054;

        public static final int alarm_package = 2131231055;

        public static final int alarm_package_black = 2131231056;

        public static final int alarm_people = 2131231057;

        public static final int alarm_people_black = 2131231058;

        public static final int alarm_pir = 2131231059;

        public static final int alarm_push_test = 2131231060;

        public static final int alarm_switchday = 2131231061;

        public static final int alarm_switchnight = 2131231062;

        public static final int alarm_visitor = 2131231064;

        public static final int alarm_wandering = 2131231065;

        public static final int alexa_app_icon = 2131231067;

        public static final int alexa_app_icon_bg02 = 2131231068;

        public static final int aniaml_other = 2131231069;

        public static final int animal_high = 2131231070;

        public static final int animal_low = 2131231072;

        public static final int animal_medium = 2131231073;

        public static final int app_404 = 2131231074;

        public static final int app_404_nodevice = 2131231075;

        public static final int app_404_nodevice_linkage = 2131231076;

        public static final int app_404_nodevice_none = 2131231077;

        public static final int app_404_nofile = 2131231078;

        public static final int app_arrow_down_gray = 2131231079;

        public static final int app_arrow_right_white = 2131231080;

        public static final int app_chat_hangup = 2131231081;

        public static final int app_chat_hangup_click = 2131231082;

        public static final int app_chat_hangup_selector = 2131231083;

        public static final int app_chat_mute = 2131231084;

        public static final int app_chat_mute_click = 2131231085;

        public static final int app_chat_mute_selector = 2131231086;

        public static final int app_chat_pickup = 2131231087;

        public static final int app_chat_pickup_click = 2131231088;

        public static final int app_chat_pickup_selector = 2131231089;

        public static final int app_christmas_checkbox_check = 2131231090;

        public static final int app_fe_expansion_360_view = 2131231091;

        public static final int app_fe_expansion_360_view_full = 2131231092;

        public static final int app_fe_expansion_360_view_landscape = 2131231093;

        public static final int app_fe_expansion_cylindricalviews = 2131231094;

        public static final int app_fe_expansion_cylindricalviews_full = 2131231095;

        public static final int app_fe_expansion_cylindricalviews_landscape = 2131231096;

        public static final int app_fe_expansion_dual180_view = 2131231097;

        public static final int app_fe_expansion_dual180_view_full = 2131231098;

        public static final int app_fe_expansion_dual180_view_landscape = 2131231099;

        public static final int app_fe_expansion_fisheye = 2131231100;

        public static final int app_fe_expansion_fisheye_full = 2131231101;

        public static final int app_fe_expansion_fisheye_landscape = 2131231102;

        public static final int app_fe_expansion_fisheye_wh13 = 2131231103;

        public static final int app_fe_expansion_fisheye_wh13_click = 2131231104;

        public static final int app_fe_expansion_fisheye_wh13_full = 2131231105;

        public static final int app_fe_expansion_hemisphericview = 2131231106;

        public static final int app_fe_expansion_hemisphericview_full = 2131231107;

        public static final int app_fe_expansion_hemisphericview_landscape = 2131231108;

        public static final int app_fe_expansion_quadview = 2131231109;

        public static final int app_fe_expansion_quadview_full = 2131231110;

        public static final int app_fe_expansion_quadview_landscape = 2131231111;

        public static final int app_fe_hanging = 2131231112;

        public static final int app_fe_hanging_click = 2131231113;

        public static final int app_fe_lifting = 2131231114;

        public static final int app_fe_lifting_click = 2131231115;

        public static final int app_fe_standing = 2131231116;

        public static final int app_fe_standing_click = 2131231117;

        public static final int app_fullmode_select_classics = 2131231118;

        public static final int app_fullmode_select_full = 2131231119;

        public static final int app_hollween_checkbox_check = 2131231120;

        public static final int app_hollween_checkbox_none = 2131231121;

        public static final int app_iot_back = 2131231122;

        public static final int app_iot_back_click = 2131231123;

        public static final int app_iot_initialization = 2131231124;

        public static final int app_iot_loading_bg = 2131231125;

        public static final int app_iot_password = 2131231126;

        public static final int app_iot_retry = 2131231127;

        public static final int app_iot_switch_off = 2131231128;

        public static final int app_iot_switch_off_click = 2131231129;

        public static final int app_iot_switch_on = 2131231130;

        public static final int app_iot_switch_on_click = 2131231131;

        public static final int app_loading = 2131231132;

        public static final int app_oi_closepower = 2131231133;

        public static final int app_oi_cross_power = 2131231134;

        public static final int app_oi_cross_wedge = 2131231135;

        public static final int app_oi_done = 2131231136;

        public static final int app_oi_dropchime = 2131231137;

        public static final int app_oi_dropoldbell = 2131231138;

        public static final int app_oi_finddoorbell = 2131231139;

        public static final int app_oi_oi = 2131231140;

        public static final int app_oi_poweron = 2131231141;

        public static final int app_oi_powerwarrning = 2131231142;

        public static final int app_oi_ready_angle0 = 2131231143;

        public static final int app_oi_ready_angle15 = 2131231144;

        public static final int app_oi_ready_high = 2131231145;

        public static final int co_selected = 0x7f0803a1;

        public static final int co_services = 0x7f0803a2;

        public static final int co_services_full = 0x7f0803a3;

        public static final int co_setting = 0x7f0803a4;

        public static final int co_setting_30px = 0x7f0803a5;

        public static final int co_setting_30px_click = 0x7f0803a6;

        public static final int co_share = 0x7f0803a7;

        public static final int co_sim_card = 0x7f0803a8;

        public static final int co_sim_color = 0x7f0803a9;

        public static final int co_smart_color = 0x7f0803aa;

        public static final int co_smarthome = 0x7f0803ab;

        public static final int co_sorting = 0x7f0803ac;

        public static final int co_soundhight = 0x7f0803ad;

        public static final int co_soundhight_white = 0x7f0803ae;

        public static final int co_soundlow = 0x7f0803af;

        public static final int co_soundlow_white = 0x7f0803b0;

        public static final int co_soundno = 0x7f0803b1;

        public static final int co_speed0_5x = 0x7f0803b2;

        public static final int co_speed1_5x = 0x7f0803b3;

        public static final int co_speed1x = 0x7f0803b4;

        public static final int co_speed2x = 0x7f0803b5;

        public static final int co_speed3x = 0x7f0803b6;

        public static final int co_storage_hdd = 0x7f0803b7;

        public static final int co_storage_sd = 0x7f0803b8;

        public static final int co_storage_usb = 0x7f0803b9;

        public static final int co_succeed = 0x7f0803ba;

        public static final int co_success_green = 0x7f0803bb;

        public static final int co_switch = 0x7f0803bc;

        public static final int co_tips_line = 0x7f0803be;

        public static final int co_tips_line_click = 0x7f0803bf;

        public static final int co_topup = 0x7f0803c0;

        public static final int co_topup_click = 0x7f0803c1;

        public static final int co_topup_dis = 0x7f0803c2;

        public static final int co_up_secondary_click = 0x7f0803c3;

        public static final int co_user = 0x7f0803c4;

        public static final int co_videoloss_s = 0x7f0803c5;

        public static final int co_viewplan_empey_s = 0x7f0803c6;

        public static final int co_warning = 0x7f0803c7;

        public static final int co_warning_44px = 0x7f0803c8;

        public static final int co_warning_bluetooth_44px = 0x7f0803c9;

        public static final int co_warning_link_44px = 0x7f0803ca;

        public static final int co_warning_location_44px = 0x7f0803cb;

        public static final int co_warning_orange = 0x7f0803cc;

        public static final int co_warningboard = 0x7f0803cd;

        public static final int co_warranty_color = 0x7f0803ce;

        public static final int co_warring_line = 0x7f0803cf;

        public static final int co_weeklysummary = 0x7f0803d0;

        public static final int co_weeklysummary_2 = 0x7f0803d1;

        public static final int co_weeklysummary_animal = 0x7f0803d2;

        public static final int co_weeklysummary_babycry = 0x7f0803d3;

        public static final int co_weeklysummary_bike = 0x7f0803d4;

        public static final int co_weeklysummary_car = 0x7f0803d5;

        public static final int co_weeklysummary_click = 0x7f0803d6;

        public static final int co_weeklysummary_humam = 0x7f0803d7;

        public static final int co_weeklysummary_motion = 0x7f0803d8;

        public static final int co_weeklysummary_no1 = 0x7f0803d9;

        public static final int co_weeklysummary_no2 = 0x7f0803da;

        public static final int co_weeklysummary_no3 = 0x7f0803db;

        public static final int co_weeklysummary_package = 0x7f0803dc;

        public static final int co_weeklysummary_visit = 0x7f0803dd;

        public static final int co_white_left = 0x7f0803de;

        public static final int co_white_right = 0x7f0803df;

        public static final int co_wifi_error = 0x7f0803e0;

        public static final int co_wifi_tips = 0x7f0803e2;

        public static final int co_x = 0x7f0803e3;

        public static final int common_close_11dp = 0x7f0803e5;

        public static final int common_landscape_icon = 0x7f0803f9;

        public static final int common_nvrclient_connect_sync = 0x7f0803fa;

        public static final int common_nvrclient_forgetpassword = 0x7f0803fb;

        public static final int common_product_placeholder = 0x7f0803fc;

        public static final int common_selected = 0x7f08040a;

        public static final int common_unselected = 0x7f08040b;

        public static final int config_version_icon = 0x7f08040f;

        public static final int couple_icon = 0x7f080411;

        public static final int cursor = 0x7f080412;

        public static final int dargmode_tips = 0x7f080413;

        public static final int dargmode_tips_2 = 0x7f080414;

        public static final int default_video_bg = 0x7f080415;

        public static final int device_background = 0x7f08041c;

        public static final int device_battery_unknow_icon = 0x7f08041d;

        public static final int device_icon_smarthome_foriot = 0x7f08041e;

        public static final int device_icon_user_foriot = 0x7f08041f;

        public static final int device_info_state_wifi_1 = 0x7f080420;

        public static final int device_info_state_wifi_2 = 0x7f080421;

        public static final int device_info_state_wifi_3 = 0x7f080422;

        public static final int device_info_state_wifi_4 = 0x7f080423;

        public static final int device_list_bg = 0x7f080424;

        public static final int device_pir_off = 0x7f080425;

        public static final int device_pir_off_click = 0x7f080426;

        public static final int device_pir_on = 0x7f080427;

        public static final int device_pir_on_click = 0x7f080428;

        public static final int device_placeholder_doorbell = 0x7f08042a;

        public static final int device_placeholder_hub = 0x7f08042b;

        public static final int device_placeholder_iot = 0x7f08042c;

        public static final int device_placeholder_ipc = 0x7f08042d;

        public static final int device_placeholder_nvr = 0x7f08042e;

        public static final int device_settings_password = 0x7f08042f;

        public static final int device_settings_retry = 0x7f080430;

        public static final int device_settings_retry_sel = 0x7f080431;

        public static final int devicelogin_error = 0x7f080434;

        public static final int devices_base_camera = 0x7f080435;

        public static final int devices_base_storage = 0x7f080436;

        public static final int devices_battery_10 = 0x7f080437;

        public static final int devices_channel_1 = 0x7f080438;

        public static final int devices_channel_2 = 0x7f080439;

        public static final int devices_channel_3 = 0x7f08043a;

        public static final int devices_channel_4 = 0x7f08043b;

        public static final int devices_channel_list = 0x7f08043c;

        public static final int devices_default_bg = 0x7f08043d;

        public static final int devices_doorbell_bg = 0x7f08043e;

        public static final int devices_doublemode_off = 0x7f08043f;

        public static final int devices_doublemode_off_click = 0x7f080440;

        public static final int devices_doublemode_on = 0x7f080441;

        public static final int devices_doublemode_on_click = 0x7f080442;

        public static final int devices_ipc_channel_1_bg = 0x7f080443;

        public static final int devices_pir_off = 0x7f080444;

        public static final int devices_pir_off_click = 0x7f080445;

        public static final int devices_pir_on = 0x7f080446;

        public static final int devices_pir_on_click = 0x7f080447;

        public static final int devices_setting = 0x7f080448;

        public static final int devices_setting_click = 0x7f080449;

        public static final int devicevoice_rst = 0x7f08044a;

        public static final int dingdong_update = 0x7f08044b;

        public static final int display_text_add = 0x7f08044d;

        public static final int divide_line_setting = 0x7f08044f;

        public static final int divider_device_state_icons = 0x7f080450;

        public static final int divider_shape_line = 0x7f080451;

        public static final int divider_transparent_2 = 0x7f080458;

        public static final int divider_transparent_8 = 0x7f080459;

        public static final int doorbell_call_talk_mute_selector = 0x7f08045c;

        public static final int doorbell_product = 0x7f08045d;

        public static final int doublemode_download = 0x7f08045f;

        public static final int doublemode_download_click = 0x7f080460;

        public static final int download_button = 0x7f080463;

        public static final int download_doublemode_play = 0x7f080464;

        public static final int download_doublemode_play_click = 0x7f080465;

        public static final int download_retry = 0x7f080467;

        public static final int download_success = 0x7f080468;

        public static final int downloadcenter_ic = 0x7f08046a;

        public static final int downloaddialog_progressbar = 0x7f08046b;

        public static final int downloaddialog_progressbar_fail = 0x7f08046c;

        public static final int drawer_head_bg = 0x7f080473;

        public static final int edit_ipc_icon = 0x7f080474;

        public static final int edittext_password_dark_selector = 0x7f080475;

        public static final int edittext_password_selector = 0x7f080476;

        public static final int edt_delete = 0x7f080477;

        public static final int edt_delete_dark = 0x7f080478;

        public static final int edt_delete_light = 0x7f080479;

        public static final int edt_preview = 0x7f08047a;

        public static final int edt_preview_dark = 0x7f08047b;

        public static final int edt_preview_off = 0x7f08047c;

        public static final int edt_preview_off_dark = 0x7f08047d;

        public static final int email_inputbox_question = 0x7f08047f;

        public static final int emailsetting_tips = 0x7f080480;

        public static final int empty_page_no_device = 0x7f080481;

        public static final int fe_hanging_image_selector = 0x7f0804e2;

        public static final int fe_lifting_image_selecotor = 0x7f0804e3;

        public static final int fe_standing_image_selector = 0x7f0804e4;

        public static final int femaledeer_on = 0x7f0804e5;

        public static final int fox_on = 0x7f0804e7;

        public static final int gift_icon = 0x7f0804e9;

        public static final int google_home_app_icon = 0x7f0804ea;

        public static final int google_home_app_icon_bg02 = 0x7f0804eb;

        public static final int gradient_battery_charging = 0x7f0804ee;

        public static final int gradient_battery_low = 0x7f0804ef;

        public static final int gradient_cell = 0x7f0804f3;

        public static final int gradient_playmask_bottom = 0x7f0804f4;

        public static final int gradient_playmask_top = 0x7f0804f5;

        public static final int hdd_disselected = 0x7f0804fa;

        public static final int hdd_selected = 0x7f0804fb;

        public static final int hdd_unformat = 0x7f0804fc;

        public static final int help_poeicon = 0x7f0804fe;

        public static final int help_wifiicon = 0x7f0804ff;

        public static final int hold_press_1 = 0x7f080500;

        public static final int hold_press_10 = 0x7f080501;

        public static final int hold_press_100 = 0x7f080502;

        public static final int hold_press_101 = 0x7f080503;

        public static final int hold_press_102 = 0x7f080504;

        public static final int hold_press_103 = 0x7f080505;

        public static final int hold_press_104 = 0x7f080506;

        public static final int hold_press_105 = 0x7f080507;

        public static final int hold_press_106 = 0x7f080508;

        public static final int hold_press_107 = 0x7f080509;

        public static final int hold_press_108 = 0x7f08050a;

        public static final int hold_press_109 = 0x7f08050b;

        public static final int hold_press_11 = 0x7f08050c;

        public static final int hold_press_110 = 0x7f08050d;

        public static final int hold_press_111 = 0x7f08050e;

        public static final int hold_press_112 = 0x7f08050f;

        public static final int hold_press_113 = 0x7f080510;

        public static final int hold_press_114 = 0x7f080511;

        public static final int hold_press_115 = 0x7f080512;

        public static final int hold_press_116 = 0x7f080513;

        public static final int hold_press_117 = 0x7f080514;

        public static final int hold_press_118 = 0x7f080515;

        public static final int hold_press_119 = 0x7f080516;

        public static final int hold_press_12 = 0x7f080517;

        public static final int hold_press_120 = 0x7f080518;

        public static final int hold_press_121 = 0x7f080519;

        public static final int hold_press_122 = 0x7f08051a;

        public static final int hold_press_123 = 0x7f08051b;

        public static final int hold_press_124 = 0x7f08051c;

        public static final int hold_press_125 = 0x7f08051d;

        public static final int hold_press_126 = 0x7f08051e;

        public static final int hold_press_127 = 0x7f08051f;

        public static final int hold_press_128 = 0x7f080520;

        public static final int hold_press_129 = 0x7f080521;

        public static final int hold_press_13 = 0x7f080522;

        public static final int hold_press_130 = 0x7f080523;

        public static final int hold_press_131 = 0x7f080524;

        public static final int hold_press_132 = 0x7f080525;

        public static final int hold_press_133 = 0x7f080526;

        public static final int hold_press_134 = 0x7f080527;

        public static final int hold_press_135 = 0x7f080528;

        public static final int hold_press_136 = 0x7f080529;

        public static final int hold_press_137 = 0x7f08052a;

        public static final int hold_press_138 = 0x7f08052b;

        public static final int hold_press_139 = 0x7f08052c;

        public static final int hold_press_14 = 0x7f08052d;

        public static final int hold_press_140 = 0x7f08052e;

        public static final int hold_press_141 = 0x7f08052f;

        public static final int hold_press_142 = 0x7f080530;

        public static final int hold_press_143 = 0x7f080531;

        public static final int hold_press_144 = 0x7f080532;

        public static final int hold_press_145 = 0x7f080533;

        public static final int hold_press_146 = 0x7f080534;

        public static final int hold_press_147 = 0x7f080535;

        public static final int hold_press_148 = 0x7f080536;

        public static final int hold_press_149 = 0x7f080537;

        public static final int hold_press_15 = 0x7f080538;

        public static final int hold_press_150 = 0x7f080539;

        public static final int hold_press_151 = 0x7f08053a;

        public static final int hold_press_152 = 0x7f08053b;

        public static final int hold_press_153 = 0x7f08053c;

        public static final int hold_press_154 = 0x7f08053d;

        public static final int hold_press_155 = 0x7f08053e;

        public static final int hold_press_156 = 0x7f08053f;

        public static final int hold_press_157 = 0x7f080540;

        public static final int hold_press_158 = 0x7f080541;

        public static final int hold_press_159 = 0x7f080542;

        public static final int hold_press_16 = 0x7f080543;

        public static final int hold_press_160 = 0x7f080544;

        public static final int hold_press_161 = 0x7f080545;

        public static final int hold_press_162 = 0x7f080546;

        public static final int hold_press_163 = 0x7f080547;

        public static final int hold_press_164 = 0x7f080548;

        public static final int hold_press_165 = 0x7f080549;

        public static final int hold_press_166 = 0x7f08054a;

        public static final int hold_press_167 = 0x7f08054b;

        public static final int hold_press_168 = 0x7f08054c;

        public static final int hold_press_169 = 0x7f08054d;

        public static final int hold_press_17 = 0x7f08054e;

        public static final int hold_press_170 = 0x7f08054f;

        public static final int hold_press_171 = 0x7f080550;

        public static final int hold_press_172 = 0x7f080551;

        public static final int hold_press_173 = 0x7f080552;

        public static final int hold_press_174 = 0x7f080553;

        public static final int hold_press_175 = 0x7f080554;

        public static final int hold_press_176 = 0x7f080555;

        public static final int hold_press_177 = 0x7f080556;

        public static final int hold_press_178 = 0x7f080557;

        public static final int hold_press_179 = 0x7f080558;

        public static final int hold_press_18 = 0x7f080559;

        public static final int hold_press_180 = 0x7f08055a;

        public static final int hold_press_181 = 0x7f08055b;

        public static final int hold_press_182 = 0x7f08055c;

        public static final int hold_press_183 = 0x7f08055d;

        public static final int hold_press_184 = 0x7f08055e;

        public static final int hold_press_185 = 0x7f08055f;

        public static final int hold_press_186 = 0x7f080560;

        public static final int hold_press_187 = 0x7f080561;

        public static final int hold_press_188 = 0x7f080562;

        public static final int hold_press_189 = 0x7f080563;

        public static final int hold_press_19 = 0x7f080564;

        public static final int hold_press_190 = 0x7f080565;

        public static final int hold_press_191 = 0x7f080566;

        public static final int hold_press_192 = 0x7f080567;

        public static final int hold_press_193 = 0x7f080568;

        public static final int hold_press_194 = 0x7f080569;

        public static final int hold_press_195 = 0x7f08056a;

        public static final int hold_press_196 = 0x7f08056b;

        public static final int hold_press_2 = 0x7f08056c;

        public static final int hold_press_20 = 0x7f08056d;

        public static final int hold_press_21 = 0x7f08056e;

        public static final int hold_press_22 = 0x7f08056f;

        public static final int hold_press_23 = 0x7f080570;

        public static final int hold_press_24 = 0x7f080571;

        public static final int hold_press_25 = 0x7f080572;

        public static final int hold_press_26 = 0x7f080573;

        public static final int hold_press_27 = 0x7f080574;

        public static final int hold_press_28 = 0x7f080575;

        public static final int hold_press_29 = 0x7f080576;

        public static final int hold_press_3 = 0x7f080577;

        public static final int hold_press_30 = 0x7f080578;

        public static final int hold_press_31 = 0x7f080579;

        public static final int hold_press_32 = 0x7f08057a;

        public static final int hold_press_33 = 0x7f08057b;

        public static final int hold_press_34 = 0x7f08057c;

        public static final int hold_press_35 = 0x7f08057d;

        public static final int hold_press_36 = 0x7f08057e;

        public static final int hold_press_37 = 0x7f08057f;

        public static final int hold_press_38 = 0x7f080580;

        public static final int hold_press_39 = 0x7f080581;

        public static final int hold_press_4 = 0x7f080582;

        public static final int hold_press_40 = 0x7f080583;

        public static final int hold_press_41 = 0x7f080584;

        public static final int hold_press_42 = 0x7f080585;

        public static final int hold_press_43 = 0x7f080586;

        public static final int hold_press_44 = 0x7f080587;

        public static final int hold_press_45 = 0x7f080588;

        public static final int hold_press_46 = 0x7f080589;

        public static final int hold_press_47 = 0x7f08058a;

        public static final int hold_press_48 = 0x7f08058b;

        public static final int hold_press_49 = 0x7f08058c;

        public static final int hold_press_5 = 0x7f08058d;

        public static final int hold_press_50 = 0x7f08058e;

        public static final int hold_press_51 = 0x7f08058f;

        public static final int hold_press_52 = 0x7f080590;

        public static final int hold_press_53 = 0x7f080591;

        public static final int hold_press_54 = 0x7f080592;

        public static final int hold_press_55 = 0x7f080593;

        public static final int hold_press_56 = 0x7f080594;

        public static final int hold_press_57 = 0x7f080595;

        public static final int hold_press_58 = 0x7f080596;

        public static final int hold_press_59 = 0x7f080597;

        public static final int hold_press_6 = 0x7f080598;

        public static final int hold_press_60 = 0x7f080599;

        public static final int hold_press_61 = 0x7f08059a;

        public static final int hold_press_62 = 0x7f08059b;

        public static final int hold_press_63 = 0x7f08059c;

        public static final int hold_press_64 = 0x7f08059d;

        public static final int hold_press_65 = 0x7f08059e;

        public static final int hold_press_66 = 0x7f08059f;

        public static final int hold_press_67 = 0x7f0805a0;

        public static final int hold_press_68 = 0x7f0805a1;

        public static final int hold_press_69 = 0x7f0805a2;

        public static final int hold_press_7 = 0x7f0805a3;

        public static final int hold_press_70 = 0x7f0805a4;

        public static final int hold_press_71 = 0x7f0805a5;

        public static final int hold_press_72 = 0x7f0805a6;

        public static final int hold_press_73 = 0x7f0805a7;

        public static final int hold_press_74 = 0x7f0805a8;

        public static final int hold_press_75 = 0x7f0805a9;

        public static final int hold_press_76 = 0x7f0805aa;

        public static final int hold_press_77 = 0x7f0805ab;

        public static final int hold_press_78 = 0x7f0805ac;

        public static final int hold_press_79 = 0x7f0805ad;

        public static final int hold_press_8 = 0x7f0805ae;

        public static final int hold_press_80 = 0x7f0805af;

        public static final int hold_press_81 = 0x7f0805b0;

        public static final int hold_press_82 = 0x7f0805b1;

        public static final int hold_press_83 = 0x7f0805b2;

        public static final int hold_press_84 = 0x7f0805b3;

        public static final int hold_press_85 = 0x7f0805b4;

        public static final int hold_press_86 = 0x7f0805b5;

        public static final int hold_press_87 = 0x7f0805b6;

        public static final int hold_press_88 = 0x7f0805b7;

        public static final int hold_press_89 = 0x7f0805b8;

        public static final int hold_press_9 = 0x7f0805b9;

        public static final int hold_press_90 = 0x7f0805ba;

        public static final int hold_press_91 = 0x7f0805bb;

        public static final int hold_press_92 = 0x7f0805bc;

        public static final int hold_press_93 = 0x7f0805bd;

        public static final int hold_press_94 = 0x7f0805be;

        public static final int hold_press_95 = 0x7f0805bf;

        public static final int hold_press_96 = 0x7f0805c0;

        public static final int hold_press_97 = 0x7f0805c1;

        public static final int hold_press_98 = 0x7f0805c2;

        public static final int hold_press_99 = 0x7f0805c3;

        public static final int home_pir_boder = 0x7f0805c4;

        public static final int home_pir_div = 0x7f0805c5;

        public static final int home_userdevice = 0x7f0805c6;

        public static final int homehub_encryption = 0x7f0805c7;

        public static final int homehub_encryption_click = 0x7f0805c8;

        public static final int homehub_initialize = 0x7f0805c9;

        public static final int homehub_initialize_click = 0x7f0805ca;

        public static final int homehub_link = 0x7f0805cb;

        public static final int homehub_link_click = 0x7f0805cc;

        public static final int homehub_notificationcenter = 0x7f0805cd;

        public static final int homehub_notificationcenter_click = 0x7f0805ce;

        public static final int homehub_password = 0x7f0805cf;

        public static final int homehub_password_click = 0x7f0805d0;

        public static final int homehub_product = 0x7f0805d1;

        public static final int homehub_ring_play = 0x7f0805d2;

        public static final int homehub_scence = 0x7f0805d3;

        public static final int homehub_scence_click = 0x7f0805d4;

        public static final int homehub_setting = 0x7f0805d5;

        public static final int homehub_setting_click = 0x7f0805d6;

        public static final int hub_product = 0x7f0805d7;

        public static final int human_high = 0x7f0805d8;

        public static final int human_low = 0x7f0805d9;

        public static final int human_medium = 0x7f0805da;

        public static final int ic_add_already = 0x7f0805db;

        public static final int ic_add_base = 0x7f0805dc;

        public static final int ic_add_base_f2 = 0x7f0805dd;

        public static final int ic_add_wifi = 0x7f0805de;

        public static final int ic_add_wifi_hotspot = 0x7f0805df;

        public static final int ic_add_wire = 0x7f0805e0;

        public static final int ic_addipc = 0x7f0805e1;

        public static final int ic_audio_test = 0x7f0805e3;

        public static final int ic_audio_test_click = 0x7f0805e4;

        public static final int ic_devicelist = 0x7f0805ef;

        public static final int ic_doorbell_ring_off = 0x7f0805f0;

        public static final int ic_doorbell_ring_off_hover = 0x7f0805f1;

        public static final int ic_doorbell_ring_up = 0x7f0805f2;

        public static final int ic_doorbell_ring_up_hover = 0x7f0805f3;

        public static final int ic_duolightv2_powetips = 0x7f0805f4;

        public static final int ic_f8_powetips = 0x7f0805f5;

        public static final int ic_facebook = 0x7f0805f6;

        public static final int ic_facebook_group = 0x7f0805f7;

        public static final int ic_hub_bluetooth = 0x7f0805fb;

        public static final int ic_hub_lan = 0x7f0805fc;

        public static final int ic_hub_play = 0x7f0805fd;

        public static final int ic_hub_qrcode = 0x7f0805fe;

        public static final int ic_hub_wiretips = 0x7f0805ff;

        public static final int ic_hub_wiretips_a = 0x7f080600;

        public static final int ic_hub_wiretips_b = 0x7f080601;

        public static final int ic_hubpro_wiretips = 0x7f080602;

        public static final int ic_hubpro_wiretips_a = 0x7f080603;

        public static final int ic_hubpro_wiretips_b = 0x7f080604;

        public static final int ic_hubpro_wiretips_c = 0x7f080605;

        public static final int ic_hubpro_wiretips_d = 0x7f080606;

        public static final int ic_instagram = 0x7f080607;

        public static final int ic_launcher_background = 0x7f080609;

        public static final int ic_launcher_foreground = 0x7f08060a;

        public static final int ic_mask_back = 0x7f08060f;

        public static final int ic_mask_check = 0x7f080610;

        public static final int ic_mask_close = 0x7f080611;

        public static final int ic_mask_close_dark = 0x7f080612;

        public static final int ic_mask_list = 0x7f080613;

        public static final int ic_mask_ptz = 0x7f080614;

        public static final int ic_mask_ptz_s = 0x7f080615;

        public static final int ic_nomd = 0x7f08061a;

        public static final int ic_protection_devicelock = 0x7f08061b;

        public static final int ic_protection_wh56pt = 0x7f08061c;

        public static final int ic_reddit_group = 0x7f08061d;

        public static final int ic_bralerex_group = 0x7f08061e;

        public static final int ic_schedule_tabs_betamark = 0x7f080621;

        public static final int ic_start_logo = 0x7f080623;

        public static final int ic_twitter = 0x7f080628;

        public static final int ic_yotube = 0x7f08062a;

        public static final int icon_camera = 0x7f08062d;

        public static final int icon_refresh = 0x7f080632;

        public static final int image_wangaijun = 0x7f080633;

        public static final int immersion_img = 0x7f080634;

        public static final int immersive_backicon = 0x7f080635;

        public static final int immersive_backicon_click = 0x7f080636;

        public static final int immersive_infinite_double = 0x7f080637;

        public static final int liveview_storage_hub = 0x7f0807ec;

        public static final int liveview_storage_hub_click = 0x7f0807ed;

        public static final int liveview_storage_sdcard = 0x7f0807ee;

        public static final int liveview_storage_sdcard_click = 0x7f0807ef;

        public static final int liveview_talk_cg3 = 0x7f0807f0;

        public static final int liveview_talk_cg3_click = 0x7f0807f1;

        public static final int liveview_talk_off_full = 0x7f0807f2;

        public static final int liveview_talk_off_full_click = 0x7f0807f3;

        public static final int liveview_talk_on_full = 0x7f0807f4;

        public static final int liveview_talk_on_full_click = 0x7f0807f5;

        public static final int liveview_timeline = 0x7f0807f7;

        public static final int liveview_timeline_click = 0x7f0807f8;

        public static final int liveview_videoloss_tips = 0x7f0807f9;

        public static final int liveview_videoloss_tips_ipc = 0x7f0807fa;

        public static final int liveview_voice = 0x7f0807fb;

        public static final int liveview_voice_click = 0x7f0807fc;

        public static final int liveview_voice_full = 0x7f0807fd;

        public static final int liveview_voice_full_click = 0x7f0807fe;

        public static final int liveview_watermark = 0x7f0807ff;

        public static final int loading_pic_addpreset = 0x7f080800;

        public static final int location_back = 0x7f080801;

        public static final int location_back_click = 0x7f080802;

        public static final int location_camera = 0x7f080804;

        public static final int location_current_location = 0x7f080805;

        public static final int location_current_location_click = 0x7f080806;

        public static final int location_funtion_a = 0x7f080808;

        public static final int location_funtion_b = 0x7f080809;

        public static final int location_funtion_c = 0x7f08080a;

        public static final int location_get_location = 0x7f08080b;

        public static final int location_get_location_click = 0x7f08080c;

        public static final int location_label_bear = 0x7f08080e;

        public static final int location_label_buck = 0x7f08080f;

        public static final int location_label_camera = 0x7f080810;

        public static final int location_label_coyote = 0x7f080811;

        public static final int location_label_default = 0x7f080812;

        public static final int location_label_error = 0x7f080813;

        public static final int location_label_list = 0x7f080814;

        public static final int location_label_list_click = 0x7f080815;

        public static final int location_label_trap = 0x7f080817;

        public static final int location_label_wildboar = 0x7f080818;

        public static final int location_mark_label_bear = 0x7f080819;

        public static final int location_mark_label_buck = 0x7f08081a;

        public static final int location_mark_label_camera = 0x7f08081b;

        public static final int location_mark_label_coyote = 0x7f08081c;

        public static final int location_mark_label_default = 0x7f08081d;

        public static final int location_mark_label_trap = 0x7f08081e;

        public static final int location_mark_label_wildboar = 0x7f08081f;

        public static final int location_phone = 0x7f080820;

        public static final int login_pic = 0x7f080821;

        public static final int maledeer_on = 0x7f08082e;

        public static final int mcv_action_next = 0x7f080839;

        public static final int mcv_action_previous = 0x7f08083a;

        public static final int me_album = 0x7f080847;

        public static final int me_captures = 0x7f080848;

        public static final int me_feedback = 0x7f080849;

        public static final int me_info = 0x7f08084a;

        public static final int me_support = 0x7f08084b;

        public static final int menu_about = 0x7f08084c;

        public static final int menu_adjustment = 0x7f08084d;

        public static final int menu_dark = 0x7f08084e;

        public static final int menu_deals = 0x7f08084f;

        public static final int menu_expandsystem = 0x7f080850;

        public static final int menu_feedback = 0x7f080851;

        public static final int menu_light = 0x7f080852;

        public static final int menu_photo = 0x7f080853;

        public static final int menu_product = 0x7f080854;

        public static final int menu_rate = 0x7f080855;

        public static final int menu_setting = 0x7f080856;

        public static final int menu_store = 0x7f080857;

        public static final int menu_support = 0x7f080858;

        public static final int menu_video = 0x7f080859;

        public static final int mobileinfo_sim_nodetected = 0x7f08085a;

        public static final int mode_action_email_disable = 0x7f08085b;

        public static final int mode_action_email_none = 0x7f08085c;

        public static final int mode_action_email_off = 0x7f08085d;

        public static final int mode_action_email_on = 0x7f08085e;

        public static final int mode_action_email_tips = 0x7f08085f;

        public static final int mode_action_email_tips_small = 0x7f080860;

        public static final int mode_action_push_disable = 0x7f080861;

        public static final int mode_action_push_none = 0x7f080862;

        public static final int mode_action_push_off = 0x7f080863;

        public static final int mode_action_push_on = 0x7f080864;

        public static final int mode_action_push_tips = 0x7f080865;

        public static final int mode_action_push_tips_small = 0x7f080866;

        public static final int mode_action_record_disable = 0x7f080867;

        public static final int mode_action_record_none = 0x7f080868;

        public static final int mode_action_record_off = 0x7f080869;

        public static final int mode_action_record_on = 0x7f08086a;

        public static final int mode_action_record_tips = 0x7f08086b;

        public static final int mode_action_record_tips_small = 0x7f08086c;

        public static final int mode_action_sound_disable = 0x7f08086d;

        public static final int mode_action_sound_none = 0x7f08086e;

        public static final int mode_action_sound_off = 0x7f08086f;

        public static final int mode_action_sound_on = 0x7f080870;

        public static final int mode_action_sound_tips = 0x7f080871;

        public static final int mode_action_sound_tips_small = 0x7f080872;

        public static final int mode_add = 0x7f080873;

        public static final int mode_add_click = 0x7f080874;

        public static final int mode_arrow_down = 0x7f080875;

        public static final int mode_arrow_right = 0x7f080876;

        public static final int mode_delete = 0x7f080878;

        public static final int mode_edit = 0x7f080879;

        public static final int mode_fail = 0x7f08087a;

        public static final int mode_loading = 0x7f08087c;

        public static final int mode_success = 0x7f08087e;

        public static final int motion_high = 0x7f080881;

        public static final int motion_low = 0x7f080882;

        public static final int motion_medium = 0x7f080883;

        public static final int motiotrack_pic = 0x7f080884;

        public static final int motiotrack_pic_timemark = 0x7f080885;

        public static final int music_doorbell_light_on = 0x7f0808ab;

        public static final int name_your_camera_icon = 0x7f0808ac;

        public static final int nav_close_button = 0x7f0808ad;

        public static final int nav_close_button_sel = 0x7f0808ae;

        public static final int network_wifi_retry = 0x7f0808b2;

        public static final int network_wifi_retry_hover = 0x7f0808b3;

        public static final int new_old_batteries_together = 0x7f0808b4;

        public static final int next_month_bg = 0x7f0808b5;

        public static final int next_month_off = 0x7f0808b6;

        public static final int next_month_on = 0x7f0808b7;

        public static final int no_device = 0x7f0808b8;

        public static final int not_sel_dot = 0x7f0808b9;

        public static final int notify_icon = 0x7f0808c6;

        public static final int nvr_product = 0x7f0808c9;

        public static final int open_calendar = 0x7f0808ca;

        public static final int open_calendar_sel = 0x7f0808cc;

        public static final int oval_unselected = 0x7f0808cd;

        public static final int package_high = 0x7f0808ce;

        public static final int package_low = 0x7f0808cf;

        public static final int package_medium = 0x7f0808d0;

        public static final int photo_app3 = 0x7f0808d1;

        public static final int photo_app3_click = 0x7f0808d2;

        public static final int photo_delete = 0x7f0808d4;

        public static final int photo_delete_click = 0x7f0808d5;

        public static final int photo_empty = 0x7f0808d7;

        public static final int photo_fullscreen = 0x7f0808d8;

        public static final int photo_fullscreen_click = 0x7f0808d9;

        public static final int photo_last = 0x7f0808da;

        public static final int photo_last_click = 0x7f0808db;

        public static final int photo_more = 0x7f0808dd;

        public static final int photo_more_click = 0x7f0808de;

        public static final int photo_placeholder = 0x7f0808e0;

        public static final int photo_placeholder_larger = 0x7f0808e1;

        public static final int photo_placeholder_larger_error = 0x7f0808e2;

        public static final int photo_share = 0x7f0808e3;

        public static final int photo_share_click = 0x7f0808e4;

        public static final int pir_tips1 = 0x7f0808e6;

        public static final int pir_tips2 = 0x7f0808e7;

        public static final int pir_tips3 = 0x7f0808e8;

        public static final int pir_tips4 = 0x7f0808e9;

        public static final int pir_tips5 = 0x7f0808ea;

        public static final int playback_fold = 0x7f0808fa;

        public static final int playback_head_cancel_normal = 0x7f0808fc;

        public static final int playback_head_cancel_sel = 0x7f0808fd;

        public static final int playback_mark_alarm = 0x7f08090a;

        public static final int playback_mark_animal = 0x7f08090b;

        public static final int playback_mark_answered_visit = 0x7f08090c;

        public static final int playback_mark_babycry = 0x7f08090d;

        public static final int playback_mark_bike = 0x7f08090e;

        public static final int playback_mark_car = 0x7f08090f;

        public static final int playback_mark_face = 0x7f080910;

        public static final int playback_mark_fance = 0x7f080911;

        public static final int playback_mark_human = 0x7f080912;

        public static final int playback_mark_invasion = 0x7f080913;

        public static final int playback_mark_itempickup = 0x7f080914;

        public static final int playback_mark_itemsleft = 0x7f080915;

        public static final int playback_mark_missed_visit = 0x7f080916;

        public static final int playback_mark_motion = 0x7f080917;

        public static final int playback_mark_package = 0x7f080918;

        public static final int playback_mark_visit = 0x7f080919;

        public static final int playback_mark_wandering = 0x7f08091a;

        public static final int playback_placeholder_pic_16_9_l = 0x7f08091b;

        public static final int playback_placeholder_pic_16_9_s = 0x7f08091c;

        public static final int playback_placeholder_pic_1_1 = 0x7f08091d;

        public static final int playback_refresh_file = 0x7f08091e;

        public static final int playback_refresh_file_sel = 0x7f08091f;

        public static final int playback_slidder_pause = 0x7f080921;

        public static final int playback_slidder_pause_click = 0x7f080922;

        public static final int playback_slidder_play = 0x7f080923;

        public static final int playback_slidder_play_click = 0x7f080924;

        public static final int playback_slider = 0x7f080925;

        public static final int playback_starttime_ic = 0x7f080926;

        public static final int playback_timelineicon_small = 0x7f080927;

        public static final int playback_timetipicon = 0x7f080928;

        public static final int playback_timetipicon_horizontal = 0x7f080929;

        public static final int playback_unfold = 0x7f08092a;

        public static final int player_back = 0x7f08092b;

        public static final int player_download_fail = 0x7f080930;

        public static final int player_download_susseed = 0x7f080931;

        public static final int player_record_mark = 0x7f080936;

        public static final int plug_light_off = 0x7f08093b;

        public static final int plug_product = 0x7f08093c;

        public static final int popup_window_arrow_down = 0x7f08093e;

        public static final int popup_window_arrow_up = 0x7f08093f;

        public static final int position_delete_failed = 0x7f080940;

        public static final int position_delete_failed_d = 0x7f080941;

        public static final int prepaidviewplan_bind = 0x7f080942;

        public static final int prepaidviewplan_refund = 0x7f080943;

        public static final int preview_clip_not_support = 0x7f08094b;

        public static final int preview_low_battery = 0x7f08094e;

        public static final int privacymask_delete_all_full = 0x7f080961;

        public static final int privacymask_delete_all_full_dis = 0x7f080962;

        public static final int privacymask_delete_full = 0x7f080964;

        public static final int privacymask_delete_full_dis = 0x7f080965;

        public static final int privacymask_pic = 0x7f080967;

        public static final int privacymask_refresh = 0x7f080968;

        public static final int privacymask_tutoria_full = 0x7f080969;

        public static final int privacymode_pic = 0x7f08096a;

        public static final int progress_1 = 0x7f08096b;

        public static final int progress_black = 0x7f08096c;

        public static final int ptz_add_card = 0x7f08096e;

        public static final int ptz_add_card_click = 0x7f08096f;

        public static final int ptz_cruise = 0x7f080971;

        public static final int ptz_cruise_click = 0x7f080972;

        public static final int ptz_cruise_play = 0x7f080973;

        public static final int ptz_cruise_play_click = 0x7f080974;

        public static final int ptz_cruise_play_full = 0x7f080975;

        public static final int ptz_cruise_play_selector = 0x7f080976;

        public static final int ptz_cruise_point = 0x7f080977;

        public static final int ptz_cruise_selected = 0x7f080978;

        public static final int ptz_cruise_selected_click = 0x7f080979;

        public static final int ptz_cruise_setting = 0x7f08097b;

        public static final int ptz_cruise_setting_click = 0x7f08097c;

        public static final int ptz_cruise_setting_full = 0x7f08097d;

        public static final int ptz_cruise_setting_selector = 0x7f08097e;

        public static final int ptz_cruise_sort = 0x7f08097f;

        public static final int ptz_cruise_sort_click = 0x7f080980;

        public static final int ptz_cruise_sort_full = 0x7f080981;

        public static final int ptz_cruise_stop = 0x7f080983;

        public static final int ptz_cruise_stop_click = 0x7f080984;

        public static final int ptz_cruise_stop_full = 0x7f080985;

        public static final int ptz_cruise_stop_selector = 0x7f080986;

        public static final int ptz_delete = 0x7f080987;

        public static final int ptz_delete_click = 0x7f080988;

        public static final int ptz_demo = 0x7f08098a;

        public static final int ptz_down_1 = 0x7f08098b;

        public static final int ptz_down_2 = 0x7f08098c;

        public static final int ptz_down_3 = 0x7f08098d;

        public static final int ptz_edit = 0x7f08098e;

        public static final int ptz_edit_click = 0x7f08098f;

        public static final int ptz_edit_full = 0x7f080990;

        public static final int ptz_guardposition = 0x7f080992;

        public static final int ptz_guardposition_click = 0x7f080993;

        public static final int ptz_guardposition_reset = 0x7f080994;

        public static final int ptz_guardposition_reset_click = 0x7f080995;

        public static final int ptz_guardposition_selected = 0x7f080997;

        public static final int ptz_guardposition_selected_click = 0x7f080998;

        public static final int ptz_guardposition_update = 0x7f08099a;

        public static final int ptz_guardposition_update_click = 0x7f08099b;

        public static final int ptz_left_1 = 0x7f08099d;

        public static final int ptz_left_2 = 0x7f08099e;

        public static final int ptz_left_3 = 0x7f08099f;

        public static final int ptz_left_down_1 = 0x7f0809a0;

        public static final int ptz_left_down_2 = 0x7f0809a1;

        public static final int ptz_left_down_3 = 0x7f0809a2;

        public static final int ptz_left_up_1 = 0x7f0809a3;

        public static final int ptz_left_up_2 = 0x7f0809a4;

        public static final int ptz_left_up_3 = 0x7f0809a5;

        public static final int ptz_more = 0x7f0809a6;

        public static final int ptz_more_click = 0x7f0809a7;

        public static final int ptz_more_selected = 0x7f0809a8;

        public static final int ptz_more_selected_click = 0x7f0809a9;

        public static final int ptz_preset = 0x7f0809ab;

        public static final int ptz_preset_add = 0x7f0809ac;

        public static final int ptz_preset_add_click = 0x7f0809ad;

        public static final int ptz_preset_add_full = 0x7f0809ae;

        public static final int ptz_preset_add_selector = 0x7f0809af;

        public static final int ptz_preset_click = 0x7f0809b0;

        public static final int ptz_preset_full_icon = 0x7f0809b1;

        public static final int ptz_preset_icon = 0x7f0809b2;

        public static final int ptz_preset_pic_refresh = 0x7f0809b3;

        public static final int ptz_preset_pic_refresh_click = 0x7f0809b4;

        public static final int ptz_preset_selected = 0x7f0809b5;

        public static final int ptz_preset_selected_click = 0x7f0809b6;

        public static final int ptz_pt = 0x7f0809b8;

        public static final int ptz_pt_3dzoom_full = 0x7f0809b9;

        public static final int ptz_pt_3dzoom_full_click = 0x7f0809ba;

        public static final int ptz_pt_3dzoom_tips = 0x7f0809bb;

        public static final int ptz_pt_auto = 0x7f0809bc;

        public static final int ptz_pt_auto_click = 0x7f0809bd;

        public static final int ptz_pt_click = 0x7f0809be;

        public static final int ptz_pt_focus = 0x7f0809bf;

        public static final int ptz_pt_focus_click = 0x7f0809c0;

        public static final int ptz_pt_focus_full = 0x7f0809c1;

        public static final int ptz_pt_focus_full_click = 0x7f0809c2;

        public static final int ptz_pt_selected = 0x7f0809c3;

        public static final int ptz_pt_selected_click = 0x7f0809c4;

        public static final int ptz_pt_speed = 0x7f0809c6;

        public static final int ptz_pt_speed_click = 0x7f0809c7;

        public static final int ptz_pt_zoom = 0x7f0809c8;

        public static final int ptz_pt_zoom_click = 0x7f0809c9;

        public static final int ptz_pt_zoom_full = 0x7f0809ca;

        public static final int ptz_pt_zoom_full_click = 0x7f0809cb;

        public static final int ptz_reduce_card = 0x7f0809cc;

        public static final int ptz_reduce_card_click = 0x7f0809cd;

        public static final int ptz_right_1 = 0x7f0809cf;

        public static final int ptz_right_2 = 0x7f0809d0;

        public static final int ptz_right_3 = 0x7f0809d1;

        public static final int ptz_right_down_1 = 0x7f0809d2;

        public static final int ptz_right_down_2 = 0x7f0809d3;

        public static final int ptz_right_down_3 = 0x7f0809d4;

        public static final int ptz_right_up_1 = 0x7f0809d5;

        public static final int ptz_right_up_2 = 0x7f0809d6;

        public static final int ptz_right_up_3 = 0x7f0809d7;

        public static final int ptz_seekbar_add = 0x7f0809d8;

        public static final int ptz_seekbar_reduce = 0x7f0809d9;

        public static final int ptz_seekbar_reduce_click = 0x7f0809da;

        public static final int ptz_up_1 = 0x7f0809db;

        public static final int ptz_up_2 = 0x7f0809dc;

        public static final int ptz_up_3 = 0x7f0809dd;

        public static final int qcam_landingpage_1 = 0x7f0809df;

        public static final int qcam_landingpage_2 = 0x7f0809e0;

        public static final int qcam_landingpage_3 = 0x7f0809e1;

        public static final int qrcode_edge = 0x7f0809e2;

        public static final int qrcode_logo = 0x7f0809e3;

        public static final int radio_noselected01 = 0x7f0809e9;

        public static final int radio_selected = 0x7f0809ea;

        public static final int radio_selected01 = 0x7f0809eb;

        public static final int radio_selector01 = 0x7f0809ec;

        public static final int radio_unselected = 0x7f0809ed;

        public static final int range_pic = 0x7f0809ee;

        public static final int readtip_arrow = 0x7f0809ef;

        public static final int rechargeable_and_non_rechargeable = 0x7f0809f0;

        public static final int recocoon_on = 0x7f0809f1;

        public static final int record_battery_high = 0x7f0809f2;

        public static final int record_battery_icon = 0x7f0809f3;

        public static final int record_battery_low = 0x7f0809f4;

        public static final int record_battery_s_high = 0x7f0809f5;

        public static final int record_battery_s_low = 0x7f0809f6;

        public static final int record_battery_s_mid = 0x7f0809f7;

        public static final int record_button_bg = 0x7f0809f8;

        public static final int record_stream = 0x7f0809f9;

        public static final int rectangle_solid_g2_0_12 = 0x7f0809fc;

        public static final int remote_setting_device_storage_progress = 0x7f080a02;

        public static final int bralerex_app_icon = 0x7f080a06;

        public static final int bralerex_error_notavailable = 0x7f080a07;

        public static final int bralerex_slogan = 0x7f080a08;

        public static final int repeater_appearance_placeholder = 0x7f080a09;

        public static final int repeater_device_appearance = 0x7f080a0a;

        public static final int repeater_ext_connect_info_icon = 0x7f080a0b;

        public static final int repeater_ext_manage_icon = 0x7f080a0c;

        public static final int repeater_ext_wifi_icon = 0x7f080a0d;

        public static final int repeater_wifi_signal_1 = 0x7f080a0e;

        public static final int repeater_wifi_signal_2 = 0x7f080a0f;

        public static final int repeater_wifi_signal_3 = 0x7f080a10;

        public static final int repeater_wifi_signal_4 = 0x7f080a11;

        public static final int reset_doorbell_step_1 = 0x7f080a12;

        public static final int reset_doorbell_step_2 = 0x7f080a13;

        public static final int rewind_10s = 0x7f080a14;

        public static final int rewind_download = 0x7f080a15;

        public static final int rewind_download_full = 0x7f080a16;

        public static final int rewind_download_large = 0x7f080a17;

        public static final int rewind_file_empty = 0x7f080a18;

        public static final int rewind_file_icon = 0x7f080a19;

        public static final int rewind_fullscreen = 0x7f080a1a;

        public static final int rewind_last_full = 0x7f080a1b;

        public static final int rewind_last_full_click = 0x7f080a1c;

        public static final int rewind_last_large = 0x7f080a1e;

        public static final int rewind_last_large_click = 0x7f080a1f;

        public static final int rewind_logo = 0x7f080a20;

        public static final int rewind_logo_white = 0x7f080a21;

        public static final int rewind_next_full = 0x7f080a22;

        public static final int rewind_next_full_click = 0x7f080a23;

        public static final int rewind_next_large = 0x7f080a25;

        public static final int rewind_next_large_click = 0x7f080a26;

        public static final int rewind_pause = 0x7f080a27;

        public static final int rewind_pause_full = 0x7f080a28;

        public static final int rewind_pause_full_click = 0x7f080a29;

        public static final int rewind_pause_large = 0x7f080a2a;

        public static final int rewind_play = 0x7f080a2b;

        public static final int rewind_play_full = 0x7f080a2c;

        public static final int rewind_play_full_click = 0x7f080a2d;

        public static final int rewind_play_large = 0x7f080a2e;

        public static final int rewind_speedup_off = 0x7f080a2f;

        public static final int rewind_speedup_on = 0x7f080a30;

        public static final int rewind_tips_window = 0x7f080a32;

        public static final int rewind_wrapper = 0x7f080a33;

        public static final int rf_home = 0x7f080a34;

        public static final int rf_pir_slider_left = 0x7f080a38;

        public static final int rf_pir_slider_right = 0x7f080a39;

        public static final int rf_selected = 0x7f080a3a;

        public static final int right = 0x7f080a3b;

        public static final int ringtone_bg = 0x7f080a3c;

        public static final int ringtone_bg_d = 0x7f080a3d;

        public static final int ringtone_record = 0x7f080a3e;

        public static final int ringtone_record_finished = 0x7f080a3f;

        public static final int ringtone_record_sel = 0x7f080a40;

        public static final int ringtone_ringdown = 0x7f080a41;

        public static final int ringtone_ringdown_bg = 0x7f080a42;

        public static final int ringtone_ringdown_bg_d = 0x7f080a43;

        public static final int ringtone_ringdown_sel = 0x7f080a44;

        public static final int rocker = 0x7f080af1;

        public static final int rocker_arrow_down = 0x7f080af2;

        public static final int rocker_arrow_left = 0x7f080af3;

        public static final int rocker_arrow_right = 0x7f080af4;

        public static final int rocker_arrow_top = 0x7f080af5;

        public static final int rocker_bottom = 0x7f080af6;

        public static final int rocker_bottom_full_2_1_android_left = 0x7f080af7;

        public static final int rocker_bottom_full_2_1_android_right = 0x7f080af8;

        public static final int rocker_bottom_full_2_1_left_android_click = 0x7f080af9;

        public static final int rocker_bottom_full_2_1_right_android_click = 0x7f080afa;

        public static final int rocker_bottom_horizontal_left = 0x7f080afb;

        public static final int rocker_bottom_horizontal_left_click = 0x7f080afc;

        public static final int rocker_bottom_horizontal_left_click_full = 0x7f080afd;

        public static final int rocker_bottom_horizontal_left_full = 0x7f080afe;

        public static final int rocker_bottom_horizontal_right = 0x7f080aff;

        public static final int rocker_bottom_horizontal_right_click = 0x7f080b00;

        public static final int rocker_bottom_horizontal_right_click_full = 0x7f080b01;

        public static final int rocker_bottom_horizontal_right_full = 0x7f080b02;

        public static final int round_corner_ring_blue = 0x7f080b09;

        public static final int rpt_add_wlan_tips = 0x7f080b0f;

        public static final int rpt_cpu_tips_pic_2 = 0x7f080b10;

        public static final int rpt_home_device = 0x7f080b11;

        public static final int rpt_home_device_loss = 0x7f080b12;

        public static final int rpt_home_network_loss = 0x7f080b13;

        public static final int rpt_home_product_bg = 0x7f080b14;

        public static final int rpt_home_product_bg_loss = 0x7f080b15;

        public static final int rpt_home_wifi_1 = 0x7f080b17;

        public static final int rpt_home_wifi_2 = 0x7f080b18;

        public static final int rpt_home_wifi_3 = 0x7f080b19;

        public static final int rpt_home_wifi_4 = 0x7f080b1a;

        public static final int rpt_home_wired = 0x7f080b1b;

        public static final int co_checkbox_selected = 0x7f08031d;

        public static final int co_checkbox_special = 0x7f08031e;

        public static final int co_radio_clicked = 0x7f080392;

        public static final int co_radio_unselected = 0x7f080397;

        public static final int save_qr_code_image_selector = 0x7f080b23;

        public static final int selector_back_button_grey = 0x7f080b4f;

        public static final int setting_netword_wifi6icon_1 = 0x7f080bdc;

        public static final int setting_netword_wifi6icon_2 = 0x7f080bdd;

        public static final int setting_netword_wifi6icon_3 = 0x7f080bde;

        public static final int setting_netword_wifi6icon_4 = 0x7f080bdf;

        public static final int setting_netword_wifiicon_1 = 0x7f080be1;

        public static final int setting_netword_wifiicon_2 = 0x7f080be2;

        public static final int setting_netword_wifiicon_24g = 0x7f080be3;

        public static final int setting_netword_wifiicon_3 = 0x7f080be4;

        public static final int setting_netword_wifiicon_4 = 0x7f080be5;

        public static final int setting_netword_wifiicon_5g = 0x7f080be6;

        public static final int shape_card_background_g3 = 0x7f080bf9;

        public static final int switch_off = 0x7f080c7a;

        public static final int switch_on = 0x7f080c7b;

        public static final int wifi_png_00125 = 0x7f080d90;

        public static final int wifi_png_00126 = 0x7f080d91;

        public static final int wifi_png_00127 = 0x7f080d92;

        public static final int wifi_png_00128 = 0x7f080d93;

        public static final int wifi_png_00129 = 0x7f080d94;

        public static final int wifi_png_00130 = 0x7f080d95;

        public static final int wifi_png_00131 = 0x7f080d96;

        public static final int wifi_png_00132 = 0x7f080d97;

        public static final int wifi_png_00133 = 0x7f080d98;

        public static final int wifi_png_00134 = 0x7f080d99;

        public static final int wifi_png_00135 = 0x7f080d9a;

        public static final int wifi_png_00136 = 0x7f080d9b;

        public static final int wifi_png_00137 = 0x7f080d9c;

        public static final int wifi_png_00138 = 0x7f080d9d;

        public static final int wifi_png_00139 = 0x7f080d9e;

        public static final int wifi_png_00140 = 0x7f080d9f;

        public static final int wifi_png_00141 = 0x7f080da0;

        public static final int wifi_png_00142 = 0x7f080da1;

        public static final int wifi_png_00143 = 0x7f080da2;

        public static final int wifi_png_00144 = 0x7f080da3;

        public static final int wifi_png_00145 = 0x7f080da4;

        public static final int wifi_png_00146 = 0x7f080da5;

        public static final int wifi_png_00147 = 0x7f080da6;

        public static final int wifi_png_00148 = 0x7f080da7;

        public static final int wifi_png_00149 = 0x7f080da8;

        public static final int wifi_png_00150 = 0x7f080da9;

        public static final int wifi_png_00151 = 0x7f080daa;

        public static final int wifi_png_00152 = 0x7f080dab;

        public static final int wifi_png_00153 = 0x7f080dac;

        public static final int wifi_png_00154 = 0x7f080dad;

        public static final int wifi_png_00155 = 0x7f080dae;

        public static final int wifi_png_00156 = 0x7f080daf;

        public static final int wifi_png_00157 = 0x7f080db0;

        public static final int wifi_png_00158 = 0x7f080db1;

        public static final int wifi_png_00159 = 0x7f080db2;

        public static final int wifi_png_00160 = 0x7f080db3;

        public static final int wifi_png_00161 = 0x7f080db4;

        public static final int wifi_png_00162 = 0x7f080db5;

        public static final int wifi_png_00163 = 0x7f080db6;

        public static final int wifi_png_00164 = 0x7f080db7;

        public static final int wifi_png_00165 = 0x7f080db8;

        public static final int wifi_png_00166 = 0x7f080db9;

        public static final int wifi_png_00167 = 0x7f080dba;

        public static final int wifi_png_00168 = 0x7f080dbb;

        public static final int wifi_png_00169 = 0x7f080dbc;

        public static final int wifi_png_00170 = 0x7f080dbd;

        public static final int wifi_png_00171 = 0x7f080dbe;

        public static final int wifi_png_00172 = 0x7f080dbf;

        public static final int wifi_png_00173 = 0x7f080dc0;

        public static final int wifi_png_00174 = 0x7f080dc1;

        public static final int wifi_png_00175 = 0x7f080dc2;

        public static final int wifi_png_00176 = 0x7f080dc3;

        public static final int wifi_png_00177 = 0x7f080dc4;

        public static final int wifi_png_00178 = 0x7f080dc5;

        public static final int wifi_png_00179 = 0x7f080dc6;

        public static final int wifi_png_00180 = 0x7f080dc7;

        public static final int wifi_png_00181 = 0x7f080dc8;

        public static final int wifi_png_00182 = 0x7f080dc9;

        public static final int wifi_png_00183 = 0x7f080dca;

        public static final int wifi_png_00184 = 0x7f080dcb;

        public static final int wifi_png_00185 = 0x7f080dcc;

        public static final int wifi_png_00186 = 0x7f080dcd;

        public static final int wifi_png_00187 = 0x7f080dce;

        public static final int wifi_png_00188 = 0x7f080dcf;

        public static final int wifi_png_00189 = 0x7f080dd0;

        public static final int wifi_png_00190 = 0x7f080dd1;

        public static final int wifi_png_00191 = 0x7f080dd2;

        public static final int wifi_png_00192 = 0x7f080dd3;

        public static final int wifi_png_00193 = 0x7f080dd4;

        public static final int wifi_png_00194 = 0x7f080dd5;

        public static final int wifi_png_00195 = 0x7f080dd6;

        public static final int wifi_png_00196 = 0x7f080dd7;

        public static final int wifi_png_00197 = 0x7f080dd8;

        public static final int wifi_png_00198 = 0x7f080dd9;

        public static final int wifi_png_00199 = 0x7f080dda;

        public static final int wifi_png_00200 = 0x7f080ddb;

        public static final int wifi_png_00201 = 0x7f080ddc;

        public static final int wifi_png_00202 = 0x7f080ddd;

        public static final int wifi_png_00203 = 0x7f080dde;

        public static final int wifi_png_00204 = 0x7f080ddf;

        public static final int wifi_png_00205 = 0x7f080de0;

        public static final int wifi_png_00206 = 0x7f080de1;

        public static final int wifi_png_00207 = 0x7f080de2;

        public static final int wifi_png_00208 = 0x7f080de3;

        public static final int wifi_png_00209 = 0x7f080de4;

        public static final int wifi_png_00210 = 0x7f080de5;

        public static final int wifi_png_00211 = 0x7f080de6;

        public static final int wifi_png_00212 = 0x7f080de7;

        public static final int wifi_png_00213 = 0x7f080de8;

        public static final int wifi_png_00214 = 0x7f080de9;

        public static final int wifi_png_00215 = 0x7f080dea;

        public static final int wifi_png_00216 = 0x7f080deb;

        public static final int wifi_png_00217 = 0x7f080dec;

        public static final int wifi_png_00218 = 0x7f080ded;

        public static final int wifi_png_00219 = 0x7f080dee;

        public static final int wifi_png_00220 = 0x7f080def;

        public static final int wifi_png_00221 = 0x7f080df0;

        public static final int wifi_png_00222 = 0x7f080df1;

        public static final int wifi_png_00223 = 0x7f080df2;

        public static final int wifi_png_00224 = 0x7f080df3;

        public static final int wifi_png_00225 = 0x7f080df4;

        public static final int wifi_png_00226 = 0x7f080df5;

        public static final int wifi_png_00227 = 0x7f080df6;

        public static final int wifi_png_00228 = 0x7f080df7;

        public static final int wifi_png_00229 = 0x7f080df8;

        public static final int wifi_settings_help = 0x7f080dfd;

        public static final int wifi_speedtest_pic = 0x7f080dfe;

        public static final int wifi_ssid_icon = 0x7f080dff;

        public static final int wifi_test_center_image = 0x7f080e00;

        public static final int wifinvr_product = 0x7f080e01;

        public static final int wizard_confirm_password = 0x7f080e02;

        public static final int wizard_confirm_password_sel = 0x7f080e03;

        public static final int wizard_mode_indoor = 0x7f080e05;

        public static final int wizard_mode_outdoor = 0x7f080e06;

        public static final int wizard_step_four_number = 0x7f080e08;

        public static final int wizard_step_four_number_sel = 0x7f080e09;

        public static final int wizard_step_one = 0x7f080e0a;

        public static final int wizard_step_one_number = 0x7f080e0c;

        public static final int wizard_step_one_number_sel = 0x7f080e0d;

        public static final int wizard_step_one_sel = 0x7f080e0e;

        public static final int wizard_step_three = 0x7f080e10;

        public static final int wizard_step_three_number = 0x7f080e12;

        public static final int wizard_step_three_number_sel = 0x7f080e13;

        public static final int wizard_step_three_sel = 0x7f080e14;

        public static final int wizard_step_two = 0x7f080e16;

        public static final int wizard_step_two_number = 0x7f080e18;

        public static final int wizard_step_two_number_sel = 0x7f080e19;

        public static final int wizard_step_two_sel = 0x7f080e1a;

        public static final int wolf_on = 0x7f080e1c;

        public static final int wrong = 0x7f080e1d;
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100003;

        public static final int ic_launcher_background = 0x7f100004;

        public static final int ic_launcher_foreground = 0x7f100005;

        public static final int ic_launcher_round = 0x7f100006;

        private mipmap() {}
    }

    public static final class raw {
        public static final int check = 0x7f120003;

        public static final int chime_upgrade = 0x7f120004;

        public static final int co_add_voice = 0x7f120006;

        public static final int co_loading_background = 0x7f120007;

        public static final int fail_red6 = 0x7f120012;

        public static final int hold_press = 0x7f120014;

        public static final int item_loading = 0x7f120015;

        public static final int jvhua_loading = 0x7f120016;

        public static final int jvhua_loading_dark = 0x7f120017;

        public static final int jvhua_loading_light = 0x7f120018;

        public static final int phone_down = 0x7f120019;

        public static final int phone_up = 0x7f12001a;

        public static final int bralerex_k10 = 0x7f12001d;

        public static final int ring = 0x7f12001e;

        public static final int ripple = 0x7f120020;

        public static final int scan = 0x7f120021;

        public static final int succeed = 0x7f120023;

        public static final int voice = 0x7f120026;

        public static final int voiceicon = 0x7f120027;

        private raw() {}
    }

    public static final class string {
        public static final int DEVICE_INFORMATION_CARD_PRODUCT_CODE = 0x7f130000;

        public static final int DRAWER_USER_EXPERIENCE_PLAN_Permissions = 0x7f130001;

        public static final int EMAIL_TEST = 0x7f130002;

        public static final int FTP_TEST = 0x7f130003;

        public static final int LAN_add_device_button_text = 0x7f130004;

        public static final int STR_AI_TRACE_TITLE = 0x7f130005;

        public static final int STR_BACKUP_CHN_ALL = 0x7f130006;

        public static final int STR_BRIDGE_FUNCTION_OFF_DIALOG_DES = 0x7f130007;

        public static final int STR_BRIDGE_FUNCTION_ON_DIALOG_DES = 0x7f130008;

        public static final int STR_BRIDGE_FUNCTION_ON_DIALOG_DES_PART_1 = 0x7f130009;

        public static final int STR_BRIDGE_FUNCTION_ON_DIALOG_DES_PART_2 = 0x7f13000a;

        public static final int STR_CAMERA_IMG_SET_HIGHLIGHTS = 0x7f13000b;

        public static final int STR_CAMERA_IMG_SET_SHADOWS = 0x7f13000c;

        public static final int STR_CAMERA_LIGHTS_SPOTLIGHT_TITLE = 0x7f13000d;

        public static final int STR_CAMERA_STATUS_TAB_ALARM = 0x7f13000e;

        public static final int STR_CAMERA_STATUS_TAB_STREAM = 0x7f13000f;

        public static final int STR_CAMERA_VOLUME = 0x7f130010;

        public static final int STR_CHANNEL_ALARM_TIMES = 0x7f130011;

        public static final int STR_CHN_MANAGE = 0x7f130012;

        public static final int STR_DEL_USER_NOTICE2 = 0x7f130013;

        public static final int STR_DOWNLOAD_FAILED = 0x7f130014;

        public static final int STR_EMAIL_SETTINGS_SEND_CHANNEL_BATTERY = 0x7f130015;

        public static final int STR_EXCEPTION = 0x7f130016;

        public static final int STR_ILLEGAL_LOGIN_DES = 0x7f130017;

        public static final int STR_LOGIN_TRY_TIP = 0x7f130018;

        public static final int STR_MODIFY = 0x7f130019;

        public static final int STR_MOUNT = 0x7f13001a;

        public static final int STR_MOUSE_RDOWN_TIPS3 = 0x7f13001b;

        public static final int STR_NETWORK_ADVANCED_EMAIL_SSL_TLS = 0x7f13001c;

        public static final int STR_NETWORK_ADVANCED_FTP_VIDEO_STREAM_TYPE = 0x7f13001d;

        public static final int STR_NETWORK_ADVANCED_TEST_SET_SUCCEED = 0x7f13001e;

        public static final int STR_NETWORK_ADVANCED_UPNP_OPEN_TIP = 0x7f13001f;

        public static final int STR_NETWORK_BASIC_SERVICE_TIP = 0x7f130020;

        public static final int STR_NETWORK_HTTP = 0x7f130021;

        public static final int STR_NETWORK_HTTPS = 0x7f130022;

        public static final int STR_NETWORK_HTTPS_OPEN_TIP = 0x7f130023;

        public static final int STR_NETWORK_HTTPS_TIP = 0x7f130024;

        public static final int STR_NETWORK_HTTP_OPEN_TIP = 0x7f130025;

        public static final int STR_NETWORK_HTTP_TIP = 0x7f130026;

        public static final int STR_NETWORK_MENU_SELECT_ITEM_ADVANCED = 0x7f130027;

        public static final int STR_NETWORK_ONVIF = 0x7f130028;

        public static final int STR_NETWORK_ONVIF_OPEN_TIP = 0x7f130029;

        public static final int STR_NETWORK_ONVIF_TIP = 0x7f13002a;

        public static final int STR_NETWORK_PORT_ALREADY_USED = 0x7f13002b;

        public static final int STR_NETWORK_RTMP = 0x7f13002c;

        public static final int STR_NETWORK_RTMP_OPEN_TIP = 0x7f13002d;

        public static final int STR_NETWORK_RTMP_TIP = 0x7f13002e;

        public static final int STR_NETWORK_RTSP = 0x7f13002f;

        public static final int STR_NETWORK_RTSP_OPEN_TIP = 0x7f130030;

        public static final int STR_NETWORK_RTSP_TIP = 0x7f130031;

        public static final int STR_NETWORK_SERVER = 0x7f130032;

        public static final int STR_NEW_VERSION_FOUND = 0x7f130033;

        public static final int STR_PLAN_FTP_OPEN_TIP = 0x7f130034;

        public static final int STR_PLAYBACK_CUSTOM_TIPS_VOICE = 0x7f130035;

        public static final int STR_PLAYBACK_X_DEVICE_SELECTED = 0x7f130036;

        public static final int STR_RP_MODE_EXPAND = 0x7f130037;

        public static final int STR_RP_SIGN = 0x7f130038;

        public static final int STR_SCHUDULE = 0x7f130039;

        public static final int STR_SEARCH = 0x7f13003a;

        public static final int about_page_title = 0x7f130056;

        public static final int access_power_supply_ensure_device_is_energized_and_turned_on = 0x7f130057;

        public static final int account_activated_description = 0x7f130058;

        public static final int account_activated_title = 0x7f130059;

        public static final int account_center_account_login_bind_tip = 0x7f13005a;

        public static final int account_center_account_login_button = 0x7f13005b;

        public static final int account_center_account_login_failed = 0x7f13005c;

        public static final int account_center_account_login_forget_password = 0x7f13005d;

        public static final int account_center_account_login_no_email_tip = 0x7f13005e;

        public static final int account_center_account_login_sigin = 0x7f13005f;

        public static final int account_center_account_login_title = 0x7f130060;

        public static final int account_center_account_login_too_much = 0x7f130061;

        public static final int account_center_account_login_with_other = 0x7f130062;

        public static final int account_center_account_no_password_tip = 0x7f130063;

        public static final int account_center_account_sigin_failed = 0x7f130064;

        public static final int account_center_account_sigin_privacy_policy = 0x7f130065;

        public static final int account_center_account_sigin_privacy_policy_and_terms = 0x7f130066;

        public static final int account_center_account_sigin_titile = 0x7f130067;

        public static final int account_center_forget_password_sendg_mail_get_password_tip = 0x7f130068;

        public static final int account_center_forget_password_title = 0x7f130069;

        public static final int account_center_page_input_correct_phone_number = 0x7f13006a;

        public static final int account_center_page_send_sms_failed = 0x7f13006b;

        public static final int account_center_page_sending_sms = 0x7f13006c;

        public static final int account_created_title = 0x7f13006d;

        public static final int account_disabled_notice = 0x7f13006e;

        public static final int account_transpond_data_usage = 0x7f13006f;

        public static final int accounts_advanced_data_protection = 0x7f130070;

        public static final int accounts_linked_status = 0x7f130071;

        public static final int accounts_not_linked_status = 0x7f130072;

        public static final int activate_adapter_cloud_clear_stream = 0x7f130073;

        public static final int activation_instruction_description = 0x7f130074;

        public static final int add_accessory_des1 = 0x7f130075;

        public static final int add_accessory_des2 = 0x7f130076;

        public static final int add_accessory_title = 0x7f130077;

        public static final int add_arming_time = 0x7f130078;

        public static final int add_camera_des1 = 0x7f130079;

        public static final int add_camera_des2 = 0x7f13007a;

        public static final int add_camera_title = 0x7f13007b;

        public static final int add_camera_to_home_failed = 0x7f13007c;

        public static final int add_camera_to_home_failed_des = 0x7f13007d;

        public static final int add_camera_to_home_success = 0x7f13007e;

        public static final int add_camera_to_home_success_des = 0x7f13007f;

        public static final int add_chime_connection_title = 0x7f130080;

        public static final int add_detection_type = 0x7f130081;

        public static final int add_device_access_homebase_abnormal_status_des = 0x7f130082;

        public static final int add_device_access_homebase_already_in_device_list = 0x7f130083;

        public static final int add_device_access_homebase_cant_connect_more = 0x7f130084;

        public static final int add_device_access_homebase_currlimig = 0x7f130085;

        public static final int add_device_access_homebase_double_eyes_dialog_tip = 0x7f130086;

        public static final int add_device_access_homebase_duplicated = 0x7f130087;

        public static final int add_device_access_homebase_iot_upper_limit = 0x7f130088;

        public static final int add_device_access_homebase_power_supply_currlimig = 0x7f130089;

        public static final int add_device_access_homebase_repeater_upper_limit = 0x7f13008a;

        public static final int add_device_access_homebase_sub_1G_upper_limit = 0x7f13008b;

        public static final int add_device_access_homebase_sub_1g_and_battery_doorbell_upper_limit = 0x7f13008c;

        public static final int add_device_access_homebase_success = 0x7f13008d;

        public static final int add_device_access_homebase_unavailable = 0x7f13008e;

        public static final int add_device_access_nvr_battery_channel_upper_limit = 0x7f13008f;

        public static final int add_device_access_nvr_channel_upper_limit = 0x7f130090;

        public static final int add_device_access_nvr_double_eyes_dialog_tip = 0x7f130091;

        public static final int add_device_bind_failed_retry = 0x7f130092;

        public static final int add_device_bound_by_others = 0x7f130093;

        public static final int add_device_bound_by_others_contact_support = 0x7f130094;

        public static final int add_device_bound_by_others_description = 0x7f130095;

        public static final int add_device_cannot_connect_camera = 0x7f130096;

        public static final int add_device_connect_homebase_failed = 0x7f130097;

        public static final int add_device_connect_homebase_firmware_upgrade_remind_tip = 0x7f130098;

        public static final int add_device_connect_homebase_firmware_upgrade_tip = 0x7f130099;

        public static final int add_device_connect_homebase_success = 0x7f13009a;

        public static final int add_device_connect_homebase_success_wifi = 0x7f13009b;

        public static final int add_device_connect_homehub_wifi_fail = 0x7f13009c;

        public static final int add_device_connect_smart_plug_ap_title = 0x7f13009d;

        public static final int add_device_connect_smart_plug_title = 0x7f13009e;

        public static final int add_device_disconnect_des = 0x7f13009f;

        public static final int add_device_disconnect_title = 0x7f1300a0;

        public static final int add_device_ensure_device_poweron = 0x7f1300a1;

        public static final int add_device_has_password_need_reset = 0x7f1300a2;

        public static final int add_device_ip_description = 0x7f1300a3;

        public static final int add_device_light_connect_ap_tip = 0x7f1300a4;

        public static final int add_device_manual_page_title = 0x7f1300a5;

        public static final int add_device_multiple_devices_exist = 0x7f1300a6;

        public static final int add_device_network_already_config = 0x7f1300a7;

        public static final int add_device_network_already_config_tip = 0x7f1300a8;

        public static final int add_device_network_not_set_des = 0x7f1300a9;

        public static final int add_device_network_was_not_same_LAN = 0x7f1300aa;

        public static final int add_device_network_was_not_same_LAN_description = 0x7f1300ab;

        public static final int add_device_network_was_not_set = 0x7f1300ac;

        public static final int add_device_network_was_same_LAN = 0x7f1300ad;

        public static final int add_device_network_was_set = 0x7f1300ae;

        public static final int add_device_network_was_set_title = 0x7f1300af;

        public static final int add_device_obtain_wifi_info_sound_feedback = 0x7f1300b0;

        public static final int add_device_page_add_by_ip = 0x7f1300b1;

        public static final int add_device_page_add_by_uid = 0x7f1300b2;

        public static final int add_device_page_add_device_success = 0x7f1300b3;

        public static final int add_device_page_adding_device = 0x7f1300b4;

        public static final int add_device_page_exit_dialog_message = 0x7f1300b5;

        public static final int add_device_page_ip_not_empty = 0x7f1300b6;

        public static final int add_device_page_port_not_empty = 0x7f1300b7;

        public static final int add_device_page_uid_not_empty = 0x7f1300b8;

        public static final int common_other = 0x7f1306b0;

        public static final int common_other_base = 0x7f1306b1;

        public static final int common_overwrite_all_title = 0x7f1306b2;

        public static final int common_overwrite_looping = 0x7f1306b3;

        public static final int common_overwrite_oldest = 0x7f1306b4;

        public static final int common_package_delivered = 0x7f1306b5;

        public static final int common_package_picked = 0x7f1306b6;

        public static final int common_pair = 0x7f1306b7;

        public static final int common_pair_process_steps_numbers = 0x7f1306b8;

        public static final int common_password_can_not_be_blank = 0x7f1306b9;

        public static final int common_password_change_password_succeed = 0x7f1306ba;

        public static final int common_password_comfirm_password_placeholder = 0x7f1306bb;

        public static final int common_password_confirm_password_description = 0x7f1306bc;

        public static final int common_password_contain_type_number_tip = 0x7f1306bd;

        public static final int common_password_contain_type_tip = 0x7f1306be;

        public static final int common_password_create_password_description = 0x7f1306bf;

        public static final int common_password_enter_password_button = 0x7f1306c0;

        public static final int common_password_error = 2131953345;

        public static final int common_password_medium = 2131953346;

        public static final int common_password_not_less_than_8_letters = 0x7f1306c3;

        public static final int common_password_not_match = 2131953348;

        public static final int common_password_password_description = 0x7f1306c5;

        public static final int common_password_password_placeholder = 0x7f1306c6;

        public static final int common_password_requirement_characters = 0x7f1306c7;

        public static final int common_password_requirement_length = 0x7f1306c8;

        public static final int common_password_special_characters = 0x7f1306c9;

        public static final int common_password_strong = 2131953354;

        public static final int common_password_weak = 2131953355;

        public static final int common_password_weak_tip = 0x7f1306cc;

        public static final int common_passwordprompt = 0x7f1306cd;

        public static final int common_pause_sth = 0x7f1306ce;

        public static final int common_paused_state = 0x7f1306cf;

        public static final int common_photo_file_type = 0x7f1306d0;

        public static final int common_photo_selection_title = 0x7f1306d1;

        public static final int common_pin_placeholder = 0x7f1306d2;

        public static final int common_playback_hdd_erro_button = 0x7f1306d3;

        public static final int common_playback_loading_failed = 0x7f1306d4;

        public static final int common_playback_loading_failed_try_again = 0x7f1306d5;

        public static final int common_playback_pre_recording_mode_tip_des = 0x7f1306d6;

        public static final int common_playback_someone_else_is_accessing = 0x7f1306d7;

        public static final int common_playback_storage_erro = 0x7f1306d8;

        public static final int common_please_input_sth = 0x7f1306d9;

        public static final int common_please_select_terms_agreement = 0x7f1306da;

        public static final int common_poe_abbr = 0x7f1306db;

        public static final int common_poe_camera = 0x7f1306dc;

        public static final int common_porch = 0x7f1306dd;

        public static final int common_port = 0x7f1306de;

        public static final int common_port_bubble_tips = 0x7f1306df;

        public static final int common_port_placeholder = 0x7f1306e0;

        public static final int common_port_settings_title = 0x7f1306e1;

        public static final int common_power = 0x7f1306e2;

        public static final int common_power_off_title = 0x7f1306e3;

        public static final int common_power_on_state = 0x7f1306e4;

        public static final int common_power_on_tip = 0x7f1306e5;

        public static final int common_power_on_title = 0x7f1306e6;

        public static final int common_power_w = 0x7f1306e7;

        public static final int common_pre_continuous_recording_plan = 0x7f1306e8;

        public static final int common_pre_continuous_recording_plan_describe = 0x7f1306e9;

        public static final int common_pre_incident_recording_plan = 0x7f1306ea;

        public static final int common_pre_incident_recording_plan_describe = 0x7f1306eb;

        public static final int common_pre_incident_recording_plan_print_description = 0x7f1306ec;

        public static final int common_pre_recording_duration = 0x7f1306ed;

        public static final int common_pre_recording_low_power_mode = 0x7f1306ee;

        public static final int common_pre_recording_low_power_paused_record = 0x7f1306ef;

        public static final int common_pre_recording_mode = 0x7f1306f0;

        public static final int common_pre_recording_mode_des = 0x7f1306f1;

        public static final int common_pre_recording_mode_dialog = 0x7f1306f2;

        public static final int common_pre_recording_mode_dialog_des = 0x7f1306f3;

        public static final int common_pre_recording_mode_frame_rate_des = 0x7f1306f4;

        public static final int common_pre_recording_mode_no_on_schedule_notice = 0x7f1306f5;

        public static final int common_pre_recording_mode_no_schedule = 0x7f1306f6;

        public static final int common_pre_recording_pause_battery_power_des = 0x7f1306f7;

        public static final int common_pre_recording_stop_battery_power = 0x7f1306f8;

        public static final int common_preferredDNS = 0x7f1306f9;

        public static final int common_preset_point_name_placeholder = 0x7f1306fa;

        public static final int common_privacyMask = 0x7f1306fb;

        public static final int common_privacy_description = 0x7f1306fc;

        public static final int common_privacy_description_no_terms = 0x7f1306fd;

        public static final int common_privacy_mode_clear_point_dialog = 0x7f1306fe;

        public static final int common_privacy_mode_create_point = 0x7f1306ff;

        public static final int common_privacy_mode_create_point_tips_stay = 0x7f130700;

        public static final int common_privacy_mode_current_point = 0x7f130701;

        public static final int common_privacy_mode_nvr_device_privacy_mode = 0x7f130702;

        public static final int common_privacy_mode_point_customized = 0x7f130703;

        public static final int common_privacy_mode_point_stay = 0x7f130704;

        public static final int common_privacy_statement = 0x7f130705;

        public static final int common_privacy_statement_accept_description = 0x7f130706;

        public static final int common_privacy_user_experience = 0x7f130707;

        public static final int common_privacy_user_experience_description = 0x7f130708;

        public static final int common_processing = 0x7f130709;

        public static final int common_puma = 0x7f13070a;

        public static final int common_push_error_close = 0x7f13070b;

        public static final int common_push_homebase_switch = 0x7f13070c;

        public static final int common_push_homebase_switch_tip = 0x7f13070d;

        public static final int common_push_notification_system_setting = 2131953422;

        public static final int common_push_open_terms_and_policies_sure_tips = 0x7f13070f;

        public static final int common_push_open_terms_and_policies_sure_tips2 = 0x7f130710;

        public static final int common_qsg_title = 0x7f130711;

        public static final int common_quick_reply_default_audio = 0x7f130712;

        public static final int common_quick_reply_download_success = 0x7f130713;

        public static final int common_quick_reply_downloadable = 0x7f130714;

        public static final int common_quick_reply_downloading_error = 0x7f130715;

        public static final int common_quick_reply_no_audio = 0x7f130716;

        public static final int common_quick_reply_no_audio_customize = 0x7f130717;

        public static final int common_quick_reply_scheduled_audio = 0x7f130718;

        public static final int common_quick_reply_scheduled_explanation = 0x7f130719;

        public static final int common_quick_reply_stored = 0x7f13071a;

        public static final int common_quick_reply_valid_time = 0x7f13071b;

        public static final int common_quit = 0x7f13071c;

        public static final int common_racoon = 0x7f13071d;

        public static final int common_rate = 0x7f13071e;

        public static final int common_rebooting_tip = 0x7f13071f;

        public static final int common_receive_button = 0x7f130720;

        public static final int common_recommend_screenshot_to_save = 0x7f130721;

        public static final int common_recommended = 0x7f130722;

        public static final int common_record = 0x7f130723;

        public static final int common_record_sound_continue = 0x7f130724;

        public static final int common_record_sound_finish = 0x7f130725;

        public static final int common_record_sound_finish_tip = 0x7f130726;

        public static final int common_record_sound_pause = 0x7f130727;

        public static final int common_record_sound_reset = 0x7f130728;

        public static final int common_record_sound_reset_tip = 0x7f130729;

        public static final int common_record_sound_upload_format = 0x7f13072a;

        public static final int common_refresh = 0x7f13072b;

        public static final int common_refresh_data_success = 0x7f13072c;

        public static final int common_refresh_free_load_failed = 0x7f13072d;

        public static final int common_refresh_free_load_succeed = 0x7f13072e;

        public static final int common_refresh_free_to_load = 0x7f13072f;

        public static final int common_refresh_free_to_refresh = 0x7f130730;

        public static final int common_refresh_no_more_data = 0x7f130731;

        public static final int common_refresh_no_more_files = 0x7f130732;

        public static final int common_refresh_please_wait_tip = 0x7f130733;

        public static final int common_refresh_pull_down_refresh = 0x7f130734;

        public static final int common_refresh_pull_up_get_more = 0x7f130735;

        public static final int common_refresh_refresh_failed = 2131953462;

        public static final int common_refresh_refresh_success = 0x7f130737;

        public static final int common_region_device_resource_field = 0x7f130738;

        public static final int common_reject_buttoncommon_reject_button = 0x7f130739;

        public static final int common_bralerex_chime = 0x7f13073a;

        public static final int common_repair = 0x7f13073b;

        public static final int common_repeat = 0x7f13073c;

        public static final int common_reset_device_tips1 = 0x7f13073d;

        public static final int common_reset_device_tips2 = 0x7f13073e;

        public static final int common_reset_device_tips3 = 0x7f13073f;

        public static final int common_reset_device_tips4 = 0x7f130740;

        public static final int common_reset_device_tips5 = 0x7f130741;

        public static final int common_reset_device_tips6 = 0x7f130742;

        public static final int common_reset_device_tips7 = 0x7f130743;

        public static final int common_reset_illustrate = 0x7f130744;

        public static final int common_rich_notification = 0x7f130745;

        public static final int common_rich_notification_des = 0x7f130746;

        public static final int common_rich_notification_learn_more = 0x7f130747;

        public static final int common_right_away = 0x7f130748;

        public static final int common_rtmp_des = 0x7f130749;

        public static final int common_rtmp_open_tips = 0x7f13074a;

        public static final int common_rtmp_title = 0x7f13074b;

        public static final int common_rtsp = 0x7f13074c;

        public static final int common_rtsp_des = 0x7f13074d;

        public static final int common_rtsp_open_tips = 0x7f13074e;

        public static final int common_samba_feature = 2131953487;

        public static final int common_save_photo = 0x7f130750;

        public static final int common_save_photo_fail_tip = 0x7f130751;

        public static final int common_save_photo_sucess_tip = 0x7f130752;

        public static final int common_schedule_delete_confirm = 0x7f130753;

        public static final int common_schedule_page_detection_tab_at_least_one_type = 0x7f130754;

        public static final int common_schedule_page_repeat_dialog_every_day_description = 0x7f130755;

        public static final int common_schedule_page_repeat_dialog_monday_to_friday_label = 0x7f130756;

        public static final int common_schedule_page_repeat_dialog_weekend_label = 0x7f130757;

        public static final int common_schedule_page_repeat_item_description = 0x7f130758;

        public static final int common_schedule_page_repeat_item_label = 0x7f130759;

        public static final int common_schedule_page_select_time_tip_alarm = 0x7f13075a;

        public static final int common_schedule_page_select_time_tip_email = 0x7f13075b;

        public static final int common_schedule_page_select_time_tip_push = 0x7f13075c;

        public static final int common_schedule_page_select_time_tip_record = 0x7f13075d;

        public static final int common_schedule_page_select_time_tip_sound = 0x7f13075e;

        public static final int common_schedule_page_selecte_time = 0x7f13075f;

        public static final int common_schedule_settings_page_tip = 0x7f130760;

        public static final int common_schedule_time_page_alarm_tip = 0x7f130761;

        public static final int common_schedule_time_page_detection_tab = 0x7f130762;

        public static final int common_schedule_time_page_detection_type = 0x7f130763;

        public static final int common_schedule_time_page_email_action_tip = 0x7f130764;

        public static final int common_schedule_time_page_email_record_action_nvr_tip = 0x7f130765;

        public static final int common_schedule_time_page_email_record_action_tip = 0x7f130766;

        public static final int common_schedule_time_page_email_tip = 0x7f130767;

        public static final int common_schedule_time_page_iot_action_tip = 0x7f130768;

        public static final int common_schedule_time_page_push_tip = 0x7f130769;

        public static final int common_schedule_time_page_record_tip = 0x7f13076a;

        public static final int common_schedule_time_page_regular_tab = 0x7f13076b;

        public static final int common_schedule_time_page_sound_tip = 0x7f13076c;

        public static final int common_sdCard = 0x7f13076d;

        public static final int common_sdcard_unformat_no_function = 0x7f13076e;

        public static final int common_seconds = 0x7f13076f;

        public static final int common_security = 0x7f130770;

        public static final int common_select_a_browser = 0x7f130771;

        public static final int common_select_all = 0x7f130772;

        public static final int common_select_bought_way = 0x7f130773;

        public static final int common_sence_mode = 0x7f130774;

        public static final int common_send = 0x7f130775;

        public static final int common_server = 0x7f130776;

        public static final int common_server_address = 0x7f130777;

        public static final int common_server_address_placeholder = 0x7f130778;

        public static final int common_server_des = 0x7f130779;

        public static final int common_server_des_rn = 0x7f13077a;

        public static final int common_server_title = 0x7f13077b;

        public static final int common_service = 0x7f13077c;

        public static final int common_service_unavailable = 0x7f13077d;

        public static final int common_setting_button = 0x7f13077e;

        public static final int common_setting_failed_please_retry_toast = 0x7f13077f;

        public static final int common_setting_info = 2131953536;

        public static final int common_setting_info_failed = 0x7f130781;

        public static final int common_setting_info_succeed = 0x7f130782;

        public static final int common_setting_succeeded_wati_reboot = 0x7f130783;

        public static final int common_setup = 0x7f130784;

        public static final int common_setup_guide = 0x7f130785;

        public static final int common_share_button = 0x7f130786;

        public static final int common_share_device = 0x7f130787;

        public static final int common_share_device_add_no_name = 0x7f130788;

        public static final int common_share_device_authorized_manager = 0x7f130789;

        public static final int common_share_device_authorized_tittle = 0x7f13078a;

        public static final int common_share_device_back_tips = 0x7f13078b;

        public static final int common_share_device_delete_tips = 0x7f13078c;

        public static final int common_share_device_delete_tittle = 0x7f13078d;

        public static final int common_share_device_from_others = 0x7f13078e;

        public static final int common_share_device_hub_select = 0x7f13078f;

        public static final int common_share_device_hub_select_error = 0x7f130790;

        public static final int common_share_device_maximum_sharing = 0x7f130791;

        public static final int common_share_device_nvr_select = 0x7f130792;

        public static final int common_share_device_nvr_select_error = 0x7f130793;

        public static final int common_share_device_setting_exit_text = 0x7f130794;

        public static final int common_share_device_setting_exit_tittle = 0x7f130795;

        public static final int common_share_device_shared_users = 0x7f130796;

        public static final int common_share_device_shared_users_explanation = 0x7f130797;

        public static final int common_share_device_sharing = 0x7f130798;

        public static final int common_shortcuts_title = 0x7f130799;

        public static final int common_sidedoor = 0x7f13079a;

        public static final int common_sim = 0x7f13079d;

        public static final int common_sim_nodetected = 0x7f13079e;

        public static final int common_skip = 0x7f13079f;

        public static final int common_sleep = 0x7f1307a0;

        public static final int common_smart_ai_group_title = 0x7f1307a1;

        public static final int common_smart_home = 0x7f1307a2;

        public static final int common_smart_plug = 0x7f1307a3;

        public static final int common_soft_wall_des = 0x7f1307a4;

        public static final int common_soft_wall_title = 0x7f1307a5;

        public static final int common_sort = 0x7f1307a6;

        public static final int common_space = 2131953575;

        public static final int common_spaces = 2131953576;

        public static final int common_special_character_bubble_tips1 = 0x7f1307a9;

        public static final int common_special_character_bubble_tips2 = 0x7f1307aa;

        public static final int common_special_character_bubble_tips3 = 0x7f1307ab;

        public static final int common_special_character_bubble_tips4 = 2131953580;

        public static final int common_spotlight = 0x7f1307ad;

        public static final int common_standby_countdown = 0x7f1307ae;

        public static final int common_state = 0x7f1307af;

        public static final int common_static_ip_address = 0x7f1307b0;

        public static final int common_status = 0x7f1307b1;

        public static final int common_storage = 0x7f1307b2;

        public static final int common_storage_fold = 0x7f1307b3;

        public static final int common_storage_location = 0x7f1307b4;

        public static final int common_storage_time = 0x7f1307b5;

        public static final int common_submit_fail = 0x7f1307b6;

        public static final int common_submit_success_tip = 0x7f1307b7;

        public static final int common_subnetMask = 0x7f1307b8;

        public static final int common_support_centre = 0x7f1307b9;

        public static final int common_support_link_learn_more = 0x7f1307ba;

        public static final int common_switch_to = 0x7f1307bb;

        public static final int common_system_wifi_setting_tip = 0x7f1307bc;

        public static final int common_tab_notification = 0x7f1307bd;

        public static final int common_tab_service = 0x7f1307be;

        public static final int common_tab_setting = 0x7f1307bf;

        public static final int common_telephoto_image = 0x7f1307c0;

        public static final int common_test = 0x7f1307c1;

        public static final int common_then = 0x7f1307c2;

        public static final int common_third_end_open = 0x7f1307c3;

        public static final int common_threshold = 0x7f1307c4;

        public static final int common_time_daily = 0x7f1307c5;

        public static final int common_time_date = 0x7f1307c6;

        public static final int common_time_day = 0x7f1307c7;

        public static final int common_time_expired = 0x7f1307c8;

        public static final int common_time_hour = 0x7f1307c9;

        public static final int common_time_hours = 0x7f1307ca;

        public static final int common_time_minute = 0x7f1307cb;

        public static final int common_time_monthly = 0x7f1307cc;

        public static final int common_time_one_day = 0x7f1307cd;

        public static final int common_time_one_hour = 0x7f1307ce;

        public static final int common_time_point = 0x7f1307cf;

        public static final int common_time_second = 0x7f1307d0;

        public static final int common_time_weekly = 0x7f1307d1;

        public static final int common_time_yearly = 0x7f1307d2;

        public static final int common_timer_schedule_title = 0x7f1307d3;

        public static final int common_to = 0x7f1307d4;

        public static final int common_to_purchase = 0x7f1307d5;

        public static final int common_toast_switch_success = 0x7f1307d6;

        public static final int common_today = 0x7f1307d7;

        public static final int common_tone_title = 0x7f1307d8;

        public static final int common_total_space = 0x7f1307d9;

        public static final int common_troubleshoot_title = 0x7f1307da;

        public static final int common_try_now = 0x7f1307db;

        public static final int common_try_too_much = 0x7f1307dc;

        public static final int common_turkey = 0x7f1307dd;

        public static final int common_type = 0x7f1307de;

        public static final int common_u_disk = 0x7f1307df;

        public static final int common_uid_close_tips = 0x7f1307e0;

        public static final int common_uid_des = 0x7f1307e1;

        public static final int common_uid_placeholder = 0x7f1307e2;

        public static final int common_uid_switch = 0x7f1307e3;

        public static final int common_uid_switch_tips = 0x7f1307e4;

        public static final int common_unable_to_connect_device = 0x7f1307e5;

        public static final int common_unbind = 0x7f1307e6;

        public static final int common_unbind_device_list = 0x7f1307e7;

        public static final int common_unbind_failed = 0x7f1307e8;

        public static final int common_unconfigured_network = 0x7f1307e9;

        public static final int common_uninserted = 0x7f1307ea;

        public static final int common_unlimited = 0x7f1307eb;

        public static final int common_unlock = 0x7f1307ec;

        public static final int common_unmute = 0x7f1307ed;

        public static final int common_unpaired = 0x7f1307ee;

        public static final int common_unsave_exit_dialog_text = 0x7f1307ef;

        public static final int common_update_now = 0x7f1307f0;

        public static final int common_upgrade_remind_next = 0x7f1307f1;

        public static final int common_upgrade_remind_overpass = 0x7f1307f2;

        public static final int common_upgrade_tittle = 0x7f1307f3;

        public static final int common_upload = 0x7f1307f4;

        public static final int common_upload_successful = 0x7f1307f5;

        public static final int common_upnp_open_tips = 0x7f1307f6;

        public static final int common_upnp_title = 0x7f1307f7;

        public static final int common_uppercase_letters = 0x7f1307f8;

        public static final int common_url = 0x7f1307f9;

        public static final int common_used_space = 0x7f1307fa;

        public static final int common_username_description = 0x7f1307fb;

        public static final int common_username_exist = 0x7f1307fc;

        public static final int common_username_placeholder = 0x7f1307fd;

        public static final int common_verify = 0x7f1307fe;

        public static final int common_verify_fail = 0x7f1307ff;

        public static final int common_verifying = 0x7f130800;

        public static final int common_video_Recording_time = 0x7f130801;

        public static final int common_video_and_image = 0x7f130802;

        public static final int common_video_connection_failed = 0x7f130803;

        public static final int common_video_encrypted = 0x7f130804;

        public static final int common_video_encrypted_input_tip1 = 0x7f130805;

        public static final int common_video_file_type = 0x7f130806;

        public static final int common_video_loading = 0x7f130807;

        public static final int common_video_loading_failed = 0x7f130808;

        public static final int common_video_loading_failed_noexist = 0x7f130809;

        public static final int common_video_loading_refresh_again = 0x7f13080a;

        public static final int common_video_loading_refresh_again_button = 0x7f13080b;

        public static final int common_video_retry = 0x7f13080c;

        public static final int common_view_all_button = 0x7f13080d;

        public static final int common_view_auto = 0x7f13080e;

        public static final int common_view_button = 0x7f13080f;

        public static final int common_view_buy_failed = 0x7f130810;

        public static final int common_view_buy_succeed = 0x7f130811;

        public static final int common_view_close = 2131953682;

        public static final int common_view_custom = 0x7f130813;

        public static final int common_view_delete_button = 0x7f130814;

        public static final int common_view_download_failed = 0x7f130815;

        public static final int common_view_downloading = 0x7f130816;

        public static final int common_view_edit_button = 0x7f130817;

        public static final int common_view_email_not_verify_tip = 0x7f130818;

        public static final int common_view_eraser = 0x7f130819;

        public static final int common_view_fifth_step = 2131953690;

        public static final int common_view_finish = 2131953691;

        public static final int common_view_first_step = 2131953692;

        public static final int common_view_fourth_step = 2131953693;

        public static final int common_view_go_settings = 0x7f13081e;

        public static final int common_view_go_to_bind_camera = 0x7f13081f;

        public static final int common_view_help = 0x7f130820;

        public static final int common_view_in_used = 0x7f130821;

        public static final int common_view_init_tip = 0x7f130822;

        public static final int common_view_manual = 0x7f130823;

        public static final int common_view_manual_input = 2131953700;

        public static final int common_view_more = 0x7f130825;

        public static final int common_view_more_settings = 0x7f130826;

        public static final int common_view_motion = 0x7f130827;

        public static final int common_view_name = 0x7f130828;

        public static final int common_view_name_placeholder = 0x7f130829;

        public static final int common_view_nickname = 0x7f13082a;

        public static final int common_view_nickname_can_not_be_blank = 0x7f13082b;

        public static final int common_view_nickname_placeholder = 0x7f13082c;

        public static final int common_view_none = 0x7f13082d;

        public static final int common_view_note = 0x7f13082e;

        public static final int common_view_off_full = 0x7f13082f;

        public static final int common_view_on_button = 0x7f130830;

        public static final int common_view_pen = 0x7f130831;

        public static final int common_view_pick_photo = 0x7f130832;

        public static final int common_view_privacy_notice = 0x7f130833;

        public static final int common_view_reconfig = 0x7f130834;

        public static final int common_view_schedule = 0x7f130835;

        public static final int common_view_sdcard = 2131953718;

        public static final int common_view_second_step = 2131953719;

        public static final int common_view_settings = 0x7f130838;

        public static final int common_view_share_no_install = 0x7f130839;

        public static final int common_view_share_to_other = 0x7f13083a;

        public static final int common_view_sixth_step = 2131953723;

        public static final int common_view_stop_function_service_tip = 0x7f13083c;

        public static final int common_view_storage = 0x7f13083d;

        public static final int common_view_string_cannot_be_blank = 2131953726;

        public static final int common_view_string_enter_error = 0x7f13083f;

        public static final int common_view_string_length_maximum_limit = 2131953728;

        public static final int common_view_string_length_minimum_limit = 2131953729;

        public static final int common_view_string_length_over_limited = 0x7f130842;

        public static final int common_view_subscribe = 0x7f130843;

        public static final int common_view_sync = 0x7f130844;

        public static final int common_view_synchronize = 0x7f130845;

        public static final int common_view_take_photo = 0x7f130846;

        public static final int common_view_third_step = 2131953735;

        public static final int common_view_time = 0x7f130848;

        public static final int common_view_undo_button = 0x7f130849;

        public static final int common_view_unsync = 0x7f13084a;

        public static final int common_view_upgrade_button = 0x7f13084b;

        public static final int common_view_upgrade_complete = 0x7f13084c;

        public static final int common_view_upgrade_failed_with_obj = 0x7f13084d;

        public static final int common_view_upgrade_succeed_with_obj = 0x7f13084e;

        public static final int common_view_upgrade_tip = 0x7f13084f;

        public static final int common_view_upgrading = 0x7f130850;

        public static final int common_view_upload_failed = 0x7f130851;

        public static final int common_view_uploading = 0x7f130852;

        public static final int common_view_uploading_not_out_of_app = 0x7f130853;

        public static final int common_view_video = 0x7f130854;

        public static final int common_view_wifi_placeholder = 0x7f130855;

        public static final int common_visitor = 0x7f130856;

        public static final int common_visitor_alert_title = 0x7f130857;

        public static final int common_visitor_mode_button = 0x7f130858;

        public static final int common_voice_message_title = 0x7f130859;

        public static final int common_volume = 0x7f13085a;

        public static final int common_wake_up = 0x7f13085b;

        public static final int common_weasel = 0x7f13085c;

        public static final int common_webhook = 0x7f13085d;

        public static final int common_webhook_des = 0x7f13085e;

        public static final int common_week_friday = 0x7f13085f;

        public static final int common_week_friday_abbr = 2131953760;

        public static final int common_week_friday_capital = 0x7f130861;

        public static final int common_week_monday = 0x7f130862;

        public static final int common_week_monday_abbr = 2131953763;

        public static final int common_week_monday_capital = 0x7f130864;

        public static final int common_week_saturday = 0x7f130865;

        public static final int common_week_saturday_abbr = 2131953766;

        public static final int common_week_saturday_capital = 0x7f130867;

        public static final int common_week_sunday = 0x7f130868;

        public static final int common_week_sunday_abbr = 2131953769;

        public static final int common_week_sunday_capital = 0x7f13086a;

        public static final int common_week_thursday = 0x7f13086b;

        public static final int common_week_thursday_abbr = 2131953772;

        public static final int common_week_thursday_capital = 0x7f13086d;

        public static final int common_week_tuesday = 0x7f13086e;

        public static final int common_week_tuesday_abbr = 2131953775;

        public static final int common_week_tuesday_capital = 0x7f130870;

        public static final int common_week_wednesday = 0x7f130871;

        public static final int common_week_wednesday_abbr = 2131953778;

        public static final int common_week_wednesday_capital = 0x7f130873;

        public static final int common_weekdays = 0x7f130874;

        public static final int common_whether_sure_delete_selected_file = 0x7f130875;

        public static final int common_whether_sure_delete_this_file = 0x7f130876;

        public static final int common_width = 0x7f130877;

        public static final int common_wifiSettings = 0x7f130878;

        public static final int common_wifi_24ghz = 0x7f130879;

        public static final int common_wifi_5ghz = 0x7f13087a;

        public static final int common_wifi_camera = 0x7f13087b;

        public static final int common_wifi_connection = 0x7f13087c;

        public static final int common_wifi_connection_failed = 2131953789;

        public static final int common_wifi_list_detected_null = 0x7f13087e;

        public static final int common_wifi_speed_test = 0x7f13087f;

        public static final int common_wild_sheep = 0x7f130880;

        public static final int common_wired = 0x7f130881;

        public static final int common_wolf = 0x7f130882;

        public static final int common_year = 0x7f130883;

        public static final int common_years = 0x7f130884;

        public static final int common_zoom_in_title = 0x7f130885;

        public static final int comomn_drag = 0x7f130886;

        public static final int comon_confirm_login_pw_hint = 0x7f130887;

        public static final int comon_device_offline = 0x7f130888;

        public static final int comon_device_online = 0x7f130889;

        public static final int comon_numbers = 2131953802;

        public static final int comon_please_enter_sth = 0x7f13088b;

        public static final int completed_authentication_button = 0x7f13088c;

        public static final int computer_end_does_not_support_bluetooth_networking_prompt = 0x7f13088d;

        public static final int config_camera_insert_cable_disgram = 0x7f13088e;

        public static final int config_camera_network_power_supply_disgram = 0x7f13088f;

        public static final int config_camera_press_button_light_on_power = 0x7f130890;

        public static final int config_camera_press_light_on_battery_power = 2131953809;

        public static final int config_camera_press_light_on_battery_power_again = 0x7f130892;

        public static final int config_camera_press_light_on_battery_prompt = 0x7f130893;

        public static final int config_camera_press_pop_light_prompt = 0x7f130894;

        public static final int config_views_no_available_devices_dialog_message = 0x7f130895;

        public static final int config_views_no_available_devices_dialog_title = 2131953814;

        public static final int configuration_clear_failed_tip = 0x7f130897;

        public static final int configuration_clear_tip = 0x7f130898;

        public static final int confirm_delete_device = 0x7f130899;

        public static final int confirm_new_password = 0x7f13089a;

        public static final int conmmon_other_device = 0x7f13089b;

        public static final int connect_device_to_nvr = 0x7f13089c;

        public static final int connect_floodlight_to_Camera_header = 0x7f13089d;

        public static final int connect_floodlight_to_Camera_step_four = 0x7f13089e;

        public static final int connect_floodlight_to_Camera_step_one = 0x7f13089f;

        public static final int connect_floodlight_to_Camera_step_three = 0x7f1308a0;

        public static final int connect_floodlight_to_Camera_step_two = 0x7f1308a1;

        public static final int connect_hook_contents = 0x7f1308a2;

        public static final int connect_hook_header = 0x7f1308a3;

        public static final int connect_nvr_bundled_camera_tutorial = 0x7f1308a4;

        public static final int connect_nvr_wifi_hotspot_tutorial = 0x7f1308a5;

        public static final int connect_wire_contents_europe = 0x7f1308a6;

        public static final int connect_wire_contents_europe_f7 = 0x7f1308a7;

        public static final int connect_wire_contents_europe_f8 = 0x7f1308a8;

        public static final int connect_wire_contents_us = 0x7f1308a9;

        public static final int connect_wire_contents_us_f7 = 0x7f1308aa;

        public static final int connect_wire_contents_us_f8 = 0x7f1308ab;

        public static final int connect_wire_contents_warn = 0x7f1308ac;

        public static final int connect_wire_header = 0x7f1308ad;

        public static final int connecting_to_wifi_please_wait_patiently = 0x7f1308ae;

        public static final int constant_bit_rate = 0x7f1308af;

        public static final int constant_bit_rate_des = 0x7f1308b0;

        public static final int constant_flashing = 0x7f1308b1;

        public static final int copy_device_settings_tip = 0x7f1308b2;

        public static final int copy_device_settings_title = 0x7f1308b3;

        public static final int copy_uid_button = 0x7f1308b4;

        public static final int create_area_action_button = 0x7f1308b5;

        public static final int create_edit_area_permission_button = 0x7f1308b6;

        public static final int create_enterprise_upper_limit_prompt = 0x7f1308b7;

        public static final int creator_of_the_enterprise = 0x7f1308b8;

        public static final int critical_alerts_dialog_description = 0x7f1308b9;

        public static final int critical_alerts_dialog_title = 0x7f1308ba;

        public static final int critical_alerts_title = 0x7f1308bb;

        public static final int cruise_function = 0x7f1308bf;

        public static final int cruise_plan = 0x7f1308c0;

        public static final int cruise_plan_description = 0x7f1308c1;

        public static final int cruise_point_settings = 0x7f1308c2;

        public static final int cry_detection = 0x7f1308c3;

        public static final int current_area_not_exist_alert = 0x7f1308c4;

        public static final int current_version = 0x7f1308c5;

        public static final int custom_name_description = 0x7f1308c6;

        public static final int custom_schedule = 0x7f1308c7;

        public static final int custom_schedule_des = 0x7f1308c8;

        public static final int date_and_time_settings_date_format_page_day_month_year = 0x7f1308c9;

        public static final int date_and_time_settings_date_format_page_month_day_year = 0x7f1308ca;

        public static final int date_and_time_settings_date_format_page_year_month_day = 0x7f1308cb;

        public static final int date_and_time_settings_dst_settings_offset_page_offset_one_hour = 0x7f1308cc;

        public static final int date_and_time_settings_dst_settings_offset_page_offset_two_hour = 0x7f1308cd;

        public static final int date_and_time_settings_dst_settings_offset_page_title = 0x7f1308ce;

        public static final int date_and_time_settings_dst_settings_page_10_month_tip = 0x7f1308cf;

        public static final int date_and_time_settings_dst_settings_page_11_month_tip = 0x7f1308d0;

        public static final int date_and_time_settings_dst_settings_page_12_month_tip = 0x7f1308d1;

        public static final int date_and_time_settings_dst_settings_page_1_month_tip = 0x7f1308d2;

        public static final int date_and_time_settings_dst_settings_page_1st_tip = 0x7f1308d3;

        public static final int date_and_time_settings_dst_settings_page_2_month_tip = 0x7f1308d4;

        public static final int date_and_time_settings_dst_settings_page_2nd_tip = 0x7f1308d5;

        public static final int date_and_time_settings_dst_settings_page_3_month_tip = 0x7f1308d6;

        public static final int date_and_time_settings_dst_settings_page_3rd_tip = 0x7f1308d7;

        public static final int date_and_time_settings_dst_settings_page_4_month_tip = 0x7f1308d8;

        public static final int date_and_time_settings_dst_settings_page_4th_tip = 0x7f1308d9;

        public static final int date_and_time_settings_dst_settings_page_5_month_tip = 0x7f1308da;

        public static final int date_and_time_settings_dst_settings_page_6_month_tip = 0x7f1308db;

        public static final int date_and_time_settings_dst_settings_page_7_month_tip = 0x7f1308dc;

        public static final int date_and_time_settings_dst_settings_page_8_month_tip = 0x7f1308dd;

        public static final int date_and_time_settings_dst_settings_page_9_month_tip = 0x7f1308de;

        public static final int date_and_time_settings_dst_settings_page_date_tip = 0x7f1308df;

        public static final int date_and_time_settings_dst_settings_page_end_time_tip = 0x7f1308e0;

        public static final int date_and_time_settings_dst_settings_page_last_tip = 0x7f1308e1;

        public static final int date_and_time_settings_dst_settings_page_month_tip = 0x7f1308e2;

        public static final int date_and_time_settings_dst_settings_page_sunday_tip = 0x7f1308e3;

        public static final int date_and_time_settings_dst_settings_page_title = 0x7f1308e4;

        public static final int date_and_time_settings_dst_settings_page_week_tip = 0x7f1308e5;

        public static final int date_and_time_settings_dst_time = 0x7f1308e6;

        public static final int date_and_time_settings_dst_tips_end = 0x7f1308e7;

        public static final int date_and_time_settings_dst_tips_start = 0x7f1308e8;

        public static final int date_and_time_settings_page_already_synchronized = 0x7f1308e9;

        public static final int date_and_time_settings_page_dst_settings_tip = 0x7f1308ea;

        public static final int date_and_time_settings_page_set_dst_tip = 0x7f1308eb;

        public static final int date_and_time_settings_page_synchronize_phone_button = 0x7f1308ec;

        public static final int date_and_time_settings_page_synchronize_phone_description = 0x7f1308ed;

        public static final int date_and_time_settings_page_synchronize_tip = 0x7f1308ee;

        public static final int date_and_time_settings_page_time_format = 0x7f1308ef;

        public static final int date_and_time_settings_page_time_format_12_hour = 0x7f1308f0;

        public static final int date_and_time_settings_page_time_format_24_hour = 0x7f1308f1;

        public static final int date_and_time_settings_page_time_tip = 0x7f1308f2;

        public static final int date_and_time_settings_time_zone_page_item_0 = 0x7f1308f3;

        public static final int date_and_time_settings_time_zone_page_item_1 = 0x7f1308f4;

        public static final int date_and_time_settings_time_zone_page_item_10 = 0x7f1308f5;

        public static final int date_and_time_settings_time_zone_page_item_11 = 0x7f1308f6;

        public static final int date_and_time_settings_time_zone_page_item_12 = 0x7f1308f7;

        public static final int date_and_time_settings_time_zone_page_item_13 = 0x7f1308f8;

        public static final int date_and_time_settings_time_zone_page_item_14 = 0x7f1308f9;

        public static final int date_and_time_settings_time_zone_page_item_15 = 0x7f1308fa;

        public static final int date_and_time_settings_time_zone_page_item_16 = 0x7f1308fb;

        public static final int date_and_time_settings_time_zone_page_item_17 = 0x7f1308fc;

        public static final int date_and_time_settings_time_zone_page_item_18 = 0x7f1308fd;

        public static final int date_and_time_settings_time_zone_page_item_19 = 0x7f1308fe;

        public static final int date_and_time_settings_time_zone_page_item_2 = 0x7f1308ff;

        public static final int date_and_time_settings_time_zone_page_item_20 = 0x7f130900;

        public static final int date_and_time_settings_time_zone_page_item_21 = 0x7f130901;

        public static final int date_and_time_settings_time_zone_page_item_22 = 0x7f130902;

        public static final int date_and_time_settings_time_zone_page_item_23 = 0x7f130903;

        public static final int date_and_time_settings_time_zone_page_item_24 = 0x7f130904;

        public static final int date_and_time_settings_time_zone_page_item_25 = 0x7f130905;

        public static final int date_and_time_settings_time_zone_page_item_26 = 0x7f130906;

        public static final int date_and_time_settings_time_zone_page_item_27 = 0x7f130907;

        public static final int date_and_time_settings_time_zone_page_item_28 = 0x7f130908;

        public static final int date_and_time_settings_time_zone_page_item_29 = 0x7f130909;

        public static final int date_and_time_settings_time_zone_page_item_3 = 0x7f13090a;

        public static final int date_and_time_settings_time_zone_page_item_30 = 0x7f13090b;

        public static final int date_and_time_settings_time_zone_page_item_31 = 0x7f13090c;

        public static final int date_and_time_settings_time_zone_page_item_32 = 0x7f13090d;

        public static final int date_and_time_settings_time_zone_page_item_33 = 0x7f13090e;

        public static final int date_and_time_settings_time_zone_page_item_4 = 0x7f13090f;

        public static final int date_and_time_settings_time_zone_page_item_5 = 0x7f130910;

        public static final int date_and_time_settings_time_zone_page_item_6 = 0x7f130911;

        public static final int date_and_time_settings_time_zone_page_item_7 = 0x7f130912;

        public static final int date_and_time_settings_time_zone_page_item_8 = 0x7f130913;

        public static final int date_and_time_settings_time_zone_page_item_9 = 0x7f130914;

        public static final int date_and_time_settings_time_zone_page_title = 0x7f130915;

        public static final int date_sunday = 0x7f130916;

        public static final int day_and_night_adjust_failed_too_dark = 0x7f130917;

        public static final int day_and_night_adjust_to_day = 0x7f130918;

        public static final int day_and_night_adjust_to_day_describe = 0x7f130919;

        public static final int day_and_night_adjust_to_default_value = 0x7f13091a;

        public static final int day_and_night_auto_describe = 0x7f13091b;

        public static final int day_and_night_value_config_description = 0x7f13091c;

        public static final int day_and_night_value_config_restore_default_value = 0x7f13091d;

        public static final int day_and_night_value_config_title = 0x7f13091e;

        public static final int dc_close_abnormal_tips = 0x7f13091f;

        public static final int decryption_tool_all_files = 0x7f130920;

        public static final int decryption_tool_already_cleared_records = 0x7f130921;

        public static final int decryption_tool_already_cleared_selected_records = 0x7f130922;

        public static final int decryption_tool_already_retry_selected_file = 0x7f130923;

        public static final int decryption_tool_already_retry_the_file = 0x7f130924;

        public static final int decryption_tool_cancel_one_task_confirm = 0x7f130925;

        public static final int decryption_tool_cancel_some_task_confirm_dialog = 0x7f130926;

        public static final int decryption_tool_client_title = 0x7f130927;

        public static final int decryption_tool_client_unknow_erro_tooltip = 0x7f130928;

        public static final int decryption_tool_code_not_fully_entered = 0x7f130929;

        public static final int decryption_tool_filtered_out_same_file = 0x7f13092a;

        public static final int decryption_tool_removed_toast = 0x7f13092b;

        public static final int decryption_tool_unknown_erro_des = 0x7f13092c;

        public static final int decryption_total_tasks = 0x7f13092d;

        public static final int default_display_when_entering_email_username = 0x7f13092e;

        public static final int default_focus_mode = 0x7f13092f;

        public static final int default_notification_channel_id = 0x7f130931;

        public static final int default_web_client_id = 0x7f130932;

        public static final int delete_area_double_confirmation_title = 0x7f130933;

        public static final int delete_device_data_permanent_loss = 0x7f130934;

        public static final int delete_device_stop_cloud = 0x7f130935;

        public static final int delete_device_stop_cloud_and_smarthome = 0x7f130936;

        public static final int delete_device_stop_smarthome = 0x7f130937;

        public static final int delete_member_permission_button = 0x7f130938;

        public static final int delete_member_subtitle = 0x7f130939;

        public static final int delete_rule_button = 0x7f13093a;

        public static final int delete_single_member_member_not_exist = 0x7f13093b;

        public static final int description_of_possible_causes_of_no_file = 0x7f13093c;

        public static final int description_of_real_time_preview = 0x7f13093d;

        public static final int description_of_secondary_confirmation_for_exiting_enterprise = 0x7f13093e;

        public static final int description_of_the_function_of_invitation_password = 0x7f13093f;

        public static final int description_of_video_playback = 0x7f130940;

        public static final int detection_area_draw = 0x7f130941;

        public static final int detection_area_draw_all = 0x7f130942;

        public static final int detection_area_erase = 0x7f130943;

        public static final int detection_area_erase_all = 0x7f130944;

        public static final int detection_only_class_detection_type = 0x7f130945;

        public static final int detection_pet_decription1 = 0x7f130946;

        public static final int detection_pet_decription2 = 0x7f130947;

        public static final int detection_pet_decription3 = 0x7f130948;

        public static final int detection_pet_tip = 0x7f130949;

        public static final int detection_pet_title = 0x7f13094a;

        public static final int detection_triggered_alarm_type = 0x7f13094b;

        public static final int deviceAddLogin_creatName_editDeviceName = 0x7f13094c;

        public static final int deviceAddLogin_creatPassword_creatDevicePassword = 2131953997;

        public static final int device_GPS_latitude_longitude = 0x7f13094e;

        public static final int device_access_hub_select_wifi_tips = 0x7f13094f;

        public static final int device_acount_admin = 0x7f130950;

        public static final int device_add_login_creat_user_name_and_password = 2131954001;

        public static final int device_added_by_another_account_alert = 0x7f130952;

        public static final int device_added_to_another_app_client = 0x7f130953;

        public static final int device_admin_role_description = 0x7f130954;

        public static final int device_administrator_role = 0x7f130955;

        public static final int device_already_added_by_other_enterprise_member_prompt = 0x7f130956;

        public static final int device_already_added_on_another_client_prompt = 0x7f130957;

        public static final int device_already_bound_to_cloud_service_in_other_application_end_prompt = 0x7f130958;

        public static final int device_already_configured_network = 0x7f130959;

        public static final int device_already_exists_when_adding_single_device = 0x7f13095a;

        public static final int device_already_in_enterprise_prompt = 0x7f13095b;

        public static final int device_already_taken_over_prompt = 0x7f13095c;

        public static final int device_and_battery_pair_step1 = 0x7f13095d;

        public static final int device_and_battery_pair_step2 = 0x7f13095e;

        public static final int device_and_battery_pair_tips1 = 0x7f13095f;

        public static final int device_and_battery_pair_tips2 = 0x7f130960;

        public static final int device_and_battery_pair_title = 0x7f130961;

        public static final int device_and_battery_pair_tutorial_title = 0x7f130962;

        public static final int device_and_homebase_on_the_same_list = 0x7f130963;

        public static final int device_and_homebase_on_the_same_network = 0x7f130964;

        public static final int device_authorization_expired_tip = 2131954021;

        public static final int device_base_delete_double_confirm_dialog_2_not_use = 0x7f130966;

        public static final int device_base_delete_double_confirm_dialog_title = 0x7f130967;

        public static final int device_base_delete_succeeded_standalone_use = 0x7f130968;

        public static final int device_battery_warning_page_alarm_too_much = 0x7f130969;

        public static final int device_battery_warning_page_power_low = 0x7f13096a;

        public static final int device_battery_warning_page_title = 0x7f13096b;

        public static final int device_bind_des = 0x7f13096c;

        public static final int device_bind_to_base_dialog_message = 0x7f13096d;

        public static final int device_bind_to_base_help_tip = 0x7f13096e;

        public static final int device_bind_to_base_second_dialog_message_1 = 0x7f13096f;

        public static final int device_bind_to_base_second_dialog_message_2 = 0x7f130970;

        public static final int device_camera_settings_page_camera_name_item_label = 0x7f130971;

        public static final int device_camera_settings_page_unbind_dialog_message = 0x7f130972;

        public static final int device_camera_settings_page_unbind_failed = 0x7f130973;

        public static final int device_camera_settings_page_unbinding = 0x7f130974;

        public static final int device_cloud_no_plan = 0x7f130975;

        public static final int device_config_camera_photo = 0x7f130976;

        public static final int device_config_camera_photo_photo_capture = 0x7f130977;

        public static final int device_config_camera_photo_photo_capture_count = 0x7f130978;

        public static final int device_config_camera_photo_photo_capture_des = 0x7f130979;

        public static final int device_config_camera_photo_switch_des = 0x7f13097a;

        public static final int device_config_camera_recording_maximum_recording_duration = 0x7f13097b;

        public static final int device_config_pir_trigger_interval = 0x7f13097c;

        public static final int device_config_sleep_settings = 0x7f13097d;

        public static final int device_config_sleep_settings_des = 0x7f13097e;

        public static final int device_config_sleep_settings_des2 = 0x7f13097f;

        public static final int device_config_sleep_settings_scheduled_sleep_time = 0x7f130980;

        public static final int device_config_sleep_settings_scheduled_sleep_time_edit_tip = 0x7f130981;

        public static final int device_config_sleep_settings_scheduled_sleep_time_edit_tip_title = 0x7f130982;

        public static final int device_config_sleep_settings_scheduled_sleep_time_set = 0x7f130983;

        public static final int device_config_sleep_settings_scheduled_sleep_time_set_sum = 0x7f130984;

        public static final int device_config_sleep_settings_scheduled_wake_up_time_set = 0x7f130985;

        public static final int device_connect_homebase_authenticate_fail = 0x7f130986;

        public static final int device_connect_homebase_communication_error = 0x7f130987;

        public static final int device_connect_homebase_failed = 0x7f130988;

        public static final int device_connect_homebase_firmware_low = 0x7f130989;

        public static final int device_connect_homebase_not_supported = 0x7f13098a;

        public static final int device_connect_homebase_standby = 0x7f13098b;

        public static final int device_connection_lost_status = 0x7f13098c;

        public static final int device_copy_the_authorization_code_link_pop_up_title1 = 0x7f13098d;

        public static final int device_copy_the_authorization_code_link_pop_up_title2 = 0x7f13098e;

        public static final int device_copy_the_authorization_code_link_tip_des = 0x7f13098f;

        public static final int device_default_account_tip = 0x7f130990;

        public static final int device_default_username_placeholder = 0x7f130991;

        public static final int device_disconnection_solution_guidance = 0x7f130992;

        public static final int device_disk_error_prompt = 0x7f130993;

        public static final int device_does_not_support_joining_system_prompt = 0x7f130994;

        public static final int device_edit_name_page_edit_placeholder = 0x7f130995;

        public static final int device_edit_name_page_input_number_limit = 0x7f130996;

        public static final int device_edit_name_page_title = 0x7f130997;

        public static final int device_edit_page_device_exist = 0x7f130998;

        public static final int device_edit_page_device_name_is_null = 0x7f130999;

        public static final int device_edit_page_device_saving = 0x7f13099a;

        public static final int device_edit_page_get_device_invalid = 0x7f13099b;

        public static final int device_edit_page_get_device_state_failed = 0x7f13099c;

        public static final int device_edit_page_please_input_placeholder = 0x7f13099d;

        public static final int device_edit_page_psw_username_not_match_dialog_message = 0x7f13099e;

        public static final int device_environment_located = 0x7f13099f;

        public static final int device_exception_type_selection = 0x7f1309a0;

        public static final int device_failed_to_fetch_file = 0x7f1309a1;

        public static final int device_failed_to_generate_the_authorization_code = 0x7f1309a2;

        public static final int device_file_not_uploaded_to_base_tip = 0x7f1309a3;

        public static final int device_forget_password_press_the_button_three_times_tip = 0x7f1309a4;

        public static final int device_ftp_bind_to_base_dialog_message = 0x7f1309a5;

        public static final int device_ftp_bind_to_base_second_dialog_message_1 = 0x7f1309a6;

        public static final int device_group_amount = 0x7f1309a7;

        public static final int device_group_amount_tip = 0x7f1309a8;

        public static final int device_group_create_add = 0x7f1309a9;

        public static final int device_group_create_added = 0x7f1309aa;

        public static final int device_group_create_error_tip = 0x7f1309ab;

        public static final int device_group_create_input_tip = 0x7f1309ac;

        public static final int device_group_create_limit_tip = 0x7f1309ad;

        public static final int device_group_create_title = 0x7f1309ae;

        public static final int device_group_delete_tip = 0x7f1309af;

        public static final int device_group_delete_tip2 = 0x7f1309b0;

        public static final int device_group_title = 0x7f1309b1;

        public static final int device_homebase_add_erro_reason_4g_device = 0x7f1309b2;

        public static final int device_homebase_add_erro_reason_no_uid = 0x7f1309b3;

        public static final int device_homebase_add_erro_reason_not_in_white_list = 0x7f1309b4;

        public static final int device_homebase_add_erro_reason_not_log_in_admin = 0x7f1309b5;

        public static final int device_homebase_add_erro_reason_not_shared = 0x7f1309b6;

        public static final int device_homebase_add_way_1 = 0x7f1309b7;

        public static final int device_homebase_add_way_2 = 0x7f1309b8;

        public static final int device_homebase_add_way_3 = 0x7f1309b9;

        public static final int device_homebase_clear_filter_button = 0x7f1309ba;

        public static final int device_homebase_code_setting_rule = 0x7f1309bb;

        public static final int device_homebase_connect = 0x7f1309bc;

        public static final int device_homebase_connect_button = 0x7f1309bd;

        public static final int device_homebase_connect_des = 0x7f1309be;

        public static final int device_homebase_connect_des_1 = 0x7f1309bf;

        public static final int device_homebase_connect_device_button = 0x7f1309c0;

        public static final int device_homebase_connect_device_des = 0x7f1309c1;

        public static final int device_homebase_connect_title_1 = 0x7f1309c2;

        public static final int device_homebase_connectable_device_list = 0x7f1309c3;

        public static final int device_homebase_enable_button = 0x7f1309c4;

        public static final int device_homebase_enable_encryption_button = 0x7f1309c5;

        public static final int device_homebase_encryption = 0x7f1309c6;

        public static final int device_homebase_encryption_3 = 0x7f1309c7;

        public static final int device_homebase_encryption_close_failed_dialog = 0x7f1309c8;

        public static final int device_homebase_encryption_close_success_tip = 0x7f1309c9;

        public static final int device_homebase_encryption_close_tip = 0x7f1309ca;

        public static final int device_homebase_encryption_des_1 = 0x7f1309cb;

        public static final int device_homebase_encryption_introduce = 0x7f1309cc;

        public static final int device_homebase_encryption_reset = 0x7f1309cd;

        public static final int device_homebase_encryption_reset_tip = 0x7f1309ce;

        public static final int device_homebase_encryption_setting = 0x7f1309cf;

        public static final int device_homebase_encryption_setting_passward = 0x7f1309d0;

        public static final int device_homebase_encryption_setting_passward_confirm = 0x7f1309d1;

        public static final int device_homebase_encryption_setting_prompt = 0x7f1309d2;

        public static final int device_homebase_encryption_setting_prompt_input_tip1 = 0x7f1309d3;

        public static final int device_homebase_encryption_setting_prompt_input_tip2 = 0x7f1309d4;

        public static final int device_homebase_encryption_setting_prompt_input_tip3 = 0x7f1309d5;

        public static final int device_homebase_encryption_setting_succeed = 0x7f1309d6;

        public static final int device_homebase_encryption_setting_succeed_copy = 0x7f1309d7;

        public static final int device_homebase_encryption_setting_succeed_tip = 0x7f1309d8;

        public static final int device_homebase_encryption_title_1 = 0x7f1309d9;

        public static final int device_homebase_event = 0x7f1309da;

        public static final int device_homebase_event_day_record_disappear = 0x7f1309db;

        public static final int device_homebase_event_day_record_download_succeed = 0x7f1309dc;

        public static final int device_homebase_event_day_record_failed = 0x7f1309dd;

        public static final int device_homebase_event_des_1 = 0x7f1309de;

        public static final int device_homebase_event_des_2 = 0x7f1309df;

        public static final int device_homebase_event_des_3 = 0x7f1309e0;

        public static final int device_homebase_event_empty = 0x7f1309e1;

        public static final int device_homebase_event_list = 0x7f1309e2;

        public static final int device_homebase_event_not_found = 0x7f1309e3;

        public static final int device_homebase_event_not_found_des = 0x7f1309e4;

        public static final int device_homebase_event_title_1 = 0x7f1309e5;

        public static final int device_homebase_event_title_2 = 0x7f1309e6;

        public static final int device_homebase_event_title_3 = 0x7f1309e7;

        public static final int device_homebase_event_week = 0x7f1309e8;

        public static final int device_homebase_event_week_bell_total = 0x7f1309e9;

        public static final int device_homebase_event_week_daily = 0x7f1309ea;

        public static final int device_homebase_event_week_rank = 0x7f1309eb;

        public static final int device_homebase_event_week_total = 0x7f1309ec;

        public static final int device_homebase_file_encryption_icon_mean = 0x7f1309ed;

        public static final int device_homebase_file_encryption_icon_mean_1 = 0x7f1309ee;

        public static final int device_homebase_home_manage_tip = 0x7f1309ef;

        public static final int device_homebase_none_connectable_device = 0x7f1309f0;

        public static final int device_homebase_reset_encryption_success_title = 0x7f1309f1;

        public static final int device_homebase_turn_off_file_encryption = 0x7f1309f2;

        public static final int device_homebase_unconnectable_device_list = 0x7f1309f3;

        public static final int device_homehub_not_initialized_status = 0x7f1309f4;

        public static final int device_homehub_offline_help_check_net = 0x7f1309f5;

        public static final int device_homehub_offline_help_check_power = 0x7f1309f6;

        public static final int device_homehub_offline_help_check_restart = 0x7f1309f7;

        public static final int device_homehub_offline_help_check_router_setting = 0x7f1309f8;

        public static final int device_homehub_offline_help_replace_network_cable = 0x7f1309f9;

        public static final int device_homehub_offline_help_reset_homehub = 0x7f1309fa;

        public static final int device_homehub_offline_help_switch_phone_wifi = 0x7f1309fb;

        public static final int device_homehub_offline_status = 0x7f1309fc;

        public static final int device_homehub_password_error_status = 0x7f1309fd;

        public static final int device_in_privacy_mode_prompt = 0x7f1309fe;

        public static final int device_info_save_qr_code = 0x7f1309ff;

        public static final int device_info_storage_overwrite_recordings_and_time_lapse = 0x7f130a00;

        public static final int device_info_storage_overwrite_recordings_and_time_lapse_des = 0x7f130a01;

        public static final int device_info_storage_recordings_maximum_storage_time = 0x7f130a02;

        public static final int device_init_power_on_press_and_hold_for_two_second_tip = 0x7f130a03;

        public static final int device_init_reset_press_the_button_three_times_tip = 0x7f130a04;

        public static final int device_init_setup_battery_mode_balance_surveillance = 2131954181;

        public static final int device_init_setup_battery_mode_balance_surveillance_description = 2131954182;

        public static final int device_init_setup_battery_mode_custom = 2131954183;

        public static final int device_init_setup_battery_mode_custom_description = 2131954184;

        public static final int device_init_setup_battery_mode_optimal_battery_life = 2131954185;

        public static final int device_init_setup_battery_mode_optimal_battery_life_description = 2131954186;

        public static final int device_init_setup_battery_mode_optimal_surveillance = 2131954187;

        public static final int device_init_setup_battery_mode_optimal_surveillance_description = 2131954188;

        public static final int device_init_setup_battery_mode_title = 0x7f130a0d;

        public static final int device_init_setup_connect_camera_title = 0x7f130a0e;

        public static final int device_init_setup_format_all_storage_medium_dialog_des = 2131954191;

        public static final int device_init_setup_wifi_name_error = 0x7f130a10;

        public static final int device_init_setup_wizard_create_password_description = 0x7f130a11;

        public static final int device_init_setup_wizard_create_password_title = 0x7f130a12;

        public static final int device_init_setup_wizard_device_settings_title = 2131954195;

        public static final int device_init_setup_wizard_enable_samba = 2131954196;

        public static final int device_init_setup_wizard_exit_init = 2131954197;

        public static final int device_init_setup_wizard_finish_button = 0x7f130a16;

        public static final int device_init_setup_wizard_finish_page_save_qrcode = 0x7f130a17;

        public static final int device_init_setup_wizard_finish_tip = 2131954200;

        public static final int device_init_setup_wizard_finish_title = 0x7f130a19;

        public static final int device_init_setup_wizard_format_settings_dialog_message_base = 2131954202;

        public static final int device_init_setup_wizard_format_settings_dialog_message_base_2 = 2131954203;

        public static final int device_init_setup_wizard_format_settings_dialog_message_ipc = 0x7f130a1c;

        public static final int device_init_setup_wizard_format_settings_dialog_message_not_ipc = 2131954205;

        public static final int device_init_setup_wizard_format_settings_dialog_message_not_ipc_2 = 0x7f130a1e;

        public static final int device_init_setup_wizard_getting_init_info = 2131954207;

        public static final int device_init_setup_wizard_name_device = 0x7f130a20;

        public static final int device_init_setup_wizard_notice_hear_title = 0x7f130a21;

        public static final int device_init_setup_wizard_notice_mirror_title = 0x7f130a22;

        public static final int device_init_setup_wizard_notice_moving_object_title = 0x7f130a23;

        public static final int device_init_setup_wizard_notice_strong_light_title = 0x7f130a24;

        public static final int device_init_setup_wizard_notice_strong_signal_title = 0x7f130a25;

        public static final int device_init_setup_wizard_notice_title = 0x7f130a26;

        public static final int device_init_setup_wizard_samba_disable_tip = 2131954215;

        public static final int device_init_setup_wizard_samba_enable_failed_tip = 2131954216;

        public static final int device_init_setup_wizard_save_qr_code_description = 0x7f130a29;

        public static final int device_init_setup_wizard_set_device_name_failed = 0x7f130a2a;

        public static final int device_init_setup_wizard_some_camera_synchronize_failed = 0x7f130a2b;

        public static final int device_init_setup_wizard_synchronize_failed = 0x7f130a2c;

        public static final int device_init_setup_wizard_synchronize_settings_help_camera_with_port = 0x7f130a2d;

        public static final int device_init_setup_wizard_synchronize_settings_help_camera_without_port = 0x7f130a2e;

        public static final int device_init_setup_wizard_synchronize_settings_help_step_1 = 0x7f130a2f;

        public static final int device_init_setup_wizard_synchronize_settings_help_step_2 = 0x7f130a30;

        public static final int device_init_setup_wizard_synchronize_settings_help_step_3 = 0x7f130a31;

        public static final int device_init_setup_wizard_synchronize_settings_help_step_5 = 0x7f130a32;

        public static final int device_init_setup_wizard_synchronize_settings_help_tip = 0x7f130a33;

        public static final int device_init_setup_wizard_synchronize_settings_help_title = 0x7f130a34;

        public static final int device_init_setup_wizard_synchronize_settings_tip = 0x7f130a35;

        public static final int device_init_setup_wizard_synchronize_settings_title = 0x7f130a36;

        public static final int device_init_setup_wizard_synchronize_wifi_tip = 0x7f130a37;

        public static final int device_init_setup_wizard_synchronize_wifi_title = 0x7f130a38;

        public static final int device_init_setup_wizard_wifi_settings_input_password = 2131954233;

        public static final int device_init_setup_wizard_wifi_settings_input_password_tip = 2131954234;

        public static final int device_init_setup_wizard_wifi_settings_save = 2131954235;

        public static final int device_init_setup_wizard_wifi_settings_selecte_wifi = 0x7f130a3c;

        public static final int device_init_setup_wizard_wifi_settings_setting_wifi = 0x7f130a3d;

        public static final int device_init_setup_wizard_wifi_settings_skip_and_save = 2131954238;

        public static final int device_init_setup_wizard_wifi_settings_title = 0x7f130a3f;

        public static final int device_initialization_camera_mode_title = 0x7f130a40;

        public static final int device_larity_switches_to_fluency_tip = 0x7f130a41;

        public static final int device_larity_switches_to_fluency_tip2 = 0x7f130a42;

        public static final int device_link_nvr_and_standalone_on = 0x7f130a43;

        public static final int device_list_login_page_connection_failed_no_wifi = 0x7f130a44;

        public static final int device_list_login_page_connection_failed_with_wifi = 0x7f130a45;

        public static final int device_list_login_page_switch_wifi = 0x7f130a46;

        public static final int device_list_page_scene_edit_tip = 0x7f130a47;

        public static final int device_list_page_scene_mode_description = 0x7f130a48;

        public static final int device_list_page_scene_mode_description_detail = 0x7f130a49;

        public static final int device_list_page_scene_mode_guide_one = 0x7f130a4a;

        public static final int device_list_page_scene_mode_guide_two = 0x7f130a4b;

        public static final int device_list_page_scene_mode_no_login_device = 0x7f130a4c;

        public static final int device_list_warrenty_reminder_title = 0x7f130a4d;

        public static final int device_log_out_dialog_message = 0x7f130a4e;

        public static final int device_log_out_tip1 = 0x7f130a4f;

        public static final int device_log_out_tip2 = 0x7f130a50;

        public static final int device_login_dialog_titile = 0x7f130a51;

        public static final int device_login_page_back_tip = 0x7f130a52;

        public static final int device_login_page_connect_failed = 0x7f130a53;

        public static final int device_login_page_connect_failed_msg = 0x7f130a54;

        public static final int device_login_page_connect_failed_tip = 0x7f130a55;

        public static final int device_login_page_connecting = 0x7f130a56;

        public static final int device_login_page_enter_user_name_and_password_tip = 0x7f130a57;

        public static final int device_low_battery_nonsupport_daylight_lamp_tip = 0x7f130a58;

        public static final int device_maximum_duration_of_authorization_tip = 0x7f130a59;

        public static final int device_mode_switch = 0x7f130a5a;

        public static final int device_name_or_password_error = 0x7f130a5b;

        public static final int device_naming_input_placeholder = 0x7f130a5c;

        public static final int device_naming_option_driveway = 0x7f130a5d;

        public static final int device_naming_option_living_room = 0x7f130a5e;

        public static final int device_new_password_error_tip = 0x7f130a5f;

        public static final int device_notification_alert1 = 2131954272;

        public static final int device_notification_alert2 = 2131954273;

        public static final int device_notification_alert3 = 2131954274;

        public static final int device_notification_alert4 = 0x7f130a63;

        public static final int device_notification_alert5 = 0x7f130a64;

        public static final int device_offline_alert = 0x7f130a65;

        public static final int device_offline_help_4g_device_tip1 = 0x7f130a66;

        public static final int device_offline_help_antennae_tip = 0x7f130a67;

        public static final int device_offline_help_button = 0x7f130a68;

        public static final int device_offline_help_firewall_tip = 0x7f130a69;

        public static final int device_offline_help_lan_status_lamp_tip = 0x7f130a6a;

        public static final int device_offline_help_led_link = 0x7f130a6b;

        public static final int device_offline_help_network_cable_connect_device_to_router = 0x7f130a6c;

        public static final int device_offline_help_outer_net_tip = 0x7f130a6d;

        public static final int device_offline_help_plug_and_remove_network_cable_tip = 0x7f130a6e;

        public static final int device_offline_help_power_tip1 = 0x7f130a6f;

        public static final int device_offline_help_power_tip2 = 0x7f130a70;

        public static final int device_offline_help_reboot_or_reset_device_tip = 0x7f130a71;

        public static final int device_offline_help_reboot_router_tip = 0x7f130a72;

        public static final int device_offline_help_remove_interchanger_tip = 0x7f130a73;

        public static final int device_offline_help_restore_device_tip = 0x7f130a74;

        public static final int device_offline_help_sim_card_data_tip = 0x7f130a75;

        public static final int device_offline_help_sim_card_tip = 0x7f130a76;

        public static final int device_offline_help_sleep_mode_tip = 0x7f130a77;

        public static final int device_offline_help_switch_network_cable_and_router_tip = 0x7f130a78;

        public static final int device_offline_help_switch_network_tip = 0x7f130a79;

        public static final int device_offline_help_switch_networking_mode_tip = 0x7f130a7a;

        public static final int device_offline_help_switch_sim_card_tip = 0x7f130a7b;

        public static final int device_offline_help_view_plan_tip = 0x7f130a7c;

        public static final int device_offline_help_view_plan_tip2 = 0x7f130a7d;

        public static final int device_offline_help_wifi_speed_test_link = 0x7f130a7e;

        public static final int device_offline_help_wifi_speed_test_tip = 0x7f130a7f;

        public static final int device_offline_problem_feedback_tip = 0x7f130a80;

        public static final int device_offline_reason_explanation = 0x7f130a81;

        public static final int device_offline_status = 0x7f130a82;

        public static final int device_or_personnel_area = 0x7f130a83;

        public static final int device_password = 0x7f130a84;

        public static final int device_password_dialog_err_at_least_6 = 0x7f130a85;

        public static final int device_password_dialog_err_no_more_than_31 = 0x7f130a86;

        public static final int device_password_dialog_err_not_the_same = 0x7f130a87;

        public static final int device_password_dialog_message = 0x7f130a88;

        public static final int device_password_error = 2131954313;

        public static final int device_password_error_tip1 = 2131954314;

        public static final int device_password_error_tip2 = 0x7f130a8b;

        public static final int device_password_error_tip3 = 0x7f130a8c;

        public static final int device_password_tip = 2131954317;

        public static final int device_pir_settings_disable_pir_tip = 0x7f130a8e;

        public static final int device_pir_settings_email_off = 0x7f130a8f;

        public static final int device_pir_settings_email_on = 0x7f130a90;

        public static final int device_pir_settings_enable_pir = 0x7f130a91;

        public static final int device_pir_settings_pir_off = 0x7f130a92;

        public static final int device_pir_settings_pir_on = 0x7f130a93;

        public static final int device_pir_settings_sensitivity_settings_page_add_sensitivity_frame = 0x7f130a94;

        public static final int device_pir_settings_sensitivity_settings_page_add_sensitivity_frame_delete_frame = 0x7f130a95;

        public static final int device_pir_settings_sensitivity_settings_page_add_sensitivity_frame_edit_schedule = 0x7f130a96;

        public static final int device_pir_settings_sensitivity_settings_page_add_sensitivity_frame_other_periods = 0x7f130a97;

        public static final int device_pir_settings_sensitivity_settings_page_back_one_frame = 0x7f130a98;

        public static final int device_pir_settings_sensitivity_settings_page_customize_high_value = 0x7f130a99;

        public static final int device_pir_settings_sensitivity_settings_page_customize_low_value = 0x7f130a9a;

        public static final int device_pir_settings_sensitivity_settings_page_customize_mid_value = 0x7f130a9b;

        public static final int device_pir_settings_sensitivity_settings_page_customize_other_time_periods = 0x7f130a9c;

        public static final int device_pir_settings_sensitivity_settings_page_customize_sensitivity = 0x7f130a9d;

        public static final int device_pir_settings_sensitivity_settings_page_high_sensi = 0x7f130a9e;

        public static final int device_pir_settings_sensitivity_settings_page_low_sensi = 0x7f130a9f;

        public static final int device_pir_settings_sensitivity_settings_page_mid_sensi = 0x7f130aa0;

        public static final int device_pir_settings_sensitivity_settings_page_only_one_saved_when_overlap = 0x7f130aa1;

        public static final int device_pir_settings_sensitivity_settings_page_overview = 0x7f130aa2;

        public static final int device_pir_settings_sensitivity_settings_page_reduce_false_positives = 0x7f130aa3;

        public static final int device_pir_settings_sensitivity_settings_page_reduce_false_positives_description = 0x7f130aa4;

        public static final int device_pir_settings_sensitivity_settings_page_section_settings_description = 0x7f130aa5;

        public static final int device_pir_settings_sensitivity_settings_page_sensitivity_high = 0x7f130aa6;

        public static final int device_pir_settings_sensitivity_settings_page_sensitivity_high_describe = 0x7f130aa7;

        public static final int device_pir_settings_sensitivity_settings_page_sensitivity_low = 0x7f130aa8;

        public static final int device_pir_settings_sensitivity_settings_page_sensitivity_low_describe = 0x7f130aa9;

        public static final int device_pir_settings_sensitivity_settings_page_sensitivity_mid = 0x7f130aaa;

        public static final int device_pir_settings_sensitivity_settings_page_sensitivity_mid_describe = 0x7f130aab;

        public static final int device_pir_settings_sensitivity_settings_page_sensitivity_time_unset = 0x7f130aac;

        public static final int device_pir_settings_siren_off = 0x7f130aad;

        public static final int device_pir_settings_siren_on = 0x7f130aae;

        public static final int device_playback_fail_firmware = 0x7f130aaf;

        public static final int device_poe_offline_help_power_tip1 = 0x7f130ab0;

        public static final int device_problem_feedback_abnormal_condition_option1 = 0x7f130ab1;

        public static final int device_problem_feedback_abnormal_condition_option2 = 0x7f130ab2;

        public static final int device_problem_feedback_abnormal_condition_option3 = 0x7f130ab3;

        public static final int device_problem_feedback_abnormal_condition_option_title = 0x7f130ab4;

        public static final int device_problem_feedback_add_photo_or_video_title = 0x7f130ab5;

        public static final int device_problem_feedback_contact_info_title = 0x7f130ab6;

        public static final int device_problem_feedback_problem_des_placeholder_text = 0x7f130ab7;

        public static final int device_problem_feedback_problem_des_title = 0x7f130ab8;

        public static final int device_problem_feedback_problem_log_des = 0x7f130ab9;

        public static final int device_problem_feedback_submit_button = 0x7f130aba;

        public static final int device_pw_hint = 0x7f130abb;

        public static final int device_qr_code_page_find_qr_code_tip = 0x7f130abc;

        public static final int device_qr_code_page_lan_button = 0x7f130abd;

        public static final int device_qr_code_page_manual_entry_button = 0x7f130abe;

        public static final int device_qr_code_page_no_camera_permission = 0x7f130abf;

        public static final int device_qr_code_page_no_phone_camera_permissions_tip = 0x7f130ac0;

        public static final int device_qr_code_page_no_qrcode = 0x7f130ac1;

        public static final int device_qr_code_page_put_int_center = 0x7f130ac2;

        public static final int device_remote_serve = 0x7f130ac3;

        public static final int device_reset_dialog_msg = 0x7f130ac4;

        public static final int device_reset_dialog_reset_button = 0x7f130ac5;

        public static final int device_restore_confirm = 0x7f130ac6;

        public static final int device_restore_confirm_title = 0x7f130ac7;

        public static final int device_scene_create_tips_next_button = 0x7f130ac8;

        public static final int device_scene_create_tips_titile = 0x7f130ac9;

        public static final int device_scene_help_page_how_to_set_tip = 0x7f130aca;

        public static final int device_scene_help_page_scene_description = 0x7f130acb;

        public static final int device_scene_help_page_scene_description_title = 0x7f130acc;

        public static final int device_scene_help_page_scene_select_device = 0x7f130acd;

        public static final int device_scene_help_page_scene_set_up_switch = 0x7f130ace;

        public static final int device_scene_help_page_set_name_tip = 0x7f130acf;

        public static final int device_scene_help_page_title = 0x7f130ad0;

        public static final int device_scene_page_action = 0x7f130ad1;

        public static final int device_scene_page_delete_tip = 0x7f130ad2;

        public static final int device_scene_page_dialog_audio_alarm_action = 0x7f130ad3;

        public static final int device_scene_page_dialog_title = 0x7f130ad4;

        public static final int device_scene_page_no_camera_tip = 0x7f130ad5;

        public static final int device_scene_page_no_operation = 0x7f130ad6;

        public static final int device_scene_page_not_selecte_camera_tip = 0x7f130ad7;

        public static final int device_scene_page_scene_fill_emial_tip = 0x7f130ad8;

        public static final int device_scene_page_scene_name = 0x7f130ad9;

        public static final int device_scene_page_scene_name_placeholder = 0x7f130ada;

        public static final int device_scene_page_select_icon = 0x7f130adb;

        public static final int device_scene_page_set_failed = 0x7f130adc;

        public static final int device_scene_page_set_succeed = 0x7f130add;

        public static final int device_scene_page_title = 0x7f130ade;

        public static final int device_scene_page_title_edit = 0x7f130adf;

        public static final int device_search_page_search_failed = 0x7f130ae0;

        public static final int device_set_up_Show_brand_identity = 0x7f130ae1;

        public static final int device_set_up_Timed_snapshot = 0x7f130ae2;

        public static final int device_set_up_capture_Way = 0x7f130ae3;

        public static final int device_set_up_configuration_item_modification_instructions = 0x7f130ae4;

        public static final int device_set_up_date_time = 0x7f130ae5;

        public static final int device_set_up_intervals_time = 0x7f130ae6;

        public static final int device_set_up_mode_descripition = 0x7f130ae7;

        public static final int device_set_up_mode_descripition_close = 0x7f130ae8;

        public static final int device_set_up_mode_descripition_toast = 0x7f130ae9;

        public static final int device_set_up_mode_switching_instructions_off = 0x7f130aea;

        public static final int device_set_up_number_of_snapshots = 0x7f130aeb;

        public static final int setup_wizard_wifi_settings_page_failed_dialog_message = 0x7f1313ad;

        public static final int setup_wizard_wifi_settings_page_succeed_dialog_message = 0x7f1313ae;

        public static final int setup_wizard_wifi_settings_page_switch_wifi_dialog_message_go_to_settings = 0x7f1313af;

        public static final int setup_wizard_wifi_settings_page_switch_wifi_dialog_message_return_app = 0x7f1313b0;

        public static final int setup_wizard_wifi_settings_time_out_dialog_message = 0x7f1313b1;

        public static final int share_bralerex_low_resolution_toast = 0x7f1313b2;

        public static final int short_press_count_explanation = 0x7f1313b3;

        public static final int shortcuts_cancel_push_order = 0x7f1313b4;

        public static final int shortcuts_device_sync_failed = 0x7f1313b5;

        public static final int shortcuts_security_announce = 0x7f1313b6;

        public static final int sidebar_about_app_version_page_getting_version_info = 0x7f1313b9;

        public static final int sidebar_about_app_version_page_getting_version_info_failed = 0x7f1313ba;

        public static final int sidebar_about_app_version_page_title = 0x7f1313bb;

        public static final int sidebar_about_app_version_page_update = 0x7f1313bc;

        public static final int sidebar_about_page_app_about_us_item = 0x7f1313bd;

        public static final int sidebar_account_bind_third_part_page_bind_by_other = 0x7f1313be;

        public static final int sidebar_account_bind_third_part_page_bound_succeed = 0x7f1313bf;

        public static final int sidebar_account_bind_third_part_page_title = 0x7f1313c0;

        public static final int sidebar_account_bind_third_part_page_to_bind_button = 0x7f1313c1;

        public static final int sidebar_account_bind_third_part_page_unbind_create_password = 0x7f1313c2;

        public static final int sidebar_account_bind_third_part_page_unbind_succeed = 0x7f1313c3;

        public static final int sidebar_account_bind_third_part_page_unbind_tip = 0x7f1313c4;

        public static final int sidebar_account_change_mailbox_page_click_to_verify = 0x7f1313c5;

        public static final int sidebar_account_change_mailbox_page_mailbox_placeholder = 0x7f1313c6;

        public static final int sidebar_account_change_mailbox_page_title = 0x7f1313c7;

        public static final int sidebar_account_mailbox_page_current_mailbox = 0x7f1313c8;

        public static final int sidebar_account_mailbox_page_identity_confirmation = 0x7f1313c9;

        public static final int sidebar_account_mailbox_page_mailbox_unverified = 0x7f1313ca;

        public static final int sidebar_account_mailbox_page_mailbox_verification = 0x7f1313cb;

        public static final int sidebar_account_mailbox_page_mailbox_verified = 0x7f1313cc;

        public static final int sidebar_account_mailbox_page_modify_mailbox = 0x7f1313cd;

        public static final int sidebar_account_mailbox_page_modify_mailbox_failed = 0x7f1313ce;

        public static final int sidebar_account_mailbox_page_modify_mailbox_succeed = 0x7f1313cf;

        public static final int sidebar_account_mailbox_page_modify_mailbox_succeed_tip = 0x7f1313d0;

        public static final int sidebar_account_mailbox_page_password_placeholder = 0x7f1313d1;

        public static final int sidebar_account_modify_nickname_page_title = 0x7f1313d2;

        public static final int sidebar_account_modify_password_page_can_not_be_same = 0x7f1313d3;

        public static final int sidebar_account_modify_password_page_new_password_placeholder = 0x7f1313d4;

        public static final int sidebar_account_modify_password_page_old_password_error = 0x7f1313d5;

        public static final int sidebar_account_modify_password_page_old_password_placeholder = 0x7f1313d6;

        public static final int sidebar_account_modify_profile_picture_page_modify_button = 0x7f1313d7;

        public static final int sidebar_account_modify_profile_picture_page_modify_failed = 0x7f1313d8;

        public static final int sidebar_account_modify_profile_picture_page_modify_succeed = 0x7f1313d9;

        public static final int sidebar_account_modify_profile_picture_page_title = 0x7f1313da;

        public static final int sidebar_account_page_account_security_title = 0x7f1313db;

        public static final int sidebar_account_page_bound_mobilephone_title = 0x7f1313dc;

        public static final int sidebar_account_page_create_password_mail_tip = 0x7f1313dd;

        public static final int sidebar_account_page_log_out_button = 0x7f1313de;

        public static final int sidebar_account_page_modify_mobilephone_tip = 0x7f1313df;

        public static final int sidebar_account_page_send_sms_to_verify_old_mobilephone = 0x7f1313e0;

        public static final int sidebar_account_page_set_new_mobilphone = 0x7f1313e1;

        public static final int sidebar_account_page_title = 0x7f1313e2;

        public static final int sidebar_account_page_verify_account = 0x7f1313e3;

        public static final int sidebar_account_verify_mailbox_page_click_to_verify = 0x7f1313e4;

        public static final int sidebar_cloud_video_edit_page_edit_failed = 0x7f1313e5;

        public static final int sidebar_cloud_video_edit_page_name_placeholder = 0x7f1313e6;

        public static final int sidebar_cloud_video_edit_page_title = 0x7f1313e7;

        public static final int sidebar_cloud_video_page_check_support_device_button = 0x7f1313e8;

        public static final int sidebar_cloud_video_page_check_support_device_link = 0x7f1313e9;

        public static final int sidebar_cloud_video_page_check_support_device_tip = 0x7f1313ea;

        public static final int sidebar_cloud_video_page_delete_dialog_msg = 0x7f1313eb;

        public static final int sidebar_cloud_video_page_delete_failed = 0x7f1313ec;

        public static final int sidebar_cloud_video_page_delete_succeed = 0x7f1313ed;

        public static final int sidebar_cloud_video_page_deleting = 0x7f1313ee;

        public static final int sidebar_cloud_video_page_devices_unbind_item = 0x7f1313ef;

        public static final int sidebar_cloud_video_page_no_data = 0x7f1313f0;

        public static final int sidebar_cloud_video_page_no_file = 0x7f1313f1;

        public static final int sidebar_cloud_video_page_no_support_devices_tip = 0x7f1313f2;

        public static final int sidebar_cloud_video_page_not_bind_device_tip = 0x7f1313f3;

        public static final int sidebar_cloud_video_page_selection = 0x7f1313f4;

        public static final int sidebar_cloud_video_page_time_selection = 0x7f1313f5;

        public static final int sidebar_follow_us_page_title = 0x7f1313f6;

        public static final int sidebar_page_account_register_tip = 0x7f1313f7;

        public static final int sidebar_page_cloud_record_item = 0x7f1313f8;

        public static final int sidebar_page_deals_new_item = 0x7f1313f9;

        public static final int sidebar_page_ios_dark_mode_state = 0x7f1313fa;

        public static final int sidebar_page_ios_light_mode_state = 0x7f1313fb;

        public static final int sidebar_product_free_warranty_page_title = 0x7f1313fc;

        public static final int sidebar_product_warranty_page_title = 0x7f1313fd;

        public static final int sidebar_settings_close_password_page_title = 0x7f1313fe;

        public static final int sidebar_settings_modify_password_page_tip = 0x7f1313ff;

        public static final int sidebar_settings_modify_password_page_title = 0x7f131400;

        public static final int sidebar_settings_page_app_password = 0x7f131401;

        public static final int sidebar_settings_page_auto_add_devices_with_lan = 0x7f131402;

        public static final int sidebar_settings_page_auto_dark_mode_btn = 0x7f131403;

        public static final int sidebar_settings_page_classic_notification_sound = 0x7f131404;

        public static final int sidebar_settings_page_clear_cache = 0x7f131405;

        public static final int sidebar_settings_page_clear_cache_describe = 0x7f131406;

        public static final int sidebar_settings_page_clear_cache_msg = 0x7f131407;

        public static final int sidebar_settings_page_clear_cache_obtain_cache_failed = 0x7f131408;

        public static final int sidebar_settings_page_dark_mode_btn = 0x7f131409;

        public static final int sidebar_settings_page_default_player = 0x7f13140a;

        public static final int sidebar_settings_page_default_player_classic = 0x7f13140b;

        public static final int sidebar_settings_page_default_player_full_screen = 0x7f13140c;

        public static final int sidebar_settings_page_device_order = 0x7f13140d;

        public static final int sidebar_settings_page_device_order_description = 0x7f13140e;

        public static final int sidebar_settings_page_face_id_unlock = 0x7f13140f;

        public static final int sidebar_settings_page_hardware_deconding = 0x7f131410;

        public static final int sidebar_settings_page_hardware_deconding_description = 0x7f131411;

        public static final int sidebar_settings_page_ios_dark_mode_choose_mode = 0x7f131412;

        public static final int sidebar_settings_page_ios_dark_mode_entry = 0x7f131413;

        public static final int sidebar_settings_page_ios_dark_mode_follow_sys = 0x7f131414;

        public static final int sidebar_settings_page_ios_light_mode = 0x7f131415;

        public static final int sidebar_settings_page_join_user_experience_description = 0x7f131416;

        public static final int sidebar_settings_page_join_user_experience_label = 0x7f131417;

        public static final int sidebar_settings_page_live_when_app_start = 0x7f131418;

        public static final int sidebar_settings_page_live_when_app_start_title = 0x7f131419;

        public static final int sidebar_settings_page_loud_notification_sound = 0x7f13141a;

        public static final int sidebar_settings_page_multi_view_stretch_display = 0x7f13141b;

        public static final int sidebar_settings_page_multi_view_stretch_display_description = 0x7f13141c;

        public static final int sidebar_settings_page_notification_sound = 0x7f13141d;

        public static final int sidebar_settings_page_phone_network_remider = 0x7f13141e;

        public static final int sidebar_settings_page_phone_network_remider_description = 0x7f13141f;

        public static final int sidebar_settings_page_soft_notification_sound = 0x7f131420;

        public static final int sidebar_settings_page_stretch_display = 0x7f131421;

        public static final int sidebar_settings_page_stretch_display_description = 0x7f131422;

        public static final int sidebar_settings_page_touchid_unlock = 0x7f131423;

        public static final int sidebar_settings_password_error_tip = 0x7f131424;

        public static final int sidebar_settings_set_password_page_set_password_description = 0x7f131425;

        public static final int sidebar_settings_set_password_page_title = 0x7f131426;

        public static final int sidebar_store_page_title = 0x7f131427;

        public static final int signin_subtitle = 0x7f131428;

        public static final int signin_title = 0x7f131429;

        public static final int signup_subtitle = 0x7f13142a;

        public static final int signup_title = 0x7f13142b;

        public static final int sim_card_package_data_reminder_push_1 = 0x7f13142c;

        public static final int sim_card_package_data_reminder_push_2 = 0x7f13142d;

        public static final int sim_card_package_data_reminder_push_3 = 0x7f13142e;

        public static final int sim_card_package_data_reminder_push_4 = 0x7f13142f;

        public static final int sim_card_package_data_reminder_push_5 = 0x7f131430;

        public static final int sim_card_remaining_data = 0x7f131431;

        public static final int sim_service_tips = 0x7f131432;

        public static final int sim_service_title = 0x7f131433;

        public static final int single_member_exit_enterprise_reminder = 0x7f131434;

        public static final int siren_schedule_page_describe = 0x7f131435;

        public static final int small_supermarket_scenario = 0x7f131436;

        public static final int smart_ai_delete_fence_button = 0x7f131437;

        public static final int smart_ai_delete_fence_dialog_des = 0x7f131438;

        public static final int smart_ai_delete_zone_button = 0x7f131439;

        public static final int smart_ai_fence_intrusion_des = 0x7f13143a;

        public static final int smart_ai_fence_left_item_des = 0x7f13143b;

        public static final int smart_ai_fence_reset_double_check_dialog = 0x7f13143c;

        public static final int smart_ai_fence_sensitivity_des = 0x7f13143d;

        public static final int smart_ai_fence_switched_direction = 0x7f13143e;

        public static final int smart_ai_functional_description_perimeter_protection = 0x7f13143f;

        public static final int smart_ai_rename_des = 0x7f131440;

        public static final int smart_ai_zone_cannot_overlap_toast = 0x7f131441;

        public static final int smart_battery_mode = 0x7f131442;

        public static final int smart_battery_mode_des1 = 0x7f131443;

        public static final int smart_battery_mode_des2 = 0x7f131444;

        public static final int smart_battery_mode_full_rate_recording = 0x7f131445;

        public static final int smart_battery_mode_low_rate_recording = 0x7f131446;

        public static final int smart_battery_mode_stop_recording = 0x7f131447;

        public static final int smart_battery_mode_tip = 0x7f131448;

        public static final int smart_bell_chime_config_step_1 = 0x7f131449;

        public static final int smart_bell_chime_config_tip = 0x7f13144a;

        public static final int smart_bell_mute_estimate_time_left = 0x7f13144b;

        public static final int smart_bell_mute_explanation = 0x7f13144c;

        public static final int smart_bell_mute_time_left = 0x7f13144d;

        public static final int smart_bell_mute_title = 0x7f13144e;

        public static final int smart_bell_power_on_next_step_tip = 0x7f13144f;

        public static final int smart_bell_power_on_with_adapter_tip = 0x7f131450;

        public static final int smart_bell_power_supply_adapter = 0x7f131451;

        public static final int smart_bell_power_supply_cable = 0x7f131452;

        public static final int smart_bell_power_supply_title = 0x7f131453;

        public static final int smart_bell_power_supply_wiring = 0x7f131454;

        public static final int smart_bell_quick_reply_busy_tip = 0x7f131455;

        public static final int smart_bell_quick_reply_click_to_add_tip = 0x7f131456;

        public static final int smart_bell_quick_reply_title = 0x7f131457;

        public static final int smart_bell_set_audio_title = 0x7f131458;

        public static final int smart_bell_set_volume_title = 0x7f131459;

        public static final int smart_config_20cm_8inches = 0x7f13145a;

        public static final int smart_config_25_30cm_10_12inches = 0x7f13145b;

        public static final int smart_config_30cm_12inches = 0x7f13145c;

        public static final int smart_config_add_base_page_add_button = 0x7f13145d;

        public static final int smart_config_add_base_page_description = 0x7f13145e;

        public static final int smart_config_add_base_page_title = 0x7f13145f;

        public static final int smart_config_ask_if_heard_some_sound = 0x7f131460;

        public static final int smart_config_base_help_page_base_description = 0x7f131461;

        public static final int smart_config_beep_scan_success_sound = 0x7f131462;

        public static final int smart_config_camera_scan_code_with_some_distance = 0x7f131463;

        public static final int smart_config_click_here_for_help = 0x7f131464;

        public static final int smart_config_common_next_tip = 0x7f131465;

        public static final int smart_config_ding_wait_for_scan_sound = 0x7f131466;

        public static final int smart_config_fail_sound = 0x7f131467;

        public static final int smart_config_heard_no_sound_when_connecting = 0x7f131468;

        public static final int smart_config_if_heard_voice = 0x7f131469;

        public static final int smart_config_listen_sound_effect = 0x7f13146a;

        public static final int smart_config_power_on_and_wait_prompt = 0x7f13146b;

        public static final int smart_config_put_cam_router_together_when_connecting = 0x7f13146c;

        public static final int smart_config_reset_help_new_help_tip = 0x7f13146d;

        public static final int smart_config_reset_help_page_reset_tip = 0x7f13146e;

        public static final int smart_config_reset_help_page_reset_title = 0x7f13146f;

        public static final int smart_config_reset_help_plug_adapter_tip = 0x7f131470;

        public static final int smart_config_reset_page_reset_effect_tip = 0x7f131471;

        public static final int smart_config_reset_page_reset_next_button = 0x7f131472;

        public static final int smart_config_reset_page_reset_not_hear_tip_button = 0x7f131473;

        public static final int smart_config_reset_page_reset_tip = 0x7f131474;

        public static final int smart_config_scan_faild = 0x7f131475;

        public static final int smart_config_scan_qr_25_30cm_code_help_page_step_tip = 0x7f131476;

        public static final int smart_config_scan_qr_code_help_page_step_tip = 0x7f131477;

        public static final int smart_config_scan_qr_code_not_match_contact_tip = 0x7f131478;

        public static final int smart_config_scan_qr_code_not_match_page_back_cover_not_match_tip = 0x7f131479;

        public static final int smart_config_scan_qr_code_not_match_page_not_match_tip = 0x7f13147a;

        public static final int smart_config_scan_qr_code_not_match_page_title = 0x7f13147b;

        public static final int smart_config_scan_qr_code_not_match_page_uid_not_match_tip = 0x7f13147c;

        public static final int smart_config_scan_qr_code_page_next_button = 0x7f13147d;

        public static final int smart_config_scan_qr_code_page_qrcode_not_match_button = 0x7f13147e;

        public static final int smart_config_scan_qr_code_page_scan_voice_prompt = 0x7f13147f;

        public static final int smart_config_wifi_camera_scan_qrcode = 0x7f131480;

        public static final int smart_config_wifi_guide_page_skip_wifi_config_button = 0x7f131481;

        public static final int smart_config_wifi_guide_page_skip_wifi_config_des = 0x7f131482;

        public static final int smart_config_wifi_guide_page_start_wifi_config_button = 0x7f131483;

        public static final int smart_config_wifi_guide_page_start_wifi_config_des = 0x7f131484;

        public static final int smart_config_wifi_page_do_hear_tip = 0x7f131485;

        public static final int smart_config_wifi_page_hear_tip = 0x7f131486;

        public static final int smart_config_wifi_settings_page_enable_location = 0x7f131487;

        public static final int smart_config_wifi_settings_page_input_tip = 0x7f131488;

        public static final int smart_config_wifi_settings_page_set_other_wifi_dialog_message = 0x7f131489;

        public static final int smart_config_wifi_settings_page_set_wifi_tip = 0x7f13148a;

        public static final int smart_config_wifi_settings_page_ssid_cannot_empty_tip = 0x7f13148b;

        public static final int smart_config_wifi_test_connection_failed_tip = 0x7f13148c;

        public static final int smart_config_wifi_test_help_page_not_support_5g_tip = 0x7f13148d;

        public static final int smart_config_wifi_test_help_page_password_error_tip = 0x7f13148e;

        public static final int smart_config_wifi_test_help_page_reconfigure_wifi_button = 0x7f13148f;

        public static final int smart_config_wifi_test_help_page_tip = 0x7f131490;

        public static final int smart_config_wifi_test_help_page_titile = 0x7f131491;

        public static final int smart_config_wifi_test_help_page_too_far_tip = 0x7f131492;

        public static final int smart_config_wifi_test_page_failed_button = 0x7f131493;

        public static final int smart_config_wifi_test_page_step_tip = 0x7f131494;

        public static final int smart_config_wifi_test_page_succeed_button = 0x7f131495;

        public static final int smart_detection_page_title = 0x7f131496;

        public static final int smart_home_account_link_des1 = 0x7f131497;

        public static final int smart_home_account_link_des2 = 0x7f131498;

        public static final int smart_home_account_link_pagetitle = 0x7f131499;

        public static final int smart_home_account_link_title = 0x7f13149a;

        public static final int smart_home_alexa_statement_dialog = 0x7f13149b;

        public static final int smart_home_connected_account = 0x7f13149c;

        public static final int smart_home_function_description = 0x7f13149d;

        public static final int smart_home_function_enable_steps_description_alexa = 0x7f13149e;

        public static final int smart_home_function_enable_steps_description_google = 0x7f13149f;

        public static final int smart_home_go_to_link_button = 0x7f1314a0;

        public static final int smart_home_google_statement_dialog = 0x7f1314a1;

        public static final int smart_home_page_description = 0x7f1314a2;

        public static final int smart_home_page_description_1 = 0x7f1314a3;

        public static final int smart_home_page_description_2 = 0x7f1314a4;

        public static final int smart_home_page_description_3 = 0x7f1314a5;

        public static final int smart_home_page_enable_failed_dialog_msg = 0x7f1314a6;

        public static final int smart_home_page_no_support_smart_home_device = 0x7f1314a7;

        public static final int smart_home_page_smart_home_device = 0x7f1314a8;

        public static final int smart_home_page_upgrade_dialog_msg = 0x7f1314a9;

        public static final int smart_home_page_wait_for_new_device = 0x7f1314aa;

        public static final int smart_home_services_enable_fail_toast = 0x7f1314ab;

        public static final int smart_home_settings_page_login_action = 0x7f1314ac;

        public static final int smart_home_settings_page_login_tip = 0x7f1314ad;

        public static final int smart_home_settings_page_start_smart_home = 0x7f1314ae;

        public static final int smart_home_settings_page_start_smart_home_failed = 0x7f1314af;

        public static final int smart_home_settings_page_stop_smart_home = 0x7f1314b0;

        public static final int smart_home_settings_page_stop_smart_home_failed = 0x7f1314b1;

        public static final int smart_home_supported_platforms = 0x7f1314b2;

        public static final int smart_link_creat_new_link_successfully_toast = 0x7f1314b3;

        public static final int smart_link_customize_link_title = 0x7f1314b4;

        public static final int smart_link_delete_link_dialog_title = 0x7f1314b5;

        public static final int smart_link_delete_link_succeeded_toast = 0x7f1314b6;

        public static final int smart_link_detect_event_cell = 0x7f1314b7;

        public static final int smart_link_edit_link_title = 0x7f1314b8;

        public static final int smart_link_edit_success = 0x7f1314b9;

        public static final int smart_link_effective_period = 0x7f1314ba;

        public static final int smart_link_execute_action_hdmi_full_screen_display = 0x7f1314bb;

        public static final int smart_link_execute_action_ring = 0x7f1314bc;

        public static final int smart_link_fuction_des = 0x7f1314bd;

        public static final int smart_link_function_disabled = 0x7f1314be;

        public static final int smart_link_function_disabled_tip = 0x7f1314bf;

        public static final int smart_link_if_add_action = 0x7f1314c0;

        public static final int smart_link_if_add_condition_button = 0x7f1314c1;

        public static final int smart_link_if_title_1 = 0x7f1314c2;

        public static final int smart_link_if_title_2 = 0x7f1314c3;

        public static final int smart_link_link_name = 0x7f1314c4;

        public static final int smart_link_select_execute_action = 0x7f1314c5;

        public static final int smart_link_select_execute_device = 0x7f1314c6;

        public static final int smart_link_select_ringtone = 0x7f1314c7;

        public static final int smart_link_select_trigger_device = 0x7f1314c8;

        public static final int smart_link_select_trigger_event = 0x7f1314c9;

        public static final int smart_link_some_function_are_disabled = 0x7f1314ca;

        public static final int smart_link_then_title = 0x7f1314cb;

        public static final int smart_plug_add_link_title = 0x7f1314cc;

        public static final int smart_plug_auto_go_to_next_step_tip = 0x7f1314cd;

        public static final int smart_plug_connect_ap_tip = 0x7f1314ce;

        public static final int smart_plug_connected_network_power_off_tip = 0x7f1314cf;

        public static final int smart_plug_connected_network_power_on_tip = 0x7f1314d0;

        public static final int smart_plug_continue_setting_tip = 0x7f1314d1;

        public static final int smart_plug_device_restart_state_tip = 0x7f1314d2;

        public static final int smart_plug_follow_state_tip = 0x7f1314d3;

        public static final int smart_plug_go_to_connect_wifi = 0x7f1314d4;

        public static final int smart_plug_in_link_title = 0x7f1314d5;

        public static final int smart_plug_jog_switch_tip = 0x7f1314d6;

        public static final int smart_plug_jog_switch_title = 0x7f1314d7;

        public static final int smart_plug_link_device_title = 0x7f1314d8;

        public static final int smart_plug_link_tip = 0x7f1314d9;

        public static final int smart_plug_linked_devices_title = 0x7f1314da;

        public static final int smart_plug_log_title = 0x7f1314db;

        public static final int smart_plug_make_sure_light_off_title = 0x7f1314dc;

        public static final int smart_plug_make_sure_light_on_title = 0x7f1314dd;

        public static final int smart_plug_max_link_number_tip = 0x7f1314de;

        public static final int smart_plug_no_device_to_link_tip = 0x7f1314df;

        public static final int smart_plug_no_flash_tip = 0x7f1314e0;

        public static final int smart_plug_position_and_name_title = 0x7f1314e1;

        public static final int smart_plug_reset_connect_wifi_tip = 0x7f1314e2;

        public static final int smart_plug_reset_contact_after_sales_tip = 0x7f1314e3;

        public static final int smart_plug_reset_description = 0x7f1314e4;

        public static final int smart_plug_reset_tip_1 = 0x7f1314e5;

        public static final int alarm_siren_settings_page_no_sound = 2131952057;

        public static final int bc_client_id = 2131952294;

        public static final int common_Connecting = 2131952780;

        public static final int common_Disconnected = 2131952783;

        public static final int common_Format = 2131952793;

        public static final int common_HDD = 2131952794;

        public static final int common_Next = 2131952805;

        public static final int common_albums_access_dialog_des = 2131952867;

        public static final int common_albums_access_dialog_title = 2131952868;

        public static final int common_camera_access_dialog_des = 2131952911;

        public static final int common_camera_access_dialog_title = 2131952912;

        public static final int common_capture_sdcard_unavailable = 2131952920;

        public static final int common_connection_failed = 2131952954;

        public static final int common_device_offline_tip = 2131952995;

        public static final int common_dialog_cancel_button = 2131953006;

        public static final int common_dialog_ok_button = 2131953011;

        public static final int common_dialog_retry_button = 2131953012;

        public static final int common_dialog_save_button = 2131953013;

        public static final int common_failed_to_get_info = 2131953049;

        public static final int common_go_setting = 2131953090;

        public static final int common_gps_privacy_request_tip = 2131953109;

        public static final int common_i_got_it_button = 2131953156;

        public static final int common_letter = 2131953210;

        public static final int common_no_admin_permission_message = 2131953274;

        public static final int common_no_permission_dialog_title = 2131953287;

        public static final int common_not_init = 2131953293;

        public static final int common_not_support_character = 2131953297;

        public static final int common_operate_failed = 2131953319;

        public static final int device_settings_storage_video_export_usb_undetected = 2131954466;

        public static final int devices_page_device_status_login_succeeded = 2131954524;

        public static final int edit_rule_spaces_error = 2131954660;

        public static final int enter_wifi_pw_failed_tip = 2131954742;

        public static final int hdd_config_page_init_hdd = 2131955023;

        public static final int hdd_config_page_label = 2131955026;

        public static final int hdd_config_page_not_formatted_warning = 2131955039;

        public static final int hdd_config_page_sdcard_lower_slot = 2131955041;

        public static final int unlink_alexa_button = 2131957313;

        public static final int unlink_alexa_subtitle = 2131957314;

        public static final int unlink_alexa_title = 2131957315;

        public static final int unlink_google_home_subtitle = 2131957316;

        public static final int unlink_google_home_title = 2131957317;

        public static final int update_app_dialog_message = 2131957318;

        public static final int update_app_dialog_ok = 2131957319;

        public static final int update_config_page_back_to_list_dialog_message = 2131957320;

        public static final int update_config_page_command_upgrade_failed = 2131957321;

        public static final int update_config_page_download_file_error = 2131957322;

        public static final int update_config_page_download_time_out = 2131957323;

        public static final int update_config_page_has_new_version_tip = 2131957324;

        public static final int update_config_page_install_time_tip = 2131957325;

        public static final int update_config_page_low_battery_upgrade_dialog_message = 2131957326;

        public static final int update_config_page_manual_update_tip = 2131957327;

        public static final int update_config_page_reconnect_failed_dialog_message = 2131957328;

        public static final int update_config_page_start_to_upgrade = 2131957329;

        public static final int update_config_page_update_failed = 2131957330;

        public static final int update_config_page_updating = 2131957331;

        public static final int update_config_page_upgrade_devices_tip = 2131957332;

        public static final int update_config_page_upgrade_failed = 2131957333;

        public static final int update_config_page_upgrade_failed_check_detail = 2131957334;

        public static final int update_config_page_upgrade_failed_detail = 2131957335;

        public static final int update_config_page_upgrade_not_power_off_tip = 2131957336;

        public static final int update_config_page_upgrade_status_upgrade_succeed = 2131957337;

        public static final int update_config_page_upgrade_status_wait = 2131957338;

        public static final int update_device_dialog_message = 2131957339;

        public static final int update_push_dialog_title = 2131957340;

        public static final int upgrade_to_support_cloud_msg_one = 2131957341;

        public static final int upgrade_to_support_cloud_msg_two = 2131957342;

        public static final int upload_ftp = 2131957343;

        public static final int url_web = 2131957344;

        public static final int usage_scenario = 2131957345;

        public static final int usage_scenario_selection_instructions = 2131957346;

        public static final int use_bluetooth_to_configure_network_and_connect_device = 2131957347;

        public static final int use_camera_to_scan_wi_fi_code_to_connect_device_subtitle = 2131957348;

        public static final int use_dc_charging_cable_to_power_prompt = 2131957349;

        public static final int use_network_cable_to_connect_device_subtitle = 2131957350;

        public static final int use_wi_fi_to_connect_device_subtitle = 2131957351;

        public static final int user_manage_admin_rights = 2131957352;

        public static final int user_manage_current_user = 2131957353;

        public static final int user_manage_guest_rights = 2131957354;

        public static final int user_manage_set_administrator_message = 2131957355;

        public static final int user_manage_set_password_message = 2131957356;

        public static final int user_manage_set_user_message = 2131957357;

        public static final int variable_bit_rate = 2131957358;

        public static final int variable_bit_rate_des = 2131957359;

        public static final int verification_failed_tip = 2131957360;

        public static final int version_update_hint = 2131957361;

        public static final int version_update_hint_tip = 2131957362;

        public static final int video_change_Traffic_tips = 2131957363;

        public static final int video_change_Traffic_tips_button = 2131957364;

        public static final int video_change_Traffic_toast = 2131957365;

        public static final int video_config_title = 2131957366;

        public static final int video_file_save_path = 2131957367;

        public static final int video_loading_failure_tip1 = 2131957368;

        public static final int video_loading_failure_tip2 = 2131957369;

        public static final int video_loading_tip = 2131957370;

        public static final int video_noise_reduction = 2131957371;

        public static final int video_standard_page_ntsc_label = 2131957372;

        public static final int video_standard_page_pal_label = 2131957373;

        public static final int video_standard_page_warning = 2131957374;

        public static final int view_audit_log_permission_btn = 2131957375;

        public static final int view_device_detection_alarm_events = 2131957376;

        public static final int view_device_info_access_button = 2131957377;

        public static final int view_scan_code_tutorial_button = 2131957378;

        public static final int vms_account_password_specifications = 2131957379;

        public static final int vms_system_external_name = 2131957380;

        public static final int voice_reset_prompt = 2131957381;

        public static final int volta_sidebar_page_deals_new_item_link = 2131957382;

        public static final int volta_sidebar_page_product_warranty_registration_item_link = 2131957383;

        public static final int volta_sidebar_page_store_item_link = 2131957384;

        public static final int waiting_for_review_after_applying_to_join_an_enterprise = 2131957385;

        public static final int wall_install_base_bracket_title = 2131957386;

        public static final int wan_abbr = 2131957387;

        public static final int wan_full_name = 2131957388;

        public static final int warranty_bonus_label_for_new_user = 2131957389;

        public static final int warranty_bonus_label_for_old_user = 2131957390;

        public static final int warranty_order_id_notempty = 2131957391;

        public static final int warranty_order_id_wrongformat = 2131957392;

        public static final int warranty_page_add_more_oder = 2131957393;

        public static final int warranty_page_agree_items = 2131957394;

        public static final int warranty_page_already_registered = 2131957395;

        public static final int warranty_page_answer_of_already_registered_1 = 2131957396;

        public static final int warranty_page_answer_of_already_registered_2 = 2131957397;

        public static final int warranty_page_answer_of_already_registered_3 = 2131957398;

        public static final int warranty_page_answer_of_already_registered_4 = 2131957399;

        public static final int warranty_page_answer_of_forget_order = 2131957400;

        public static final int warranty_page_answer_of_not_shown = 2131957401;

        public static final int warranty_page_bonus_title = 2131957402;

        public static final int warranty_page_button_login_device = 2131957403;

        public static final int warranty_page_colloct_info_usage = 2131957404;

        public static final int warranty_page_contry = 2131957405;

        public static final int warranty_page_device_bought_within_2years = 2131957406;

        public static final int warranty_page_device_warranty_detail_entry = 2131957407;

        public static final int warranty_page_email_hint = 2131957408;

        public static final int warranty_page_email_subscription = 2131957409;

        public static final int warranty_page_example_tip = 2131957410;

        public static final int warranty_page_faqs = 2131957411;

        public static final int warranty_page_fast_service_tip = 2131957412;

        public static final int warranty_page_havenot_select_product = 2131957413;

        public static final int warranty_page_network_error = 2131957414;

        public static final int warranty_page_no_product_tip = 2131957415;

        public static final int warranty_page_optional = 2131957416;

        public static final int warranty_page_order_id_hint = 2131957417;

        public static final int warranty_page_order_no = 2131957418;

        public static final int warranty_page_order_which = 2131957419;

        public static final int warranty_page_product = 2131957420;

        public static final int warranty_page_product_in_other_order = 2131957421;

        public static final int warranty_page_purchase_channel = 2131957422;

        public static final int warranty_page_quality_defects_tip = 2131957423;

        public static final int warranty_page_question_of_already_registered = 2131957424;

        public static final int warranty_page_question_of_forget_order = 2131957425;

        public static final int warranty_page_question_of_not_shown = 2131957426;

        public static final int warranty_page_register = 2131957427;

        public static final int warranty_page_register_in_same_oder = 2131957428;

        public static final int warranty_page_register_success = 2131957429;

        public static final int warranty_page_registered_products = 2131957430;

        public static final int warranty_page_repair_tip = 2131957431;

        public static final int warranty_page_required_item_tip = 2131957432;

        public static final int warranty_page_select_nvr_model = 2131957433;

        public static final int warranty_page_select_product = 2131957434;

        public static final int warranty_page_select_purchase_plarform = 2131957435;

        public static final int warranty_page_selected_products = 2131957436;

        public static final int warranty_page_tip_for_registered_user = 2131957437;

        public static final int warranty_page_type_in_other_purchase_channel = 2131957438;

        public static final int warranty_page_uid_model_usage = 2131957439;

        public static final int warranty_page_warranty_detail_entry = 2131957440;

        public static final int warranty_refurbished_products_register_within_time = 2131957441;

        public static final int warranty_refurbished_products_warranty_time = 2131957442;

        public static final int warranty_site_choose = 2131957443;

        public static final int warranty_site_id_notempty = 2131957444;

        public static final int warranty_tip_for_old_user = 2131957445;

        public static final int welcome_page_password_protected_dialog_title = 2131957446;

        public static final int when_the_oauth_authentication_information_is_empty_toast_prompt = 2131957447;

        public static final int which_channel_of_the_same_wifi = 2131957448;

        public static final int wide_angle_clear = 2131957449;

        public static final int wide_angle_fluent = 2131957450;

        public static final int wifi_24g_prefer_title = 2131957451;

        public static final int wifi_5g_prefer_des = 2131957452;

        public static final int wifi_5g_prefer_title = 2131957453;

        public static final int wifi_band = 2131957454;

        public static final int wifi_channel_prefer_title = 2131957455;

        public static final int wifi_config_other_dialog_message = 2131957456;

        public static final int wifi_config_other_dialog_ssid_empty = 2131957457;

        public static final int wifi_config_page_get_info_failed = 2131957458;

        public static final int wifi_config_page_get_info_failed_change_wifi = 2131957459;

        public static final int wifi_config_page_network_list_other = 2131957460;

        public static final int wifi_config_page_network_list_title = 2131957461;

        public static final int wifi_config_page_set_wifi_test = 2131957462;

        public static final int wifi_config_page_set_wifi_test_failed = 2131957463;

        public static final int wifi_config_page_set_wifi_test_succeeded = 2131957464;

        public static final int wifi_config_page_titile = 2131957465;

        public static final int wifi_config_page_wifi_current_section_title = 2131957466;

        public static final int wifi_config_page_wifi_sync_homehub = 2131957467;

        public static final int wifi_config_page_wired_connection = 2131957468;

        public static final int wifi_config_page_wired_connection_tip = 2131957469;

        public static final int wifi_config_password_dialog_message = 2131957470;

        public static final int wifi_config_password_dialog_title = 2131957471;

        public static final int wifi_frequency_tip = 2131957472;

        public static final int wifi_invisible_des = 2131957473;

        public static final int wifi_nvr_access_device_sync_wifi_prompt_step_1 = 2131957474;

        public static final int wifi_nvr_access_device_sync_wifi_prompt_step_2 = 2131957475;

        public static final int wifi_nvr_access_device_sync_wifi_prompt_step_3 = 2131957476;

        public static final int wifi_qr_reset_heard_voice_tip = 2131957477;

        public static final int wifi_ssid_name = 2131957478;

        public static final int wifi_switch_wifi_waiting_tip = 2131957479;

        public static final int wifi_wired_dialog_msg = 2131957480;

        public static final int wifi_wireless_dialog_msg = 2131957481;

        public static final int wired_connection_networking_main_title = 2131957482;

        public static final int wireless_connection_networking_main_title = 2131957483;

        public static final int within_a_few_minutes = 2131957484;

        public static final int wizard_scene_indoor = 2131957485;

        public static final int wizard_scene_outdoor = 2131957486;

        public static final int wizard_scene_select_title = 2131957487;

        public static final int hdd_config_page_sdcard_not_formatted_warning = 2131955042;

        public static final int hdd_config_page_sdcard_upper_slot = 2131955043;

        public static final int hdd_config_page_two_or_more_devices_not_formatted_warning = 2131955044;

        public static final int homebase_wifi_on_description_title_environment_high = 2131955119;

        public static final int homebase_wifi_on_description_title_environment_low = 2131955120;

        public static final int illegal_login_lockout_des = 2131955238;

        public static final int illegal_login_lockout_title = 2131955240;

        public static final int init_wifi_choose_cable_dialog_msg = 2131955265;

        public static final int live_player_cell_camera_lost = 2131955481;

        public static final int nothing = 2131955752;

        public static final int password_strength_tip = 2131955828;

        public static final int password_trim_warn = 2131955830;

        public static final int remote_confilg_privacy_mode_Pattern_display = 2131956266;

        public static final int samba_enable_help_tip = 2131956509;

        public static final int scan_setup_wifi_input_wifi_step_not_support_5g = 2131956536;

        public static final int setup_wifi_support_5g_tip = 2131956623;

        public static final int storage_location_sd_card_and_base = 2131957113;

        private string() {}
    }
}
