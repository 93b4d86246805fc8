package com.android.bc.jna;

import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.Pointer;

/**
 * Each callback interface here has exactly one method, and JNA invokes it when native code calls
 * the function pointer. A callback object handed to the SDK must stay strongly referenced on the
 * Java side for as long as native code may call it. Once it is garbage collected, its native stub
 * is freed, and a later call crashes the process.
 */
public interface BCSDKWrapperLibrary extends Library {
    
    // Callback Interfaces
    interface OnTalkMixFrameCallback extends Callback {
        void apply(int talkHandle, int avIndex, BC_TALK_MIX_FRAME_DESC audioFrame, Pointer user);
    }
    
    interface OnRecordStatusCallback extends Callback {
        /**
         * A plain Structure parameter arrives as a pointer, and JNA builds the Java object over
         * that native memory on each call. Its fields hold what was read when apply was entered.
         */
        void apply(BC_REC_EVENT_DESC event, Pointer pUser);
    }
    
    interface OnDiskStatusCallback extends Callback {
        void apply(BC_DISK_WARNINIG_DESC resInfo, Pointer pUser);
    }
    
    interface OnDeviceFoundCallback extends Callback {
        /**
         * deviceLoc follows the same pointer rule as the structure in OnRecordStatusCallback.
         */
        void apply(DEVICE_LOCATION_DESC deviceLoc, Pointer pUser);
    }
    
    interface pBC_CallBackFunc extends Callback {
        /**
         * BC_CMD_DATA.ByValue makes JNA copy the whole structure into the call instead of passing
         * its address. Using plain BC_CMD_DATA would pass a pointer where a value is expected and
         * shift every argument after it.
         */
        void apply(Pointer pContext, BC_CMD_DATA.ByValue cmdData);
    }
    
    interface OnLogPrintFn extends Callback {
        /**
         * file and log are raw Pointers rather than Strings, so the receiver chooses how to decode
         * them, for example with getString(0). A native NULL arrives as Java null and has to be
         * checked before reading.
         */
        void apply(int type, Pointer file, Pointer log);
    }
    
    interface OnDeviceStatusCallback extends Callback {
        /**
         * statusParam is passed by value, as in pBC_CallBackFunc. JNA matches callback arguments
         * by position only, so reordering these parameters silently swaps their values.
         */
        void apply(int msgId, BC_CMD_DATA.ByValue statusParam, Pointer pUser);
    }
    
    interface OnDataFrameCallback extends Callback {
        void apply(int winId, int chnId, int msgType, DATA_FRAME_DESC pFrame, Pointer pUser);
    }
    
    interface OnRenderFrameCallback extends Callback {
        /**
         * pFrame is a plain Structure, so it arrives as a pointer read at call time. winId, chnId
         * and msgType are matched by position.
         */
        void apply(int winId, int chnId, int msgType, RENDER_FRAME_DESC pFrame, Pointer pUser);
    }

    interface OnSDKRenderFrameCallback extends Callback {
        /**
         * Compared with OnRenderFrameCallback, this form drops winId, chnId and msgType. The two
         * interfaces cannot be swapped, because JNA would read arguments at the wrong positions.
         */
        void apply(RENDER_FRAME_DESC pFrame, Pointer pUser);
    }

    interface OnSDKDataFrameCallback extends Callback {
        /**
         * As with OnSDKRenderFrameCallback, only the frame and user pointer are passed. This
         * signature differs from OnDataFrameCallback and cannot stand in for it.
         */
        void apply(DATA_FRAME_DESC pFrame, Pointer pUser);
    }

    interface OnSDKDrawCallback extends Callback {
        void apply(int winId, DRAW_PARAM pDrawParam, Pointer pUser);
    }
    
