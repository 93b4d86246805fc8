package com.android.bc.jna;

import com.sun.jna.Library;

/**
 * Wrapper interface for the native SDK. Its nested interfaces group named integer
 * constants for commands, types and states.
 */
public interface BCSDKWrapperLibrary extends Library {

    /**
     * Interface fields are implicitly public static final compile-time constants, so callers
     * inline them. A changed value takes effect only after the code that uses it is recompiled.
     * Values follow no declaration order, and no two commands here share a value. They range from
     * 2002 to 2577, with 9004, 9005 and 10001 outside that span.
     */
    interface BC_CMD_E {
        int E_BC_CMD_SET_IPFILTER = 2048;
        int E_BC_CMD_SET_OSD = 2002;
        int E_BC_CMD_SET_SYS = 2022;
        int E_BC_CMD_SET_VILOST = 2006;
        int E_BC_CMD_SET_MOTION = 2008;
        int E_BC_CMD_SET_OUTPUT = 2026;
        int E_BC_CMD_SET_RECORDSCHED = 2030;
        int E_BC_CMD_SET_LINKTYPE = 2034;
        int E_BC_CMD_SET_PPPOECFG = 2036;
        int E_BC_CMD_SET_LOCAL = 2038;
        int E_BC_CMD_SET_UPNPSTATE = 2040;
        int E_BC_CMD_SET_NORMAL_PORT = 2042;
        int E_BC_CMD_SET_NTPCFG = 2044;
        int E_BC_CMD_SET_NETDISCONNECT_EXPCFG = 2054;
        int E_BC_CMD_SET_IPCONFLICT_EXPCFG = 2056;
        int E_BC_CMD_SET_PTZCFG = 2058;
        int E_BC_CMD_SET_MANALARM = 2107;
        int E_BC_CMD_SHUTDOWN = 2105;
        int E_BC_CMD_SET_USERCFG = 2069;
        int E_BC_CMD_SET_WIFI_INFO = 2074;
        int E_BC_CMD_SET_USER_ONLINE = 2071;
        int E_BC_CMD_SET_VTALARMIN = 2082;
        int E_BC_CMD_SET_RFSENSOR = 2112;
        int E_BC_CMD_SET_PRESET = 2127;
        int E_BC_CMD_UPGRADE_PROGRESS = 2131;
        int E_BC_CMD_WIFI_TEST = 2133;
        int E_BC_CMD_STOP_CONFIG_LIVE = 2141;
        int E_BC_CMD_START_ALARM_REPORT = 2142;
        int E_BC_CMD_STOP_ALARM_REPORT = 2143;
        int E_BC_CMD_STOP_LOCAL_RECORD = 2139;
        int E_BC_CMD_SET_LED_STATE = 2152;
        int E_BC_CMD_TALK_CLOSE = 2156;
        int E_BC_CMD_TALK_FDX_STREAM = 2158;
        int E_BC_CMD_SNAP = 2159;
        int E_BC_CMD_SET_USER_ALL_ABILITY = 2161;
        int E_BC_CMD_SET_PTOP_CFG = 2154;
        int E_BC_CMD_SET_TIMELAPSE_CFG = 2263;
        int E_BC_CMD_SET_PIR_MOTION_DETECT_CFG = 2577;

        int E_BC_CMD_SET_TEXT_FEATURE = 2566;

        int E_BC_CMD_START_PT_SELF_TEST = 2281;
        int E_BC_CMD_WIFI_BANDWIDTH_TEST = 2290;
        int E_BC_CMD_SET_ISP_DAY_NIGHT_MODE = 2203;
        int E_BC_CMD_SET_SIM_MODULE_INFO = 2208;
        int E_BC_CMD_START_ZOOM_FOCUS = 2238;

        int E_BC_CMD_SET_POWER_MODE = 2379;
        int E_BC_CMD_SET_LARGE_BATTERY_INFO = 2377;
        int E_BC_CMD_UPDATE_GPS = 2338;
        int E_BC_CMD_SET_NAS_CFG = 2248;
        int E_BC_CMD_SET_SMB_CFG = 2245;
        int E_BC_CMD_SET_PDOD_CFG = 10001;

