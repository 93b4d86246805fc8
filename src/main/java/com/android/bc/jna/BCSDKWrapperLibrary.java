package com.android.bc.jna;

import com.sun.jna.Library;

/**
 * Constant definitions of the native SDK wrapper interface,
 * covering size limits, alarm flags, error codes, permission bits and network response codes.
 */
public interface BCSDKWrapperLibrary extends Library {
    /**
     * JNA turns this base name into the platform file name, for example libBCSDKWrapper.so on
     * Android. The values in this interface must match that native library.
     */
    String JNA_LIBRARY_NAME = "BCSDKWrapper";
    /**
     * This is the same number as E_UND and NET_RSP_PUSH_UNDEFINED_ERR. Whether -1 is a handle or
     * an error depends only on which call produced it.
     */
    int H_BC_DEVICE_INVALID = -1; //无效设备句柄
    int E_UND = -1; //未定义错误
    /**
     * 0 is success and every E_ error is negative. The -100 block holds generic failures, and the
     * -200 block holds login, network and session failures.
     */
    int E_NONE = 0; //没有错误
    int E_OOM = -100; //不够内存
    int E_TYPE_UNKNOWN = -101; //类型未知
    int E_NULL_POINTER = -102; //空指针
    int E_WRONG_STATE = -103; //错误状态
    int E_NOT_FOUND = -104; //找不到
    int E_WRONG_FORMAT = -105; //格式错误
    int E_UNSUPPORTED = -106; //不支持
    int E_OOR = -107; //越界
    int E_EOS = -108; //读到文件尾
    int E_ILLEGAL = -109; //非法,无法使用或有害的
    int E_INIT_FAIL = -110; //初始化失败
    int E_ALLOC_FAIL = -111; //内存分配失败
    int E_REPEAT = -112; //不能重复
    int E_BUSY = -113; //忙碌
    int E_NOT_READY = -114; //未准备好
    int E_NOT_ENOUGH = -115; //不足

    int E_LOGIN_FAIL = -200;//登录失败,请检查用户名和密码是否正确
    int E_AUTH_FAIL = -201;//认证失败
    int E_TASK_EXIST = -202;//相关任务已被执行中
    int E_NETIO_FAIL = -203;//（网络IO错误）
    int E_CONN_FAIL = -204;//连接失败
    int E_SEND_FAIL = -205;//（数据发送失败）
    int E_RECV_FAIL = -206;//（数据接收失败）
    int E_INVALID = -207;//非法操作
    int E_OP_TIMEOUT = -208;//操作超时
    int E_FD_ERROR = -209;//设备句柄出错（可能已被其它线程关闭）
    int E_NO_SYNC = -210;//数据不同步（停止相关任务后重试）


    /**
     * Frame types are single bits and can be combined. For example, a key video frame carries
     * VIDEO | KEY = 3.
     */
    int MEDIA_FRAME_TYPE_VIDEO = 1;//视频
    int MEDIA_FRAME_TYPE_KEY = 2;//关键帧
    int MEDIA_FRAME_TYPE_FAST = 4;//快进/快退
    int MEDIA_FRAME_TYPE_AUDIO = 8;//音频
    int MEDIA_FRAME_TYPE_AUDIO_AAC = 16;//音频AAC
    int MEDIA_FRAME_TYPE_GPS = 32;//GPS信息
    int MEDIA_FRAME_TYPE_HDR = 64;//frame header
    int MEDIA_FRAME_TYPE_TAIL = 128;//frame tail
    int MEDIA_FRAME_TYPE_DATA = 256;//Raw data
    int MEDIA_FRAME_TYPE_NSTR = 512;//NSTR stream
    int MEDIA_FRAME_TYPE_EOS = 1024;//End of stream
    int MEDIA_FRAME_TYPE_INDEX = 2048;//index frame

