package com.android.bc.jna;
import com.sun.jna.Library;

/**
 * These nested groups only hold int constants that stand for native enum values. Nothing here
 * checks that a value passed to or read from the native side is one of them, so callers must
 * handle numbers outside every group.
 */
public interface BCSDKWrapperLibrary extends Library {
  interface BC_IMAGE_DETECT_TYPE {
    /** 过曝检测 */
    int BC_IMAGE_EXPOSE = 2;
    int BC_IMAGE_GLARE = 1;
  }

  /**
   * IOT通道报警输入类型
   */
  interface BC_IOT_ALARM_IN_TYPE {
    /** 无效 */
    int BC_IOT_ALARM_IN_NONE = 0;
    /**
     * Every value except NONE is a distinct single bit, so several can be combined, e.g. MD |
     * PEOPLE = 4 | 8 = 12. NONE (0) is the empty mask. VISITOR (0x100) sits below PIR (0x200) even
     * though it is listed after it.
     */
    int BC_IOT_ALARM_IN_BTC = 1;
    int BC_IOT_ALARM_IN_CTB = 2;
    /** 移动侦测 */
    int BC_IOT_ALARM_IN_MD = 4;
    /** 有人形侦测 */
    int BC_IOT_ALARM_IN_PEOPLE = 8;
    /** 有人脸检测 */
    int BC_IOT_ALARM_IN_FACE = 16;
    /** 车辆侦测 */
    int BC_IOT_ALARM_IN_VEHICLE = 32;
    /** 宠物侦测 */
    int BC_IOT_ALARM_IN_DOGCAT = 64;
    /** 其他AI侦测 */
    int BC_IOT_ALARM_IN_AI_OTHER = 128;
    /** 有人经过 */
    int BC_IOT_ALARM_IN_PIR = 0x200;
    /** 有人来访 */
    int BC_IOT_ALARM_IN_VISITOR = 0x100;
    /** 有包裹报警 */
    int BC_IOT_ALARM_IN_PACKAGE = 0x400;
  }

  interface BC_IOT_BIND_MODE_E {
    int E_BC_IOT_BIND_MODE_PASSIVE = 0;
    int E_BC_IOT_BIND_MODE_INITIATIVE = 1;
  }

  /**
   * Enumeration of IP address filtering modes
   *
   */
  interface BC_IPFILTER_TYPE_E {
    /**
     * No IP address filtering
     */
    int E_BC_IT_NONE = 0;

    /**
     * Use whitelist for IP filtering
     */
    int E_BC_IT_WHITE = 1;

    /**
     * Use blacklist for IP filtering
     */
    int E_BC_IT_BLACK = 2;

  }

  /**
   * IP address apply type Defines whether the IP address is configured manually
   * or using DHCP.
   *
   */
  interface BC_IP_OBTAIN_E {
    /**
     * Static(Manually)
     */
    int E_BC_NT_STATIC = 0;
    /**
     * Dynamic(DHCP)
     */
    int E_BC_NT_DHCP = 1;
  }

  /**
   * IRLED mode
   */
  interface BC_IRLED_MODE_E {
    int BC_IRLED_MODE_LOW = 0;
    int BC_IRLED_MODE_MEDIUM = 1;
    int BC_IRLED_MODE_HIGH = 2;
  }

  /**
   * IRCUT Type
   */
  interface BC_IR_CUT_TYPE_E {
    int E_BC_IR_CUT_TYPE_AUTO = 0;
    int E_BC_IR_CUT_TYPE_IR = 1;
    /**
     * 2 is one past the last real type, IR = 1.
     */
    int E_BC_IR_CUT_TYPE_BUTT = 2;
  }

  /**
   * Enumeration of auto bright mode
   *
   */
  interface BC_ISP_BD_MODE_E {
    /**
     * auto mode
     */
    int BC_ISP_BD_MODE_AUTO = 0;
    /**
     * manual mode
     */
    int BC_ISP_BD_MODE_MANUAL = 1;
    /**
     * 0xFF (255) stands apart from the modes 0 and 1 and is not one of them.
     */
    int BC_ISP_BD_MODE_BUTT = 0xFF;

  }