    /**
     * Values run from 0 to 19 without gaps, so an array keyed by them needs 20 slots. There is no
     * end marker here to size such an array from.
     */
    interface FS_MOD_E {
        public static final int FS_MOD_IDX_MANUAL    = 0;  // 手动录像
        public static final int FS_MOD_IDX_SCHED     = 1;  // 计划录像
        public static final int FS_MOD_IDX_MD        = 2;  // 动检录像
        public static final int FS_MOD_IDX_PIR       = 3;  // PIR录像
        public static final int FS_MOD_IDX_IO        = 4;  // IO报警录像
        public static final int FS_MOD_IDX_PEOPLE    = 5;  // 人形录像
        public static final int FS_MOD_IDX_FACE      = 6;  // 人脸录像
        public static final int FS_MOD_IDX_VEHICLE   = 7;  // 车辆录像
        public static final int FS_MOD_IDX_DOG_CAT   = 8;  // 宠物录像
        public static final int FS_MOD_IDX_AI_OTHER  = 9;  // AI其他录像
        public static final int FS_MOD_IDX_VISITOR   = 10; // 访客录像
        public static final int FS_MOD_IDX_PACKAGE   = 11; // 包裹录像
        /**
         * CROSSLINE through LOSS (12..16) follow the order of BC_SMART_AI_TYPE (0..4), offset by
         * 12. For example, BC_SMART_AI_LOSS = 4 and FS_MOD_IDX_LOSS = 16.
         */
        public static final int FS_MOD_IDX_CROSSLINE = 12; // 绊线侦测
        public static final int FS_MOD_IDX_INTRUSION = 13; // 区域入侵
        public static final int FS_MOD_IDX_LOITERING = 14; // 徘徊侦测
        public static final int FS_MOD_IDX_LEGACY    = 15; // 物品遗留
        public static final int FS_MOD_IDX_LOSS      = 16; // 物品丢失
        public static final int FS_MOD_IDX_CRY       = 17; // 哭声侦测录像
        public static final int FS_MOD_IDX_ANSWER    = 18; // 应答录像
        public static final int FS_MOD_IDX_NONMOTO_RVEHICLE = 19; // 非机动车录像
    }

    /**
     * Numbering starts at 1, so 0 is not a detection type.
     */
    interface BC_YOLO_DETECT_TYPE_E {
            public static final int BC_YOLO_DETECT_TYPE_PERSON               = 1; // 人
            public static final int BC_YOLO_DETECT_TYPE_VEHICLE              = 2; // 车辆
            public static final int BC_YOLO_DETECT_TYPE_ANIMAL               = 3; // 动物
            public static final int BC_YOLO_DETECT_TYPE_PACKAGE              = 4; // 包裹
            public static final int BC_YOLO_DETECT_TYPE_INDOOR_HOUSEHOLD     = 5; // 室内居家用品
            public static final int BC_YOLO_DETECT_TYPE_ELECTRICAL_APPLIANCES= 6; // 家用电器
            public static final int BC_YOLO_DETECT_TYPE_PERSONAL             = 7; // 个人用品
            public static final int BC_YOLO_DETECT_TYPE_OUTDOOR              = 8; // 户外用品
    }

    /**
     * BC_TRACK_TYPE_MAX = 4 is the number of types 0..3, not a type itself. It serves as an array
     * length or loop bound.
     */
    interface BC_TRACK_TYPE_E {
        public static final int BC_TRACK_TYPE_PEOPLE = 0; // 人
        public static final int BC_TRACK_TYPE_FACE = 1; // 人脸
        public static final int BC_TRACK_TYPE_VEHICLE = 2; // 车辆
        public static final int BC_TRACK_TYPE_ANIMAL = 3; // 动物
        public static final int BC_TRACK_TYPE_MAX = 4; // max
    }
    
    /**
     * DRAW_TYPE_BUTT = 5 is one past the last type and draws nothing.
     */
    interface DRAW_TYPE_E {
        public static final int DRAW_TYPE_CLEAR               = 0;
        public static final int DRAW_TYPE_LINE                = 1;
        public static final int DRAW_TYPE_RECT                = 2;
        public static final int DRAW_TYPE_IMAGE               = 3;
        public static final int DRAW_TYPE_POLYGON             = 4;
        public static final int DRAW_TYPE_BUTT                = 5;
    }
    
    /**
     * These values are format codes, not sizes. For a 1920x1080 frame, every 4:2:0 format here
     * (I420, YV12, NV12, NV21) takes 1920*1080*3/2 = 3110400 bytes: 2073600 for Y plus 518400 each
     * for U and V.
     */
    interface BC_YUV_FORMAT_E {
        /* 1、YUV 3 component.    2、4:2:0.                               */
        /* 3、Four pixels Y constitute a pixel square, 2 in the X direction and 2 in the Y direction               */
        /* 4、 y component data is continuous, U component data is continuous, and V component data is continuous */
        /*            Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y */
        /* Example :  Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y */
        /*            U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U */
        /*            V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V */

        public static final int BC_YUV_FORMAT_I420  = 0;
        /**
         * YV12 holds the same three planes as I420 but stores V before U. Reading one as the other
         * swaps the two chroma planes.
         */
        public static final int BC_YUV_FORMAT_YV12  = 1; // Y, V and U order
        /* 1、Y: component data with Full sampling frequency. The data of the first channel is included.    2、UV: the data is continuous and different from YV12, the data between U and V components is stored interactively.  */
        /*            Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y*/
        /*            U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V */
        public static final int BC_YUV_FORMAT_NV12  = 2;
        /* 1、Y: component data with Full sampling frequency. The data of the first channel is included.    2、UV: the data is continuous and different from YV12, the data between U and V components is stored interactively.  */
        /*            Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y*/
        /*            V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U V U */
        public static final int BC_YUV_FORMAT_NV21  = 3;
        /* 1、YUV 3 component.    2、4:2:2.                               */
        /* 3、Two pixels Y constitute a pixel line, 2 in the X direction and 1 in the Y direction               */
        /* 4、    y component data is continuous, U component data is continuous, and V component data is continuous         */
        /*            Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y*/
        /*            U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U*/
        /*            V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V*/
        public static final int BC_YUV_FORMAT_422P  = 4;
    }

