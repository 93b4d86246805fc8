package com.bralerex.wheelpicker;

public final class R {

  private R() {

  }

  public final static class attr {
    public static final int wheel_atmosphericEnabled = 2130970387;
    public static final int wheel_curtainColor = 2130970388;
    public static final int wheel_curtainCorner = 2130970389;
    public static final int wheel_curtainEnabled = 2130970390;
    public static final int wheel_curtainRadius = 2130970391;
    public static final int wheel_curvedEnabled = 2130970392;
    public static final int wheel_curvedIndicatorSpace = 2130970393;
    public static final int wheel_curvedMaxAngle = 2130970394;
    public static final int wheel_cyclicEnabled = 2130970395;
    public static final int wheel_dateMode = 2130970396;
    public static final int wheel_dayLabel = 2130970397;
    public static final int wheel_firstLabel = 2130970398;
    public static final int wheel_firstVisible = 2130970399;
    public static final int wheel_hourLabel = 2130970400;
    public static final int wheel_indicatorColor = 2130970401;
    public static final int wheel_indicatorEnabled = 2130970402;
    public static final int wheel_indicatorSize = 2130970403;
    public static final int wheel_isDecimal = 2130970404;
    public static final int wheel_itemSpace = 2130970405;
    public static final int wheel_itemTextAlign = 2130970406;
    public static final int wheel_itemTextBoldSelected = 2130970407;
    public static final int wheel_itemTextColor = 2130970408;
    public static final int wheel_itemTextColorSelected = 2130970409;
    public static final int wheel_itemTextSize = 2130970410;
    public static final int wheel_itemTextSizeSelected = 2130970411;
    public static final int wheel_label = 2130970412;
    public static final int wheel_maxNumber = 2130970413;
    public static final int wheel_maxWidthText = 2130970414;
    public static final int wheel_minNumber = 2130970415;
    public static final int wheel_minuteLabel = 2130970416;
    public static final int wheel_monthLabel = 2130970417;
    public static final int wheel_sameWidthEnabled = 2130970418;
    public static final int wheel_secondLabel = 2130970419;
    public static final int wheel_stepNumber = 2130970420;
    public static final int wheel_thirdLabel = 2130970421;
    public static final int wheel_thirdVisible = 2130970422;
    public static final int wheel_timeMode = 2130970423;
    public static final int wheel_visibleItemCount = 2130970424;
    public static final int wheel_yearLabel = 2130970425;

    private attr() {
    }
  }

  public final static class id {
    public static final int hour_12_has_second = 2131363358;
    public static final int hour_12_no_second = 2131363359;
    public static final int hour_24_has_second = 2131363360;
    public static final int hour_24_no_second = 2131363361;
    public static final int month_day = 2131364527;
    public static final int none = 2131364663;
    public static final int wheel_picker_date_day_label = 2131366743;
    public static final int wheel_picker_date_day_wheel = 2131366744;
    public static final int wheel_picker_date_month_label = 2131366745;
    public static final int wheel_picker_date_month_wheel = 2131366746;
    public static final int wheel_picker_date_wheel = 2131366747;
    public static final int wheel_picker_date_year_label = 2131366748;
    public static final int wheel_picker_date_year_wheel = 2131366749;
    public static final int wheel_picker_linkage_first_label = 2131366750;
    public static final int wheel_picker_linkage_first_wheel = 2131366751;
    public static final int wheel_picker_linkage_loading = 2131366752;
    public static final int wheel_picker_linkage_second_label = 2131366753;
    public static final int wheel_picker_linkage_second_wheel = 2131366754;
    public static final int wheel_picker_linkage_third_label = 2131366755;
    public static final int wheel_picker_linkage_third_wheel = 2131366756;
    public static final int wheel_picker_number_label = 2131366757;
    public static final int wheel_picker_number_wheel = 2131366758;
    public static final int wheel_picker_option_label = 2131366759;
    public static final int wheel_picker_option_wheel = 2131366760;
    public static final int wheel_picker_time_hour_label = 2131366761;
    public static final int wheel_picker_time_hour_wheel = 2131366762;
    public static final int wheel_picker_time_meridiem_wheel = 2131366763;
    public static final int wheel_picker_time_minute_label = 2131366764;
    public static final int wheel_picker_time_minute_wheel = 2131366765;
    public static final int wheel_picker_time_second_label = 2131366766;
    public static final int wheel_picker_time_second_wheel = 2131366767;
    public static final int wheel_picker_time_wheel = 2131366768;
    public static final int year_month = 2131366805;
    public static final int year_month_day = 2131366806;

    private id() {
    }
  }

  
  public final static class layout {
    
    public final static int wheel_picker_date = 2131559525;
    
    public final static int wheel_picker_datime = 2131559526;
    
    public final static int wheel_picker_linkage = 2131559527;
       
    public final static int wheel_picker_number = 2131559528;
    
