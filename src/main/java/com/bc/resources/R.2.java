package com.bc.resources;

public final class R {

    public static final class drawable {
        public static final int co_selected=0x7f0803a1;

        public static final int co_services=0x7f0803a2;

        public static final int co_services_full=0x7f0803a3;

        public static final int co_setting=0x7f0803a4;

        public static final int co_setting_30px=0x7f0803a5;

        public static final int co_setting_30px_click=0x7f0803a6;

        public static final int co_share=0x7f0803a7;

        public static final int co_sim_card=0x7f0803a8;

        public static final int co_sim_color=0x7f0803a9;

        public static final int co_smart_color=0x7f0803aa;

        public static final int co_smarthome=0x7f0803ab;

        public static final int co_sorting=0x7f0803ac;

        public static final int co_soundhight=0x7f0803ad;

        public static final int co_soundhight_white=0x7f0803ae;

        public static final int co_soundlow=0x7f0803af;

        public static final int co_soundlow_white=0x7f0803b0;

        public static final int co_soundno=0x7f0803b1;

        public static final int co_speed0_5x=0x7f0803b2;

        public static final int co_speed1_5x=0x7f0803b3;

        public static final int co_speed1x=0x7f0803b4;

        public static final int co_speed2x=0x7f0803b5;

        public static final int co_speed3x=0x7f0803b6;

        public static final int co_storage_hdd;

        public static final int co_storage_sd;

        public static final int co_storage_usb;

        public static final int co_succeed=0x7f0803ba;

        public static final int co_success_green=0x7f0803bb;

        public static final int co_switch=0x7f0803bc;

        public static final int co_tips_line=0x7f0803be;

        public static final int co_tips_line_click=0x7f0803bf;

        public static final int co_topup=0x7f0803c0;

        public static final int co_topup_click=0x7f0803c1;

        public static final int co_topup_dis=0x7f0803c2;

        public static final int co_up_secondary_click=0x7f0803c3;

        public static final int co_user=0x7f0803c4;

        public static final int co_videoloss_s=0x7f0803c5;

        public static final int co_viewplan_empey_s=0x7f0803c6;

        public static final int co_warning=0x7f0803c7;

        public static final int co_warning_44px=0x7f0803c8;

        public static final int co_warning_bluetooth_44px=0x7f0803c9;

        public static final int co_warning_link_44px=0x7f0803ca;

        public static final int co_warning_location_44px=0x7f0803cb;

        public static final int co_warning_orange=0x7f0803cc;

        public static final int co_warningboard=0x7f0803cd;

        public static final int co_warranty_color=0x7f0803ce;

        public static final int co_warring_line=0x7f0803cf;

        public static final int co_weeklysummary=0x7f0803d0;

        public static final int co_weeklysummary_2=0x7f0803d1;

        public static final int co_weeklysummary_animal=0x7f0803d2;

        public static final int co_weeklysummary_babycry=0x7f0803d3;

        public static final int co_weeklysummary_bike=0x7f0803d4;

        public static final int co_weeklysummary_car=0x7f0803d5;

        public static final int co_weeklysummary_click=0x7f0803d6;

        public static final int co_weeklysummary_humam=0x7f0803d7;

        public static final int co_weeklysummary_motion=0x7f0803d8;

        public static final int co_weeklysummary_no1=0x7f0803d9;

        public static final int co_weeklysummary_no2=0x7f0803da;

        public static final int co_weeklysummary_no3=0x7f0803db;

        public static final int co_weeklysummary_package=0x7f0803dc;

        public static final int co_weeklysummary_visit=0x7f0803dd;

        public static final int co_white_left=0x7f0803de;

        public static final int co_white_right=0x7f0803df;

        public static final int co_wifi_error=0x7f0803e0;

        public static final int co_wifi_tips=0x7f0803e2;

        public static final int co_x=0x7f0803e3;

        public static final int common_close_11dp=0x7f0803e5;

        public static final int common_landscape_icon=0x7f0803f9;

        public static final int common_nvrclient_connect_sync=0x7f0803fa;

        public static final int common_nvrclient_forgetpassword=0x7f0803fb;

        public static final int common_product_placeholder=0x7f0803fc;

        public static final int common_selected=0x7f08040a;

        public static final int common_unselected=0x7f08040b;

        public static final int config_version_icon=0x7f08040f;
        
        public static final int couple_icon=0x7f080411;
        
        public static final int cursor=0x7f080412;
        