    interface BC_TIMELAPSE_TASK_TYPE_E {
        public static final int BC_TIMELAPSE_TASK_TYPE_JPG    = 0;
        public static final int BC_TIMELAPSE_TASK_TYPE_MP4    = 1;
    }
    
    /**
     * Value 3 is unused, so these values cannot index a dense array of the five streams.
     * E_BC_STREAM_BUTT = 6 is one past TALK, not the number of stream types.
     */
    interface BC_STREAM_TYPE_E {
        public static final int E_BC_STREAM_MAIN             = 0;            ///< 主码流
        public static final int E_BC_STREAM_SUB              = 1;            ///< 子码流
        public static final int E_BC_STREAM_MOBILE           = 2;            ///< 手机流
        public static final int E_BC_STREAM_EXTERN           = 4;            ///< 加密码流
        public static final int E_BC_STREAM_TALK             = 5;            ///< 对讲码流
        public static final int E_BC_STREAM_BUTT             = 6;
    }

    /**
     * Only BC_TEMP_NORMAL (0) is unrestricted. Every nonzero value either blocks charging or
     * discharging, or reports a sensor fault.
     */
    interface BC_TEMPRATURE_E {
        public static final int BC_TEMP_NORMAL                = 0; // 常温
        public static final int BC_TEMP_LOW_CHARGE_FORBID     = 1; // 低温禁止充电
        public static final int BC_TEMP_HIGH_CHARGE_FORBID    = 2; // 高温禁止充电
        public static final int BC_TEMP_LOW_DISCHARGE_FORBID  = 3; // 低温禁止放电
        public static final int BC_TEMP_HIGH_DISCHARGE_FORBID = 4; // 高温禁止放电
        public static final int BC_TEMP_SENSOR_ABNORMAL       = 5; // 温度传感器异常
    }

    interface BC_SMART_AI_TYPE {
        public static final int BC_SMART_AI_CROSSLINE   = 0; // 绊线侦测
        public static final int BC_SMART_AI_INTRUSION   = 1; // 区域入侵
        public static final int BC_SMART_AI_LOITERING   = 2; // 徘徊侦测
        public static final int BC_SMART_AI_LEGACY      = 3; // 物品遗留
        public static final int BC_SMART_AI_LOSS        = 4; // 物品丢失
        public static final int BC_SMART_AI_BUTT        = 5;
    }

    /**
     * Keys 0x01..0x10 are contiguous. 0x00 is unassigned, and E_BC_SWITCH_KEY_INVALID = 0xFF
     * stands apart from the range, so a table sized by the largest key would need 256 entries.
     */
    interface BC_SWITCH_KEY_VALUE {
        public static final int E_BC_SWITCH_KEY_PREVIEW_I                       = 0x01; // DATA_FRAME_DESC
        public static final int E_BC_SWITCH_KEY_REPLAY_I                        = 0x02; // DATA_FRAME_DESC
        public static final int E_BC_SWITCH_KEY_REPLAY_SEEK_I                   = 0x03; // NULL
        public static final int E_BC_SWITCH_KEY_DOWNLOAD_RSP_I                  = 0x04; // DATA_FRAME_DESC
        public static final int E_BC_SWITCH_KEY_DOWNLOAD_CUT_RSP_I              = 0x05; // APOLLO_DownloadCutRSP
        public static final int E_BC_SWITCH_KEY_ALARM_REPORT                    = 0x06; // APOLLO_AlarmReport
        public static final int E_BC_SWITCH_KEY_REPORT_DEVICE_EXCEPTION         = 0x07; // BC_CMD_ID_REPORT_DEVICE_EXCEPTION->APOLLO_DeviceException
        public static final int E_BC_SWITCH_KEY_REPORT_ONLINE_DEVICE            = 0x08;
        public static final int E_BC_SWITCH_KEY_CAMERA_STATE                    = 0x09;
        public static final int E_BC_SWITCH_KEY_SNAP                            = 0x0A;
        public static final int E_BC_SWITCH_KEY_REPORT_BATTERY_INFO_LIST        = 0x0B; // BC_CMD_ID_REPORT_BATTERY_INFO_LISTCMD --> apollo_BatteryInfoList
        public static final int E_BC_SWITCH_KEY_REPORT_3G_4G_INFO               = 0x0C; // BC_CMD_ID_REPORT_MODULE_4G_INFOCMD --> APOLLO_Module4gInfo
        public static final int E_BC_SWITCH_KEY_REPORT_WITHOUT_INTERATION       = 0x0D; // BC_CMD_ID_REPORT_WITHOUT_INTERATION --> APOLLO_WithoutInteractionRsp
        public static final int E_BC_SWITCH_KEY_REPORT_FLOODLIGHT_STAT          = 0x0E;
        public static final int E_BC_SWITCH_KEY_COVER_PREVIEW_RSP_I             = 0x0F; // 抽帧DATA_FRAME_DESC
        public static final int E_BC_SWITCH_KEY_TIMELAPSE_DOWNLOAD_RSP_I        = 0x10;
        public static final int E_BC_SWITCH_KEY_INVALID                         = 0xFF;
    }

