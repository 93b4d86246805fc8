package com.android.bc.jna;
import com.sun.jna.Library;

/**
 * Fields of nested interfaces are implicitly public static final compile-time constants, so Java
 * copies their values into calling classes. A changed value only takes effect in callers that are
 * recompiled.
 */
public interface BCSDKWrapperLibrary extends Library {

    interface BC_CMD_E {
        /**
         * Only the numeric values matter. The codes are not declared in numeric order and leave
         * gaps, so a new code cannot be inferred from its neighbours or its position.
         */
        int E_BC_CMD_GET_COLOR = 2003;
        int E_BC_CMD_GET_COVER = 2011;
        int E_BC_CMD_GET_BLIND = 2009;
        int E_BC_CMD_GET_CAMERA = 2013;
        int E_BC_CMD_GET_DST = 2015;
        int E_BC_CMD_GET_EMAIL = 2017;
        int E_BC_CMD_GET_COMPRESS = 2019;
        int E_BC_CMD_GET_ADVRECORD = 2027;
        int E_BC_CMD_GET_AUTOREBOOT_CFG = 2061;
        int E_BC_CMD_GET_BOOTPWD_STATE = 2079;
        int E_BC_CMD_GET_ALARMINCFG = 2075;
        int E_BC_CMD_GET_ALARMOUTCFG = 2077;
        int E_BC_CMD_GET_DDNSCFG = 2045;
        int E_BC_CMD_DOWNLOAD = 2096;
        int E_BC_CMD_DOWNLOAD_STOP = 2097;
        int E_BC_CMD_GETLOG = 2098;
        int E_BC_CMD_EXPORT = 2099;
        int E_BC_CMD_EMAILTEST = 2104;
        int E_BC_CMD_FTP_TEST = 2134;
        int E_BC_CMD_EXPORT_PROGRESS = 2136;
        int E_BC_CMD_CONNECTION_TEST = 2114;
        int E_BC_CMD_GET_ABILITY = 2116;
        int E_BC_CMD_CAMERA_STATE = 2119;
        int E_BC_CMD_GET_ADVANCED_PORTS = 2120;
        int E_BC_CMD_FORCE_PASSWORD = 2124;
        int E_BC_CMD_CONFIG_LIVE = 2140;
        int E_BC_CMD_ALARM_REPORT = 2144;
        int E_BC_CMD_DOWNLOAD_CUT = 2145;
        int E_BC_CMD_DOWNLOAD_CUT_STOP = 2146;
        int E_BC_CMD_DOWNLOAD_PROGRESS = 2147;
        int E_BC_CMD_DOWNLOAD_CUT_PROGRESS = 2148;
        int E_BC_CMD_GET_CAMERA_CFG = 2149;
        int E_BC_CMD_GET_DEFAULT_CAMERA = 2130;
        int E_BC_CMD_GET_CRUISE = 2128;
        int E_BC_CMD_GET_AUTO_UPDATE = 2163;
        int E_BC_CMD_GET_BATTERY_ELECTRICITY = 2174;
        int E_BC_CMD_GET_AUTO_FOCUS = 2177;
        int E_BC_CMD_GET_CROP_CFG = 2179;
        int E_BC_CMD_CROP_SNAP = 2181;
        int E_BC_CMD_DEVICE_SLEEP = 2182;
        int E_BC_CMD_GET_AUDIO_TASK = 2183;
        int E_BC_CMD_BATTERY_HEARTBEAT_RSP = 2185;
        int E_BC_CMD_BASE_GET_RF_CFG = 2195;
        int E_BC_CMD_BASE_SET_RF_CFG = 2196;
        int E_BC_CMD_BASE_GET_WIFI_QRCODE = 2197;
        int E_BC_CMD_BASE_RESPONSE_LIVE_TIME = 2198;
        int E_BC_CMD_BASE_SET_RF_ALARM_STATUS = 2199;
        int E_BC_CMD_GET_BATTERY_INFO = 2201;
        int E_BC_CMD_GET_3G_4G_INFO = 2205;
        int E_BC_CMD_GET_AP_MODE_INFO = 2191;
        int E_BC_CMD_GET_CLOUD_INFO = 2210;
        int E_BC_CMD_GET_CLOUD_CFG = 2212;
        int E_BC_CMD_GET_BATTERY_ANALYSIS = 2209;
        int E_BC_CMD_FLOODLIGHT_MANUAL = 2231;
        int E_BC_CMD_COVER_PREVIEW = 2241;
        int E_BC_CMD_GET_AI_CFG = 2242;
        int E_BC_CMD_GET_BUZZER_TASK = 2249;
        int E_BC_CMD_CLOUD_TEST = 2302;
        int E_BC_CMD_GET_EMAIL_ENABLE = 2253;
        int E_BC_CMD_GET_BUZZER_ENABLE = 2259;
        int E_BC_CMD_GET_DAY_NIGHT_THRESHOLD = 2239;
        int E_BC_CMD_GET_CHN_VERSION = 2261;
        int E_BC_CMD_GET_DEF_AI_DETECT_CFG = 2284;
        int E_BC_CMD_GET_AI_DETECT_CFG = 2282;
        int E_BC_CMD_GET_AI_EXTEND_REC = 2539;
        int E_BC_CMD_GET_AI_SNAPTLPS_CFG = 2426;
        int E_BC_CMD_GET_AI_TRACK_DATA = 2300;
        int E_BC_CMD_GET_AI_TRACK_DATA_PROGRESS = 2301;
        int E_BC_CMD_GET_AGING_TEST = 2292;
        int E_BC_CMD_GET_DEFAULT_COMPRESS = 2294;
        int E_BC_CMD_GET_DIAGNOSIS_DATA = 2295;
        int E_BC_CMD_GET_DIAGNOSIS_DATA_PROGRESS = 2296;
        int E_BC_CMD_GET_AUDIO_FILE_INFO_LIST = 2303;
        int E_BC_CMD_DELETE_AUDIO_FILE = 2305;
        int E_BC_CMD_GET_DEF_OSD_CFG = 2329;
        int E_BC_CMD_BIND_IOT = 2324;
        int E_BC_CMD_EXPORT_AUDIO = 2336;
        int E_BC_CMD_EXPORT_AUDIO_PROGRESS = 2337;
        int E_BC_CMD_CREATE_PUSH_LISTENER = 2430;
        int E_BC_CMD_GET_ACCESS_USER_CFG = 2433;
        int E_BC_CMD_EVENT_LOG_BRIEF = 2440;
        int E_BC_CMD_EVENT_LOG_SEARCH_CLOSE = 2439;
        int E_BC_CMD_EVENT_LOG_SEARCH_ONCE = 2438;
        int E_BC_CMD_EVENT_LOG_SEARCH_OPEN = 2437;
        int E_BC_CMD_BACKUP_TIMELAPSE = 2452;
        int E_BC_CMD_CANCEL_BACKUP = 2423;
        int E_BC_CMD_GET_BACKUP_STATE = 2422;
        int E_BC_CMD_GET_DINGDONG_CFG = 2411;
        int E_BC_CMD_GET_DEVICE_AUDIO_CFG = 2424;
        int E_BC_CMD_GET_DINGDONG_OPTION = 2406;
        int E_BC_CMD_DINGDONG_CTRL = 2403;
        int E_BC_CMD_DINGDONG_MANUAL_RING = 2408;
        int E_BC_CMD_DINGDONG_PAIR = 2409;
        int E_BC_CMD_DINGDONG_UNPAIR = 2410;
        int E_BC_CMD_DEVICE_DETECT = 2397;
        int E_BC_CMD_GET_DEV_SCAN_LIST = 2393;
        int E_BC_CMD_FTP_SERVER_OPTION = 2390;
        int E_BC_CMD_GET_AP_CFG = 2401;
        int E_BC_CMD_BAN_CTRL_REPORT = 2385;
        int E_BC_CMD_GET_AI_DENOISE_CFG = 2370;
        int E_BC_CMD_FLOODLIGHT_TASK_REPORT = 2366;
        int E_BC_CMD_GET_CLOUD_TASK = 2357;
        int E_BC_CMD_GET_AUTO_REPLY = 2362;
        int E_BC_CMD_EXPORT_IMAGE_FILE = 2353;
        int E_BC_CMD_GET_DC_STITCH = 2350;
        int E_BC_CMD_GET_BINO_STITCH_CFG = 2348;
        int E_BC_CMD_GET_AF_ALGORITHM = 2380;
        int E_BC_CMD_GET_3RD_CLOUD_CFG = 2500;
        int E_BC_CMD_3RD_CLOUD_TEST = 2504;
        int E_BC_CMD_GET_3RD_CLOUD_STATUS = 2505;
        int E_BC_CMD_GET_3RD_CLOUD_SCHEDULE = 2502;
        int E_BC_CMD_BIND_CLOUD = 2211;
        int E_BC_CMD_GET_DC_OUTPUT_CFG = 2509;
        int E_BC_CMD_ADD_LINKAGE = 2516;
        int E_BC_CMD_DELETE_LINKAGE = 2517;
        int E_BC_CMD_GET_DINGDONG_UPGRADE_STAT = 2488;
        int E_BC_CMD_GET_DINGDONG_SILENT_CFG = 2498;
        int E_BC_CMD_EXPORT_INSPECTION_FILE = 2491;
        int E_BC_CMD_EXPORT_LOG_FILES = 2522;
        int E_BC_CMD_GET_BATTERY_MODE = 2524;
        int E_BC_CMD_GET_3RD_CLIENT_AUTH_PARAM = 2532;
        int E_BC_CMD_GET_COMMON_AP = 2537;
        int E_BC_CMD_DELETE_RECORD_FILE = 2542;
        int E_BC_CMD_DONGLE_SUB1G_CTRL = 2543;
        int E_BC_CMD_DONGLE_PAIR = 2545;
        int E_BC_CMD_GET_CAPTURE_MODE_CFG = 2470;
        int E_BC_CMD_GET_BATTERY_STATUS = 2466;
        int E_BC_CMD_GET_BATTERY_USAGE = 2465;
        int E_BC_CMD_FORMAT_USB_DEVICE = 2464;
        int E_BC_CMD_CFG_MODIFY_REPORT = 2515;
        int E_BC_CMD_ADD_LINKAGE_IPC = 2549;
        int E_BC_CMD_DELETE_LINKAGE_IPC = 2550;
        int E_BC_CMD_BASE_SET_WIFI_QRCODE = 2204;
        int E_BC_CMD_GET_DONGLE_SENSOR_INFO = 2548;
        int E_BC_CMD_DONGLE_UNPAIR = 2546;
        int E_BC_CMD_GET_DONGLE_LARGE_BATTERY_STATUS = 2527;
        int E_BC_CMD_GET_DONGLE_LARGE_BATTERY_INFO = 2528;
        int E_BC_CMD_CLOSE_IMAGE_SUMMARY = 2559;
        int E_BC_CMD_CLOSE_INTELLIGENT_ANSWER = 2562;
        int E_BC_CMD_EXPORT_INTELLIGENT_FILE = 2563;
        int E_BC_CMD_EXPORT_COVER_FILE = 2564;
        int E_BC_CMD_BASE_REPORT_ONLINE_DEVICE = 2193;
        int E_BC_CMD_BASE_DELETE_ONLINE_DEVICE = 2194;
        int E_BC_CMD_GET_AI_MODEL_LIST = 2574;
        int E_BC_CMD_EXPORT_MIC_TEST_FILE = 2572;

