package com.bc.resources;

public final class R {

    public static final class drawable {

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

        public static final int mcv_action_next;

        public static final int mcv_action_previous;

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

        public static final int progress_1;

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

    }
}