  /**
   * Enumeration of 3D NR state
   *
   */
  interface BC_ISP_NR3D_E {
    /**
     * High denoising
     */
    int BC_NR3D_HIGH_E = 0;
    /**
     * Medium denoising
     */
    int BC_NR3D_MID_E = 1;
    /**
     * Low denoising
     */
    int BC_NR3D_LOW_E = 2;
    /**
     * 3D NR is off
     */
    int BC_NR3D_OFF_E = 3;
    /**
     * 0xFF (255) stands apart from the states 0 to 3 and is not one of them.
     */
    int BC_NR3D_BUTT = 0xFF;

  }

  interface BC_LANGUAGE_E {
    int E_BC_LANGUAGE_CHINESE = 0;
    int E_BC_LANGUAGE_ENGLISH = 1;
    int E_BC_LANGUAGE_JAPANESE = 2;
    int E_BC_LANGUAGE_RUSSIAN = 3;
    int E_BC_LANGUAGE_ITALIAN = 4;
    int E_BC_LANGUAGE_CZECH = 5;
    int E_BC_LANGUAGE_ROMANIA = 6;
    int E_BC_LANGUAGE_HUNGRARY = 7;
    int E_BC_LANGUAGE_FRANCE = 8;
    int E_BC_LANGUAGE_SPANISH = 9;
    int E_BC_LANGUAGE_PORTUGAL = 10;
    int E_BC_LANGUAGE_KOREAN = 11;
    int E_BC_LANGUAGE_BIGCHN = 12;
    int E_BC_LANGUAGE_POLISH = 13;
    int E_BC_LANGUAGE_BULGARIAN = 14;
    int E_BC_LANGUAGE_GERMAN = 15;
    int E_BC_LANGUAGE_PERSIAN = 16;
    int E_BC_LANGUAGE_THAI = 17;

    /**
     * 18 equals the number of languages, 0 to 17, so it can size a table indexed by language
     * value. Adding a language means moving this value up.
     */
    int E_BC_LANGUAGE_BUTT = 18;
  }

  /**
   * Enumeration of LED states supported by cameras.
   *
   */
  interface BC_LED_STATE_E {
    /**
     * LED is in automatic mode
     */
    int BC_LED_AUTO = 0;

    /**
     * LED is turned off
     */
    int BC_LED_CLOSE = 1;

    /**
     * LED is turned on
     */
    int BC_LED_OPEN = 2;

    /**
     * 3 is one past the last state, OPEN = 2.
     */
    int BC_LED_BUTT = 3;

  }

  interface BC_LIGHT_STATE_E {
    /**
     * Light is turned off
     */
    int BC_LIGHT_CLOSE = 0;

    /**
     * Light is turned on
     */
    int BC_LIGHT_OPEN = 1;

    /**
     * 2 is one past the last state, OPEN = 1.
     */
    int BC_LIGHT_BUTT = 2;

  }

  interface BC_LIGHT_TYPE_E {
    int BC_LIGHT_TYPE_SPOTLIGHT = 0;
    int BC_LIGHT_TYPE_FLOODLIGHT = 1;
  }

  interface BC_LINKAGE_DESTINATION_TYPE_E {
    int BC_LINKAGE_DEST_NONE = 0;
    int BC_LINKAGE_DEST_IPC = 1;
    int BC_LINKAGE_DEST_DEV = 2;// same dev
    int BC_LINKAGE_DEST_CHIME = 3;
    /**
     * 4 is one past the last destination, CHIME = 3.
     */
    int BC_LINKAGE_DEST_BUTT = 4;
  }

  interface BC_LINKAGE_SOURCE_TYPE_E {
    /**
     * NVR manager channnel as linkage source
     */
    int BC_LINKAGE_SRC_NONE = 0;

    /**
     * IPC channel as event source
     */
    int BC_LINKAGE_SRC_IPC = 1;


    /**
     * 2 is one past the last source, IPC = 1.
     */
    int BC_LINKAGE_SOURCE_BUTT = 2;

  }

  /**
   * Enumeration of link type
   *
   */
  interface BC_LINK_TYPE_E {
    /**
     * LAN interface
     */
    int E_BC_LT_LAN = 0;
    /**
     * PPPOE interface
     */
    int E_BC_LT_PPPOE = 1;

    /**
     * CDMA interface
     */
    int E_BC_LT_CDMA = 2;
  }