        /**
         * E_BC_CMD_BUTT = 10002 is above every other code here, including
         * E_BC_CMD_CONNECTION_STATE_CHANGE = 9001. A range check against it therefore admits that
         * state change code too.
         */
        int E_BC_CMD_BUTT = 10002;

        int E_BC_CMD_CONNECTION_STATE_CHANGE = 9001;

    }

    interface BC_CHANNEL_TYPE_E {
        int E_BC_CHANNEL_TYPE_IPC = 0;                  //普通IPC
        int E_BC_CHANNEL_TYPE_PLUG = 1;                 //插靴设备
        int E_BC_CHANNEL_TYPE_USB = 2;                  //扣子设备
        int E_BC_CHANNEL_TYPE_SD7 = 3;
        int E_BC_CHANNEL_TYPE_DOORBELL = 4;
        int E_BC_CHANNEL_TYPE_B21 = 5;                  //充电式摄像机设备
        int E_BC_CHANNEL_TYPE_FISHEYE_IPC = 6;          //普通IPC的鱼眼多目摄像机
        int E_BC_CHANNEL_TYPE_REPEATER = 7;             //中继器
        /**
         * E_BC_CHANNEL_TYPE_BUTT = 8 is one past the last type, equal to the number of types 0 to
         * 7.
         */
        int E_BC_CHANNEL_TYPE_BUTT = 8;
    }

