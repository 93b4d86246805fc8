package com.android.bc;

/**
 * Generated resource holder class R. The nested class declares resource identifier
 * constants for view ids.
 */
public final class R {
  public static final class id {
    public static final int itemPirSwitch=0x7f0a06e8;

    public static final int itemPush=0x7f0a06e9;

    public static final int itemRecordSwitch=0x7f0a06ea;

    public static final int itemRecordTime=0x7f0a06eb;

    public static final int itemRtmp=0x7f0a06ec;

    public static final int itemRtsp=0x7f0a06ed;

    public static final int itemSceneMode=0x7f0a06ee;

    public static final int itemSchedule=0x7f0a06ef;

    public static final int itemSetting=0x7f0a06f0;

    public static final int itemShareAuth=0x7f0a06f1;

    public static final int itemSmartHome=0x7f0a06f2;

    public static final int itemStartTime=0x7f0a06f4;

    public static final int itemStorage=0x7f0a06f5;

    public static final int itemSwitchPush=0x7f0a06f6;

    public static final int itemType=0x7f0a06f7;

    public static final int itemVisitor=0x7f0a06fa;

    public static final int itemVisitorAnswered=0x7f0a06fb;

    public static final int itemVisitorNotAnswered=0x7f0a06fc;

    public static final int itemVisitorRing=0x7f0a06fd;

    public static final int itemWeekly=0x7f0a06fe;

    public static final int itemWifi=0x7f0a06ff;

    public static final int itemWired=0x7f0a0700;

    public static final int item_advanced=0x7f0a0701;

    public static final int item_ai_denoises=0x7f0a0702;

    public static final int item_anima=0x7f0a0703;

    public static final int item_auto=0x7f0a0704;

    public static final int item_bitrate_mode=0x7f0a0705;

    public static final int item_bottom_line=0x7f0a0706;

    public static final int item_bridge=0x7f0a0707;

    public static final int item_button_light=0x7f0a0708;

    public static final int item_car=0x7f0a0709;

    public static final int item_digit1=0x7f0a070b;

    public static final int item_digit2=0x7f0a070c;

    public static final int item_divide=0x7f0a070d;

    public static final int item_encode=0x7f0a070e;

    public static final int item_expand=0x7f0a070f;

    public static final int item_fisheye=0x7f0a0710;

    public static final int item_fps=0x7f0a0711;

    public static final int item_frame_mode=0x7f0a0712;

    public static final int item_high=0x7f0a0713;

    public static final int item_human=0x7f0a0714;

    public static final int item_icon_left=0x7f0a0715;

    public static final int item_infrared_light=0x7f0a0716;

    public static final int item_kbps=0x7f0a0717;

    public static final int item_layout=0x7f0a0718;

    public static final int item_led=0x7f0a0719;

    public static final int item_list=0x7f0a071a;

    public static final int item_low=0x7f0a071b;

    public static final int item_machine=0x7f0a071c;

    public static final int item_mid=0x7f0a071d;

    public static final int item_night_smart=0x7f0a071e;

    public static final int item_none=0x7f0a071f;

    public static final int item_off=0x7f0a0720;

    public static final int item_record_audio=0x7f0a0721;

    public static final int item_red_dot=0x7f0a0722;

    public static final int item_resolution=0x7f0a0723;

    public static final int item_smart=0x7f0a0726;

    public static final int item_spotlight=0x7f0a0727;

    public static final int item_state1=0x7f0a0728;

    public static final int item_state2=0x7f0a0729;

    public static final int item_state3=0x7f0a072a;

    public static final int item_state4=0x7f0a072b;

    public static final int item_time=0x7f0a072d;

    public static final int ivAddDevice=0x7f0a0731;

    public static final int ivAddShareUserLive=0x7f0a0732;

    public static final int ivAddShareUserPTZ=0x7f0a0733;

    public static final int ivAddShareUserPlayback=0x7f0a0734;

    public static final int ivAddShareUserPush=0x7f0a0735;

    public static final int ivAddShareUserTalk=0x7f0a0736;

    public static final int ivAiSearch=0x7f0a0737;

    public static final int ivAlarmVolumeFull=0x7f0a0738;

    public static final int ivAlarmVolumeMute=0x7f0a0739;

    public static final int ivArrow=0x7f0a073a;

    public static final int ivArrow1=0x7f0a073b;