    /**
     * NONE (0) requests no change. BUTT (4) is one past MODIFY and is not an operation.
     */
    interface BC_SMAERT_AI_OP_E {
        public static final int	NET_SMAER_AI_OP_NONE   = 0x00;
        public static final int	NET_SMAER_AI_OP_ADD    = 0x01;
        public static final int NET_SMAER_AI_OP_DELETE = 0x02;
        public static final int NET_SMAER_AI_OP_MODIFY = 0x03;
        public static final int NET_SMAER_AI_OP_BUTT   = 0x04;
    }
    
    interface BC_SOUND_TRACK_E {
        public static final int BC_SOUND_TRACK_MONO     = 0;
        public static final int BC_SOUND_TRACK_STEREO   = 1;
    }
    
    /**
     * These codes do not line up with BC_WIFI_AUTH_TYPE_E. E_BC_WIFI_AUTH_WPAPSK = 2 here, while 2
     * there is BC_WIFI_ENCRYPT_TYPE_WPA2PSK.
     */
    interface BC_WIFI_AUTH_MODE_E {
        public static final int E_BC_WIFI_AUTH_OPEN    = 0;   /*不加密*/
        public static final int E_BC_WIFI_AUTH_SHARED  = 1;   /*共享密钥*/
        public static final int E_BC_WIFI_AUTH_WPAPSK  = 2;
        public static final int E_BC_WIFI_AUTH_WPA2PSK = 3;
        public static final int E_BC_WIFI_AUTH_DETECT  = 4;   /* 设备自动检测 */
        public static final int E_BC_WIFI_AUTH_BUTT    = 5;
    }

    interface NET_BACKUP_STRATEGY_TYPE_E {
        public static final int NET_BACKUP_STRATEGY_FORCE    = 0x00; // force backup
        public static final int NET_BACKUP_STRATEGY_SKIP     = 0x01; // skip existing file while name conflict
    }

    interface BC_SMART_PLUG_TIMER_MODE_E {
        public static final int E_BC_SMART_PLUG_TIMER_MODE_NORMAL  = 0; // timer normal
        public static final int E_BC_SMART_PLUG_TIMER_MODE_LINK    = 1; // timer link
    }

    /**
     * UNKNOWN is 0, so a zero-filled field reads as unknown storage rather than as HDD. JNA
     * zero-fills newly allocated structure memory.
     */
    interface BC_STORAGE_TYPE_E {
        public static final int BC_STORAGE_TYPE_UNKNOWN = 0;
        public static final int BC_STORAGE_TYPE_HDD     = 1;  // HDD
        public static final int BC_STORAGE_TYPE_SD_CARD = 2;  // SD CARD
    }

    interface ChanType {
        public static final int IPC_DEV = 0x00;
        public static final int IOT_DEV = 0x01;
    }
    
    /**
     * BUTT (2) is one past KEEP_ON and is not a light mode.
     */
    interface BC_WL_SL_MODE {
        public static final int BC_WL_SL_MODE_FLICKER     = 0x00; // LED flickering
        public static final int BC_WL_SL_MODE_KEEP_ON     = 0x01; // LED light
        public static final int BC_WL_SL_MODE_BUTT        = 0x02;
    }

    /**
     * WPA2PSK is 2 here but 3 in BC_WIFI_AUTH_MODE_E. A value is only meaningful together with the
     * enum its field uses, so the two must not be mixed.
     */
    interface BC_WIFI_AUTH_TYPE_E {
        public static final int BC_WIFI_ENCRYPT_TYPE_OPEN              = 0;   /*不加密*/
        public static final int BC_WIFI_ENCRYPT_TYPE_WPAPSK            = 1;
        public static final int BC_WIFI_ENCRYPT_TYPE_WPA2PSK           = 2;
        public static final int BC_WIFI_ENCRYPT_TYPE_WPA2_WPA3_MIXED   = 3;   /*混合加密模式*/
        public static final int BC_WIFI_ENCRYPT_TYPE_WPA3SAE           = 4;   /*WPA3SAE加密模式*/
    }