    interface BC_CHANNELS_TREND_E {
        int BC_CHANNELS_TREND_NOCHANGE_E = 0;       //无变化
        int BC_CHANNELS_TREND_CHANGE_E = 1;         //有变化
    }

    interface BC_CHANNELS_STATE_E {
        /**
         * Zero means disconnected, not unknown, so an int left at its default reads as
         * disconnected; the invalid state is 2. In BC_CHANNELS_LOGIN_STATE_E, by contrast, zero is
         * the invalid state.
         */
        int BC_CHANNELS_STATE_DISCONNETC_E = 0;         //断开
        int BC_CHANNELS_STATE_CONNETC_E = 1;            //连接
        int BC_CHANNELS_STATE_NONE_E = 2;               //无效
    }

    interface BC_CHANNELS_LOGIN_STATE_E {
        int BC_CHANNELS_LOGIN_STATE_NONE_E = 0;                     //无效
        int BC_CHANNELS_LOGIN_STATE_PASSWORD_ERROR_E = 1;           //密码错误
        int BC_CHANNELS_LOGIN_STATE_CONNECTION_FAILED_E = 2;        //连接失败
        int BC_CHANNELS_LOGIN_STATE_UNSUPPORTED_FIRMWARE_E = 3;     //不支持的固件
        int BC_CHANNELS_LOGIN_STATE_STANDBY_E = 4;                  //待用
    }