    public static final int ivArrow2=0x7f0a073c;

    public static final int ivAuthTipIcon=0x7f0a073d;

    public static final int ivAwake=0x7f0a073e;

    public static final int ivBack=0x7f0a073f;

    public static final int ivBackButton=0x7f0a0740;

    public static final int ivBackPortrait=0x7f0a0741;

    public static final int ivBarBg=0x7f0a0742;

    public static final int ivBaseCamera=0x7f0a0743;

    public static final int ivBaseConnectState=0x7f0a0744;

    public static final int ivBaseStorage=0x7f0a0745;

    public static final int ivBattery=0x7f0a0746;

    public static final int ivBeta=0x7f0a0747;

    public static final int ivBgPic=0x7f0a0748;

    public static final int ivBottomArrow=0x7f0a0749;

    public static final int ivCallDoorBellAnsweredHangUp=0x7f0a074a;

    public static final int ivCallDoorBellHangUp=0x7f0a074b;

    public static final int ivCallDoorBellMute=0x7f0a074c;

    public static final int ivCamera=0x7f0a074d;

    public static final int ivCancelMask=0x7f0a074e;

    public static final int ivCharge=0x7f0a074f;

    public static final int ivChargeType=0x7f0a0750;

    public static final int ivCharging=0x7f0a0751;

    public static final int ivCheckAgree=0x7f0a0752;

    public static final int ivCheckBox=0x7f0a0753;

    public static final int ivCheckSubscribe=0x7f0a0754;

    public static final int ivClear=0x7f0a0755;

    public static final int ivClearButton=0x7f0a0756;

    public static final int ivClose=0x7f0a0757;

    public static final int ivClosePTZButton=0x7f0a0758;

    public static final int ivCloseShelterList=0x7f0a0759;

    public static final int ivConnectIcon=0x7f0a075a;

    public static final int ivCountryArrow=0x7f0a075c;

    public static final int ivCover=0x7f0a075d;

    public static final int ivCreate=0x7f0a075e;

    public static final int ivCruiseSetting=0x7f0a075f;

    public static final int ivCurrentSelectedIcon=0x7f0a0760;

    public static final int ivDatePick=0x7f0a0761;

    public static final int ivDelete=0x7f0a0762;

    public static final int ivDeletePlayback=0x7f0a0763;

    public static final int ivDeleted=0x7f0a0764;

    public static final int ivDetectionArrow=0x7f0a0765;

    public static final int ivDevice=0x7f0a0766;

    public static final int ivDeviceImage=0x7f0a0767;

    public static final int ivDeviceImg=0x7f0a0768;

    public static final int ivDeviceImgBG=0x7f0a0769;

    public static final int ivDivideLine=0x7f0a076a;

    public static final int ivDoorbellCloud=0x7f0a076b;

    public static final int ivDoorbellRedDotCloud=0x7f0a076c;

    public static final int ivDownload=0x7f0a076d;

    public static final int ivDownloadButton=0x7f0a076e;

    public static final int ivDownloadTrajectory=0x7f0a076f;

    public static final int ivDrag=0x7f0a0770;

    public static final int ivDragModeButton=0x7f0a0771;

    public static final int ivEdit=0x7f0a0772;

    public static final int ivEmpty=0x7f0a0773;

    public static final int ivEncrypt=0x7f0a0774;

    public static final int ivEncryptStatus=0x7f0a0775;

    public static final int ivError=0x7f0a0776;

    public static final int ivExpand=0x7f0a0777;

    public static final int ivExpandFreq=0x7f0a0778;

    public static final int ivExplore=0x7f0a0779;

    public static final int ivEye=0x7f0a077a;

    public static final int ivFailed=0x7f0a077b;

    public static final int ivFile=0x7f0a077c;

    public static final int ivFilter=0x7f0a077d;

    public static final int ivFirstFrequencyEnable=0x7f0a077e;

    public static final int ivFisheyeDrag=0x7f0a077f;

    public static final int ivFisheyeMode=0x7f0a0780;

    public static final int ivFlash=0x7f0a0781;

    public static final int ivFreq=0x7f0a0782;

    public static final int ivFull=0x7f0a0783;

    public static final int ivFullButton=0x7f0a0784;

    public static final int ivFullScreen=0x7f0a0785;