    /**
     * This is every bit except the sign bit. It covers all the flags here, including
     * VISITOR_ANSWER and VISITOR_NOT_ANSWER (bits 61 and 62), but it excludes BC_ALARM_IN_UNKNOW.
     */
    long BC_ALARM_IN_ALL = 0x7FFFFFFFFFFFFFFFL;           // 报警输入的总和
    /**
     * This is the sign bit, so the value is negative. Test it with a bitwise AND, never with "> 0"
     * or any ordering comparison.
     */
    long BC_ALARM_IN_UNKNOW = (long) 0x8000000000000000L;          // 未知检测
    /**
     * AND-ing a mask with this zero value is always 0, so check for no detection with equality to
     * it, not with a bit test.
     */
    long BC_ALARM_IN_NONE = 0x0000000000000000L;          // 无检测
    long BC_ALARM_IN_MD = 0x0000000000000001L;          // 移动侦测
    long BC_ALARM_IN_VL = 0x0000000000000002L;          // 视频丢失
    long BC_ALARM_IN_IO = 0x0000000000000004L;          // IO检测
    long BC_ALARM_IN_BLIND = 0x0000000000000008L;       // 镜头遮挡
    long BC_ALARM_IN_HDEXP = 0x0000000000000010L;       // 硬盘异常
    long BC_ALARM_IN_HDFULL = 0x0000000000000020L;      // 硬盘满
    long BC_ALARM_IN_IPCONFLICT = 0x0000000000000040L;  // IP冲突
    long BC_ALARM_IN_NETCONNECT = 0x0000000000000080L;  // 断网检测
    long BC_ALARM_IN_RF = 0x0000000000000100L;          // 无线检测
    long BC_ALARM_IN_VS = 0x0000000000000400L;          // 视频信号不制式
    long BC_ALARM_IN_FD = 0x0000000000000200L;
    long BC_ALARM_IN_DONGLELOST = 0x0000000000004000L;  // 加密狗连接丢失
    long BC_ALARM_IN_ID = 0x0000000000000800L;
    long BC_ALARM_IN_RFLPWR = 0x0000000000001000L;      // 无线电力低
    long BC_ALARM_IN_RFTAMPER = 0x0000000000002000L;
    long BC_ALARM_IN_PIR = 0x0000000000008000L;         // 热释电传感器
    long BC_ALARM_IN_TIMING = 0x0000000000010000L;      // 定时检测
    long BC_ALARM_IN_PEOPLE = 0x0000000000020000L;      // 人体感应检测
    long BC_ALARM_IN_FACE = 0x0000000000040000L;        // 人脸检测
    long BC_ALARM_IN_VEHICLE = 0x0000000000080000L;     // AI 车辆检测
    long BC_ALARM_IN_DOG_CAT = 0x0000000000100000L;     // AI 猫狗检测
    long BC_ALARM_IN_AI_OTHER = 0x0000000000200000L;    // AI 类目
    long BC_ALARM_IN_PACKAGE = 0x0000000000800000L;     // AI 快递检测--包裹
    long BC_ALARM_IN_CRY_DETECT = 0x0000000001000000L;  // 哭声检测
    long BC_ALARM_IN_VISITOR = 0x0000000000400000L;     // 访客检测
    long BC_ALARM_IN_VISITOR_ANSWER = 0x2000000000000000L;     // 访客接听
    long BC_ALARM_IN_VISITOR_NOT_ANSWER = 0x4000000000000000L;     // 访客未接听

    /**
     * 第一个警戒区入侵，越界，徘徊，遗留，丢失
     */
    long BC_ALARM_IN_LEGACY_0 = 0x0000000800000000L;
    long BC_ALARM_IN_LOSS_0 = 0x0000004000000000L;
    /**
     * The zone flags step by one bit per zone index n. Each flag equals its zone 0 value shifted
     * left by n. For example, CROSSLINE_2 = 0x4000000 << 2 = 0x10000000.
     */
    long BC_ALARM_IN_CROSSLINE_0 = 0x0000000004000000L;   // 越界
    /**
     * INTRUSION_2 is bit 31 (0x80000000). It is positive only as a long, and as an int it would
     * read as negative.
     */
    long BC_ALARM_IN_INTRUSION_0 = 0x0000000020000000L;   // 入侵
    /**
     * From here on the flags sit at bit 32 and above. Alarm masks must stay in long arithmetic,
     * because narrowing to int drops these bits and LOITERING_0 becomes 0.
     */
    long BC_ALARM_IN_LOITERING_0 = 0x0000000100000000L;   // 徘徊
    long BC_ALARM_IN_ANSWER = 0x0000020000000000L;  // 接听检测