  /**
   * Enumeration of local playback operation commands,
   * include normal function控制,speed function控制,field skipping function控制,and display setting
   *
   */
  interface BC_LOCAL_PLAYBACK_CMD_E {
    /**
     * Commands start at 0x01 and run without gaps to 0x11, so 0 is not a command.
     */
    int BC_PLAYSTART = 0x01;
    int BC_PLAYSTOP = 0x02;
    int BC_PLAYPAUSE = 0x03;
    int BC_PLAYRESTART = 0x04;
    int BC_PLAYFAST = 0x05;
    int BC_PLAYSLOW = 0x06;
    int BC_PLAYNORMAL = 0x07;

    int BC_PLAYFRAME = 0x08;
    int BC_PLAYSTARTAUDIO = 0x09;
    int BC_PLAYSTOPAUDIO = 0x0A;
    int BC_PLAYAUDIOVOLUME = 0x0B;

    int BC_PLAYGETTIME = 0x0C;
    int BC_PLAYGETFRAME = 0x0D;
    int BC_PLAYGETPOS = 0x0E;
    int BC_PLAYSETPOS = 0x0F;
    int BC_GETTOTALTIME = 0x10;
    int BC_GETTOTALFRAMES = 0x11;
  }

  /**
   * Enumeration of log major type
   *
   */
  interface BC_LOG_MAJOR_TYPE_E {
    /**
     * Operation Log
     */
    int BC_LOG_MAJOR_OP = 0;
    /**
     * Exception Log
     */
    int BC_LOG_MAJOR_EXP = 1;
    /**
     * Alarm Log
     */
    int BC_LOG_MAJOR_ALARM = 2;
    /**
     * Information Log
     */
    int BC_LOG_MAJOR_INFO = 3;

    /**
     * 4 is the number of major types, 0 to 3.
     */
    int BC_LOG_MAJOR_BUTT = 4;

  }

  /**
   * Enumeration of alarm log type子类型
   *
   */
  interface BC_LOG_MINOR_ALARM_E {
    /**
     * Video loss alarm
     */
    int BC_LOG_MINOR_VL = 0;
    int BC_LOG_MINOR_ALARMIN = 1;
    int BC_LOG_MINOR_ALARMOUT = 2;
    /** 移动侦测 */
    int BC_LOG_MINOR_MD = 3;
    /** 遮挡侦测 */
    int BC_LOG_MINOR_BLIND = 4;

    /**
     * 5 is the number of alarm subtypes, 0 to 4.
     */
    int BC_LOG_MINOR_ALARM_BUTT = 5;

  }

  /**
   * Enumeration of exception log type子类型
   *
   */
  interface BC_LOG_MINOR_EXP_E {
    /**
     * Illegal access alarm
     */
    int BC_LOG_MINOR_ILLEGAL = 0;
    /**
     * Disk Full alarm
     */
    int BC_LOG_MINOR_DISK_FULL = 1;
    /**
     * Disk Error alarm
     */
    int BC_LOG_MINOR_DISK_ERR = 2;
    /**
     * IP conflict alarm
     */
    int BC_LOG_MINOR_IP = 3;
    /**
     * Disconnected alarm
     */
    int BC_LOG_MINOR_DISCONNECT = 4;
    /**
     * Record Exception alarm
     */
    int BC_LOG_MINOR_REC_EXP = 5;
    /**
     * Codec exception alarm
     */
    int BC_LOG_MINOR_CODEC_FATAL = 6;
    /**
     * Video passthrough exception alarm
     */
    int BC_LOG_MINOR_VPASS_FATAL = 7;

    /**
     * 8 is the number of exception subtypes, 0 to 7.
     */
    int BC_LOG_MINOR_EXP_BUTT = 8;

  }

  /**
   * Enumeration of information log sub-type
   *
   */
  interface BC_LOG_MINOR_INFO_E {
    /**
     * Disk information
     */
    int BC_LOG_MINOR_DISKINFO = 0;
    /**
     * Version information
     */
    int BC_LOG_MINOR_VERSION = 1;

    /**
     * 2 is the number of information subtypes, 0 to 1.
     */
    int BC_LOG_MINOR_INFO_BUTT = 2;

  }