        public static final int dargmode_tips=0x7f080413;
        
        public static final int dargmode_tips_2=0x7f080414;
        
        public static final int default_video_bg=0x7f080415;
        
        public static final int device_background=0x7f08041c;
        
        public static final int device_battery_unknow_icon=0x7f08041d;
        
        public static final int device_icon_smarthome_foriot=0x7f08041e;
        
        public static final int device_icon_user_foriot=0x7f08041f;

        public static final int device_info_state_wifi_1;
        
        public static final int device_info_state_wifi_2;
        
        public static final int device_info_state_wifi_3;
        
        public static final int device_info_state_wifi_4;
        
        public static final int device_list_bg=0x7f080424;
        
        public static final int device_pir_off=0x7f080425;
        
        public static final int device_pir_off_click=0x7f080426;
        
        public static final int device_pir_on=0x7f080427;
        
        public static final int device_pir_on_click=0x7f080428;
        
        public static final int device_placeholder_doorbell=0x7f08042a;
        
        public static final int device_placeholder_hub=0x7f08042b;
        
        public static final int device_placeholder_iot=0x7f08042c;
        
        public static final int device_placeholder_ipc=0x7f08042d;
        
        public static final int device_placeholder_nvr=0x7f08042e;
        
        public static final int device_settings_password=0x7f08042f;
        
        public static final int device_settings_retry=0x7f080430;
        
        public static final int device_settings_retry_sel=0x7f080431;
        
        public static final int devicelogin_error=0x7f080434;
        
        public static final int devices_base_camera=0x7f080435;
        
        public static final int devices_base_storage=0x7f080436;
        
        public static final int devices_battery_10=0x7f080437;
        
        public static final int devices_channel_1=0x7f080438;
        
        public static final int devices_channel_2=0x7f080439;
        
        public static final int devices_channel_3=0x7f08043a;
        
        public static final int devices_channel_4=0x7f08043b;
        
        public static final int devices_channel_list=0x7f08043c;
        
        public static final int devices_default_bg=0x7f08043d;
        
        public static final int devices_doorbell_bg=0x7f08043e;
        
        public static final int devices_doublemode_off=0x7f08043f;
        
        public static final int devices_doublemode_off_click=0x7f080440;
        
        public static final int devices_doublemode_on=0x7f080441;
        
        public static final int devices_doublemode_on_click=0x7f080442;
        
        public static final int devices_ipc_channel_1_bg=0x7f080443;
        
        public static final int devices_pir_off=0x7f080444;
        
        public static final int devices_pir_off_click=0x7f080445;
        
        public static final int devices_pir_on=0x7f080446;
        
        public static final int devices_pir_on_click=0x7f080447;
        
        public static final int devices_setting=0x7f080448;
        
        public static final int devices_setting_click=0x7f080449;
        
        public static final int devicevoice_rst=0x7f08044a;
        
        public static final int dingdong_update=0x7f08044b;
        
        public static final int display_text_add=0x7f08044d;

        public static final int divide_line_setting;
        
        public static final int divider_device_state_icons=0x7f080450;

        public static final int divider_shape_line=0x7f080451;
        
        public static final int divider_transparent_2=0x7f080458;
        
        public static final int divider_transparent_8=0x7f080459;
        
        public static final int doorbell_call_talk_mute_selector=0x7f08045c;
        
        public static final int doorbell_product=0x7f08045d;
        
        public static final int doublemode_download=0x7f08045f;
        
        public static final int doublemode_download_click=0x7f080460;
        
        public static final int download_button=0x7f080463;
        
        public static final int download_doublemode_play=0x7f080464;
        
        public static final int download_doublemode_play_click=0x7f080465;
        
        public static final int download_retry=0x7f080467;
        
        public static final int download_success=0x7f080468;
        
        public static final int downloadcenter_ic=0x7f08046a;

        public static final int downloaddialog_progressbar;

        public static final int downloaddialog_progressbar_fail;

        public static final int drawer_head_bg=0x7f080473;
        
        public static final int edit_ipc_icon=0x7f080474;

        public static final int edittext_password_dark_selector;
        
        public static final int edittext_password_selector=0x7f080476;
        
        public static final int edt_delete=0x7f080477;

        public static final int edt_delete_dark;
        
        public static final int edt_delete_light=0x7f080479;
        
        public static final int edt_preview=0x7f08047a;
        
        public static final int edt_preview_dark=0x7f08047b;
        
