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
    }
}