    interface BC_WIFI_MODE_E {
        public static final int E_BC_WIFI_MODE_STATION  = 0;
        public static final int E_BC_WIFI_MODE_AP       = 1;
    }
    
    /**
     * E_BC_TS_INVALID (2) names no video standard. Only 0 and 1 do.
     */
    interface BC_TVSYSTEM_E {
        public static final int E_BC_TS_PAL          = 0;// PAL
        public static final int E_BC_TS_NTSC         = 1;// NTSC
        public static final int E_BC_TS_INVALID      = 2;
    }

    interface BC_ZF_CMD_E {
        public static final int BC_ZF_CMD_START_ZOOM    = 0;
        public static final int BC_ZF_CMD_START_FOCUS   = 1;
    }
    
    /**
     * OSD_TIME_BUTT (2) is one past the last time format and is not a format.
     */
    interface BC_TIME_FMT_E {
        public static final int OSD_TIME_24 = 0;
        public static final int OSD_TIME_12 = 1;
        public static final int OSD_TIME_BUTT = 2;
    }
    
    interface BC_USER_LEVEL_E {
        public static final int BC_USER_LEVEL_NORMAL_USER    = 0;
        public static final int BC_USER_LEVEL_ADMIN          = 1;
        public static final int BC_USER_LEVEL_SUPER_ADMIN    = 2;
    }
    
    interface BC_SMART_PLUG_TASK_E {
        public static final int E_BC_SMART_PLUG_TASK_NONE              = 0;  // no task
        public static final int E_BC_SMART_PLUG_TASK_SCHEDULE          = 1;  // task schedule
        public static final int E_BC_SMART_PLUG_TASK_TIMER             = 2;  // task timer
        public static final int E_BC_SMART_PLUG_TASK_JOG_SWITCH        = 3;  // task switch
        public static final int E_BC_SMART_PLUG_TASK_LINK              = 4;  // task link
    }
    
    // PTZ command enumeration
    interface PTZ_CMD_E {
        public static final int PTZ_STOP         = 0;
        public static final int PTZ_LEFT         = 1;
        public static final int PTZ_RIGHT        = 2;
        public static final int PTZ_UP           = 3;
        public static final int PTZ_DOWN         = 4;
        public static final int PTZ_LEFT_UP      = 5;
        public static final int PTZ_LEFT_DOWN    = 6;
        public static final int PTZ_RIGHT_UP     = 7;
        public static final int PTZ_RIGHT_DOWN   = 8;
        public static final int PTZ_IRISDEC      = 9;
        public static final int PTZ_IRISINC      = 10;
        public static final int PTZ_ZOOMDEC      = 11;
        public static final int PTZ_ZOOMINC      = 12;
        public static final int PTZ_FOCUSDEC     = 13;
        public static final int PTZ_FOCUSINC     = 14;
        public static final int PTZ_SETPOS       = 15;
        public static final int PTZ_TOPOS        = 16;
        public static final int PTZ_DELPOS       = 17;

        public static final int PTZ_AUTO                  = 18;
        public static final int PTZ_HSPEED                = 19;
        public static final int PTZ_STARTCRUISE           = 20;
        public static final int PTZ_STOPCRUISE            = 21;  // 停止巡航
        public static final int PTZ_BEGINSAVECRUISE       = 22;  //开始设置巡航
        public static final int PTZ_SETCRUISEPOS          = 23;  // 巡航点设置
        public static final int PTZ_ENDSAVECRUISE         = 24;  //结束设置巡航
        public static final int PTZ_CLEARCRUISE           = 25;  // 清除巡航线
        public static final int PTZ_ENABLETRACK           = 26;
        public static final int PTZ_STARTTRACK            = 27;
        public static final int PTZ_STOPTRACK             = 28;
        public static final int PTZ_STARTSAVETRACK        = 29;
        public static final int PTZ_STOPSAVETRACK         = 30;
        public static final int PTZ_CLEANTRACK            = 31;
    }
    
    /**
     * These values are indexes, not frequencies: 868 MHz is sent as 1, not 868.
     */
    interface BC_SUB1G_FREQ {
        public static final int BC_RF_915MHZ            = 0; // 915 MHz
        public static final int BC_RF_868MHZ            = 1; // 868 MHz
        public static final int BC_RF_920MHZ            = 2; // 920 MHz
        public static final int BC_RF_BUTT              = 3; // Butt
    }