    interface BC_CHANNELS_WIFI_STATE_E {
        int BC_CHANNELS_WIFI_STATE_NONE_E = 0;
        int BC_CHANNELS_WIFI_STATE_SYNC_2_4_E = 1;
        int BC_CHANNELS_WIFI_STATE_SYNC_5_E = 2;
    }

    /**
     * 音频文件枚举
     */
    interface BC_AUDIO_FILE_TYPE {
        int BC_AUDIO_FILE_TYPE_ALARM = 0;            /* 警告音文件 */
        int BC_AUDIO_FILE_TYPE_REPLY = 1;            /* 自动回复音文件 */
        int BC_AUDIO_FILE_TYPE_DEFAULT = 2;            /* 兜底音文件 */
        int BC_AUDIO_FILE_TYPE_FESTIVAL = 3;            /* 节日音文件 */
        /**
         * BUTT here is 0xFF = 255, an out-of-range marker rather than a count. BC_CAMERA_MODE_E
         * uses 255 the same way, as does the unknown value in BC_BINO_TYPE_E. Elsewhere BUTT is a
         * count, e.g. E_BC_ANTIFLICK_TYPE_BUTT = 4.
         */
        int BC_AUDIO_FILE_TYPE_BUTT = 0xFF;
    }

    /**
     * 日夜显模式枚举
     */
    interface BC_CAMERA_MODE_E {
        int BC_CAMERA_MODE_AUTO = 0;
        int BC_CAMERA_MODE_TVI = 1;
        int BC_CAMERA_MODE_AHD = 2;
        int BC_CAMERA_MODE_BUTT = 0xFF;
    }

    interface BC_ANTIFLICK_TYPE_E {
        /**
         * E_BC_ANTIFLICK_TYPE_BUTT = 4 counts the unknown value at 0 as well, so only 1 to 3 name
         * a real setting.
         */
        int E_BC_ANTIFLICK_TYPE_UNKOWN = 0;
        int E_BC_ANTIFLICK_TYPE_50HZ = 1;
        int E_BC_ANTIFLICK_TYPE_60HZ = 2;
        int E_BC_ANTIFLICK_TYPE_DISABLE = 3;
        int E_BC_ANTIFLICK_TYPE_BUTT = 4;
    }

