package com.android.bc.jna;
import com.sun.jna.Library;

/**
 * Native SDK wrapper. The nested interface holds integer command codes used when
 * calling the native SDK.
 */
public interface BCSDKWrapperLibrary extends Library {
    /**
     * Every field here is a compile-time constant, so javac copies its value into each class that
     * reads it. Changing a number means recompiling every caller, not only this file, or the
     * callers keep sending the old code. Because they are constant expressions, they can also
     * serve as case labels in a switch over a command code. This nested interface declares no
     * methods, so it contributes no native functions; it only supplies numbers.
     */
    public interface BC_CMD_E {
        /**
         * Entries are sorted by name, not by value, so neighbouring lines rarely hold neighbouring
         * codes; search for a number to find its owner. Many GET/SET pairs differ by one with the
         * GET first, as here (2168) and E_BC_CMD_SET_EMAIL_TASK (2169). Still, read each value as
         * written rather than deriving it from its partner.
         */
        public static final int E_BC_CMD_GET_EMAIL_TASK = 2168;
        public static final int E_BC_CMD_GET_ENC_PROFILE = 2024;
        public static final int E_BC_CMD_GET_EXPAND_WIFI_CFG = 2483;
        public static final int E_BC_CMD_GET_FACTORY_TEST_INFO = 2278;
        public static final int E_BC_CMD_GET_FACTORY_TEST_MODE = 2276;
        public static final int E_BC_CMD_GET_FDALARMIN = 2083;
        public static final int E_BC_CMD_GET_FISH_EYE_CFG = 2372;
        public static final int E_BC_CMD_GET_FLOODLIGHT_TASK = 2232;
        /**
         * The V2 floodlight codes (2506, 2507) are separate numbers from the older pair (2232,
         * 2233), and both pairs remain defined.
         */
        public static final int E_BC_CMD_GET_FLOODLIGHT_TASK_V2 = 2506;
        public static final int E_BC_CMD_GET_FTPCFG = 2064;
        public static final int E_BC_CMD_GET_FTPTASK = 2066;
        public static final int E_BC_CMD_GET_FTP_ENABLE = 2257;
        public static final int E_BC_CMD_GET_FTP_SERVER_CFG = 2391;
        public static final int E_BC_CMD_GET_FTY_PERIPHERAL_STAT = 2573;
        public static final int E_BC_CMD_GET_GDPR_CFG = 2359;
        public static final int E_BC_CMD_GET_GPS_CFG = 2479;
        public static final int E_BC_CMD_GET_GUARD = 2286;
        public static final int E_BC_CMD_GET_HDDERR_EXPCFG = 2051;
        public static final int E_BC_CMD_GET_HDDFULL_EXPCFG = 2049;
        public static final int E_BC_CMD_GET_HDD_CFG = 2060;
        public static final int E_BC_CMD_GET_HTTPS_CERT_INFO = 2382;
        public static final int E_BC_CMD_GET_HYBRIDGE_CFG = 2567;
        public static final int E_BC_CMD_GET_IDALARMIN = 2085;
        public static final int E_BC_CMD_GET_IFTTT_ID_LIST = 2570;
        public static final int E_BC_CMD_GET_IMAGE_SUMMARY = 2558;
        public static final int E_BC_CMD_GET_INTELLIGENT_ANSWER = 2561;
        public static final int E_BC_CMD_GET_IOT_ACTION = 2327;
        public static final int E_BC_CMD_GET_IOT_BIND_INFO = 2326;
        public static final int E_BC_CMD_GET_IO_IN_CFG = 2342;
        public static final int E_BC_CMD_GET_IO_OUT_CFG = 2344;
        public static final int E_BC_CMD_GET_IO_OUT_TASK = 2346;
        public static final int E_BC_CMD_GET_IPCONFLICT_EXPCFG = 2055;
        public static final int E_BC_CMD_GET_IPFILTER = 2047;
        public static final int E_BC_CMD_GET_LARGE_BATTERY_INFO = 2376;
        public static final int E_BC_CMD_GET_LED_STATE = 2151;
        public static final int E_BC_CMD_GET_LINKAGE = 2519;
        public static final int E_BC_CMD_GET_LINKAGE_IPC = 2552;
        public static final int E_BC_CMD_GET_LINKTYPE = 2033;
        public static final int E_BC_CMD_GET_LOCAL = 2037;
        public static final int E_BC_CMD_GET_LOGIN_AUTH_CODE = 2432;
        public static final int E_BC_CMD_GET_LOG_FILE_CALENDER = 2520;
        public static final int E_BC_CMD_GET_LOG_FILE_LIST = 2521;
        public static final int E_BC_CMD_GET_LONGRUN_MODE_CFG = 2487;
        public static final int E_BC_CMD_GET_MANALARM = 2106;
        public static final int E_BC_CMD_GET_MES_TEST_STATE = 2288;
        public static final int E_BC_CMD_GET_MIC_TEST_STATE = 2289;
        public static final int E_BC_CMD_GET_MOBILE_TRACE_CFG = 2474;
        public static final int E_BC_CMD_GET_MOTION = 2007;
        public static final int E_BC_CMD_GET_NAS_AUTH_CODE = 2394;
        public static final int E_BC_CMD_GET_NAS_CFG = 2247;
        public static final int E_BC_CMD_GET_NETDISCONNECT_EXPCFG = 2053;
        public static final int E_BC_CMD_GET_NORMAL_PORT = 2041;
        public static final int E_BC_CMD_GET_NTPCFG = 2043;
        public static final int E_BC_CMD_GET_ONLINE_NEW_FIRMWARE = 2165;
        public static final int E_BC_CMD_GET_ONLINE_UPDATE_STATUS = 2176;
        public static final int E_BC_CMD_GET_OSD = 2001;
        public static final int E_BC_CMD_GET_OUTPUT = 2025;
        public static final int E_BC_CMD_GET_PAIRED_DINGDONG_LIST = 2404;
        public static final int E_BC_CMD_GET_PAIRED_DONGLE_LIST = 2544;
        /**
         * 10000 lies well outside the band of roughly 2000 to 2600 that most codes here use. A
         * table or array indexed directly by command code must be sized past 10000 to hold it, or
         * must treat it separately.
         */
        public static final int E_BC_CMD_GET_PDOD_CFG = 10000;
        public static final int E_BC_CMD_GET_PERFORMANCE = 2063;
        public static final int E_BC_CMD_GET_PERIPHERAL_LIST = 2530;
        public static final int E_BC_CMD_GET_PHOTO_RECORD_CFG = 2399;
        public static final int E_BC_CMD_GET_PICTURE_TO_SERVER = 2531;
        public static final int E_BC_CMD_GET_PIR_MOTION_DETECT_CFG = 2576;
        public static final int E_BC_CMD_GET_POWER_MODE = 2378;
        public static final int E_BC_CMD_GET_POWER_SAVING_TASK = 2355;
        public static final int E_BC_CMD_GET_PPPOECFG = 2035;
        public static final int E_BC_CMD_GET_PRESET = 2126;
        public static final int E_BC_CMD_GET_PREVIEW_REPLAY_LIMIT_CFG = 2388;
        public static final int E_BC_CMD_GET_PTOP_CFG = 2153;
        public static final int E_BC_CMD_GET_PTZCFG = 2057;
        public static final int E_BC_CMD_GET_PTZ_CUR_POS = 2367;
        public static final int E_BC_CMD_GET_PT_SELF_TEST_CFG = 2280;
        public static final int E_BC_CMD_GET_PUSH_CLIENT_ID = 2428;
        public static final int E_BC_CMD_GET_PUSH_CLIENT_LIST = 2429;
        public static final int E_BC_CMD_GET_PUSH_CLIENT_STATE = 2436;
        public static final int E_BC_CMD_GET_PUSH_CONFIG = 2298;
        public static final int E_BC_CMD_GET_PUSH_ENABLE = 2255;
        public static final int E_BC_CMD_GET_PUSH_TASK = 2170;
        public static final int E_BC_CMD_GET_RECFILEDATE = 2102;
        public static final int E_BC_CMD_GET_RECORDSCHED = 2029;
        public static final int E_BC_CMD_GET_RECORD_DEVICE_LIST = 2419;
        public static final int E_BC_CMD_GET_RECORD_ENABLE = 2251;
        public static final int E_BC_CMD_GET_REC_ENC_CFG = 2442;
        public static final int E_BC_CMD_GET_RFSENSOR = 2111;
        public static final int E_BC_CMD_GET_RF_CFG = 2172;
        public static final int E_BC_CMD_GET_RINGTONE_ABILITY = 2222;
        public static final int E_BC_CMD_GET_RINGTONE_CFG = 2219;
        public static final int E_BC_CMD_GET_RINGTONE_FILE_INFO = 2214;
        public static final int E_BC_CMD_GET_RPT_STATION_LIST = 2485;
        public static final int E_BC_CMD_GET_SCAN_AP = 2135;
        public static final int E_BC_CMD_GET_SCAN_AP_LIST = 2361;
        public static final int E_BC_CMD_GET_SCENE_BY_ID = 2496;
        public static final int E_BC_CMD_GET_SCENE_LIST_ID = 2495;
        public static final int E_BC_CMD_GET_SCENE_MODE_CFG = 2493;
        public static final int E_BC_CMD_GET_SCENE_STATUS = 2513;
        public static final int E_BC_CMD_GET_SIGNATURE_LOGIN_CFG = 2227;
        public static final int E_BC_CMD_GET_SIM_MODULE_INFO = 2207;
        public static final int E_BC_CMD_GET_SLEEP_CFG = 2467;
        public static final int E_BC_CMD_GET_SMART_AI_CROSSLINE_DETECT_CFG = 2444;
        public static final int E_BC_CMD_GET_SMART_AI_INTRUSION_DETECT_CFG = 2446;
        public static final int E_BC_CMD_GET_SMART_AI_LEGACY_DETECT_CFG = 2460;
        public static final int E_BC_CMD_GET_SMART_AI_LOITERING_DETECT_CFG = 2448;
        public static final int E_BC_CMD_GET_SMART_AI_LOSS_DETECT_CFG = 2462;
        public static final int E_BC_CMD_GET_SMART_PLUG_ENABLE = 2309;
        public static final int E_BC_CMD_GET_SMART_PLUG_JOG_SWITCH = 2315;
        public static final int E_BC_CMD_GET_SMART_PLUG_LINK_LOG = 2334;
        public static final int E_BC_CMD_GET_SMART_PLUG_NEXT_TASK = 2323;
        public static final int E_BC_CMD_GET_SMART_PLUG_POWER_ON_STATE = 2318;
        public static final int E_BC_CMD_GET_SMART_PLUG_SCHEDULE = 2311;
        public static final int E_BC_CMD_GET_SMART_PLUG_TIMER = 2313;
        public static final int E_BC_CMD_GET_SMART_TRACK_LIMIT_CFG = 2364;
        public static final int E_BC_CMD_GET_SMART_TRACK_TASK_CFG = 2368;
        public static final int E_BC_CMD_GET_SMB_CFG = 2244;
        public static final int E_BC_CMD_GET_SNAPTLPS_ENABLE_CFG = 2477;
        public static final int E_BC_CMD_GET_SYS = 2021;
        public static final int E_BC_CMD_GET_TALK_ABILITY = 2157;
        public static final int E_BC_CMD_GET_TIMELAPSE_CFG = 2262;
        public static final int E_BC_CMD_GET_TIMING_CAPTURE_CFG = 2472;
        public static final int E_BC_CMD_GET_TLPS_RECORD_DEVICE_LIST = 2508;
        public static final int E_BC_CMD_GET_TOPOLOGY_INFO = 2489;
        public static final int E_BC_CMD_GET_UID = 2122;
        public static final int E_BC_CMD_GET_UPNPSTATE = 2039;
        public static final int E_BC_CMD_GET_USB_DEVICE_INFO = 2420;
        public static final int E_BC_CMD_GET_USERCFG = 2068;
        /**
         * 9003, like E_BC_CMD_LOGIN_INFO_CHANGE at 9002, sits in its own block apart from the 2xxx
         * codes. A check that treats command codes as one contiguous range would miss both.
         */
        public static final int E_BC_CMD_GET_USER_LEVEL = 9003;
        public static final int E_BC_CMD_GET_USER_ONLINE = 2070;
        public static final int E_BC_CMD_GET_VERSION = 2023;
        public static final int E_BC_CMD_GET_VILOST = 2005;
        public static final int E_BC_CMD_GET_VTALARMIN = 2081;
        public static final int E_BC_CMD_GET_WIFI_INFO = 2073;
        public static final int E_BC_CMD_GET_WIFI_RETCODE_INFO = 2490;
        public static final int E_BC_CMD_GET_WIFI_SDB_CFG = 2458;
        public static final int E_BC_CMD_GET_WIFI_SIGNAL = 2162;
        public static final int E_BC_CMD_GET_YOLO_WORLD_DETECT_CFG = 2553;
        public static final int E_BC_CMD_GET_YOLO_WORLD_TYPE_LIST = 2555;
        public static final int E_BC_CMD_GET_ZOOM_FOCUS_INFO = 2237;
        public static final int E_BC_CMD_GOTO_PRESET = 2160;
        public static final int E_BC_CMD_GPS_REPORT = 2335;
        public static final int E_BC_CMD_IFRAME_PREVIEW = 2117;
        public static final int E_BC_CMD_IFRAME_REPLAY = 2118;
        public static final int E_BC_CMD_IMAGE_STATUS_REPORT = 2538;
        /**
         * Import is 2100, but E_BC_CMD_IMPORT_PROGRESS is 2137, so a progress code is not always
         * the next number after its operation.
         */
        public static final int E_BC_CMD_IMPORT = 2100;
        public static final int E_BC_CMD_IMPORT_IMAGE_FILE = 2352;
        public static final int E_BC_CMD_IMPORT_PROGRESS = 2137;
        /**
         * Here the progress code does follow directly: ringtone import is 2215 and its progress is
         * 2216.
         */
        public static final int E_BC_CMD_IMPORT_RINGTONE = 2215;
        public static final int E_BC_CMD_IMPORT_RINGTONE_PROGRESS = 2216;
        public static final int E_BC_CMD_INIT_HDD = 2059;
        public static final int E_BC_CMD_INSTANT_PLAY_AUDIO = 2511;
        public static final int E_BC_CMD_INSTANT_PLAY_AUDIO_PROGRESS = 2526;
        public static final int E_BC_CMD_LOCAL_RECORD = 2138;
        /**
         * Login and logout take consecutive codes, 2087 and 2088.
         */
        public static final int E_BC_CMD_LOGIN = 2087;
        public static final int E_BC_CMD_LOGIN_INFO_CHANGE = 9002;
        public static final int E_BC_CMD_LOGOUT = 2088;
        public static final int E_BC_CMD_MANAGE_DEVICE = 2435;
        public static final int E_BC_CMD_MANUAL_REC = 2481;
        public static final int E_BC_CMD_MANUAL_REC_REPORT = 2482;
        public static final int E_BC_CMD_MANUAL_RING_DOWN = 2218;
        public static final int E_BC_CMD_MOVE_TO_TRACK_AREA = 2456;
        public static final int E_BC_CMD_MUTE_ALARM_AUDIO = 2221;
        /**
         * Auth access (2395) sits between E_BC_CMD_GET_NAS_AUTH_CODE (2394) and deauth (2396).
         * These are separate numbers from the bind group at 2224 to 2226.
         */
        public static final int E_BC_CMD_NAS_AUTH_ACCESS = 2395;
        /**
         * Bind is 2224, unbind 2225 and the bind-info query 2226.
         */
        public static final int E_BC_CMD_NAS_BIND = 2224;
        public static final int E_BC_CMD_NAS_DEAUTH = 2396;
        public static final int E_BC_CMD_NAS_GET_BIND_INFO = 2226;
        public static final int E_BC_CMD_NAS_UNBIND = 2225;
        /**
         * The no-ack upgrade and its progress query are adjacent, 2339 then 2340.
         */
        public static final int E_BC_CMD_NO_ACK_UPGRADE = 2339;
        public static final int E_BC_CMD_NO_ACK_UPGRADE_PROGRESS = 2340;
        public static final int E_BC_CMD_ONLINE_UPDATE = 2123;
        public static final int E_BC_CMD_OPEN_IMAGE_SUMMARY = 2557;
        public static final int E_BC_CMD_OPEN_INTELLIGENT_ANSWER = 2560;
        public static final int E_BC_CMD_PAGINATION_DOWNLOAD = 2417;
        public static final int E_BC_CMD_PAGINATION_DOWNLOAD_ONCE = 2418;
        public static final int E_BC_CMD_PAGINATION_SEARCH_CLOSE = 2416;
        public static final int E_BC_CMD_PAGINATION_SEARCH_ONCE = 2415;
        /**
         * The pagination codes form one run of numbers: open 2414, search once 2415, close 2416,
         * download 2417, download once 2418. Close falls between the search and download codes
         * numerically, so the order of the numbers is not the order of the names.
         */
        public static final int E_BC_CMD_PAGINATION_SEARCH_OPEN = 2414;
        public static final int E_BC_CMD_PAIRED_DINGDONG_LIST_REPORT = 2413;
        public static final int E_BC_CMD_PLAYBACKBYNAME = 2092;
        public static final int E_BC_CMD_PLAYBACKBYTIME = 2094;
        public static final int E_BC_CMD_PLAYBACK_BY_TIME_SEEK_V2 = 2322;
        public static final int E_BC_CMD_PLAYBACK_BY_TIME_STOP_V2 = 2321;
        /**
         * The V2 by-time playback codes are start 2320, stop 2321 and seek 2322. The older
         * E_BC_CMD_PLAYBACKBYTIME is 2094 and E_BC_CMD_REPLAY_SEEK_TIME is 2072, so the two
         * generations use distinct numbers.
         */
        public static final int E_BC_CMD_PLAYBACK_BY_TIME_V2 = 2320;
        public static final int E_BC_CMD_PLAY_AUDIO_FILE = 2306;
        public static final int E_BC_CMD_PTZ_3DLOCATION = 2374;
        public static final int E_BC_CMD_PTZ_CONTROL = 2108;
        public static final int E_BC_CMD_PTZ_STATE_REPORT = 2454;
        public static final int E_BC_CMD_PUSH_ADD = 2109;
        public static final int E_BC_CMD_PUSH_DEL = 2110;
        public static final int E_BC_CMD_PUSH_TEST = 2297;
        public static final int E_BC_CMD_REALPLAY = 2089;
        public static final int E_BC_CMD_REBOOT = 2101;
        public static final int E_BC_CMD_RECONNECT = 2115;
        public static final int E_BC_CMD_REC_FILE_DEL = 2246;
        public static final int E_BC_CMD_REC_TRY_DEC = 2443;
        public static final int E_BC_CMD_REPLAY_SEEK_TIME = 2072;
        public static final int E_BC_CMD_REPORT_3G_4G_INFO = 2206;
        public static final int E_BC_CMD_REPORT_BATTERY_INFO_LIST = 2200;
        public static final int E_BC_CMD_REPORT_CLIP_AREA = 2476;
        public static final int E_BC_CMD_REPORT_DC_OUTPUT_STATUS = 2534;
        public static final int E_BC_CMD_REPORT_DEVICE_EXCEPTION = 2192;
        public static final int E_BC_CMD_REPORT_FLOODLIGHT_STAT = 2234;
        public static final int E_BC_CMD_REPORT_NETINFO = 2386;
        public static final int E_BC_CMD_REPORT_PREVIEW_REPLAY = 2387;
        public static final int E_BC_CMD_REPORT_PTZ_STATUS = 2541;
        public static final int E_BC_CMD_REPORT_SIREN_STATUS = 2457;
        public static final int E_BC_CMD_REPORT_TALK_STATUS = 2575;
        public static final int E_BC_CMD_REQUEST_KEY_FRAME = 2523;
        public static final int E_BC_CMD_RESTORE = 2103;
        public static final int E_BC_CMD_RESUME_BACKUP = 2451;
        public static final int E_BC_CMD_RF_TEST_START = 2235;
        public static final int E_BC_CMD_RF_TEST_STOP = 2236;
        /**
         * RTMP start and stop are adjacent, 2166 and 2167, as are the RF test start and stop codes
         * at 2235 and 2236.
         */
        public static final int E_BC_CMD_RTMP_START = 2166;
        public static final int E_BC_CMD_RTMP_STOP = 2167;
        public static final int E_BC_CMD_SAVE_AUDIO_FILE = 2308;
        public static final int E_BC_CMD_SAVE_RINGTONE = 2217;
        public static final int E_BC_CMD_SCAN_DINGDONG_LIST_REPORT = 2405;
        public static final int E_BC_CMD_SCAN_DONGLE_LIST_REPORT = 2547;
        public static final int E_BC_CMD_SEARCH_ALARM_VIDEOS = 2223;
        public static final int E_BC_CMD_SEARCH_BACKUP = 2450;
        public static final int E_BC_CMD_SEARCH_RECFILES = 2113;
        /**
         * The digit after SET_ is legal because it is not the first character of the identifier.
         */
        public static final int E_BC_CMD_SET_3RD_CLIENT_AUTH_PARAM = 2533;
        public static final int E_BC_CMD_SET_3RD_CLOUD_CFG = 2501;
        public static final int E_BC_CMD_SET_3RD_CLOUD_SCHEDULE = 2503;
        public static final int E_BC_CMD_SET_ABILITY = 2125;
        public static final int E_BC_CMD_SET_ACCESS_USER_CFG = 2434;
        public static final int E_BC_CMD_SET_ADVANCED_PORTS = 2121;
        public static final int E_BC_CMD_SET_ADVRECORD = 2028;
        public static final int E_BC_CMD_SET_AF_ALGORITHM = 2381;
        public static final int E_BC_CMD_SET_AGING_TEST = 2293;
        public static final int E_BC_CMD_SET_AI_CFG = 2243;
        public static final int E_BC_CMD_SET_AI_DENOISE_CFG = 2371;
        public static final int E_BC_CMD_SET_AI_DETECT_CFG = 2283;
        public static final int E_BC_CMD_SET_AI_EXTEND_REC = 2540;
        public static final int E_BC_CMD_SET_AI_SNAPTLPS_CFG = 2427;
        public static final int E_BC_CMD_SET_ALARMINCFG = 2076;
        public static final int E_BC_CMD_SET_ALARMOUTCFG = 2078;
        public static final int E_BC_CMD_SET_ALARM_ARAES_CFG = 2285;
        public static final int E_BC_CMD_SET_ANSWER_EVENT = 2512;
        public static final int E_BC_CMD_SET_AP_CFG = 2402;
        public static final int E_BC_CMD_SET_AUDIO_FILE_INFO_LIST = 2304;
        public static final int E_BC_CMD_SET_AUDIO_TASK = 2184;
        public static final int E_BC_CMD_SET_AUTOREBOOT_CFG = 2062;
        public static final int E_BC_CMD_SET_AUTO_FOCUS = 2178;
        public static final int E_BC_CMD_SET_AUTO_REPLY = 2363;
        public static final int E_BC_CMD_SET_AUTO_UPDATE = 2164;
        public static final int E_BC_CMD_SET_BATTERY_MODE = 2525;
        public static final int E_BC_CMD_SET_BINO_STITCH_CFG = 2349;
        public static final int E_BC_CMD_SET_BLIND = 2010;
        public static final int E_BC_CMD_SET_BOOTPWD_STATE = 2080;
        public static final int E_BC_CMD_SET_BUZZER_ENABLE = 2260;
        public static final int E_BC_CMD_SET_BUZZER_TASK = 2250;
        public static final int E_BC_CMD_SET_CAMERA = 2014;
        public static final int E_BC_CMD_SET_CAMERA_CFG = 2150;
        public static final int E_BC_CMD_SET_CAPTURE_MODE_CFG = 2471;
        public static final int E_BC_CMD_SET_CLOUD_CFG = 2213;
        public static final int E_BC_CMD_SET_CLOUD_TASK = 2358;
        public static final int E_BC_CMD_SET_COLOR = 2004;
        public static final int E_BC_CMD_SET_COMPRESS = 2020;
        public static final int E_BC_CMD_SET_COVER = 2012;
        public static final int E_BC_CMD_SET_CROP_CFG = 2180;
        public static final int E_BC_CMD_SET_CRUISE = 2129;
        public static final int E_BC_CMD_SET_DAY_NIGHT_THRESHOLD = 2240;
        public static final int E_BC_CMD_SET_DC_OUTPUT_CFG = 2510;
        public static final int E_BC_CMD_SET_DC_STITCH = 2351;
        public static final int E_BC_CMD_SET_DDNSCFG = 2046;
        public static final int E_BC_CMD_SET_DEVICE_AUDIO_CFG = 2425;
        public static final int E_BC_CMD_SET_DEVICE_NAME = 2202;
        public static final int E_BC_CMD_SET_DINGDONG_CFG = 2412;
        public static final int E_BC_CMD_SET_DINGDONG_OPTION = 2407;
        public static final int E_BC_CMD_SET_DINGDONG_SILENT_CFG = 2499;
        public static final int E_BC_CMD_SET_DONGLE_LARGE_BATTERY_INFO = 2529;
        public static final int E_BC_CMD_SET_DONGLE_LARGE_BATTERY_STATUS = 2569;
        public static final int E_BC_CMD_SET_DST = 2016;
        public static final int E_BC_CMD_SET_EMAIL = 2018;
        public static final int E_BC_CMD_SET_EMAIL_ENABLE = 2254;
        public static final int E_BC_CMD_SET_EMAIL_TASK = 2169;
        public static final int E_BC_CMD_SET_EXPAND_WIFI_CFG = 2484;
        public static final int E_BC_CMD_SET_FACTORY_TEST_INFO = 2279;
        public static final int E_BC_CMD_SET_FACTORY_TEST_MODE = 2277;
        public static final int E_BC_CMD_SET_FAC_STITCH_ECS = 2354;
        public static final int E_BC_CMD_SET_FDALARMIN = 2084;
        public static final int E_BC_CMD_SET_FISH_EYE_CFG = 2373;
        public static final int E_BC_CMD_SET_FISH_EYE_SUBCHN_CTRL = 2455;
        public static final int E_BC_CMD_SET_FLOODLIGHT_TASK = 2233;
        public static final int E_BC_CMD_SET_FLOODLIGHT_TASK_V2 = 2507;
        public static final int E_BC_CMD_SET_FTPCFG = 2065;
        public static final int E_BC_CMD_SET_FTPTASK = 2067;
        public static final int E_BC_CMD_SET_FTP_ENABLE = 2258;
        public static final int E_BC_CMD_SET_FTP_SERVER_CFG = 2392;
        public static final int E_BC_CMD_SET_FTY_PERIPHERAL_STAT = 2375;
        public static final int E_BC_CMD_SET_GDPR_CFG = 2360;
        public static final int E_BC_CMD_SET_GPS_CFG = 2480;
        public static final int E_BC_CMD_SET_GUARD = 2287;
        public static final int E_BC_CMD_SET_HDDERR_EXPCFG = 2052;
        public static final int E_BC_CMD_SET_HDDFULL_EXPCFG = 2050;
        public static final int E_BC_CMD_SET_HTTPS_CERT_INFO = 2383;
        public static final int E_BC_CMD_SET_HYBRIDGE_CFG = 2568;
        public static final int E_BC_CMD_SET_IDALARMIN = 2086;
        public static final int E_BC_CMD_SET_IOT_ACTION = 2328;
    }

}