    /**
     * 第二个警戒区入侵，越界，徘徊，遗留，丢失
     */
    long BC_ALARM_IN_LEGACY_1 = 0x0000001000000000L;
    long BC_ALARM_IN_LOSS_1 = 0x0000008000000000L;
    long BC_ALARM_IN_CROSSLINE_1 = 0x0000000008000000L;   // 越界
    long BC_ALARM_IN_INTRUSION_1 = 0x0000000040000000L;   // 入侵
    long BC_ALARM_IN_LOITERING_1 = 0x0000000200000000L;   // 徘徊
    long BC_ALARM_IN_NONMOTORVEHICLE = 0x0000040000000000L;   // 非机动车

    /**
     * 第三个警戒区入侵，越界，徘徊，遗留，丢失
     */
    long BC_ALARM_IN_LEGACY_2 = 0x0000002000000000L;
    long BC_ALARM_IN_LOSS_2 = 0x0000010000000000L;
    long BC_ALARM_IN_CROSSLINE_2 = 0x0000000010000000L;   // 越界
    long BC_ALARM_IN_INTRUSION_2 = 0x0000000080000000L;   // 入侵
    long BC_ALARM_IN_LOITERING_2 = 0x0000000400000000L;   // 徘徊

    // 容量单位
    long BC_KB_UNIT = 1024L;
    long BC_MB_UNIT = 1048576L;
    long BC_GB_UNIT = 1073741824L;

    // 配置权限位
    int CFG_PERM_REC_CFG = 1;
    int CFG_PERM_UNIVERSAL_CFG = 2;
    int CFG_PERM_CHN_CFG = 4;
    int CFG_PERM_NET_CFG = 8;
    int CFG_PERM_PTZ_CFG = 16;
    int CFG_PERM_ALARM_CFG = 32;
    int CFG_PERM_PREVIEW_CFG = 64;
    int CFG_PERM_EXCEPT_CFG = 128;
    int CFG_PERM_USER_CFG = 256;
    int CFG_PERM_WIZARD_CFG = 512;
    int CFG_PERM_FTP_CFG = 1024;
    int CFG_PERM_SYSTEM_CFG = 2048;
    int CFG_PERM_ISP_CFG = 4096;

    // 操作权限位
    int OP_PERM_LIVE = 1;
    int OP_PERM_MAN_REC = 2;
    int OP_PERM_PLAYBACK = 4;
    int OP_PERM_PTZ = 8;
    int OP_PERM_BACKUP = 16;
    int OP_PERM_MAN_ALARM = 32;
    int OP_PERM_VER_UPGRADE = 64;
    int OP_PERM_CFG_OP = 128;
    int OP_PERM_DEFAULT_CFG = 256;
    int OP_PERM_LOG_QUERY = 512;
    int OP_PERM_SYS_INFO = 1024;
    int OP_PERM_HD_MGR = 2048;
    int OP_PERM_POWEROFF = 4096;
    int OP_USE_PWD_LOGIN = 8192;

    int BC_3RD_ACCESS_TOKEN_MAX_LEN = 2048;
    int BC_3RD_REFERSH_TOKEN_MAX_LEN = 2048;
    int BC_3RD_CLIENT_AUTH_CODE_MAX_LEN = 256;
    int BC_3RD_CLIENT_AUTH_URL_MAX_LEN = 1024;
    int BC_3RD_CLIENT_ID_MAX_LEN = 128;
    int BC_3RD_CLIENT_SECRET_MAX_LEN = 128;
    int BC_3RD_CLOUD_TEST_DETAIL_MAX_LEN = 1024;