    public static final int ivHasConfigured=0x7f0a0786;

    public static final int ivHdd=0x7f0a0787;

    public static final int ivHelp=0x7f0a0788;

    public static final int ivHint=0x7f0a0789;

    public static final int ivHome=0x7f0a078a;

    public static final int ivHomeBase=0x7f0a078b;

    public static final int ivHubOpenWifiWarring=0x7f0a078c;

    public static final int ivIcon=0x7f0a078d;

    public static final int ivImage=0x7f0a078e;

    public static final int ivInstallChime=0x7f0a078f;

    public static final int ivInternalIntoBatteryPackPage=0x7f0a0790;

    public static final int ivIntoBatteryPackPage=0x7f0a0791;

    public static final int ivIpCameraNext=0x7f0a0792;

    public static final int ivItemAuthorizationDuration=0x7f0a0793;

    public static final int ivLanPlay=0x7f0a0794;

    public static final int ivLandBack=0x7f0a0795;

    public static final int ivLandBackButton=0x7f0a0796;

    public static final int ivLandClosePtzButton=0x7f0a0797;

    public static final int ivLandDownload=0x7f0a0798;

    public static final int ivLandDownloadButton=0x7f0a0799;

    public static final int ivLandFisheyeMode=0x7f0a079a;

    public static final int ivLandLastVideoButton=0x7f0a079b;

    public static final int ivLandMenu=0x7f0a079c;

    public static final int ivLandNextVideoButton=0x7f0a079d;

    public static final int ivLandPlayButton=0x7f0a079e;

    public static final int ivLandPlayVideoButton=0x7f0a079f;

    public static final int ivLandRewindButton=0x7f0a07a0;

    public static final int ivLandSound=0x7f0a07a1;

    public static final int ivLandSoundButton=0x7f0a07a2;

    public static final int ivLandSpeedButton=0x7f0a07a3;

    public static final int ivLandscapeBack=0x7f0a07a4;

    public static final int ivLandscapeCancelButton=0x7f0a07a5;

    public static final int ivLandscapeConfirmButton=0x7f0a07a6;

    public static final int ivLandscapeFocus=0x7f0a07a7;

    public static final int ivLandscapeList=0x7f0a07a8;

    public static final int ivLandscapePtz=0x7f0a07a9;

    public static final int ivLandscapeZoom=0x7f0a07aa;

    public static final int ivLargeAiSearch=0x7f0a07ab;

    public static final int ivLastButton=0x7f0a07ac;

    public static final int ivLastVideoButton=0x7f0a07ad;

    public static final int ivLinkResult=0x7f0a07ae;

    public static final int ivLoadFail=0x7f0a07af;

    public static final int ivLoading=0x7f0a07b0;

    public static final int ivLocalType=0x7f0a07b1;

    public static final int ivLoginGoogleButton=0x7f0a07b2;

    public static final int ivLogo=0x7f0a07b3;

    public static final int ivMaskGuide=0x7f0a07b4;

    public static final int ivMe=0x7f0a07b5;

    public static final int ivMenu=0x7f0a07b6;

    public static final int ivMode=0x7f0a07b7;

    public static final int ivModeCamp=0x7f0a07b8;

    public static final int ivModeCommon=0x7f0a07b9;

    public static final int ivModeHill=0x7f0a07ba;

    public static final int ivModeHome=0x7f0a07bb;

    public static final int ivModeNight=0x7f0a07bc;

    public static final int ivModePet=0x7f0a07bd;

    public static final int ivModeReset=0x7f0a07be;

    public static final int ivModeStore=0x7f0a07bf;

    public static final int ivModeTips=0x7f0a07c0;

    public static final int ivModeTravel=0x7f0a07c1;

    public static final int ivModeWork=0x7f0a07c2;

    public static final int ivMotionPicture=0x7f0a07c3;

    public static final int ivMute=0x7f0a07c4;

    public static final int ivNVRNext=0x7f0a07c5;

    public static final int ivNextButton=0x7f0a07c6;

    public static final int ivNextVideoButton=0x7f0a07c7;

    public static final int ivNoUserImage=0x7f0a07c8;

    public static final int ivNotConfigured=0x7f0a07c9;

    public static final int ivNotificationVolumeFull=0x7f0a07ca;

    public static final int ivNotificationVolumeMute=0x7f0a07cb;

