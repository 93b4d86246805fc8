package com.android.bc.devicemanager;

/**
 * Alarm-in type bits as int masks, the same bits as BCSDKWrapperLibrary's BC_ALARM_IN_* values.
 * Schedule time tables hold one such mask per hour.
 */
public class ALARM_DEF {

    public static final int BC_ALARM_IN_MD = 0x00000001;         //移动侦测
    public static final int BC_ALARM_IN_RF = 0x00000100;         //无线检测
    public static final int BC_ALARM_IN_PIR = 0x00008000;        //热释电传感器
    public static final int BC_ALARM_IN_TIMING = 0x00010000;     //定时检测
    public static final int BC_ALARM_IN_PEOPLE = 0x00020000;     //人体感应检测
    public static final int BC_ALARM_IN_VEHICLE = 0x00080000;    //AI 车辆检测
    public static final int BC_ALARM_IN_DOG_CAT = 0x00100000;    //AI 猫狗检测
    public static final int BC_ALARM_IN_AI_OTHER = 0x00200000;   //AI 类目
    public static final int BC_ALARM_IN_AI = BC_ALARM_IN_PEOPLE | BC_ALARM_IN_VEHICLE | BC_ALARM_IN_DOG_CAT | BC_ALARM_IN_AI_OTHER;
}