    int BC_MAX_ADDR_LEN = 128; // 最大地址长度
    int BC_MAX_USAGE_DAYS = 60; // 最大使用天数
    int BC_MAX_KEY_POS = 16;    //最大秘钥索引数
    int BC_MAX_ALARMIN = 64;    //最大报警输入数
    int BC_MAX_ALARMOUT = 96;   //最大报警输出数
    int BC_MAX_FILE_NAME_LEN = 256; // 最大录像文件名
    int BC_MAX_FILE_ID_LEN = 256; // 最大文件id名
    /**
     * Because the terminator counts toward the length, 31 password characters fit.
     */
    int BC_MAX_PWD_LEN = 32;     // 最大用户密码（包括字符串结束符）
    int BC_MAX_PWD_LEN_128 = 128;     // 最大密码加密密文长度（包含字符串结束符）
    int BC_MAX_LOCAL_FILE_LEN = 1024; // 最大本地文件名
    int BC_DIAGNOSE_LOG_STRING_MAX_LENGTH = 256; // 服务端日志播报字符串最大长度
    int BC_DIAGNOSE_LOG_MAX_SIZE = 1000; // 服务端日志播报最大数量
    int BC_PRODUCT_MAX_DEVICE_NUM = 64; // 产测获取单个设备信息最大设备数量
    int BC_MAX_IOT_CONTENT_LEN = 256 ;
    int BC_MAX_SMT_LEN = 1024 ;
    int BC_MAX_URL_LEN = 256 ;
    int BC_MAX_AUTH_TOKEN_LEN = 128 ;
    int BC_MAX_AUTH_CODE_LEN = 16;
    int BC_MAX_AUTH_CODE_NOTE_LEN = 128 ; //平台上面获取的授码信息
    int BC_MAX_NAS_AUTH_CODE_LEN = 128;
    int BC_MAX_LOGIN_NONCE_LEN = 32;
    int BC_MAX_UID_LEN = 32;
    int BC_MAX_CMD_LEN = 128;
    int BC_MAX_DEV_NAME_LEN = 32;    // 设备名称
    int BC_MAX_IO_IN_NUM = 16;
    int BC_MAX_IO_OUT_NUM = 10;   //IPC报警输入输出最大数量
    int BC_MAX_DINGDONG_CFG_NUM = 10;   //   最大的Wifi配置记录数
    int BC_MAX_DINGDONG_SCAN_NUM = 10;   //   最大扫描到的设备数量
    int BC_MAX_DINGDONG_ALARM_CFG_NUM = 5;   //  最大报警配置数量（门铃）
    int BC_MAX_DINGDONG_LIST_NUM = 16;
    int BC_MAX_DINGDONG_VERSION_LEN = 16;   // 门铃硬件Verion最大长度
    int BC_MAX_DONGLE_LIST_NUM = 16;
    int BC_MAX_RESOLUTION_NUM = 32;// 最大视频分辨率
    int BC_MAX_BIT_RATE_NUM = 16; //  最大码率值
    int BC_MAX_FRAME_RATE_NUM = 25;//最大帧率值
    int BC_MAX_ENC_PROFILE_NUM = 64;
    int BC_MAX_CHANNEL = 36;    // 最大通道输
    int BC_MAX_CRUISE_NUM = 6;   // 最大巡视路线
    int BC_MAX_POS_NUM = 64;
    int BC_MAX_DISKNUM = 16;    //硬盘的最大数
    int BC_MAX_PUSH_CLIENT_NUM = 16; // 最大推送客户端数
    int BC_MAX_PUSH_CLIENT_TAG_LEN = 256;
    int BC_MAX_PUSH_CLIENT_ID_LEN = 65;
    int BC_MAX_PUSH_TOKEN_LEN = 256;
    int BC_MAX_DWELL_NUM = 16;   //停留时间的可操作值
    /**
     * This is decimal, so 1000000 bytes is less than BC_MB_UNIT (1048576).
     */
    int BC_MAX_FRAME_SIZE = 1000000;// 视频流单帧的最大大小
    int BC_MAX_CONFIG_BUF_SIZE = 100000; //配置缓冲区最大大小
    int BC_MAX_XML_SIZE = 40000;
    int BC_MAX_JSON_SIZE = 40000;
    int BC_MAX_DAYS = 7;
    int BC_MAX_TIMESEGMENT = 24;  // 若干定义结构时用
    int BC_MAX_PRERECORD_PLAN_NUM = 24;
    int BC_MAX_TIMELAPSE_PRO_LEN = 32;
    int BC_MAX_TIMELAPSE_ID_LEN = 16;
    int BC_MAX_TIMELAPSE_PAIR_ID_LEN = 16;
    int BC_MAX_TIMELAPSE_DURATION_NUM = 4;
    int BC_MAX_REC_KEY_LEN = 64;    // 最大录像秘钥
    int BC_MAX_REC_KEY_PROMPT_LEN = 256;//录像秘钥提示的最大内容
    int BC_MAX_REC_FILE_ID = 256;
    int BC_MAX_REC_FILE_NAME = 32;
    int BC_MAX_SSID_LEN = 128;
    int BC_MAX_WIFI_KEY_LEN = 128;
    int BC_MAX_PDOD_LEN = 16;
    /**
     * This is the raw 6-byte form of the address. It is not the text form, which uses
     * SDK_MAX_MAC_STR_LEN.
     */
    int BC_MACADDR_LEN = 6;
    int BC_SERIALNO_LEN = 32;
    int BC_DETAIL_INFO_LEN = 32;
    int BC_FTP_INTERVAL_TABLE_MAX_SIZE = 16;
    int BC_PRE_RECORD_TABLE_MAX_SIZE = 16;
    int BC_VIDEO_FPS_TABLE_MAX_SIZE = 16;
    int BC_VERSION_INFO_LEN = 32;
    int BC_DURATION_LSIT_MAX_NUM = 16;   // 最大列表数量
    int BC_USER_NUM = 32;
    int BC_WIFI_UDID_MAX_NUM = 128;  // 最大网络列表数量
    int BC_WIFI_SDB_MAX_SUPPORTED = 10;
    int BC_LOG_INFO_LEN = 4096; //log info 长度
    int BC_TYPE_INFO_LEN = 32;  // type 长度
    int BC_BUILD_INFO_LEN = 32; //build info 长度
    int BC_STAT_INFO_MAX_SIZE = 2000;
    int BC_EXT_IDLEN = 64;
    int BC_MODEL_MAX_NUM = 10;
    /**
     * 20 * 1024 gives 20480 bytes.
     */
    int BC_MAX_CERT_SIZE = 20 * 1024;//openssl 证书文件大小
    int BC_MAX_CERT_FILE_LEN = 128;//openssl 函数内部定义证书文件名长度
    int BC_MAX_KEY_FILE_LEN = 128;
    int BC_BATTERY_HEARTBEAT_MAX_DAYS = 28; //电池低电量状态汇报时间点最大值28天
    //设备索引参数
    int BC_EXPAND_WIFI_MAX_STATION_NUM = 64;                // 子设备监听最大值(WIFI录像锁， 虚拟设备)
    int BC_MAX_IPFILTER_NUM = 64;
    int BC_NAS_BIND_INFO_MAX_NUM = 32;//和设备协商的绑定info的长度
    int BC_CATEGORY_MAX_NUM = 32; //NVR支持的电池设备的能力集。
    int BC_MAX_CLIENT_TYPE_LEN = 256;