    /**
     * BUTT (4) is one past PIC_AND_VIDEO. OFF (0) means nothing is captured, and a zero-filled
     * field reads as OFF.
     */
    interface BC_STREAM_CAPTURE_TYPE_E {
        public static final int BC_CAPTURE_STREAM_TYPE_OFF                = 0; 
        public static final int BC_CAPTURE_STREAM_TYPE_VIDEO              = 1;
        public static final int BC_CAPTURE_STREAM_TYPE_PIC                = 2; // 图片
        public static final int BC_CAPTURE_STREAM_TYPE_PIC_AND_VIDEO      = 3; // 视频和图片
        public static final int BC_CAPTURE_STREAM_TYPE_BUTT               = 4;
    }
    
    interface BC_STREAM_CAPTURE_MODE_E {
        public static final int BC_STREAM_CAPTURE_MODE_CLEAR       = 0;             
        public static final int BC_STREAM_CAPTURE_MODE_STANDARD    = 1;            
        public static final int BC_STREAM_CAPTURE_MODE_FLUENT      = 2;            
        public static final int BC_STREAM_CAPTURE_MODE_CUSTOM      = 3;         
    }

    /**
     * BUTT (4) is one past DOWN and is not a direction.
     */
    interface NET_FE_DIRECTION_E {
        public static final int NET_FE_DIRECTION_LEFT            = 0x00;
        public static final int NET_FE_DIRECTION_RIGHT           = 0x01;
        public static final int NET_FE_DIRECTION_UP              = 0x02;
        public static final int NET_FE_DIRECTION_DOWN            = 0x03;
        public static final int NET_FE_DIRECTION_BUTT            = 0x04;
    }

    /**
     * UNKNOWN (0) is what a zero-filled field reads as. The login versions are 1 through 3.
     */
    interface BC_SIGNATURE_LOGIN_TYPE_E {
        public static final int BC_SIGNATURE_LOGIN_TYPE_UNKNOWN            = 0x00;
        public static final int BC_SIGNATURE_LOGIN_TYPE_V1                 = 0x01;
        public static final int BC_SIGNATURE_LOGIN_TYPE_V2                 = 0x02;
        public static final int BC_SIGNATURE_LOGIN_TYPE_V3                 = 0x03;
    }
    
    /**
     * UNKNOW (0) is the zero-filled default. BUTT (4) is one past WIFI6.
     */
    interface BC_WIFI_PROTOCOL {
        public static final int BC_WIFI_PROTOCOL_UNKNOW     = 0;
        public static final int BC_WIFI_PROTOCOL_WIFI4      = 1;
        public static final int BC_WIFI_PROTOCOL_WIFI5      = 2;
        public static final int BC_WIFI_PROTOCOL_WIFI6      = 3;
        public static final int BC_WIFI_PROTOCOL_BUTT       = 4;
    }

    /**
     * UNKNOW (0) is the zero-filled default. BUTT (3) is one past 5G.
     */
    interface BC_WIFI_TYPE_E {
        public static final int BC_WIFI_TYPE_UNKNOW       = 0;
        public static final int BC_WIFI_TYPE_2_4G         = 1;
        public static final int BC_WIFI_TYPE_5G           = 2;
        public static final int BC_WIFI_TYPE_BUTT         = 3;
    }
    
    interface BC_SENSIVAL_MODE_E {
        public static final int BC_SENSIVAL_MODE_LOW      = 0;  
        public static final int BC_SENSIVAL_MODE_MEDIUM   = 1;
        public static final int BC_SENSIVAL_MODE_HIGH     = 2;  
    }
    