        public static final int edt_preview_off=0x7f08047c;
        
        public static final int edt_preview_off_dark=0x7f08047d;
        
        public static final int email_inputbox_question=0x7f08047f;
        
        public static final int emailsetting_tips=0x7f080480;
        
        public static final int empty_page_no_device=0x7f080481;
        
        public static final int fe_hanging_image_selector=0x7f0804e2;
        
        public static final int fe_lifting_image_selecotor=0x7f0804e3;
        
        public static final int fe_standing_image_selector=0x7f0804e4;
        
        public static final int femaledeer_on=0x7f0804e5;
        
        public static final int fox_on=0x7f0804e7;
        
        public static final int gift_icon=0x7f0804e9;
        
        public static final int google_home_app_icon=0x7f0804ea;
        
        public static final int google_home_app_icon_bg02=0x7f0804eb;
        
        public static final int gradient_battery_charging=0x7f0804ee;
        
        public static final int gradient_battery_low=0x7f0804ef;
        
        public static final int gradient_cell=0x7f0804f3;
        
        public static final int gradient_playmask_bottom=0x7f0804f4;
        
        public static final int gradient_playmask_top=0x7f0804f5;
        
        public static final int hdd_disselected=0x7f0804fa;
        
        public static final int hdd_selected=0x7f0804fb;
        
        public static final int hdd_unformat=0x7f0804fc;
        
        public static final int help_poeicon=0x7f0804fe;
        
        public static final int help_wifiicon=0x7f0804ff;
        
        public static final int hold_press_1=0x7f080500;
        
        public static final int hold_press_10=0x7f080501;
        
        public static final int hold_press_100=0x7f080502;
        
        public static final int hold_press_101=0x7f080503;
        
        public static final int hold_press_102=0x7f080504;
        
        public static final int hold_press_103=0x7f080505;
        
        public static final int hold_press_104=0x7f080506;
        
        public static final int hold_press_105=0x7f080507;
        
        public static final int hold_press_106=0x7f080508;
        
        public static final int hold_press_107=0x7f080509;
        
        public static final int hold_press_108=0x7f08050a;
        
        public static final int hold_press_109=0x7f08050b;
        
        public static final int hold_press_11=0x7f08050c;
        
        public static final int hold_press_110=0x7f08050d;
        
        public static final int hold_press_111=0x7f08050e;
        
        public static final int hold_press_112=0x7f08050f;
        
        public static final int hold_press_113=0x7f080510;
        
        public static final int hold_press_114=0x7f080511;
        
        public static final int hold_press_115=0x7f080512;
        
        public static final int hold_press_116=0x7f080513;
        
        public static final int hold_press_117=0x7f080514;
        
        public static final int hold_press_118=0x7f080515;
        
        public static final int hold_press_119=0x7f080516;
        
        public static final int hold_press_12=0x7f080517;
        
        public static final int hold_press_120=0x7f080518;
        
        public static final int hold_press_121=0x7f080519;
        
        public static final int hold_press_122=0x7f08051a;
        
        public static final int hold_press_123=0x7f08051b;
        
        public static final int hold_press_124=0x7f08051c;
        
        public static final int hold_press_125=0x7f08051d;
        
        public static final int hold_press_126=0x7f08051e;
        
        public static final int hold_press_127=0x7f08051f;
        
        public static final int hold_press_128=0x7f080520;
        
        public static final int hold_press_129=0x7f080521;
        
        public static final int hold_press_13=0x7f080522;
        
        public static final int hold_press_130=0x7f080523;
        
        public static final int hold_press_131=0x7f080524;
        
        public static final int hold_press_132=0x7f080525;
        
        public static final int hold_press_133=0x7f080526;
        
        public static final int hold_press_134=0x7f080527;
        
        public static final int hold_press_135=0x7f080528;
        
        public static final int hold_press_136=0x7f080529;
        
        public static final int hold_press_137=0x7f08052a;
        
        public static final int hold_press_138=0x7f08052b;
        
        public static final int hold_press_139=0x7f08052c;
        
        public static final int hold_press_14=0x7f08052d;
        
        public static final int hold_press_140=0x7f08052e;
        
        public static final int hold_press_141=0x7f08052f;
        
        public static final int hold_press_142=0x7f080530;
        
        public static final int hold_press_143=0x7f080531;
        
        public static final int hold_press_144=0x7f080532;
        
        public static final int hold_press_145=0x7f080533;
        
        public static final int hold_press_146=0x7f080534;
        