  /**
   * Enumeration of operation log type子类型
   *
   */
  interface BC_LOG_MINOR_OP_E {
    /**
     * 设备启动
     */
    int BC_LOG_MINOR_STARTUP = 0;
    /**
     * 设备关闭
     */
    int BC_LOG_MINOR_SHUTDOWN = 1;
    /**
     * 设备重启
     */
    int BC_LOG_MINOR_RESTART = 2;
    /**
     * 设备登录
     */
    int BC_LOG_MINOR_LOGIN = 3;
    /**
     * 设备登出
     */
    int BC_LOG_MINOR_LOGOUT = 4;
    /**
     * 本地配置
     */
    int BC_LOG_MINOR_LOCALCONFIG = 5;
    /**
     * 远程配置
     */
    int BC_LOG_MINOR_REMOTECONFIG = 6;
    /**
     * 升级操作
     */
    int BC_LOG_MINOR_UPDATE = 7;
    /**
     * 手动录像
     */
    int BC_LOG_MINOR_MANUAL_STARTREC = 8;
    /**
     * 手动停止录像
     */
    int BC_LOG_MINOR_MANUAL_STOPREC = 9;
    /**
     * 定时录像
     */
    int BC_LOG_MINOR_SCHED_STARTREC = 10;
    /**
     * 定时停止录像
     */
    int BC_LOG_MINOR_SCHED_STOPREC = 11;
    /**
     * PTZ控制
     */
    int BC_LOG_MINOR_CTRLPTZ = 12;
    /**
     * 手动上传报警
     */
    int BC_LOG_MINOR_MANUALALARM = 13;
    /**
     * 格式化硬盘
     */
    int BC_LOG_MINOR_FORMATDISK = 14;
    /**
     * 回放
     */
    int BC_LOG_MINOR_PLAYBACK = 15;
    /**
     * 导出配置
     */
    int BC_LOG_MINOR_EXPORT_CFG = 16;
    /**
     * 导入配置
     */
    int BC_LOG_MINOR_IMPORT_CFG = 17;
    /**
     * 备份设备
     */
    int BC_LOG_MINOR_BAK = 18;
    /**
     * 添加磁盘
     */
    int BC_LOG_MINOR_ADD_DISK = 19;
    /**
     * 移除磁盘
     */
    int BC_LOG_MINOR_DEL_DISK = 20;
    /**
     * 设置磁盘
     */
    int BC_LOG_MINOR_SET_DISK = 21;
    /**
     * 恢复配置
     */
    int BC_LOG_MINOR_RESTORE_CONFIG = 22;
    /**
     * 清除日志
     */
    int BC_LOG_MINOR_CLEAR_LOG = 23;
    /**
     * 添加用户
     */
    int BC_LOG_MINOR_ADD_USER = 24;
    /**
     * 移除用户
     */
    int BC_LOG_MINOR_DEL_USER = 25;
    /**
     * 修改用户
     */
    int BC_LOG_MINOR_MODIFY_USER = 26;
    /**
     * 设置为维护模式
     */
    int BC_LOG_MINOR_MAINTAIN = 27;

    /**
     * 28 is the number of operation subtypes, 0 to 27.
     */
    int BC_LOG_MINOR_OP_BUTT = 28;
    /**
     * 29 is one above OP_BUTT and is not the count of any group shown here.
     */
    int BC_LOG_MINOR_BUTT = 29;

  }

  /**
   * Enumeration of types of parameter information in log
   *
   */
  interface BC_LOG_PARAM_TYPE_E {
    /**
     * Invalid log type
     */
    int BC_LOG_PARAM_NONE = 0;
    /**
     * System log type
     */
    int BC_LOG_PARAM_SYSTEM = 1;
    /**
     * Alarm Out Log type
     */
    int BC_LOG_PARAM_OUT = 2;
    /**
     * Alarm Input Log type
     */
    int BC_LOG_PARAM_INPUT = 3;
    /**
     * Recording log type
     */
    int BC_LOG_PARAM_REC = 4;
    /**
     * Playback log type
     */
    int BC_LOG_PARAM_PLAY = 5;
    /**
     * Alarm Log type
     */
    int BC_LOG_PARAM_ALARM = 6;
    /**
     * PTZ Control Log type
     */
    int BC_LOG_PARAM_PTZ = 7;

    /**
     * 8 is the number of parameter types, 0 to 7, including NONE.
     */
    int BC_LOG_PARAM_BUTT = 8;

  }

  /**
   * The enum of Manage Device Failure Value
   */
  interface BC_MANAGE_ERR_E {
    /**
     * No error found
     */
    int BC_MANAGE_ERR_NONE = 0;
    /**
     * System version is too low
     */
    int BC_MANAGE_ERR_VERSION_TOO_LOW = 1;
    /**
     * Add device timeout
     */
    int BC_MANAGE_ERR_PAIRING_TIMEOUT = 2;
  }