    /**
     * Only E_BC_RSP_OK (0) means success. The codes fall in separate ranges: 0..45 without gaps,
     * then 1001..1012, 1100..1105 and 2001..2006. Entries are not listed in numeric order, so
     * search the whole list for a clash before adding a value.
     */
    interface BC_RSP_CODE_E {
        public static final int E_BC_RSP_OK                          = 0;             ///< 操作成功
        public static final int E_BC_RSP_NOT_INIT                    = 1;             ///< 未初始化
        public static final int E_BC_RSP_HOST_ERR                    = 2;             ///< 网络地址错误
        public static final int E_BC_RSP_USER_LIMIT                  = 3;             ///< 用户超过最大数
        public static final int E_BC_RSP_USER_NOT_EXIST              = 4;             ///< 用户名不存在
        public static final int E_BC_RSP_TIMEOUT                     = 5;             ///< 超时
        public static final int E_BC_RSP_SEND_ERR                    = 6;             ///< 消息发送失败
        public static final int E_BC_RSP_SESSION_LIMIT               = 7;             ///< 当前会话达到最大，不能再新增
        public static final int E_BC_RSP_MALLOC_FAILED               = 8;             ///< 内存分配失败
        public static final int E_BC_RSP_CREATE_THREAD_FAILED        = 9;             ///< 创建线程失败
        public static final int E_BC_RSP_AUTH_FAILED                 = 10;            ///< 鉴权错误
        public static final int E_BC_RSP_INVALID_SESSIONID           = 11;            ///< 无效的会话句柄
        public static final int E_BC_RSP_INVALID_HANDLE              = 12;            ///< 无效的句柄(各种句柄)
        public static final int E_BC_RSP_INVALID_CHNID               = 13;            ///< 无效的通道号
        public static final int E_BC_RSP_INVALID_USERID              = 14;            ///< 无效的用户
        public static final int E_BC_RSP_MISS_PARA                   = 15;            ///< 参数检查出错,参数丢失
        public static final int E_BC_RSP_FILE_CHECK_ERR              = 16;            ///< 文件检查错误
        public static final int E_BC_RSP_FILE_ACCESS_ERR             = 17;            ///< 文件打开失败
        public static final int E_BC_RSP_SYS_BUSY                    = 18;            ///< 系统忙
        public static final int E_BC_RSP_SDK_ERR                     = 19;            ///< SDK 执行错
        public static final int E_BC_RSP_PARA_IS_NULL                = 20;            ///< 参数是空
        public static final int E_BC_RSP_CONNECT_FAILED              = 21;            ///< 连接失败
        public static final int E_BC_RSP_NETWORK_ERROR               = 22;            ///< 网络错误
        public static final int E_BC_RSP_SERVER_REFUSED              = 23;            ///< 服务器不接受
        public static final int E_BC_RSP_MEMORY_ERR                  = 24;            ///< 空间不足
        public static final int E_BC_RSP_DENY                        = 25;            ///< 权限不足
        public static final int E_BC_RSP_DEVICE_LOCKED               = 26;            ///< 账号锁
        public static final int E_BC_RSP_DEVICE_NOT_INIT             = 27;            ///< 设备未激活
        public static final int E_BC_RSP_DEVICE_ONLINE_USER_REACH_MAX= 28;            ///< 在线用户数超过最大值
        public static final int E_BC_RSP_DEVICE_IP_NUM_REACH_MAX     = 29;            ///< 设备IP数量超过最大值
        public static final int E_BC_RSP_NEED_SERVER_CERT            = 30;            ///< 识别服务器证书
        public static final int E_BC_RSP_TOKEN_OUT_OF_TIME           = 31;            ///< token过期 或 不存在
        public static final int E_BC_RSP_TOKEN_OUT_OF_CLIENT_TIME    = 32;            ///< token过期
        public static final int E_BC_RSP_TOKEN_KEY_INVAILD           = 33;            ///< token算法
        public static final int E_BC_RSP_TIMING                      = 34;            ///< 时间未准备好
        public static final int E_BC_RSP_RESET_PWD                   = 35;            ///< 需要修改密码
        public static final int E_BC_RSP_SERVER_CERT_INVAILD         = 36;            ///< 服务器证书不匹配
        public static final int E_BC_RSP_SERVER_SIGN                 = 37;
        public static final int E_BC_RSP_STOP                        = 38;            ///< 登录中断标志置位
        public static final int E_BC_RSP_CHIME_IN_SILENCE            = 39;            ///< 门铃静音
        public static final int E_BC_RSP_DEVICE_OCCUPIED             = 40;            ///< 设备被占用
        public static final int E_BC_RSP_CLOUD_BINDED                = 41;            ///< 账号云已绑定
        public static final int E_BC_RSP_CLOUD_BELONGS_TO_OTHER_ORGANIZATION = 42;    ///< 云服务属于其他组织
        public static final int E_BC_RSP_CLOUD_BELONGS_TO_OTHER_SYSTEM = 43;          ///< 账号在其他系统存在
        public static final int E_BC_RSP_DEVICE_BINDED               = 44;            ///< 设备已绑定
        public static final int E_BC_RSP_TALK_PREEMPTED              = 45;            ///< 对讲请求被抢占
        public static final int E_BC_RSP_FILE_EXCEPTION              = 1007;          ///< 文件错误
        public static final int E_BC_RSP_FILE_NOFIND                 = 1005;          ///< 文件不存在
        public static final int E_BC_RSP_FILE_NOMOREFILE             = 1006;          ///< 没有更多文件
        public static final int E_BC_RSP_NOT_EXIST                   = 1003;
        public static final int E_BC_RSP_TEMPORARILY_UNAVAILABLE     = 1004;
        public static final int E_BC_RSP_OLD_VERSION                 = 1001;          ///< 版本号过低
        public static final int E_BC_RSP_CMD_NOT_SUPPORT             = 1008;          ///< 设备不支持
        public static final int E_BC_RSP_CMD_ENV_NOT_READY           = 1009;          ///< 环境未初始化或条件限制
        public static final int E_BC_RSP_WRITE_FAILED                = 1002;          ///< 写数据失败
        public static final int E_BC_RSP_CMD_UPGRADE_SAME_VER        = 2001;          ///< 不能升级相同版本
        public static final int E_BC_RSP_CMD_UPGRADE_CHECK_FAILED    = 2002;          ///< 升级包校验失败
        public static final int E_BC_RSP_CMD_UPGRADE_BUSY            = 2003;          ///< 升级繁忙
        public static final int E_BC_RSP_CMD_UPGRADE_OOM             = 2004;          ///< 升级内存不足
        public static final int E_BC_RSP_CMD_UPGRADE_LOW_POWER       = 2005;          ///< 升级电量不足
        public static final int E_BC_RSP_INVALID                     = 2006;          ///< 无效指令
        public static final int E_BC_RSP_LOW_BATTERY                 = 1010;          ///< 电池电量低
        public static final int E_BC_RSP_FILE_ENCRYPTED              = 1011;          ///< 文件已加密
        public static final int E_BC_RSP_EVENT_LOG_NOT_EXIT          = 1012;
        public static final int E_BC_RSP_SIM_CARD_NOT_EXIST          = 1100;          ///< sim卡不存在
        public static final int E_BC_RSP_DEVICE_REACH_MAX            = 1101;
        public static final int E_BC_RSP_FILE_STAT_ERROR             = 1102;
        public static final int E_BC_RSP_MAIN_STREAM_BUSY            = 1103;          ///< 主码流忙
        public static final int E_BC_RSP_FILE_NOT_EXIST              = 1104;          ///< 文件不存在
        public static final int E_BC_RSP_REC_KEY_DISMATCH            = 1105;          ///< 录音编码key不一致
    }
    