        int E_BC_CMD_SET_SIGNATURE_LOGIN_CFG = 2228;
        int E_BC_CMD_SYNC_UTC_TIME = 2229;

        int E_BC_CMD_WITHOUT_INTERATION_REPORT = 2230;
        int E_BC_CMD_UPGRADE = 2091;
        int E_BC_CMD_STOPREALPLAY = 2090;
        int E_BC_CMD_STOPPLAYBACKBYNAME = 2093;
        int E_BC_CMD_STOPPLAYBACKBYTIME = 2095;
        int E_BC_CMD_SET_RECORD_ENABLE = 2252;
        int E_BC_CMD_SET_SCENE = 2497;
        int E_BC_CMD_YOLO_WORLD_EVENT_REPORT = 2492;

        int E_BC_CMD_START_LIVE_RECORD = 9004;
        int E_BC_CMD_START_PLAYBACK_RECORD = 9005;

        int E_BC_CMD_SMT_CMD_PROC = 2333;

        int E_BC_CMD_TEXT_VERSION_CONFLICT_REPORT = 2565;

        int E_BC_CMD_SET_SMART_TRACK_TASK_CFG = 2369;

        int E_BC_CMD_TIMELAPSE_TASK_SEARCH = 2264;
        int E_BC_CMD_TIMELAPSE_JPG_SEARCH_OPEN = 2267;
        int E_BC_CMD_TIMELAPSE_JPG_SEARCH_ONCE = 2268;
        int E_BC_CMD_TIMELAPSE_JPG_SEARCH_CLOSE = 2269;
        int E_BC_CMD_TIMELAPSE_MP4_SEARCH = 2266;
        int E_BC_CMD_TIMELAPSE_DATE_SEARCH = 2265;
        int E_BC_CMD_TIMELAPSE_DOWNLOAD = 2270;
        int E_BC_CMD_TIMELAPSE_DOWNLOAD_PROGRESS = 2271;
        int E_BC_CMD_TIMELAPSE_FILE_COVER = 2273;
        int E_BC_CMD_TIMELAPSE_FIlE_DELETE = 2275;
        int E_BC_CMD_TIMELAPSE_DOWNLOAD_STOP = 2272;
        int E_BC_CMD_TIMELAPSE_TASK_DELETE = 2274;

        int E_BC_CMD_SET_PREVIEW_REPLAY_LIMIT_CFG = 2389;

        int E_BC_CMD_SET_PUSH_TASK = 2171;
        int E_BC_CMD_SET_RF_CFG = 2173;
        int E_BC_CMD_SET_RF_ALARM_STATUS = 2175;

        int E_BC_CMD_UPDATE_CLOUD_CFG = 2535;