        public static final int hold_press_147=0x7f080535;
        
        public static final int hold_press_148=0x7f080536;
        
        public static final int hold_press_149=0x7f080537;
        
        public static final int hold_press_15=0x7f080538;
        
        public static final int hold_press_150=0x7f080539;
        
        public static final int hold_press_151=0x7f08053a;
        
        public static final int hold_press_152=0x7f08053b;
        
        public static final int hold_press_153=0x7f08053c;
        
        public static final int hold_press_154=0x7f08053d;
        
        public static final int hold_press_155=0x7f08053e;
        
        public static final int hold_press_156=0x7f08053f;
        
        public static final int hold_press_157=0x7f080540;
        
        public static final int hold_press_158=0x7f080541;
        
        public static final int hold_press_159=0x7f080542;
        
        public static final int hold_press_16=0x7f080543;
        
        public static final int hold_press_160=0x7f080544;
        
        public static final int hold_press_161=0x7f080545;
        
        public static final int hold_press_162=0x7f080546;
        
        public static final int hold_press_163=0x7f080547;
        
        public static final int hold_press_164=0x7f080548;
        
        public static final int hold_press_165=0x7f080549;
        
        public static final int hold_press_166=0x7f08054a;
        
        public static final int hold_press_167=0x7f08054b;
        
        public static final int hold_press_168=0x7f08054c;
        
        public static final int hold_press_169=0x7f08054d;
        
        public static final int hold_press_17=0x7f08054e;
        
        public static final int hold_press_170=0x7f08054f;
        
        public static final int hold_press_171=0x7f080550;
        
        public static final int hold_press_172=0x7f080551;
        
        public static final int hold_press_173=0x7f080552;
        
        public static final int hold_press_174=0x7f080553;
        
        public static final int hold_press_175=0x7f080554;
        
        public static final int hold_press_176=0x7f080555;
        
        public static final int hold_press_177=0x7f080556;
        
        public static final int hold_press_178=0x7f080557;
        
        public static final int hold_press_179=0x7f080558;
        
        public static final int hold_press_18=0x7f080559;
        
        public static final int hold_press_180=0x7f08055a;
        
        public static final int hold_press_181=0x7f08055b;
        
        public static final int hold_press_182=0x7f08055c;
        
        public static final int hold_press_183=0x7f08055d;
        
        public static final int hold_press_184=0x7f08055e;
        
        public static final int hold_press_185=0x7f08055f;
        
        public static final int hold_press_186=0x7f080560;
        
        public static final int hold_press_187=0x7f080561;
        
        public static final int hold_press_188=0x7f080562;
        
        public static final int hold_press_189=0x7f080563;
        
        public static final int hold_press_19=0x7f080564;
        
        public static final int hold_press_190=0x7f080565;
        
        public static final int hold_press_191=0x7f080566;
        
        public static final int hold_press_192=0x7f080567;
        
        public static final int hold_press_193=0x7f080568;
        
        public static final int hold_press_194=0x7f080569;
        
        public static final int hold_press_195=0x7f08056a;
        
        public static final int hold_press_196=0x7f08056b;
        
        public static final int hold_press_2=0x7f08056c;
        
        public static final int hold_press_20=0x7f08056d;
        
        public static final int hold_press_21=0x7f08056e;
        
        public static final int hold_press_22=0x7f08056f;
        
        public static final int hold_press_23=0x7f080570;
        
        public static final int hold_press_24=0x7f080571;
        
        public static final int hold_press_25=0x7f080572;
        
        public static final int hold_press_26=0x7f080573;
        
        public static final int hold_press_27=0x7f080574;
        
        public static final int hold_press_28=0x7f080575;
        
        public static final int hold_press_29=0x7f080576;
        
        public static final int hold_press_3=0x7f080577;
        
        public static final int hold_press_30=0x7f080578;
        
        public static final int hold_press_31=0x7f080579;
        
        public static final int hold_press_32=0x7f08057a;
        
        public static final int hold_press_33=0x7f08057b;
        
        public static final int hold_press_34=0x7f08057c;
        
        public static final int hold_press_35=0x7f08057d;
        
        public static final int hold_press_36=0x7f08057e;
        
        public static final int hold_press_37=0x7f08057f;
        
        public static final int hold_press_38=0x7f080580;
        
        public static final int hold_press_39=0x7f080581;
        
        public static final int hold_press_4=0x7f080582;
        
        public static final int hold_press_40=0x7f080583;
        
