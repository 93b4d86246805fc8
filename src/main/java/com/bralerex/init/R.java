package com.bralerex.init;

public final class R {

  private R() { }

  public static final class attr {
    private attr() {
    }

    public static final int checkbox_visibility = 2130968908;
    public static final int checked = 2130968909;
    public static final int isRound = 2130969440;
    public static final int item_icon = 2130969480;
    public static final int item_text = 2130969484;
  }

  public static final class id {
    private id() {
    }

    public static final int address = 2131361915;
    public static final int address1 = 2131361916;
    public static final int address2 = 2131361917;
    public static final int address3 = 2131361918;
    public static final int attention_next_button = 2131362015;
    public static final int brandName = 2131362219;
    public static final int brandName1 = 2131362220;
    public static final int btManual = 2131362236;
    public static final int btNext = 2131362237;
    public static final int btRetry = 2131362243;
    public static final int cancel_btn = 2131362307;
    public static final int cbSamba = 2131362381;
    public static final int cbSaveQRCode = 2131362382;
    public static final int clDefaultAccount = 2131362440;
    public static final int confirm_next_btn = 2131362528;
    public static final int confirm_password_edit = 2131362529;
    public static final int container = 2131362556;
    public static final int content = 2131362560;
    public static final int date = 2131362636;
    public static final int defaultAccountDivider = 2131362663;
    public static final int default_account_divider_line = 2131362664;
    public static final int default_account_layout = 2131362665;
    public static final int default_device_account = 2131362669;
    public static final int description_bar = 2131362690;
    public static final int edit_name_item = 2131362881;
    public static final int enter_tip = 2131362964;
    public static final int etConfirmPassword = 2131362977;
    public static final int etDeviceName = 2131362978;
    public static final int etPassword = 2131362984;
    public static final int flexboxDeviceName = 2131363145;
    public static final int fragmentContainer = 2131363190;
    public static final int gone = 2131363243;
    public static final int gotItButton = 2131363244;
    public static final int hanging_image = 2131363307;
    public static final int hdd_info = 2131363312;
    public static final int hdd_info_icon_need_format = 2131363313;
    public static final int hdd_info_icon_sel = 2131363314;
    public static final int hdd_info_name = 2131363315;
    public static final int hdd_info_pg = 2131363316;
    public static final int hdd_info_rl_top = 2131363317;
    public static final int hdd_listview = 2131363319;
    public static final int indoor_card = 2131363469;
    public static final int indoor_selected_layout = 2131363470;
    public static final int initBaseFragmentContainer = 2131363477;
    public static final int initFinishScreen = 2131363478;
    public static final int init_first_frame_load_button = 2131363483;
    public static final int input_password_edit = 2131363488;
    public static final int itemHanging = 2131363536;
    public static final int itemIndoor = 2131363542;
    public static final int itemLifting = 2131363545;
    public static final int itemOutdoor = 2131363556;
    public static final int itemPhoto = 2131363559;
    public static final int itemStanding = 2131363571;
    public static final int itemVideo = 2131363576;
    public static final int itemVideoAndImage = 2131363577;
    public static final int item_sel_btn = 2131363620;
    public static final int item_title = 2131363630;
    public static final int ivContent = 2131363675;
    public static final int ivDevice = 2131363686;
    public static final int ivError = 2131363702;
    public static final int ivHint = 2131363721;
    public static final int ivPCClient = 2131363791;
    public static final int ivPhotoAndVideoType = 2131363795;
    public static final int ivPhotoType = 2131363796;
    public static final int ivQRCode = 2131363826;
    public static final int ivSucceeded = 2131363865;
    public static final int ivVideoType = 2131363887;
    public static final int lavLoading = 2131364074;
    public static final int lifting_image = 2131364113;
    public static final int llEditTextContainer = 2131364205;
    public static final int llSambaContainer = 2131364256;
    public static final int llSaveQRCodeContainer = 2131364258;
    public static final int llWifiContainer = 2131364281;
    public static final int load_view = 2131364350;
    public static final int loadingScreen = 2131364353;
    public static final int lock_img = 2131364374;
    public static final int loginLockToggle = 2131364378;
    public static final int login_lock_toggle = 2131364385;
    public static final int manual_input_layout = 2131364414;
    public static final int manual_input_next = 2131364415;
    public static final int manual_input_text = 2131364416;
    public static final int modelName = 2131364522;
    public static final int modelName1 = 2131364523;
    public static final int name = 2131364579;
    public static final int name1 = 2131364580;
    public static final int name2 = 2131364581;
    public static final int name3 = 2131364582;
    public static final int name4 = 2131364583;
    public static final int name5 = 2131364584;
    public static final int navBar = 2131364587;
    public static final int navigationBar = 2131364600;
    public static final int next_btn = 2131364623;
    public static final int next_step_button = 2131364625;
    public static final int nvr_init_finish_bar = 2131364696;
    public static final int outdoor_card = 2131364745;
    public static final int outdoor_selected_layout = 2131364746;
    public static final int password_edit = 2131364774;
    public static final int password_strength_layout = 2131364778;
    public static final int password_tip = 2131364782;
    public static final int pbInit = 2131364789;
    public static final int pbLoading = 2131364791;
    public static final int place = 2131364832;
    public static final int position = 2131365001;
    public static final int product = 2131365072;
    public static final int product1 = 2131365073;
    public static final int progressBar = 2131365074;
    public static final int progress_bar = 2131365075;
    public static final int ptz_tab_pt_container = 2131365095;
    public static final int qr_code_image = 2131365105;
    public static final int rcvWifi = 2131365122;
    public static final int rcy = 2131365123;
    public static final int readTip = 2131365134;
    public static final int readTipArrow = 2131365135;
    public static final int refresh_button = 2131365168;
    public static final int refresh_layout = 2131365170;
    public static final int retry_btn = 2131365295;
    public static final int rvBatteryMode = 2131365383;
    public static final int save_qr_code_button = 2131365422;
    public static final int save_qr_code_layout = 2131365423;
    public static final int scrollTipLayout = 2131365452;
    public static final int scrollView = 2131365453;
    public static final int signal_intensity = 2131365561;
    public static final int signatureImage = 2131365562;
    public static final int signatureName = 2131365563;
    public static final int ssid_edit = 2131365627;
    public static final int ssid_name = 2131365629;
    public static final int standing_image = 2131365632;
    public static final int state_img = 2131365652;
    public static final int state_tv = 2131365655;
    public static final int step_tv = 2131365670;
    public static final int tip = 2131365832;
    public static final int title = 2131365837;
    public static final int title1 = 2131365838;
    public static final int title2 = 2131365839;
    public static final int title3 = 2131365840;
    public static final int title4 = 2131365841;
    public static final int title_tv = 2131365845;
    public static final int top_layout = 2131365873;
    public static final int touch_event_blocker = 2131365877;
    public static final int tvBackDoor = 2131365934;
    public static final int tvBackYard = 2131365935;
    public static final int tvBarrier = 2131365936;
    public static final int tvContent = 2131365968;
    public static final int tvDefaultDeviceAccount = 2131365980;
    public static final int tvDescription = 2131365990;
    public static final int tvDriveway = 2131366004;
    public static final int tvFrontDoor = 2131366037;
    public static final int tvGarage = 2131366038;
    public static final int tvHint = 2131366054;
    public static final int tvInitDeviceSucceeded = 2131366065;
    public static final int tvLivingRoom = 2131366091;
    public static final int tvPasswordTips = 2131366138;
    public static final int tvPhotoAndVideoType = 2131366141;
    public static final int tvPhotoType = 2131366142;
    public static final int tvPorch = 2131366153;
    public static final int tvRefresh = 2131366165;
    public static final int tvSamba = 2131366177;
    public static final int tvSaveQRCode = 2131366180;
    public static final int tvSideDoor = 2131366213;
    public static final int tvStep = 2131366230;
    public static final int tvStepTitle = 2131366231;
    public static final int tvTitle = 2131366257;
    public static final int tvUseCabel = 2131366286;
    public static final int tvVideoType = 2131366292;
    public static final int tvWifiTips = 2131366306;
    public static final int tv_skip = 2131366485;
    public static final int viewNavigationBar = 2131366663;
    public static final int visible = 2131366706;
    public static final int wifi_list = 2131366777;
    public static final int wifi_settings_frequency = 2131366780;
    public static final int wifi_settings_tips = 2131366781;
  }