    public static final int ivOffline=0x7f0a07cc;

    public static final int ivOrderQuestion=0x7f0a07cd;

    public static final int ivOtherArrow=0x7f0a07ce;

    public static final int ivPasswordVisible=0x7f0a07d0;

    public static final int ivPermissionStatus=0x7f0a07d1;

    public static final int ivPhoto=0x7f0a07d2;

    public static final int ivPicture=0x7f0a07d5;

    public static final int ivPir=0x7f0a07d6;

    public static final int ivPlaceHolder=0x7f0a07d7;

    public static final int ivPlatIcon=0x7f0a07d8;

    public static final int ivPlay=0x7f0a07d9;

    public static final int ivPlayVideoButton=0x7f0a07da;

    public static final int ivPlaybackClose=0x7f0a07db;

    public static final int ivPlaybackEntryButton=0x7f0a07dc;

    public static final int ivPlaybackFilter=0x7f0a07dd;

    public static final int ivPlaybackMode=0x7f0a07de;

    public static final int ivPlaybackMore=0x7f0a07df;

    public static final int ivPlaybackShowList=0x7f0a07e0;

    public static final int ivPlayerCellIconLowBattery=0x7f0a07e1;

    public static final int ivPlayerCellLoading=0x7f0a07e2;

    public static final int ivPlayerCellRecording=0x7f0a07e3;

    public static final int ivPlayerDisFullscreenButton=0x7f0a07e4;

    public static final int ivPlayerFullscreenButton=0x7f0a07e5;

    public static final int ivPlayerLandCapture=0x7f0a07e6;

    public static final int ivPlayerLandRecord=0x7f0a07e7;

    public static final int ivPoint=0x7f0a07e8;

    public static final int ivPosition=0x7f0a07e9;

    public static final int ivPreviewClipEntryButton=0x7f0a07ea;

    public static final int ivPreviewCloudButton=0x7f0a07eb;

    public static final int ivPreviewPhotoEntryButton=0x7f0a07ec;

    public static final int ivPreviewPtzEntryButton=0x7f0a07ed;

    public static final int ivPreviewRedDotCloud=0x7f0a07ee;

    public static final int ivPreviewTalkEntryButton=0x7f0a07ef;

    public static final int ivProduct=0x7f0a07f0;

    public static final int ivPtzButton=0x7f0a07f1;

    public static final int ivQrCode=0x7f0a07f3;

    public static final int ivQrImage=0x7f0a07f4;

    public static final int ivRecord=0x7f0a07f5;

    public static final int ivRecordMode=0x7f0a07f6;

    public static final int ivRefresh=0x7f0a07f7;

    public static final int ivReset=0x7f0a07f8;

    public static final int ivRewindButton=0x7f0a07f9;

    public static final int ivSaveMask=0x7f0a07fa;

    public static final int ivScheduleBetaIcon=0x7f0a07fb;

    public static final int ivScreenshot=0x7f0a07fc;

    public static final int ivSecondFrequency=0x7f0a07fd;

    public static final int ivSecondFrequencyEnable=0x7f0a07fe;

    public static final int ivSelect=0x7f0a07ff;

    public static final int ivSelectButton=0x7f0a0800;

    public static final int ivSelectChannelButton=0x7f0a0801;

    public static final int ivSelectPrivacy=0x7f0a0802;

    public static final int ivSelectSendMessage=0x7f0a0803;

    public static final int ivSelectTime=0x7f0a0804;

    public static final int ivSelf=0x7f0a0805;

    public static final int ivService=0x7f0a0806;

    public static final int ivSetting=0x7f0a0807;

    public static final int ivShareUid=0x7f0a0808;

    public static final int ivShareUserIcon=0x7f0a0809;

    public static final int ivShowSelectMode=0x7f0a080a;

    public static final int ivSignal=0x7f0a080b;

    public static final int ivSiteGrayArrow=0x7f0a080c;

    public static final int ivSleep=0x7f0a080d;

    public static final int ivSlot=0x7f0a080e;

    public static final int ivSnap=0x7f0a080f;

    public static final int ivSnapBackground=0x7f0a0810;

    public static final int ivSnapshot=0x7f0a0811;

    public static final int ivSort=0x7f0a0812;

    public static final int ivSound=0x7f0a0813;

    public static final int ivSpeedPlayButton=0x7f0a0814;