    int BC_RECORD_DEVICE_LIST_MAX_NUM = 32; //录制视频 传 设备列表 预留数量;
    int BC_WIFI_AP_MAX_MODE = 2;    // 最大支援几種連線方案(5G或2.4G)
    int BC_MESH_NAME_MAX_LEN = 64;      // Mesh设备名称最大长度
    int BC_MAX_TIMELAPSE_CFG_NUM = 1; //定时摄影配置最大数 默认只有一个定时摄影文件
    int BC_MAX_VALID_FIELD_SIZE = 128;
    int BC_CRYPT_MAX_LEN = 1023;
    int BC_MAX_LEN_CONTENT = 32;    //平台上面获取的一些固定的长度
    int BC_MAX_SCAN_DEV_LIST_NUM = 32;  // 支持同时扫描的数量
    int BC_MAX_NAME_LEN = 32;    //通道名的长度
    int BC_FILE_NAMELEN = 128;
    int BC_CONFIG_ITEM_MAX = 16; // 配置字段名称最大长度
    int BC_PORT_STR_LEN = 10;                // 端口

    int BC_FILTER_TEXT_NUM = 32;//后缀名限制数量

    int BC_MAX_SMART_PLUG_SCHEDULE_ITEM_NUM = 25;//插座预约单日 最大 定时任务数量
    int BC_MAX_SMART_PLUG_LINK_LOG_ITEM_NUM = 50;//插座 拉取日志文件每个文件 日志条数
    int BC_MAX_FLOODLIGHT_SCHEDULE_ITEM_NUM = 64;// 单日 最大灯光 定时任务
    int BC_MAX_AUTHORITY_NUM = 32; //单个用户最大的权限组合项
    int BC_MAX_COVER_FILE_NUM = 4; //图片遮蔽最大文件数
    /**
     * With the terminator included, a code can hold at most 7 characters.
     */
    int BC_MAX_COUNTRY_CODE_LEN = 8; // 最大地区码长度 (包含字符串结束符)
    int BC_MAX_PHONE_MODEL_LEN = 128;
    int BC_MAX_FTP_NAME_LEN = 128;
    int BC_MAX_FTP_FILE_NAME_LEN = 256;
    int BC_MAX_FTP_TEST_DETAIL_LEN_V20 = 512;// FTP测试详细信息
    int BC_MAX_FILE_LEN = 256; // 最大文件名长度
    int BC_MAX_LOG_FILE_NUM = 64;
    int BC_MAX_AUDIO_FILE_NUM = 32;
    int BC_MAX_NICKNAME_LEN = 128;
    int BC_MAX_DDNS_NUM = 10; // 最大DDNS配置数
    int BC_MAX_CONTENT_LEN_V20 = 128; // 最大普通字符串内容缓冲区
    int BC_MAX_RF_NUM_V20 = 64;
    int BC_MAX_AP_NUM = 4;
    int BC_MAX_COV_PRE_LEN = 16;             //设备主码流前部分长度