    public final static int wheel_picker_option = 2131559529;

    
    public final static int wheel_picker_time = 2131559530;

    
    private layout() {
    }
  }

  
  public final static class styleable {
    public static final int[] BaseWheelLayout =  {
            R.attr.wheel_atmosphericEnabled, R.attr.wheel_curtainColor,
            R.attr.wheel_curtainCorner, R.attr.wheel_curtainEnabled,
            R.attr.wheel_curtainRadius, R.attr.wheel_curvedEnabled,
            R.attr.wheel_curvedIndicatorSpace, R.attr.wheel_curvedMaxAngle,
            R.attr.wheel_cyclicEnabled, R.attr.wheel_indicatorColor,
            R.attr.wheel_indicatorEnabled, R.attr.wheel_indicatorSize,
            R.attr.wheel_itemSpace, R.attr.wheel_itemTextAlign,
            R.attr.wheel_itemTextBoldSelected, R.attr.wheel_itemTextColor,
            R.attr.wheel_itemTextColorSelected, R.attr.wheel_itemTextSize,
            R.attr.wheel_itemTextSizeSelected, R.attr.wheel_maxWidthText,
            R.attr.wheel_sameWidthEnabled, R.attr.wheel_visibleItemCount
    };
    public static final int BaseWheelLayout_wheel_atmosphericEnabled = 0;
    public static final int BaseWheelLayout_wheel_curtainColor = 1;
    public static final int BaseWheelLayout_wheel_curtainCorner = 2;
    public static final int BaseWheelLayout_wheel_curtainEnabled = 3;
    public static final int BaseWheelLayout_wheel_curtainRadius = 4;
    public static final int BaseWheelLayout_wheel_curvedEnabled = 5;
    public static final int BaseWheelLayout_wheel_curvedIndicatorSpace = 6;
    public static final int BaseWheelLayout_wheel_curvedMaxAngle = 7;
    public static final int BaseWheelLayout_wheel_cyclicEnabled = 8;
    public static final int BaseWheelLayout_wheel_indicatorColor = 9;
    public static final int BaseWheelLayout_wheel_indicatorEnabled = 10;
    public static final int BaseWheelLayout_wheel_indicatorSize = 11;
    public static final int BaseWheelLayout_wheel_itemSpace = 12;
    public static final int BaseWheelLayout_wheel_itemTextAlign = 13;
    public static final int BaseWheelLayout_wheel_itemTextBoldSelected = 14;
    public static final int BaseWheelLayout_wheel_itemTextColor = 15;
    public static final int BaseWheelLayout_wheel_itemTextColorSelected = 16;
    public static final int BaseWheelLayout_wheel_itemTextSize = 17;
    public static final int BaseWheelLayout_wheel_itemTextSizeSelected = 18;
    public static final int BaseWheelLayout_wheel_maxWidthText = 19;
    public static final int BaseWheelLayout_wheel_sameWidthEnabled = 20;
    public static final int BaseWheelLayout_wheel_visibleItemCount = 21;
    public static final int[] DateWheelLayout =  {
            R.attr.wheel_dateMode, R.attr.wheel_dayLabel,
            R.attr.wheel_monthLabel, R.attr.wheel_yearLabel
    };
    public static final int DateWheelLayout_wheel_dateMode = 0;
    public static final int DateWheelLayout_wheel_dayLabel = 1;
    public static final int DateWheelLayout_wheel_monthLabel = 2;
    public static final int DateWheelLayout_wheel_yearLabel = 3;
    public static final int[] DatimeWheelLayout =  {
            R.attr.wheel_dateMode, R.attr.wheel_dayLabel,
            R.attr.wheel_hourLabel, R.attr.wheel_minuteLabel,
            R.attr.wheel_monthLabel, R.attr.wheel_secondLabel,
            R.attr.wheel_timeMode, R.attr.wheel_yearLabel
    };
    public static final int DatimeWheelLayout_wheel_dateMode = 0;
    public static final int DatimeWheelLayout_wheel_dayLabel = 1;
    public static final int DatimeWheelLayout_wheel_hourLabel = 2;
    public static final int DatimeWheelLayout_wheel_minuteLabel = 3;
    public static final int DatimeWheelLayout_wheel_monthLabel = 4;
    public static final int DatimeWheelLayout_wheel_secondLabel = 5;
    public static final int DatimeWheelLayout_wheel_timeMode = 6;
    public static final int DatimeWheelLayout_wheel_yearLabel = 7;
    public static final int[] LinkageWheelLayout =  {
            R.attr.wheel_firstLabel, R.attr.wheel_firstVisible,
            R.attr.wheel_secondLabel, R.attr.wheel_thirdLabel,
            R.attr.wheel_thirdVisible
    };
    public static final int LinkageWheelLayout_wheel_firstLabel = 0;
    public static final int LinkageWheelLayout_wheel_firstVisible = 1;
    public static final int LinkageWheelLayout_wheel_secondLabel = 2;
    public static final int LinkageWheelLayout_wheel_thirdLabel = 3;
    public static final int LinkageWheelLayout_wheel_thirdVisible = 4;
    public static final int[] NumberWheelLayout =  {
            R.attr.wheel_isDecimal, R.attr.wheel_maxNumber,
            R.attr.wheel_minNumber, R.attr.wheel_stepNumber
    };
    public static final int NumberWheelLayout_wheel_isDecimal = 0;
    public static final int NumberWheelLayout_wheel_maxNumber = 1;
    public static final int NumberWheelLayout_wheel_minNumber = 2;
    public static final int NumberWheelLayout_wheel_stepNumber = 3;
    public static final int[] OptionWheelLayout =  {
            R.attr.wheel_label
    };
    public static final int OptionWheelLayout_wheel_label = 0;
    public static final int[] TimeWheelLayout =  {
            R.attr.wheel_hourLabel, R.attr.wheel_minuteLabel,
            R.attr.wheel_secondLabel, R.attr.wheel_timeMode
    };
    public static final int TimeWheelLayout_wheel_hourLabel = 0;
    public static final int TimeWheelLayout_wheel_minuteLabel = 1;
    public static final int TimeWheelLayout_wheel_secondLabel = 2;
    public static final int TimeWheelLayout_wheel_timeMode = 3;

    private styleable() {
    }
  }
}