    interface BC_AWB_SCENC_MODE_E {
        int E_BC_AWB_SCENC_MODE_AUTO = 0;
        int E_BC_AWB_SCENC_MODE_INDOOR = 1;
        int E_BC_AWB_SCENC_MODE_OUTDOOR = 2;
        int E_BC_AWB_SCENC_MODE_BUTT = 3;
    }

    interface BC_BLC_MODE_E {
        int E_BC_BLC_MODE_CLOSE = 0;
        int E_BC_BLC_MODE_BLC = 1;
        int E_BC_BLC_MODE_DRC = 2;
        int E_BC_BLC_BUTT = 3;
    }

    /**
    * 充电状态
    * */
    interface BC_CHARGE_STATUS_E {
        int BC_CHARGE_NONE = 0;
        int BC_CHARGE_CHARGING = 1;
        int BC_CHARGE_COMPLETED = 2;
    }

    interface BC_BATTERY_TYPE_E {
        int BC_BATTERY_TYPE_DRY = 0;
        int BC_BATTERY_TYPE_CHARGE = 1;
    }

    /**
    * AI类型
    * */
    interface BC_AI_TYPE_IDX_E {
	/**
	 * These indexes are not the alarm input values for the same kind. People is 0 here but
	 * BC_ALARM_IN_IDX_PEOPLE is 0x11, so converting between the two needs an explicit mapping.
	 * BC_AI_TYPE_IDX_BUTT = 6 equals the number of types.
	 */
	int BC_AI_TYPE_IDX_PEOPLE = 0;					//人形识别                 
	int BC_AI_TYPE_IDX_VEHICLE = 1;				//车辆识别
    int BC_AI_TYPE_IDX_FACE = 2;					//人脸识别
	int BC_AI_TYPE_IDX_DOG_CAT = 3;				//猫狗识别
	int BC_AI_TYPE_IDX_PACKAGE = 4;				//包裹识别
	int BC_AI_TYPE_IDX_NONMOTORVEHICLE = 5;  		//非机动车识别
	int BC_AI_TYPE_IDX_BUTT = 6;
    }