    int BC_MAX_DEFAULT_COVER_AREA_NUM = 4; // maximum number of default mask areas
    int BC_MAX_COVER_AREA_NUM = 16; // maximum number of mask areas
    int BC_MAX_TRACK_COVER_AREA_NUM = 16; //maximum number of privacy mask areas
    int BC_MAX_MAX_AI_TYPE_NUM = 128;//最大AI类型个数
    int BC_MAX_AI_YOLO_TYPE = 512;
    int BC_SMART_AI_NAME_LEN = 128;
    int BC_SMART_AI_AI_TYPE_LEN = 128;
    int BC_MAX_TRACK_NUM = 1; // maximum number of track areas
    int BC_MAX_TRACK_SIZE = 128; // size of track
    int BC_MAX_AI_AREA_LEN = 16; // 监测区域最大长度
    int BC_MAX_AI_NAME_LEN = 78; //AI名称最大长度
    int BC_MAX_QR_AUDIO_LEN = 256;     //二维码提示音最大长度
    int BC_PDOD_TETX_MAX = 256;
    int MAX_CMOBINE_CHACHE_NUM = 10;  // 组合返回的缓存数量 最大值为10
    int BC_YOLO_DETECT_MAX_OBJECT_NUM = 16; // yolo检测类型个数
    int BC_YOLO_DETECT_MAX_OBJECT_NAME_LEN = 78;
    int BC_YOLO_DETECT_TYPE_SZIE = 78;
    int BC_MAX_PERIPHERAL_NUM = 16;//最大外设数量
    int BC_MAX_TASK_STRING = 512;//可存放组合串口任务的Tag
    int BC_TEXT_FEATURE_MAX_NUM = 6;//特征的最大数量
    //范围搜索最大数
    int BC_MAX_PAGINATION_DOWNLOAD_NUM = 10; //单设备（IPC）下载索引最大返回数
    int BC_MAX_PAGINATION_FIND_NUM = 40;
    int BC_TEXT_FEATURE_MAX_SIZE = 2048;//特征的最大长度2K
    int BC_MAX_IMAGE_SUMMARY_INFO_LEN = 512; //智能摘要
    int BC_MAX_EVENT_LOG_COUNT = 64; //一次最多返回64条日志结果。
    int BC_MAX_EVENT_LOG_DEV_COUNT = 32; //异常录像总目录下最大设备数量
    int BC_MAX_YOLOWORLD_NAME_LEN = 32;
    int BC_MAX_AI_YOLOWORLD_AREA_LEN = 64; // Yolo World监测区域最大长度
    int BC_PLAYBACK_DUR_MAX_LEN = 100;//用户播放视频的时长逐一累加
    int BC_MAX_DAILY_EVENT_COUNT = 31; // 最大的一个月天数
    int BC_MAX_TIMELAPSE_FILE_NUM = 40; //定时摄影回看最大文件数
    /**
     * Stream selections are bits, so main, sub and extended together give 7.
     */
    int BC_NAS_CFG_STREAM_MAIN = 1;
    int BC_NAS_CFG_STREAM_SUB = 2;
    int BC_NAS_CFG_STREAM_EXTEN = 4;
    int BC_MAX_BACKUP_TLPS_TASK_NUM = 100; //NVR上可以备份的最大的定时摄影组的数量
    int MAX_BACKUP_DEV_NUM = 64;
    int MAX_COMPRESS_TYPE_LEN = 32;
    int MAX_USB_LABEL_LEN = 128;
    int MAX_USB_PART_NUM = 8;