  interface BC_MANAGE_OP {
    int OP_ADD = 0;
    int OP_REMOVE = 1;
  }

  interface BC_MEDIA_CODEC_E {
    int BC_MEDIA_CODEC_UNKNOWN = 0x00;
    /**
     * H264 Video Encoding
     */
    int BC_MEDIA_CODEC_H264 = 0x01;
    /**
     * H265 Video Encoding
     */
    int BC_MEDIA_CODEC_H265 = 0x02;
    /**
     * AVC and HEVC reuse the values of H264 (0x01) and H265 (0x02). A switch cannot list both
     * names of a pair as separate cases, because Java rejects duplicate case labels.
     */
    int BC_MEDIA_CODEC_AVC = 0x01;
    int BC_MEDIA_CODEC_HEVC = 0x02;
    /**
     * ADPCM Audio Encoding
     */
    int BC_MEDIA_CODEC_ADPCM = 0x80;
    /**
     * AAC Audio Encoding
     */
    int BC_MEDIA_CODEC_AAC = 0x81;
  }

  /**
   * Enumeration of decoding mode
   *
   */
  interface BC_MEDIA_DECODER_E {
    /**
     * Unknown
     */
    int BC_MEDIA_DECODER_UNKNOWN = 0;

    /**
     * Decode with FFMpeg
     */
    int BC_MEDIA_DECODER_FFMPEG = 1;

    /**
     * Decode with DXVA2
     */
    int BC_MEDIA_DECODER_DXVA2 = 2;

    /**
     * Decode with D3D11VA
     */
    int BC_MEDIA_DECODER_D3D11VA = 3;

    /**
     * Decode with VideoToolbox
     */
    int BC_MEDIA_DECODER_VIDEOTOOLBOX = 4;


    /**
     * Decode with android MediaCodec
     */
    int BC_MEDIA_DECODER_MEDIACODEC = 5;

    /**
     * ADPCM decoder
     */
    int BC_MEDIA_DECODER_ADPCM = 6;

  }

  interface BC_NETWORK_VERSION {
    /**
     * Wired network
     */
    int BC_NETWORK_VERSION_WIRE = 1;
    /**
     * WIFI network
     */
    int BC_NETWORK_VERSION_WIFI = 2;


    /**
     * The values 1, 2, 4, 8 and 16 are distinct bits, so a mask such as WIFI | WIFI_5_G = 10 keeps
     * each flag testable with &.
     */
    int BC_NETWORK_VERSION_WIFI_2_4G = 4;
    int BC_NETWORK_VERSION_WIFI_5_G = 8;
    int BC_NETWORK_VERSION_CELLULAR = 16;
  }

  /**
   * 树形结构节点类型
   *
   */
  interface BC_NTCP_NODE_TYPE_E {
    /**
     * 逻辑节点(rout, passby)
     */
    int BC_NTCP_NODE_ROUT = 0;

    /**
     * 物理节点ㄧNVR
     */
    int BC_NTCP_NODE_NVR = 1;

    /**
     * 物理节点－IPC
     */
    int BC_NTCP_NODE_IPC = 2;

    /**
     * 逻辑节点(用于标识用户自定义的分组，没有实体设备)
     */
    int BC_NTCP_NODE_RPT = 3;

    /**
     * 4 is the number of node types, 0 to 3.
     */
    int BC_NTCP_NODE_BUTT = 4;

  }

  /**
   * ONLINE UPDATE STATUS
   *
   */
  interface BC_ONLINE_UPDATE_STATUS_E {
    /**
     * No update
     */
    int BC_ONLINE_UPDATE_STATUS_NONE = 0;
    /**
     * Need to update
     */
    int BC_ONLINE_UPDATE_STATUS_NEED_UPDATE = 1;
    /**
     * Waiting to download
     */
    int BC_ONLINE_UPDATE_STATUS_WAIT_DOWNLOAD = 2;
    /**
     * Downloading
     */
    int BC_ONLINE_UPDATE_STATUS_DOWNLOADING = 3;
    /**
     * Updating
     */
    int BC_ONLINE_UPDATE_STATUS_UPDATING = 4;
    /**
     * Stopped downloading
     */
    int BC_ONLINE_UPDATE_STATUS_STOPPED = 5;

    /**
     * Download timeout
     */
    int BC_ONLINE_UPDATE_STATUS_TIMEOUT = 6;
    /**
     * FINISHED (7) comes between TIMEOUT and UPDATE_FAILED. Only this ordering, not the value,
     * marks where the states end.
     */
    int BC_ONLINE_UPDATE_STATUS_FINISHED = 7;