  public static final class layout {
    private layout() {
    }

    public static final int activity_init_device = 2131558455;
    public static final int enlarge_picture_dialog_layout = 2131558708;
    public static final int fisheye_install_method_layout = 2131558737;
    public static final int fragment_init_base = 2131558805;
    public static final int fragment_init_edit_wifi_password = 2131558806;
    public static final int fragment_init_get_page = 2131558807;
    public static final int fragment_init_pre_upgrade = 2131558808;
    public static final int fragment_init_setup_record_type = 2131558809;
    public static final int init_device_name_layout = 2131558889;
    public static final int init_finish_layout2 = 2131558890;
    public static final int init_finsih_ap_page = 2131558891;
    public static final int init_first_frame_layout = 2131558892;
    public static final int init_get_page = 2131558893;
    public static final int init_hdd_item = 2131558894;
    public static final int init_hdd_page_layout = 2131558895;
    public static final int init_nvr_wifi = 2131558901;
    public static final int init_page_base_layout = 2131558902;
    public static final int init_psti_layout = 2131558903;
    public static final int init_pw_layout = 2131558904;
    public static final int init_server_address_layout = 2131558905;
    public static final int init_server_item_layout = 2131558906;
    public static final int init_wifi_item = 2131558908;
    public static final int init_wifi_nvr_setup_connect_layout = 2131558909;
    public static final int init_wifi_page_layout = 2131558910;
    public static final int ipc_device_init_layout = 2131558922;
    public static final int screen_init = 2131559388;
    public static final int screen_init_battery_mode = 2131559389;
    public static final int screen_init_device_name = 2131559390;
    public static final int screen_init_device_password = 2131559391;
    public static final int screen_init_finish = 2131559392;
    public static final int screen_init_first_frame = 2131559393;
    public static final int screen_init_method = 2131559394;
    public static final int screen_init_record_mode = 2131559395;
    public static final int screen_init_wifi = 2131559396;
    public static final int screen_wifi_nvr_connect = 2131559397;
  }

  public static final class styleable {
    private styleable() {
    }

    public static final int[] InitListItem = {2130968908, 2130968909, 2130969480, 2130969484};
    public static final int InitListItem_checkbox_visibility = 0;
    public static final int InitListItem_checked = 1;
    public static final int InitListItem_item_icon = 2;
    public static final int InitListItem_item_text = 3;
    public static final int[] InitProgressBar = {2130969440};
    public static final int InitProgressBar_isRound = 0;
  }
}