    int NET_MAX_ABILITY_BYTE_NUM = 4;
    int NET_MAX_ALARMOUT = 96;
    int NET_MAX_CHANNEL_NUM = 64;
    int NET_MAX_DAYS = 7;
    int NET_MAX_SHELTERNUM = 4;
    int NET_MAX_TIMESEGMENT = 24;

    /**
     * FTP test results use their own 450 to 453 range and do not overlap the E_ or push codes.
     */
    int NET_RSP_FTP_TEST_UNKNOWN_FAILED = 450;
    int NET_RSP_FTP_TEST_LOGIN_FAILED = 451;
    int NET_RSP_FTP_TEST_CREATE_FAILED = 452;
    int NET_RSP_FTP_TEST_UPLOAD_FAILED = 453;

    /**
     * Push result codes mix signs. Only 0 means success, and failures are both positive (4, 5, 8
     * to 13, 22) and negative, so "< 0" does not detect every failure.
     */
    int NET_RSP_PUSH_INVALID_URL = 4; //无效的URL
    int NET_RSP_PUSH_SUCCESS = 0; //成功
    int NET_RSP_PUSH_UNDEFINED_ERR = -1; //未定义的错误
    /**
     * These negative push codes share numbers with the E_ codes (-103, -105, -110) but mean
     * different things. Decode them by the call that returned them.
     */
    int NET_RSP_PUSH_PARAM_ERR = -103;  //参数错误
    int NET_RSP_PUSH_UNEXIST_ERR = -105;  //设备未添加过nas服务
    int NET_RSP_PUSH_ENABLE_ERR = -110;
    int NET_RSP_PUSH_JSON_FORMAT_ERR = -119;  //Json格式错误
    int NET_RSP_PUSH_JSON_PARSE_ERR = -121;  //Json解析出错
    int NET_RSP_PUSH_PROTOCOL_ERR = 5; //协议出错
    int NET_RSP_PUSH_OUT_OF_MEMORY = 8; //请求因为内存不足导致庄失败
    int NET_RSP_PUSH_CONNECT_FAILED = 9; //连接失败
    int NET_RSP_PUSH_CONNECT_TIMEOUT = 10; //连接超时
    int NET_RSP_PUSH_SSL_LIB_FAILED = 11;
    int NET_RSP_PUSH_SSL_CA_VERIFY_ERROR = 12;
    int NET_RSP_PUSH_SSL_CA_FILE_ERROR = 13;
    int NET_RSP_PUSH_SEND_PUSH_TIMEOUT = 22; //发送推送超时