    public static final int ivSpeedSet=0x7f0a0815;

    public static final int ivState=0x7f0a0816;

    public static final int ivStateImage=0x7f0a0817;

    public static final int ivSwitch=0x7f0a081a;

    public static final int ivSwitchSpanCount=0x7f0a081b;

    public static final int ivTestSound=0x7f0a081c;

    public static final int ivTime=0x7f0a081d;

    public static final int ivTimestampButton=0x7f0a081e;

    public static final int ivTip=0x7f0a081f;

    public static final int ivTop=0x7f0a0821;

    public static final int ivTopArrow=0x7f0a0822;

    public static final int ivTopGif=0x7f0a0823;

    public static final int ivTopIcon=0x7f0a0824;

    public static final int ivTopImage=0x7f0a0825;

    public static final int ivTrajectory=0x7f0a0826;

    public static final int ivType=0x7f0a0827;

    public static final int ivType1=0x7f0a0828;

    public static final int ivType2=0x7f0a0829;

    public static final int ivType3=0x7f0a082a;

    public static final int ivType4=0x7f0a082b;

    public static final int ivUidType=0x7f0a082c;

    public static final int ivUnlinkIcon=0x7f0a082d;

    public static final int ivVideo=0x7f0a082e;

    public static final int ivVoice=0x7f0a0830;

    public static final int ivVolumeFull=0x7f0a0831;

    public static final int ivVolumeMute=0x7f0a0832;

    public static final int ivVolumeTest=0x7f0a0833;

    public static final int ivWarrantyIcon=0x7f0a0834;

    public static final int ivWeek=0x7f0a0835;

    public static final int ivWifi=0x7f0a0836;

    public static final int ivWifiConnectFailed=0x7f0a0837;

    public static final int ivWifiIcon=0x7f0a0838;

    public static final int ivWifiLevel=0x7f0a0839;

    public static final int ivWifiType=0x7f0a083a;

    public static final int ivWired=0x7f0a083b;

    public static final int iv_ExtWifiManage_end_icon=0x7f0a083c;

    public static final int iv_ExtWifiManage_icon=0x7f0a083d;

    public static final int iv_Hanging=0x7f0a083e;

    public static final int iv_TitleExtAnchor=0x7f0a083f;

    public static final int iv_ap_signal_selected=0x7f0a0840;

    public static final int iv_arrow=0x7f0a0841;

    public static final int iv_battery_quantity_percent_charging_solar=0x7f0a0842;

    public static final int iv_battery_quantity_percent_logo=0x7f0a0843;

    public static final int iv_battery_temperature_logo=0x7f0a0844;

    public static final int iv_bg=0x7f0a0845;

    public static final int iv_close=0x7f0a0846;

    public static final int iv_connect_num_logo=0x7f0a0847;

    public static final int iv_cover=0x7f0a0848;

    public static final int iv_device=0x7f0a0849;

    public static final int iv_device_img=0x7f0a084a;

    public static final int iv_endIcon=0x7f0a084b;

    public static final int iv_end_thumb=0x7f0a084c;

    public static final int iv_high=0x7f0a084d;

    public static final int iv_holiday_bg=0x7f0a084e;

    public static final int iv_icon=0x7f0a084f;

    public static final int iv_image=0x7f0a0850;

    public static final int iv_lan_playback_player_bar_play_button=0x7f0a0851;

    public static final int iv_lan_playback_player_bar_replay_speed_button=0x7f0a0852;

    public static final int iv_lan_playback_player_bar_sound_button=0x7f0a0853;

    public static final int iv_lan_playback_player_bar_stream_button=0x7f0a0854;

    public static final int iv_lan_player_bar_back_button=0x7f0a0855;

    public static final int iv_lan_player_bar_fisheye_mode_button=0x7f0a0856;

    public static final int iv_lan_player_bar_playback_list_button=0x7f0a0857;

    public static final int iv_lifting=0x7f0a0858;

    public static final int iv_light_icon=0x7f0a0859;

    public static final int iv_logo=0x7f0a085a;

    public static final int iv_low=0x7f0a085b;

    public static final int iv_move_btn=0x7f0a085c;

    public static final int iv_next=0x7f0a085d;

    public static final int iv_none_signal_logo=0x7f0a085e;

    public static final int iv_player_bar_ai_search=0x7f0a085f;