    /**
     * Update failed
     */
    int BC_ONLINE_UPDATE_STATUS_UPDATE_FAILED = 8;

    int BC_ONLINE_UPDATE_STATUS_IMG_ERROR = 9;

  }

  /**
   * Enumeration of online update type
   * on-line updating type
   *
   */
  interface BC_ONLINE_UPDATE_TYPE_E {
    /**
     * normal update
     */
    int BC_ONLINE_UPDATE_NORMAL = 0;
    /**
     * forced update
     */
    int BC_ONLINE_UPDATE_FORCE = 1;
  }

  /**
   * Size type enum of osd
   *
   */
  interface BC_OSD_SIZE_E {
    /**
     * Small size of osd font type
     */
    int E_BC_OSD_SIZE_16 = 0;
    /**
     * Big size of osd font type
     */
    int E_BC_OSD_SIZE_32 = 1;

    /**
     * 2 is the number of font sizes, 0 to 1.
     */
    int E_BC_OSD_SIZE_BUTT = 2;

  }

  /**
   * Device OS type
   */
  interface BC_OS_TYPE_E {
    /**
     * In 0 to 3, bit 0 marks the IOT variants and bit 1 marks RTOS, e.g. RTOS_IOT = 3 = 2 | 1.
     */
    int E_BC_OS_TYPE_LINUX = 0;

    int E_BC_OS_TYPE_LINUX_IOT = 1;

    int E_BC_OS_TYPE_RTOS = 2;

    int E_BC_OS_TYPE_RTOS_IOT = 3;
    /**
     * UNKNOW (255) has both bits set, so test for it before reading the two bits.
     */
    int E_BC_OS_TYPE_UNKNOW = 255;

  }

  interface BC_P2P_TYPE_E {
    /**
     * UNKNOW is -1, not 0. A zero-filled field reads as NONE, not as unknown.
     */
    int BC_P2P_TYPE_UNKNOW = -1;
    int BC_P2P_TYPE_NONE = 0;
    int BC_P2P_TYPE_IOTC = 1;
    int BC_P2P_TYPE_BC = 2;
    int BC_P2P_TYPE_SONG = 3;
  }

  /**
   * 下载状态
   *
   */
  interface BC_PAGINATION_DOWNLOAD_STATE {
    int BC_PAGINATION_DOWNLOAD_STATE_NOT_DOWNLOAD = 0;
    int BC_PAGINATION_DOWNLOAD_STATE_FINISHED = 1;
    int BC_PAGINATION_DOWNLOAD_STATE_FAILED = 2;
  }

  /**
   * 录像文件类型
   *
   */
  interface BC_PAGINATION_SEARCH_FILE_TYPE {
    int BC_PAGINATION_SEARCH_FILE_PHOTO_REPLAY = 0;

    /**
     * 0xFF (255) stands apart from the file type 0 and is not one of them.
     */
    int BC_PAGINATION_SEARCH_FILE_BUTT = 0XFF;

  }

  interface BC_PAGINATION_SEARCH_ORDER {
    int BC_PAGINATION_SEARCH_ORDER_ASC = 0;
    int BC_PAGINATION_SEARCH_ORDER_DESC = 1;
  }

  /**
   * Serial port CheckSum Bit enum
   *
   */
  interface BC_PARITY_TYPE_E {
    /**
     * No checksum
     */
    int E_BC_PT_NONE = 0;
    /**
     * Odd checksum
     */
    int E_BC_PT_ODD = 1;
    /**
     * Even checksum
     */
    int E_BC_PT_EVEN = 2;

  }

  /**
   * Peripheral device type
   *
   */
  interface BC_PERIPHERAL_TYPE_E {
    /**
     * The values 0 to 5 are plain indexes, not bit flags.
     */
    int BC_PERIPHERAL_DINGDONG = 0;
    int BC_PERIPHERAL_DOORBELL = 1;
    int BC_PERIPHERAL_DOORBELL_BAT = 2;
    int BC_PERIPHERAL_HOMEBASE = 3;//intelligence frontend
    int BC_PERIPHERAL_DONGLE = 4;//rf center
    int BC_PERIPHERAL_BAT_PACK = 5;//cam battery pack
  }