        int E_BC_CMD_SET_IO_IN_CFG = 2343;
        int E_BC_CMD_SET_IO_OUT_CFG = 2345;
        int E_BC_CMD_SET_IO_OUT_TASK = 2347;
        int E_BC_CMD_SET_LONGRUN_MODE_CFG = 2486;
        int E_BC_CMD_SET_MES_TEST_INFO = 2291;
        int E_BC_CMD_SET_MOBILE_TRACE_CFG = 2475;
        int E_BC_CMD_SET_PHOTO_RECORD_CFG = 2400;
        int E_BC_CMD_SET_POWER_SAVING_TASK = 2356;
        int E_BC_CMD_SET_PTZ_POS = 2453;
        int E_BC_CMD_SET_PUSH_CONFIG = 2299;
        int E_BC_CMD_SET_PUSH_ENABLE = 2256;
        int E_BC_CMD_SET_REC_ENC_CFG = 2441;
        int E_BC_CMD_SET_RINGTONE_CFG = 2220;
        int E_BC_CMD_SET_ROP_CFG = 2384;
        int E_BC_CMD_SET_SCENE_MODE_CFG = 2494;
        int E_BC_CMD_SET_SLEEP_POSITION = 2469;
        int E_BC_CMD_SET_SLEEP_STATE = 2468;
        int E_BC_CMD_SET_SMART_AI_CROSSLINE_DETECT_CFG = 2445;
        int E_BC_CMD_SET_SMART_AI_INTRUSION_DETECT_CFG = 2447;
        int E_BC_CMD_SET_SMART_AI_LEGACY_DETECT_CFG = 2461;
        int E_BC_CMD_SET_SMART_AI_LOITERING_DETECT_CFG = 2449;
        int E_BC_CMD_SET_SMART_AI_LOSS_DETECT_CFG = 2463;
        int E_BC_CMD_SET_SMART_PLUG_ENABLE = 2310;
        int E_BC_CMD_SET_SMART_PLUG_JOG_SWITCH = 2316;
        int E_BC_CMD_SET_SMART_PLUG_POWER_ON_STATE = 2319;
        int E_BC_CMD_SET_SMART_PLUG_SCHEDULE = 2312;
        int E_BC_CMD_SET_SMART_PLUG_TIMER = 2314;
        int E_BC_CMD_SET_SMART_TRACK_LIMIT_CFG = 2365;
        int E_BC_CMD_SET_SNAPTLPS_ENABLE_CFG = 2478;
        int E_BC_CMD_SET_TIMING_CAPTURE_CFG = 2473;
        int E_BC_CMD_SET_UID = 2330;
        int E_BC_CMD_SET_WIFI_SDB_CFG = 2459;
        int E_BC_CMD_SET_YOLO_WORLD_DETECT_CFG = 2554;
        int E_BC_CMD_SET_YOLO_WORLD_TYPE_LIST = 2556;
        int E_BC_CMD_SLEEP_STATUS_REPORT = 2514;
        int E_BC_CMD_SMART_PLUG_ENABLE_REPORT = 2317;
        int E_BC_CMD_SMART_PLUG_NEXT_TASK_REPORT = 2332;
        int E_BC_CMD_SMART_PLUG_TIMER_REPORT = 2331;
        int E_BC_CMD_SNAP_MULTIPLE_CAMERA = 2341;
        int E_BC_CMD_START_BACKUP = 2421;
        int E_BC_CMD_START_MIC_TEST = 2571;
        int E_BC_CMD_START_WPS_MODE = 2536;
        int E_BC_CMD_STOP_AUDIO_FILE = 2307;
        int E_BC_CMD_SYNC_PUSH_CLINET_LIST = 2431;
        int E_BC_CMD_TALK_OPEN = 2155;
        int E_BC_CMD_UNBIND_IOT = 2325;
        int E_BC_CMD_UPDATE_LINKAGE = 2518;
        int E_BC_CMD_UPDATE_LINKAGE_IPC = 2551;
    }
    /**
     * BUTT marks one past the last valid value. Here it is 1, so NONE is the only valid
     * compression.
     */
    interface BC_COMMPRESS_E {
        int BC_COMMPRESS_NONE =0;
        int BC_COMMPRESS_BUTT =1;
    }
    /**
     * Valid conditions are 0 to 2, and BUTT (3) bounds them.
     */
    interface BC_CONDITION_TYPE_E {
        int BC_CONDITION_TYPE_NONE =0;
        int BC_CONDITION_TYPE_OR =1;
        int BC_CONDITION_TYPE_TIMER =2;
        int BC_CONDITION_TYPE_BUTT =3;
    }
    interface BC_COVER_TYPE_E {
        int BC_COVER_TYPE_RECORD =0;
        int BC_COVER_TYPE_TIMELAPSE =1;
    }
    /**
     * BOTH (3) is its own value, not ANTICLOCKWISE | CLOCKWISE treated as flags, though the
     * numbers happen to match. BUTT (4) bounds the valid range.
     */
    interface BC_CROSSLINE_DETECT_DIRECTION_E {
        int BC_CROSSLINE_DETECT_DIRECTION_NONE =0;
        int BC_CROSSLINE_DETECT_DIRECTION_ANTICLOCKWISE =1;
        int BC_CROSSLINE_DETECT_DIRECTION_CLOCKWISE =2;
        int BC_CROSSLINE_DETECT_DIRECTION_BOTH =3;
        int BC_CROSSLINE_DETECT_DIRECTION_BUTT =4;
    }
    interface BC_DATE_TYPE_E {
        /* 日期类型 */

        int E_BC_OSD_MDY =00;/* 月日年 */