    /**
     * Each constant is an index, not an exposure denominator. 1/60 s is sent as 10 and 1/10000 s
     * as 18. E_BC_SHUTTER_AJUST_BUTT = 19 equals the number of settings.
     */
    interface BC_SHUTTER_AJUST_E {
        public static final int E_BC_SHUTTER_AJUST_3   = 0;  /* 1/3(s) */
		public static final int E_BC_SHUTTER_AJUST_4   = 1;  /* 1/4(s) */
		public static final int E_BC_SHUTTER_AJUST_5   = 2;  /* 1/5(s) */
		public static final int E_BC_SHUTTER_AJUST_6   = 3;  /* 1/6(s) */
		public static final int E_BC_SHUTTER_AJUST_8   = 4;  /* 1/8(s) */
		public static final int E_BC_SHUTTER_AJUST_12  = 5;  /* 1/12(s) */
		public static final int E_BC_SHUTTER_AJUST_15  = 6;  /* 1/15(s) */
		public static final int E_BC_SHUTTER_AJUST_25  = 7;  /* 1/25(s) */
		public static final int E_BC_SHUTTER_AJUST_30  = 8;  /* 1/30(s) */    
		public static final int E_BC_SHUTTER_AJUST_50  = 9;  /* 1/50(s) */
		public static final int E_BC_SHUTTER_AJUST_60  = 10; /* 1/60(s) */   
		public static final int E_BC_SHUTTER_AJUST_100 = 11; /* 1/100(s) */  
		public static final int E_BC_SHUTTER_AJUST_120 = 12; /* 1/120(s) */  
		public static final int E_BC_SHUTTER_AJUST_250 = 13; /* 1/250(s) */  
		public static final int E_BC_SHUTTER_AJUST_500 = 14; /* 1/500(s) */      
		public static final int E_BC_SHUTTER_AJUST_1000  = 15;     
		public static final int E_BC_SHUTTER_AJUST_2000  = 16;    
		public static final int E_BC_SHUTTER_AJUST_4000  = 17;   
		public static final int E_BC_SHUTTER_AJUST_10000 = 18;
        public static final int E_BC_SHUTTER_AJUST_BUTT  = 19;
    }
    
    /**
     * Both this enum and BC_WIFI_AUTH_TYPE_E use 0 for an open network, but their values differ
     * above 0.
     */
    interface BC_WIFI_ENCRYPT_TYPE_E {
        public static final int E_BC_WIFI_ENCRYPT_NONE    = 0;   /*不加密*/
        public static final int E_BC_WIFI_ENCRYPT_WEP     = 1;
        public static final int E_BC_WIFI_ENCRYPT_TKIP    = 2;
        public static final int E_BC_WIFI_ENCRYPT_AES     = 3;   /*AES*/
        public static final int E_BC_WIFI_ENCRYPT_DETECT  = 4;   /* 设备自动检测 */
        public static final int E_BC_WIFI_ENCRYPT_BUTT    = 5;
    }
}
