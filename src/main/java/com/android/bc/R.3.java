package com.android.bc;

public final class R {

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