        /**
         * 00, 01 and 02 are Java octal literals, equal to 0, 1 and 2. With a leading zero, 08 or
         * 09 would not compile and 010 would mean 8, so new values should be written without one.
         */
        int E_BC_OSD_YMD =01;/* 年月日 */

        int E_BC_OSD_DMY =02;/* 日月年 */

    }
    /**
     * AUTO, DAY and NIGHT are 0 to 2, and BUTT (3) bounds them.
     */
    interface BC_DAY_NIGHT_MODE_E {

        int E_BC_DAY_NIGHT_MODE_AUTO =0;

        int E_BC_DAY_NIGHT_MODE_DAY =1;

        int E_BC_DAY_NIGHT_MODE_NIGHT =2;

        int E_BC_DAY_NIGHT_MODE_BUTT =3;

    }
    /**
     * BUTT (2) is the invalid marker, so only DAY (0) and NIGHT (1) are real states.
     */
    interface BC_DAY_NIGHT_STAT_E {
        /* 日夜模式状态 */

        int BC_DAY_NIGHT_STAT_DAY =0;/* 白天模式 */

        int BC_DAY_NIGHT_STAT_NIGHT =1;/* 夜晚模式 */

        int BC_DAY_NIGHT_STAT_BUTT =2;/* 无效值 */

    }
    /**
     * Only DEFAULT (0) and CUSTOM (1) are valid. BUTT (2) marks an invalid mode.
     */
    interface BC_DAY_NIGHT_THRESHOLD_MODE_E {
        /* 自动切换日夜模式的阈值模式 */

        int BC_DAY_NIGHT_THRESHOLD_MODE_DEFAULT =0;/* 默认阈值 */

        int BC_DAY_NIGHT_THRESHOLD_MODE_CUSTOM =1;/* 自定义 */

        int BC_DAY_NIGHT_THRESHOLD_MODE_BUTT =2;/* 无效值 */

    }
    interface BC_DC_OUTPUT_EXCEPTION_E {
        /**
         * 直流输出异常类型枚举变量
         */
        int BC_DC_OUTPUT_EXCEPTION_NONE_E =(int) 0x0;/**< 无效值 */
        int BC_DC_OUTPUT_EXCEPTION_OVERLOAD_E =(int) 0x1;/**< 直流输出过载异常 */
        /**
         * BUTT is 2, so only NONE (0) and OVERLOAD (1) are valid.
         */
        int BC_DC_OUTPUT_EXCEPTION_BUTT =(int) 0x2;
    }
    interface BC_DDNS_TYPE_E {
        /* DDNS类型 */

        int E_BC_DT_SWANN =00;

        int E_BC_DT_DYNDNS =0x01;/* DynDNS */

        int E_BC_DT_PEATNUTS =0x02;/* Peatnuts */

        int E_BC_DT_3322 =0x03;/* 3322 */

        int E_BC_DT_NOIP =0x04;/* no ip */

        int E_BC_DT_BUTT =0x05;

    }
    interface BC_DECODE_TYPE_E {
        /** 解码类型 */

        int E_BC_DT_TC_PELCO_D =0x0;/* PELCO_D */

        int E_BC_DT_TC_PELCO_P =0x1;/* PELCO_P */

        int E_BC_DT_TC_PELCO_C =0x2;/* PELCO C */

    }
    /**
     * Each value is a single bit, so several types can be ORed into one mask. For example, PEOPLE
     * | VEHICLE is 0x6 and DOG_CAT | PACKAGE is 0x50.
     */
    interface BC_DETECT_TYPE_E {

        int BC_DETECT_TYPE_MD =0x00000001;

        int BC_DETECT_TYPE_PEOPLE =0x00000002;

        int BC_DETECT_TYPE_VEHICLE =0x00000004;

        int BC_DETECT_TYPE_FACE =0x00000008;

        int BC_DETECT_TYPE_DOG_CAT =0x00000010;

        int BC_DETECT_TYPE_OTHER =0x00000020;

        int BC_DETECT_TYPE_PACKAGE =0x00000040;
        /**
         * This is the sign bit, so as an int it equals -2147483648. Test it with (mask &
         * BC_DETECT_TYPE_KNOW) != 0, not with > 0. Widening it to long gives 0xFFFFFFFF80000000
         * unless masked with 0xFFFFFFFFL.
         */
        int BC_DETECT_TYPE_KNOW =0x80000000;
    }
    interface BC_DEVICE_AUTH_MODE_E {