        public static final int hold_press_41=0x7f080584;
        
        public static final int hold_press_42=0x7f080585;
        
        public static final int hold_press_43=0x7f080586;
        
        public static final int hold_press_44=0x7f080587;
        
        public static final int hold_press_45=0x7f080588;
        
        public static final int hold_press_46=0x7f080589;
        
        public static final int hold_press_47=0x7f08058a;
        
        public static final int hold_press_48=0x7f08058b;
        
        public static final int hold_press_49=0x7f08058c;
        
        public static final int hold_press_5=0x7f08058d;
        
        public static final int hold_press_50=0x7f08058e;
        
        public static final int hold_press_51=0x7f08058f;
        
        public static final int hold_press_52=0x7f080590;
        
        public static final int hold_press_53=0x7f080591;
        
        public static final int hold_press_54=0x7f080592;
        
        public static final int hold_press_55=0x7f080593;
        
        public static final int hold_press_56=0x7f080594;
        
        public static final int hold_press_57=0x7f080595;
        
        public static final int hold_press_58=0x7f080596;
        
        public static final int hold_press_59=0x7f080597;
        
        public static final int hold_press_6=0x7f080598;
        
        public static final int hold_press_60=0x7f080599;
        
        public static final int hold_press_61=0x7f08059a;
        
        public static final int hold_press_62=0x7f08059b;
        
        public static final int hold_press_63=0x7f08059c;
        
        public static final int hold_press_64=0x7f08059d;
        
        public static final int hold_press_65=0x7f08059e;
        
        public static final int hold_press_66=0x7f08059f;
        
        public static final int hold_press_67=0x7f0805a0;
        
        public static final int hold_press_68=0x7f0805a1;
        
        public static final int hold_press_69=0x7f0805a2;
        
        public static final int hold_press_7=0x7f0805a3;
        
        public static final int hold_press_70=0x7f0805a4;
        
        public static final int hold_press_71=0x7f0805a5;
        
        public static final int hold_press_72=0x7f0805a6;
        
        public static final int hold_press_73=0x7f0805a7;
        
        public static final int hold_press_74=0x7f0805a8;
        
        public static final int hold_press_75=0x7f0805a9;
        
        public static final int hold_press_76=0x7f0805aa;
        
        public static final int hold_press_77=0x7f0805ab;
        
        public static final int hold_press_78=0x7f0805ac;
        
        public static final int hold_press_79=0x7f0805ad;
        
        public static final int hold_press_8=0x7f0805ae;
        
        public static final int hold_press_80=0x7f0805af;
        
        public static final int hold_press_81=0x7f0805b0;
        
        public static final int hold_press_82=0x7f0805b1;
        
        public static final int hold_press_83=0x7f0805b2;
        
        public static final int hold_press_84=0x7f0805b3;
        
        public static final int hold_press_85=0x7f0805b4;
        
        public static final int hold_press_86=0x7f0805b5;
        
        public static final int hold_press_87=0x7f0805b6;
        
        public static final int hold_press_88=0x7f0805b7;
        
        public static final int hold_press_89=0x7f0805b8;
        
        public static final int hold_press_9=0x7f0805b9;
        
        public static final int hold_press_90=0x7f0805ba;
        
        public static final int hold_press_91=0x7f0805bb;
        
        public static final int hold_press_92=0x7f0805bc;
        
        public static final int hold_press_93=0x7f0805bd;
        
        public static final int hold_press_94=0x7f0805be;
        
        public static final int hold_press_95=0x7f0805bf;
        
        public static final int hold_press_96=0x7f0805c0;
        
        public static final int hold_press_97=0x7f0805c1;
        
        public static final int hold_press_98=0x7f0805c2;
        
        public static final int hold_press_99=0x7f0805c3;
        
        public static final int home_pir_boder=0x7f0805c4;
        
        public static final int home_pir_div=0x7f0805c5;
        
        public static final int home_userdevice=0x7f0805c6;
        
        public static final int homehub_encryption=0x7f0805c7;
        
        public static final int homehub_encryption_click=0x7f0805c8;
        
        public static final int homehub_initialize=0x7f0805c9;
        
        public static final int homehub_initialize_click=0x7f0805ca;
        
        public static final int homehub_link=0x7f0805cb;
        
        public static final int homehub_link_click=0x7f0805cc;
        
        public static final int homehub_notificationcenter=0x7f0805cd;
        