  /**
   * peripheral device is network status
   *
   */
  interface BC_PERIPHERA_NET_STATE_E {
    int BC_PERIPHERA_UNPAIRED = 0;//unpaired
    int BC_PERIPHERA_PAIRED_OFFLINE = 1;//pair offline
    int BC_PERIPHERA_PAIRED_ONLINE = 2;//pair online
  }

  interface BC_PIR_POSITION_E {
    int BC_PIR_POSITION_LEFT = 0;
    int BC_PIR_POSITION_RIGHT = 1;
    /**
     * MIDDLE is 2, after RIGHT, so the numeric order does not follow the left-to-right layout.
     */
    int BC_PIR_POSITION_MIDDLE = 2;
  }

  interface BC_PLAN_TYPE_E {
    int BC_PLAN_TYPE_UNKOWN_E = 0;
    int BC_PLAN_TYPE_DAILY_E = 1;
    int BC_PLAN_TYPE_WEEKLY_E = 2;
    /**
     * 3 is one past WEEKLY = 2. UNKOWN takes the zero value.
     */
    int BC_PLAN_TYPE_BUTT = 3;
  }


  /**
   * The enum of play mode
   *
   */
  interface BC_PLAYER_MODE_E {
    int BC_PLAYER_MODE_COMMON = 0;//common player mode
    int BC_PLAYER_MODE_FISH_ORIGIN = 1; //fisheye original
    int BC_PLAYER_MODE_FISH_CYLINDER = 2;//fisheye cylinder
    int BC_PLAYER_MODE_FISH_QUAD = 3; //fisheye quad
    int BC_PLAYER_MODE_FISH_DUAL_LIFTING = 4;//fisheye dual lifting
    int BC_PLAYER_MODE_FISH_DUAL_STANDING = 5;//fisheye dual standing
    int BC_PLAYER_MODE_FISH_EXPAND = 6;//fish expand
  }

  interface BC_PLAYER_USAGE_E {
    int BC_PLAYER_USAGE_UNKNOWN = 0;//unknow
    int BC_PLAYER_USAGE_LIVE = 1; //live
    int BC_PLAYER_USAGE_PLAYBACK = 2;//playback
    int BC_PLAYER_USAGE_COVER = 3;//cover
  }

  /**
   * Device usage protocol type enum
   *
   */
  interface BC_PROTOCOL_E {
    /**
     * BC protocol
     */
    int E_BC_PROTOCOL_BC = 0;
    /**
     * Onvif protocol
     */
    int E_BC_PROTOCOL_ONVIF = 1;

    /**
     * 2 is the number of protocols, 0 to 1.
     */
    int E_BC_PROTOCOL_BUTT = 2;

  }

  /**
   * PTZ direction settings
   * PT control direction enum
   *
   */
  interface BC_PT_DIRECTION_E {
    /**
     * top
     */
    int BC_PT_DIRECTION_TOP = 0x01;
    /**
     * top left
     */
    int BC_PT_DIRECTION_TOP_LEFT = 0x02;
    /**
     * top right
     */
    int BC_PT_DIRECTION_TOP_RIGHT = 0x04;
    /**
     * bottom
     */
    int BC_PT_DIRECTION_BOTTOM = 0x08;
    /**
     * bottom left
     */
    int BC_PT_DIRECTION_BOTTOM_LEFT = 0x10;
    /**
     * bottom right
     */
    int BC_PT_DIRECTION_BOTTOM_RIGHT = 0x20;
    /**
     * left
     */
    int BC_PT_DIRECTION_LEFT = 0x40;
    /**
     * right
     */
    int BC_PT_DIRECTION_RIGHT = 0x80;
    /**
     * horizontal adjustment
     */
    int BC_PT_DIRECTION_HORIZONTAL = BC_PT_DIRECTION_LEFT | BC_PT_DIRECTION_RIGHT;
    /**
     * vertical adjustment
     */
    int BC_PT_DIRECTION_VERTICAL = BC_PT_DIRECTION_TOP | BC_PT_DIRECTION_BOTTOM;
    /**
     * four directions adjustment
     */
    int BC_PT_DIRECTION_FOUR_WAY = BC_PT_DIRECTION_HORIZONTAL | BC_PT_DIRECTION_TOP
            | BC_PT_DIRECTION_BOTTOM;

    /**
     * 0xFF sets all eight single-direction bits, 0x01 through 0x80, diagonals included.
     */
    int BC_PT_DIRECTION_ALL = 0xFF;

  }