    public static final int iv_player_bar_back_button=0x7f0a0860;

    public static final int iv_player_bar_delete_record_button=0x7f0a0861;

    public static final int iv_player_bar_download_button=0x7f0a0862;

    public static final int iv_player_bar_download_trajectory_button=0x7f0a0863;

    public static final int iv_player_bar_flood_light_button=0x7f0a0864;

    public static final int iv_player_bar_full_button=0x7f0a0865;

    public static final int iv_player_bar_immersion_mode_button=0x7f0a0866;

    public static final int iv_player_bar_manual_alarm_button=0x7f0a0867;

    public static final int iv_player_bar_mobile_type=0x7f0a0868;

    public static final int iv_player_bar_more=0x7f0a0869;

    public static final int iv_player_bar_picture_in_picture_button=0x7f0a086a;

    public static final int iv_player_bar_play_button=0x7f0a086b;

    public static final int iv_player_bar_ptz_button=0x7f0a086c;

    public static final int iv_player_bar_record_button=0x7f0a086d;

    public static final int iv_player_bar_replay_speed_button=0x7f0a086e;

    public static final int iv_player_bar_screenshot_button=0x7f0a086f;

    public static final int iv_player_bar_setting_button=0x7f0a0870;

    public static final int iv_player_bar_signal_intensity=0x7f0a0871;

    public static final int iv_player_bar_sound_button=0x7f0a0872;

    public static final int iv_player_bar_stream_button=0x7f0a0873;

    public static final int iv_player_bar_talk_button=0x7f0a0874;

    public static final int iv_right_alarm_audio=0x7f0a0875;

    public static final int iv_right_image_button=0x7f0a0876;

    public static final int iv_select=0x7f0a0877;

    public static final int iv_sim_not_detected=0x7f0a0878;

    public static final int iv_speed_test=0x7f0a0879;

    public static final int iv_standing=0x7f0a087a;

    public static final int iv_startIcon=0x7f0a087b;

    public static final int iv_start_thumb=0x7f0a087c;

    public static final int iv_stream=0x7f0a087d;

    public static final int iv_top_btn=0x7f0a087e;

    public static final int iv_uninitialized=0x7f0a087f;

    public static final int iv_warning_icon=0x7f0a0880;

    public static final int iv_warning_image=0x7f0a0881;

    public static final int iv_wifi_icon=0x7f0a0882;

    public static final int iv_wifi_signal_intensity=0x7f0a0883;

    public static final int iv_wifi_signal_selected=0x7f0a0884;

    public static final int jog_divide_line=0x7f0a0885;

    public static final int jog_next_button=0x7f0a0886;

    public static final int jog_switch_button=0x7f0a0887;

    public static final int jog_switch_layout=0x7f0a0888;

    public static final int jog_switch_title=0x7f0a0889;

    public static final int jog_time_text=0x7f0a088a;

    public static final int jump_to_setting_button=0x7f0a088d;

    public static final int label_close=0x7f0a088e;

    public static final int label_confirm=0x7f0a088f;

    public static final int label_delete=0x7f0a0890;

    public static final int label_detail=0x7f0a0891;

    public static final int label_detail_device=0x7f0a0892;

    public static final int label_detail_time=0x7f0a0893;

    public static final int label_edit=0x7f0a0894;

    public static final int label_icon=0x7f0a0895;

    public static final int label_name=0x7f0a0896;

    public static final int label_name_edit=0x7f0a0897;

    public static final int label_name_layout=0x7f0a0898;

    public static final int label_type_layout=0x7f0a0899;

    public static final int lanSeekbar=0x7f0a089c;

    public static final int landFileSeekBar=0x7f0a089d;

    public static final int landLoadDataView=0x7f0a089e;

    public static final int landTimeBar=0x7f0a089f;

    public static final int landscapeContainer=0x7f0a08a0;

    public static final int landscapeControlLayout=0x7f0a08a1;

    public static final int landscapeLayout=0x7f0a08a2;

    public static final int landscapePtzLayout=0x7f0a08a3;

    public static final int landscapePtzView=0x7f0a08a4;

    public static final int landscape_3d_location=0x7f0a08a5;

    public static final int landscape_add_max_target=0x7f0a08a6;

    public static final int landscape_add_min_target=0x7f0a08a7;
  }
}