    /**
     * 报警输入枚举
     * */
    interface BC_ALARM_IN_IDX_E {
        /**
         * Values are neither contiguous nor declared in order. 0x16 to 0x18 appear out of
         * sequence, and 0x19 and 0x2B through 0x3C are unused. BC_ALARM_IN_IDX_BUTT = 0x3F is
         * therefore an upper bound, not the number of entries, and code walking from 0 to BUTT
         * meets unused values.
         */
        int BC_ALARM_IN_IDX_MD = 0x0;
        int BC_ALARM_IN_IDX_VL = 0x1;
        int BC_ALARM_IN_IDX_IO = 0x2;
        int BC_ALARM_IN_IDX_BLIND = 0x3;
        int BC_ALARM_IN_IDX_HDEXP = 0x4;
        int BC_ALARM_IN_IDX_HDFULL = 0x5;
        int BC_ALARM_IN_IDX_IPCONFLICT = 0x6;
        int BC_ALARM_IN_IDX_NETCONNECT = 0x7;
        int BC_ALARM_IN_IDX_RF = 0x8;
        int BC_ALARM_IN_IDX_FD = 0x9;
        int BC_ALARM_IN_IDX_VS = 0xA;
        int BC_ALARM_IN_IDX_ID = 0xB;
        int BC_ALARM_IN_IDX_RFSENSO_LOW_POWER = 0xC;
        int BC_ALARM_IN_IDX_RFSENSO_TAMPER = 0xD;
        int BC_ALARM_IN_IDX_DONGLE_LOST = 0xE;
        int BC_ALARM_IN_IDX_PIR = 0xF;
        int BC_ALARM_IN_IDX_TIMING = 0x10;
        int BC_ALARM_IN_IDX_PEOPLE = 0x11;
        int BC_ALARM_IN_IDX_FACE = 0x12;
        int BC_ALARM_IN_IDX_VEHICLE = 0x13;
        int BC_ALARM_IN_IDX_DOG_CAT = 0x14;
        int BC_ALARM_IN_IDX_AI_OTHER = 0x15;
        int BC_ALARM_IN_IDX_PACKAGE = 0x17;
        int BC_ALARM_IN_IDX_CRY_DETECT = 0x18;
        int BC_ALARM_IN_IDX_VISITOR = 0x16;
        /**
         * Each region rule has three consecutive instances, so instance n of a kind is its _0
         * value plus n. For example, BC_ALARM_IN_IDX_INTRUSION_2 is 0x1D + 2 = 0x1F.
         */
        int BC_ALARM_IN_IDX_CROSSLINE_0 = 0x1A;
        int BC_ALARM_IN_IDX_CROSSLINE_1 = 0x1B;
        int BC_ALARM_IN_IDX_CROSSLINE_2 = 0x1C;
        int BC_ALARM_IN_IDX_INTRUSION_0 = 0x1D;
        int BC_ALARM_IN_IDX_INTRUSION_1 = 0x1E;
        int BC_ALARM_IN_IDX_INTRUSION_2 = 0x1F;
        int BC_ALARM_IN_IDX_LOITERING_0 = 0x20;
        int BC_ALARM_IN_IDX_LOITERING_1 = 0x21;
        int BC_ALARM_IN_IDX_LOITERING_2 = 0x22;
        int BC_ALARM_IN_IDX_LEGACY_0 = 0x23;
        int BC_ALARM_IN_IDX_LEGACY_1 = 0x24;
        int BC_ALARM_IN_IDX_LEGACY_2 = 0x25;
        int BC_ALARM_IN_IDX_LOSS_0 = 0x26;
        int BC_ALARM_IN_IDX_LOSS_1 = 0x27;
        int BC_ALARM_IN_IDX_LOSS_2 = 0x28;
        int BC_ALARM_IN_IDX_ANSWER = 0x29;				//应答
        int BC_ALARM_IN_IDX_NONMOTORVEHICLE = 0x2A;	//非机动车
        int BC_ALARM_IN_IDX_VISITOR_ANSWER = 0x3D;	//访客接听
        int BC_ALARM_IN_IDX_VISITOR_NOT_ANSWER = 0x3E;		//访客没接听
        int BC_ALARM_IN_IDX_BUTT = 0x3F;				//结束
    }

    /**
     * 报警输出 框
     */
    interface BC_ALARM_OUT_TYPE_E {
        /**
         * Each flag here is 1 shifted left by the index of the same name in BC_ALARM_OUT_IDX_E, so
         * the two sets must change together. For example, BC_ALARM_OUT_PUSH is 1 << 9 = 0x200 =
         * 512, matching BC_ALARM_OUT_IDX_PUSH = 9. Flags combine with bitwise OR: snapshot plus
         * recording is 0x2 | 0x4 = 6. BC_ALARM_OUT_NONE is the empty set and has no index.
         */
        int BC_ALARM_OUT_NONE = 0;        /* 无 */
        int BC_ALARM_OUT_IO = 0x1;
        int BC_ALARM_OUT_SNAP = 0x1 << 1;
        int BC_ALARM_OUT_REC = 0x1 << 2;
        int BC_ALARM_OUT_LED = 0x1 << 3;
        int BC_ALARM_OUT_BUZZ = 0x1 << 4;
        int BC_ALARM_OUT_PTZ = 0x1 << 5;
        int BC_ALARM_OUT_FTP = 0x1 << 6;
        int BC_ALARM_OUT_SCREEN = 0x1 << 7;  /*0000 0000 0000 0000 0000 0000 1000 0000*/
        int BC_ALARM_OUT_RFSPEAKER = 0x1 << 8;  /*0000 0000 0000 0000 0000 0001 0000 0000*/
        int BC_ALARM_OUT_PUSH = 0x1 << 9;  /*0000 0000 0000 0000 0000 0010 0000 0000*/
        int BC_ALARM_OUT_AUDIO = 0x1 << 10;   /*0000 0000 0000 0000 0000 0100 0000 0000*/
    }