        public static final int homehub_notificationcenter_click=0x7f0805ce;
        
        public static final int homehub_password=0x7f0805cf;
        
        public static final int homehub_password_click=0x7f0805d0;
        
        public static final int homehub_product=0x7f0805d1;
        
        public static final int homehub_ring_play=0x7f0805d2;
        
        public static final int homehub_scence=0x7f0805d3;
        
        public static final int homehub_scence_click=0x7f0805d4;
        
        public static final int homehub_setting=0x7f0805d5;
        
        public static final int homehub_setting_click=0x7f0805d6;
        
        public static final int hub_product=0x7f0805d7;
        
        public static final int human_high=0x7f0805d8;
        
        public static final int human_low=0x7f0805d9;
        
        public static final int human_medium=0x7f0805da;
        
        public static final int ic_add_already=0x7f0805db;
        
        public static final int ic_add_base=0x7f0805dc;
        
        public static final int ic_add_base_f2=0x7f0805dd;
        
        public static final int ic_add_wifi=0x7f0805de;
        
        public static final int ic_add_wifi_hotspot=0x7f0805df;
        
        public static final int ic_add_wire=0x7f0805e0;
        
        public static final int ic_addipc=0x7f0805e1;
        
        public static final int ic_audio_test=0x7f0805e3;

        public static final int ic_audio_test_click=0x7f0805e4;
        
        public static final int ic_devicelist=0x7f0805ef;
        
        public static final int ic_doorbell_ring_off=0x7f0805f0;
        
        public static final int ic_doorbell_ring_off_hover=0x7f0805f1;
        
        public static final int ic_doorbell_ring_up=0x7f0805f2;
        
        public static final int ic_doorbell_ring_up_hover=0x7f0805f3;
        
        public static final int ic_duolightv2_powetips=0x7f0805f4;
        
        public static final int ic_f8_powetips=0x7f0805f5;
        
        public static final int ic_facebook=0x7f0805f6;
        
        public static final int ic_facebook_group=0x7f0805f7;
        
        public static final int ic_hub_bluetooth=0x7f0805fb;
        
        public static final int ic_hub_lan=0x7f0805fc;
        
        public static final int ic_hub_play=0x7f0805fd;
        
        public static final int ic_hub_qrcode=0x7f0805fe;
        
        public static final int ic_hub_wiretips=0x7f0805ff;
        
        public static final int ic_hub_wiretips_a=0x7f080600;
        
        public static final int ic_hub_wiretips_b=0x7f080601;
        
        public static final int ic_hubpro_wiretips=0x7f080602;
        
        public static final int ic_hubpro_wiretips_a=0x7f080603;
        
        public static final int ic_hubpro_wiretips_b=0x7f080604;
        
        public static final int ic_hubpro_wiretips_c=0x7f080605;
        
        public static final int ic_hubpro_wiretips_d=0x7f080606;
        
        public static final int ic_instagram=0x7f080607;
        
        public static final int ic_launcher_background=0x7f080609;
        
        public static final int ic_launcher_foreground=0x7f08060a;
        
        public static final int ic_mask_back=0x7f08060f;
        
        public static final int ic_mask_check=0x7f080610;
        
        public static final int ic_mask_close=0x7f080611;
        
        public static final int ic_mask_close_dark=0x7f080612;
        
        public static final int ic_mask_list=0x7f080613;
        
        public static final int ic_mask_ptz=0x7f080614;
        
        public static final int ic_mask_ptz_s=0x7f080615;
        
        public static final int ic_nomd=0x7f08061a;
        
        public static final int ic_protection_devicelock=0x7f08061b;
        
        public static final int ic_protection_wh56pt=0x7f08061c;
        
        public static final int ic_reddit_group=0x7f08061d;
        
        public static final int ic_bralerex_group=0x7f08061e;
        
        public static final int ic_schedule_tabs_betamark=0x7f080621;
        
        public static final int ic_start_logo=0x7f080623;
        
        public static final int ic_twitter=0x7f080628;
        
        public static final int ic_yotube=0x7f08062a;
        
        public static final int icon_camera=0x7f08062d;
        
        public static final int icon_refresh=0x7f080632;
        
        public static final int image_wangaijun=0x7f080633;
        
        public static final int immersion_img=0x7f080634;
        
        public static final int immersive_backicon=0x7f080635;
        
        public static final int immersive_backicon_click=0x7f080636;
        
        public static final int immersive_infinite_double=0x7f080637;
    }
}