    int BC_LINKAGE_DESTINATION_CNT = 4;
    int BC_LINKAGE_SOURCE_CNT = 4;
    int BC_MAX_PIR_MOTION_DETECT_NUM = 3; // 最大红外设备数
    int BC_SMART_AI_RULES_MAX_NUM = 4; // AI场景数量最大值
    int BC_SMART_AI_POINTS_MAX_NUM = 8; // AI场景点多边形个数最大值
    int BC_SCENE_COUNT_MAX = 6;
    int BC_MAX_IOT_BIND_NUM = 64; // 支持绑定第三方设备的最大数量
    int BC_MAX_IOT_ACTION_NUM = 64; // 绑定设备内动作的最大数量
    int BC_SMARTHOME_NAME_MAX_LEN = 32; // 智慧居家名称长度
    int BC_SMARTHOME_ITEMS_MAX_NUM = 20; // 智慧居家数量
    int BC_MAX_MOTION_SENS_NUM = 4; //目标移动距离最大设定个数
    int BC_MAX_LIST_VALUE_NUM = 32; // 单个特征向量最多值个数
    int BC_YOLO_DETECT_TEXT_MAX_NUM = 128; // 最大文本特征向量个数
    int BC_YOLO_DETECT_TYPE_NUM = 32; // 最大目标识别对象个数
    int BC_ALARM_AREA_MAX_WIDTH = 155;
    int BC_ALARM_AREA_MAX_HEIGHT = 100;
    int BC_MAX_ALARM_AREA_NUM = 4;
    int BC_MD_AREA_MAX_WIDTH = 155;
    int BC_MD_AREA_MAX_HEIGHT = 100;
    int BC_MAX_PARTIAL_EXPOSURE_WIDTH = 16;
    int BC_MAX_PARTIAL_EXPOSURE_HEIGHT = 16;
    int DRAW_POLYGON_MAX_POINTS = 32;
    /**
     * AI事件配置参数最大值
     */
    int BC_MAX_AI_CONDITION_CNT = 10;
    int BC_MAX_LINKAGES_NUM = 25;                // 最大增加联动数量
    int BC_MAX_LINKAGES_NUM_MODIFY = 16;                // 最大联动数量

    /* linkage condition */
    int BC_MAX_LINKAGES_TIME_RANGE = 10;        // 一整天最大联动时间段
    /* linkage actions */
    int BC_MAX_LINKAGES_IPC_NUM = 32;             // 同时连接到NVR的最大IPC

    int BC_MAX_LINKAGES_GET_NUM = 2;
    int BC_MAX_LINKAGES_IPC_NUM_MODIFY = 1;

    // SDK 字符串及数量上限
    int SDK_MAX_AUTHCODE_LEN = 64;
    int SDK_MAX_DEVICE_NUM = 2048;
    int SDK_MAX_FILENAME_LEN = 1024;
    int SDK_MAX_HOSTNAME_LEN = 1024;
    int SDK_MAX_MAC_STR_LEN = 32;
    int SDK_MAX_NAME_LEN = 32;
    int SDK_MAX_NORMAL_STR_LEN = 256;
    int SDK_MAX_PASSWD_LEN = 32;
    int SDK_MAX_SINGLE_SMART_AI_NUM = 3;
    int SDK_MAX_SMARTAI_POINT_NUM = 8;
    int SDK_MAX_SMARTAI_REGION_NAME = 32;
    int SDK_MAX_UID_STR_LEN = 128;
    int SDK_MAX_VMS_ORGID_LEN = 64;
    int STREAM_MAX_STATISTIC_INTERVALS = 10;

    /**
     * This equals Integer.MAX_VALUE.
     */
    int MAX_INT32_NUM = 2147483647;  //  (2^31 -1)
    /**
     * This value only fits in a long. AND-ing a signed int with it reads the int as unsigned, so
     * -1 becomes 4294967295.
     */
    long MAX_UINT32_NUM = 4294967295L;  //  (2^32 -1)
}