    /**
     * 报警输出枚举
     */
    interface BC_ALARM_OUT_IDX_E {
        /**
         * Indexes run without gaps from 0 to 0xA. BC_ALARM_OUT_IDX_BUTT = 0xB = 11 is their count,
         * so a loop over outputs stops before it. Adding an output means adding its bit in
         * BC_ALARM_OUT_TYPE_E as well.
         */
        int BC_ALARM_OUT_IDX_IO = 0x0;        /* I/O输出 */
        int BC_ALARM_OUT_IDX_SNAP = 0x1;      /* 抓拍 */
        int BC_ALARM_OUT_IDX_REC = 0x2;       /* 录像 */
        int BC_ALARM_OUT_IDX_LED = 0x3;       /* 灯 */
        int BC_ALARM_OUT_IDX_BUZZ = 0x4;      /* 蜂鸣器 */
        int BC_ALARM_OUT_IDX_PTZ = 0x5;       /* 云台 */
        int BC_ALARM_OUT_IDX_FTP = 0x6;       /* FTP上传 */
        int BC_ALARM_OUT_IDX_SCREEN = 0x7;    /* 小屏 */
        int BC_ALARM_OUT_IDX_RFSPEAKER = 0x8; /* 无线扬声器 */
        int BC_ALARM_OUT_IDX_PUSH = 0x9;      /* 推送 */
        int BC_ALARM_OUT_IDX_AUDIO = 0xA;     /* 报警音 */
        int BC_ALARM_OUT_IDX_BUTT = 0xB;
    }

    interface BC_ALARM_ANIMAL_TYPE_E {
        /**
         * These are bit flags, one per animal, and a combination is their OR. The lowest bit means
         * "other" rather than zero, so a value of 0 matches no animal. BC_ALARM_ANIMAL_WOLF = 1 <<
         * 8 = 256 is the highest bit used.
         */
        int BC_ALARM_ANIMAL_OTHER = 0x1;
        int BC_ALARM_ANIMAL_BUCK = 0x1 << 1;
        int BC_ALARM_ANIMAL_BEAR = 0x1 << 2;
        int BC_ALARM_ANIMAL_WILD_BOAR = 0x1 << 3;
        int BC_ALARM_ANIMAL_FOX = 0x1 << 4;
        int BC_ALARM_ANIMAL_FEMALE_DEER = 0x1 << 5;
        int BC_ALARM_ANIMAL_RACCOON = 0x1 << 6;
        int BC_ALARM_ANIMAL_TURKEY = 0x1 << 7;
        int BC_ALARM_ANIMAL_WOLF = 0X1 << 8;
    }

    interface BC_AUIDO_STREAM_MODE_E {
        int BC_FOLLOW_VIDEO_STERAM = 0;
        int BC_ONLY_AUDIO_STREAM = 1;
        int BC_MIX_AUDIO_STREAM = 2;
    }

    /**
     * 音频压缩类型
     * */
    interface BC_AUDIO_TYPE_E {
        int BC_AUDIO_TYPE_ADPCM = 0;  /* 暂进支持 */
        int BC_AUDIO_TYPE_G711 = 1;
    }

    interface BC_AUDIO_SAMPLE_FMT_E {
        int BC_AUDIO_SAMPLE_FMT_UNKNOWN = 0;
        int BC_AUDIO_SAMPLE_FMT_U8 = 1;
        int BC_AUDIO_SAMPLE_FMT_S16 = 2;
        int BC_AUDIO_SAMPLE_FMT_S32 = 3;
        int BC_AUDIO_SAMPLE_FMT_FLT = 4;
        int BC_AUDIO_SAMPLE_FMT_DBL = 5;
    }

    interface BC_BINO_TYPE_E {
        int E_BC_BINO_TYPE_NORMAL = 0;
        int E_BC_BINO_TYPE_WIDE_TELEPHOTO = 1;  // 广角＋长焦
        int E_BC_BINO_TYPE_STITCH = 2;  // 双摄拼接
        int E_BC_BINO_TYPE_UNKNOW = 255;
    }
}