        int BC_DEVICE_AUTH_MODE_PASSWORD =0;

        int BC_DEVICE_AUTH_MODE_SIGNATURE =1;

        int BC_DEVICE_AUTH_MODE_AUTHCODE =2;

    }
    interface BC_DEVICE_NET_TYPE_E {
        /* 设备网络类型 */

        int BC_DEVICE_NET_TYPE_WIRE =0;/* 有线网络 */

        int BC_DEVICE_NET_TYPE_CELLULAR =1;/* 蜂窝网络 */

        int BC_DEVICE_NET_TYPE_WIFI =2;/* WIFI */

    }
    /**
     * UNKNOW is -1, below both real norms. A check for a known norm is therefore value >= 0, not a
     * comparison against an upper bound.
     */
    interface BC_DEVICE_NORM_E {
        /** 设备制式 */

        int BC_DEVICE_NORM_UNKNOW =-1;/* 无效类型 */

        int BC_DEVICE_NORM_PAL =00;/* PAL制式 */

        int BC_DEVICE_NORM_NTSC =01;/* NTSC制式 */

    }
    interface BC_DEVICE_TYPE_E {
        /* 设备类型 */

        int E_BC_DEVICE_TYPE_DVR =0x00000001;

        int E_BC_DEVICE_TYPE_IPC =0x00000002;

        int E_BC_DEVICE_TYPE_NVR =0x00000003;

        int E_BC_DEVICE_TYPE_WIFI_IPC =0x00000004;

        int E_BC_DEVICE_TYPE_WIFI_NVR =0x00000005;

        int E_BC_DEVICE_TYPE_NXP_IPC =0x00000006;

        int E_BC_DEVICE_TYPE_WIFI_SOLO_IPC =0x00000007;

        int E_BC_DEVICE_TYPE_BASE =0x00000008;

        int E_BC_DEVICE_TYPE_SMART_PLUG =0x00000009;

        int E_BC_DEVICE_TYPE_SMART_BELL =0x0000000A;

        int E_BC_DEVICE_TYPE_FLOODLIGHT =0x0000000B;

        int E_BC_DEVICE_TYPE_FISHEYE_IPC =0X0000000C;

        int E_BC_DEVICE_TYPE_HOMEBASE =0X0000000D;

        int E_BC_DEVICE_TYPE_REPEATER =0X0000000E;

        /**
         * Real types run from 1 to 14 (0x0E). UNKNOW and BUTT sit apart at 126 and 127, so new
         * types fit below 0x7E without moving either.
         */
        int E_BC_DEVICE_TYPE_BUTT =0x0000007F;

        int E_BC_DEVICE_TYPE_UNKNOW =0x0000007E;

    }
    /**
     * This numbering is separate from BC_DEVICE_TYPE_E. For example, HOMEBASE is 3 here but 0x0D
     * there, so a value from one group cannot be compared with the other.
     */
    interface BC_DEV_TYPE_E {
        /* 设备类型 */

        int BC_DEV_DINGDONG =0;

        int BC_DEV_DOORBELL =1;

        int BC_DEV_DOORBELL_BAT =2;

        int BC_DEV_HOMEBASE =3;/* homebase类型 */

        int BC_DEV_DONGLE =4;

        int BC_DEV_BAT_PACK =5;/* 电池包类型 */

    }
    /**
     * UNKNOW (0) and NONE (2) are separate values and must not be merged.
     */
    interface BC_DINGDONG_TYPE_E {
        /* 无线门铃类型  */

        int E_BC_DINGDONG_TYPE_UNKNOW =00;

        int E_BC_DINGDONG_TYPE_ADPT_NOT_AC =0x01;

        int E_BC_DINGDONG_TYPE_NONE =0x02;

        int E_BC_DINGDONG_TYPE_MACHINE =0x03;

        int E_BC_DINGDONG_TYPE_NEGATIVE_WAVE =0x04;