  interface BC_PUSH_VERSION {
    /**
     * Versions start at 1, so a zero value matches neither.
     */
    int BC_PUSH_VERSION_V1 = 1;
    int BC_PUSH_VERSION_V2 = 2;
  }

  /**
   * Definitions of reboot times
   * Reboot times enum
   *
   */
  interface BC_REBOOT_AT_E {
    /**
     * Reboot everyday
     */
    int E_BC_RA_EVERY_DAY = 0;
    /**
     * Reboot every Sunday
     */
    int E_BC_RA_EVERY_SUNDAY = 1;
    /**
     * Reboot every Monday
     */
    int E_BC_RA_EVERY_MONDAY = 2;
    /**
     * Reboot every Tuesday
     */
    int E_BC_RA_EVERY_TUESDAY = 3;
    /**
     * Reboot every Wednesday
     */
    int E_BC_RA_EVERY_WEDNESDAY = 4;
    /**
     * Reboot every Thursday
     */
    int E_BC_RA_EVERY_THURSDAY = 5;
    /**
     * Reboot every Friday
     */
    int E_BC_RA_EVERY_FRIDAY = 6;
    /**
     * Reboot every Saturday
     */
    int E_BC_RA_EVERY_SATURDAY = 7;

  }

  interface BC_RECORD_FILE_TYPE {
    /**
     * mp4
     */
    int BC_RECORD_FILE_TYPE_MP4 = 0;
    /**
     * jpg
     */
    int BC_RECORD_FILE_TYPE_JPG = 1;
  }

  interface BC_REC_SCHE_TYPE_E {
    /**
     * Normal recording
     */
    int BC_REC_SCHE_TYPE_NORMAL = 0;
    /**
     * Motion detection recording
     */
    int BC_REC_SCHE_TYPE_MD = 1;
    /**
     * NONE is -1, so a zero-filled field reads as NORMAL recording rather than no schedule.
     */
    int BC_REC_SCHE_TYPE_NONE = -1;
  }

  /**
   * Render framework type enum
   *
   */
  interface BC_RENDER_API_E {

    int BC_RENDER_API_UNKNOWN = 0;

    int BC_RENDER_API_D3D9 = 1;

    int BC_RENDER_API_D3D11 = 2;

    int BC_RENDER_API_OPENGL = 3;

  }

  interface BC_RF_ALARM_TYPE_E {
    int BC_RF_ALARM_TYPE_OUTHOME = 0;
    int BC_RF_ALARM_TYPE_INHOME = 1;
    int BC_RF_ALARM_TYPE_SLEEP = 2;
    /**
     * 3 is one past SLEEP = 2.
     */
    int BC_RF_ALARM_TYPE_BUTT = 3;
  }

  interface BC_RF_SENSITIVITY_E {
    int BC_RF_SENSITIVITY_LOW = 0;
    int BC_RF_SENSITIVITY_MIDDLE = 1;
    int BC_RF_SENSITIVITY_HIGH = 2;
  }

  interface BC_RING_ALARMIN_TYPE_E {
    /**
     * These are sequential indexes, not the bit flags of BC_IOT_ALARM_IN_TYPE. Motion detection is
     * 3 here but 4 there, so the two cannot be mixed without mapping.
     */
    int BC_RING_ALARMIN_DOORBELL_BTN = 0;
    int BC_RING_ALARMIN_AI_PEOPLE = 1;
    int BC_RING_ALARMIN_AI_PACKAGE = 2;
    int BC_RING_ALARMIN_MD = 3;
    int BC_RING_ALARMIN_AI_VEHICLE = 4;
    int BC_RING_ALARMIN_AI_DOG_CAT = 5;
  }

  /**
   * Ways to play ringing sound
   *
   */
  interface BC_RING_DOWN_MODE_E {
    /**
     * Number of cycles
     */
    int BC_RING_DOWN_TIMES = 0;
    /**
     * Continuous ringing
     */
    int BC_RING_DOWN_CONTINUOUS = 1;
    /**
     * Opening switch
     */
    int BC_RING_DOWN_SWITCH = 2;
    /**
     * Play from memory
     */
    int BC_RING_DOWN_FROM_RAM = 3;
    /**
     * Playing alarm for pre-recording
     */
    int BC_RING_DOWN_PRE_ALARM = 4;

    /**
     * 255 stands apart from the modes 0 to 4 and is not one of them.
     */
    int BC_RING_DOWN_BUTT = 255;
  }

}