        int E_BC_DINGDONG_TYPE_POSITIVE_WAVE =0x05;

    }
    interface BC_DINGDONG_UPGRADE_STAT {
        /* 无线门铃升级状态 */

        int BC_FSK_DINGDONG_UPGRADE_UNKNOW =0;

        int BC_FSK_DINGDONG_UPGRADE_NONEED =1;

        int BC_FSK_DINGDONG_UPGRADE_ING =2;

        int BC_FSK_DINGDONG_UPGRADE_SUCC =3;

        int BC_FSK_DINGDONG_UPGRADE_FAIL =4;

        int BC_FSK_DINGDONG_UPGRADE_BUTTON =5;

    }
    /**
     * E_BC_DT_STATIC and E_BC_DT_SWANN are both 0 and share the E_BC_DT_ prefix. The decode types
     * in BC_DECODE_TYPE_E reuse it too. Qualify them with the interface name so the wrong group
     * cannot be picked silently.
     */
    interface BC_DNS_TYPE_E {
        /* DNS类型 */

        int E_BC_DT_STATIC =00;

        int E_BC_DT_AUTO =0x01;

    }
    interface BC_DOORBELL_LIGHT_STATE_E {

        int BC_DOORBELL_LIGHT_STATE_CLOSE =0;/* 关灯 */

        int BC_DOORBELL_LIGHT_STATE_OPEN =1;/* 开灯 */

        int BC_DOORBELL_LIGHT_STATE_KEEPOFF =2;/* 常灭 */

        int BC_DOORBELL_LIGHT_STATE_KEEPON =3;/* 常亮 */



        /**
         * BUTT is 0xFF rather than 4. A range check such as value < BUTT therefore also accepts
         * the unused values 4 to 254.
         */
        int BC_DOORBELL_LIGHT_STATE_BUTT =0xFF;/* 枚举结束位 */

    }
    interface BC_DUPLEX_MODE_E {
        /* 双工模式 */

        int BC_DUPLEX_MODE_FULL =0;

        int BC_DUPLEX_MODE_HALF =1;

    }
    interface BC_EMAIL_AUTH_STAT_E {
        /*验证状态*/

        int BC_EMAIL_AUTH_STAT_INVALID =0;

        int BC_EMAIL_AUTH_STAT_VALID =1;

    }
    /**
     * BUTT (6) bounds the auth types. NONE (0) is a valid member.
     */
    interface BC_EMAIL_AUTH_TYPE_E {
        /*验证类型*/

        int BC_EMAIL_AUTH_NONE =0;

        int BC_EMAIL_AUTH_GMAIL =1;

        int BC_EMAIL_AUTH_OUTLOOK =2;

        int BC_EMAIL_AUTH_YAHOO =3;

        int BC_EMAIL_AUTH_LIVE =4;

        int BC_EMAIL_AUTH_HOTMAIL =5;

        int BC_EMAIL_AUTH_TYPE_BUTT =6;

    }
    interface BC_EMAIL_LOGIN_TYPE_E {

        int BC_EMAIL_LOGIN_PASSWD =0;

        int BC_EMAIL_LOGIN_OAUTH2 =1;

    }
    interface BC_ENCODER_PROFILE_E {

        int BC_ENCODER_PROFILE_DEFAULT =0;

        int BC_ENCODER_PROFILE_BASE_LINE =1;

        int BC_ENCODER_PROFILE_HIGH =2;

        int BC_ENCODER_PROFILE_MAIN =3;

        /**
         * As with the doorbell light, BUTT is 0xFF, so value < BUTT lets the unused 4 to 254
         * through.
         */
        int BC_ENCODER_PROFILE_BUTT =0xFF;

    }
    /**
     * BUTT (3) bounds the three encoder types.
     */
    interface BC_ENC_TYPE_E {

        int E_BC_ENC_TYPE_H264 =00;

        int E_BC_ENC_TYPE_MPEG4 =0x01;

        int E_BC_ENC_TYPE_MPEG2 =0x02;

        int E_BC_ENC_TYPE_BUTT =0x03;

    }
    /**
     * Only NET_DISCON (0) is defined. BUTT (1) is the upper bound.
     */
    interface BC_EXCEPTION_TYPE_E {
        /** 异常通知消息类型 */

        int E_BC_EXCEPTION_NET_DISCON =00;/* 网络断开 */

        int E_BC_EXCEPTION_BUTT =01;/* 最大值 */

    }
    /**
     * AUTO through MANUAL are 0 to 3. BUTT (4) is the invalid type.
     */
    interface BC_EXPOSURE_TYPE_E {
        /* 曝光类型 */

        int E_BC_EXPOSURE_TYPE_AUTO =0x00;

        int E_BC_EXPOSURE_TYPE_LOWNOISE =0x01;

        int E_BC_EXPOSURE_TYPE_FRAMERATE =0x02;

        int E_BC_EXPOSURE_TYPE_MANUAL =0x03;

        int E_BC_EXPOSURE_TYPE_BUTT =0x04;/* 无效类型 */

    }
    interface BC_FILE_TYPE_E {
        /*文件类型*/

        int BC_FILE_TYPE_H264 =0;/*H264*/

        int BC_FILE_TYPE_MP4 =1;/*MP4*/

        int BC_FILE_TYPE_FLV =2;/*FLV*/

        int BC_FILE_TYPE_JPG =3;/*JPG*/

    }
    /**
     * BUTT (2) is invalid, leaving only CLOSE (0) and OPEN (1).
     */
    interface BC_FLOODLIGHT_OPER_E {
        /**泛光灯操作动作类型*/

        int BC_FLOODLIGHT_OPER_CLOSE =0;/**< 关闭泛光灯 */

        int BC_FLOODLIGHT_OPER_OPEN =1;/**< 打开泛光灯 */

        int BC_FLOODLIGHT_OPER_BUTT =2;/**< 无效值 */

    }
    /**
     * BUTT (3) bounds ADD, MODIFY and DELETE.
     */
    interface BC_FLOODLIGHT_SCHEDULE_OPER_E {
        /*泛光灯定时计划操作*/

        int BC_FLOODLIGHT_SCHEDULE_OPER_ADD =00;

        int BC_FLOODLIGHT_SCHEDULE_OPER_MODIFY =0x01;

        int BC_FLOODLIGHT_SCHEDULE_OPER_DELETE =0x02;

        int BC_FLOODLIGHT_SCHEDULE_OPER_BUTT =0x03;

    }
    interface BC_FLOWCONTROL_TYPE_E {

        int E_BC_FT_NONE =00;/* 无流量控制 */

        int E_BC_FT_HARD =0x01;/* 硬件流量控制 */

        int E_BC_FT_XON_XOFF =0x02;/* 软件流量控制 */

    }
    interface BC_FTP_AUTO_DIR_E {
        /*FTP自动创建的目录枚举值*/

        int BC_FTP_AUTO_DIR_CLOSE =0;/*不用创建*/

        int BC_FTP_AUTO_DIR_YMD =1;/*通道/年/月/日*/

        int BC_FTP_AUTO_DIR_YM =2;/*通道/年/月*/

    }
    interface BC_FTP_CAPTURE_MODE_E {
        /*抓图模式*/

        int BC_FTP_CAPTURE_MODE_CLEAR =0;/*清晰模式*/

        int BC_FTP_CAPTURE_MODE_STANDARD =1;/*标准模式*/

        int BC_FTP_CAPTURE_MODE_FLUENT =2;/*流畅模式*/

        int BC_FTP_CAPTURE_MODE_CUSTOM =3;/*自定义抓图模式*/

    }
    interface BC_FTP_TRANSPORT_MODE_E {
        /*FTP传输模式类型*/

        int BC_FTP_TRANSPORT_MODE_AUTO =0;/*自动*/

        int BC_FTP_TRANSPORT_MODE_PORT =1;/*PORT主动*/

        int BC_FTP_TRANSPORT_MODE_PASV =2;/*PASV被动*/

    }
    interface BC_GUARD_ACTION_E {
        /** 看守点操作 */

        int BC_GUARD_ACTION_SET =00;/* 设置看守点 */

        int BC_GUARD_ACTION_SET_TIME =0x01;/* 设置看守点的停留时间 */

        int BC_GUARD_ACTION_GOTO =0x02;/* 控制镜头转至某一设置点 */

    }
}
