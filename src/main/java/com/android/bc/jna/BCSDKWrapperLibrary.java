/*
 * Declares the Java side of the native BCSDKWrapper library for JNA: native function signatures,
 * the numeric codes, limits and bit masks they exchange, and the callback types that native code
 * calls back into. Calls go through INSTANCE, which SimSdk.load builds when the interface is first
 * initialized; JNA_NATIVE_LIB is set just before it. Results come back by three routes: the int
 * result, out-parameters (NIO buffers, PointerByReference and Structures that JNA reads back after
 * the call), and callbacks registered by functions such as BCSDK_AddSearchCallback, BCSDK_LiveOpen
 * and BCSDK_SetRecordCallback. Several mask groups line up with index groups, so each mask is one
 * shifted left by its index.
 */
package com.android.bc.jna;

import com.android.bc.jna.sim.SimSdk;
import com.sun.jna.Callback;
import com.sun.jna.Library;
import com.sun.jna.NativeLibrary;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;

/**
 * Constant definitions of the native SDK wrapper interface,
 * covering size limits, alarm flags, error codes, permission bits and network response codes.
 */
public interface BCSDKWrapperLibrary extends Library {
    /**
     * The two loaders below pass their own "BCSDKWrapper" literal instead of this field. Editing
     * JNA_LIBRARY_NAME alone therefore changes neither the library that is looked up nor INSTANCE,
     * and the three spellings have to be kept equal by hand. Because it is a compile-time
     * constant, its value is also copied into each caller when that caller is compiled.
     */
    String JNA_LIBRARY_NAME = "BCSDKWrapper";
    /**
     * H_BC_DEVICE_INVALID, E_UND and NET_RSP_PUSH_UNDEFINED_ERR all equal -1, so the number alone
     * does not tell you whether a value is a handle or a status. Compare it against the constant
     * of the table the value came from. Keep handle variables separate from status variables so
     * that a -1 status is never read as an invalid handle, or the other way round.
     */
    int H_BC_DEVICE_INVALID = -1; //无效设备句柄
    int E_UND = -1; //未定义错误
    /**
     * E_NONE is the only non-negative code in this group. The others are -1, then -100 to -115,
     * then -200 to -210. One test, rc != E_NONE, catches every listed failure. The bands are not
     * contiguous: -2 to -99 and -116 to -199 have no names.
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

    /**
     * Telling the two bands apart needs a range test. For rc = -204, rc <= -200 && rc >= -210
     * holds, so it falls in the second band. For -107, rc <= -200 is false, so it belongs to the
     * first band.
     */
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
     * Every MEDIA_FRAME_TYPE value is a distinct power of two, from 1 (bit 0) to 2048 (bit 11), so
     * they can be OR-ed into one int; all twelve together make 4095. Test them with &. A type of 3
     * carries VIDEO (1) and KEY (2), so (3 & MEDIA_FRAME_TYPE_KEY) != 0 is true while 3 ==
     * MEDIA_FRAME_TYPE_VIDEO is false. An equality check against a single constant misses any
     * combined value.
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
     * BC_ALARM_IN_ALL has bits 0 through 62 set and bit 63 clear. Every named detection bit in
     * this group is at or below bit 62, so OR-ing any of them into ALL changes nothing.
     * BC_ALARM_IN_ALL & BC_ALARM_IN_UNKNOW is 0, because UNKNOW is exactly the one bit that ALL
     * leaves out.
     */
    long BC_ALARM_IN_ALL = 0x7FFFFFFFFFFFFFFFL;           // 报警输入的总和
    /**
     * This value is Long.MIN_VALUE, the sign bit, so any mask that carries it is negative as a
     * Java long. Test it with (mask & BC_ALARM_IN_UNKNOW) != 0, never with mask < 0 or mask > 0
     * alone. The (long) cast does nothing, since the L suffix already makes the literal a long.
     */
    long BC_ALARM_IN_UNKNOW = (long) 0x8000000000000000L;          // 未知检测
    long BC_ALARM_IN_NONE = 0x0000000000000000L;          // 无检测
    /**
     * Each single-bit mask equals 1L shifted left by the BC_ALARM_IN_IDX_E index of the same name.
     * MD is index 0 and bit 0; PEOPLE is index 0x11, and 1L << 17 is 0x20000. The shift must start
     * from a long. For an int, Java keeps only the low five bits of the shift count, so 1 << 33
     * yields 2 instead of bit 33, and 2 is BC_ALARM_IN_VL.
     */
    long BC_ALARM_IN_MD = 0x0000000000000001L;          // 移动侦测
    long BC_ALARM_IN_VL = 0x0000000000000002L;          // 视频丢失
    long BC_ALARM_IN_IO = 0x0000000000000004L;          // IO检测
    long BC_ALARM_IN_BLIND = 0x0000000000000008L;       // 镜头遮挡
    long BC_ALARM_IN_HDEXP = 0x0000000000000010L;       // 硬盘异常
    long BC_ALARM_IN_HDFULL = 0x0000000000000020L;      // 硬盘满
    long BC_ALARM_IN_IPCONFLICT = 0x0000000000000040L;  // IP冲突
    long BC_ALARM_IN_NETCONNECT = 0x0000000000000080L;  // 断网检测
    long BC_ALARM_IN_RF = 0x0000000000000100L;          // 无线检测
    /**
     * Source order does not follow bit order here. VS (bit 10) is declared before FD (bit 9), ID
     * (bit 11) comes after DONGLELOST (bit 14), and VISITOR (bit 22) comes after CRY_DETECT (bit
     * 24). Only the values matter, so code that walks these constants should work from the
     * numbers, for example ascending 1L << i, not from the listing.
     */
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
    /**
     * VISITOR_ANSWER and VISITOR_NOT_ANSWER sit at bits 61 and 62, far above the rest. Bit 25 and
     * bits 43 to 60 carry no name in this group, so a decoder that maps set bits back to names
     * must allow for bits with no constant. Long.numberOfTrailingZeros(BC_ALARM_IN_VISITOR_ANSWER)
     * gives 61, which is BC_ALARM_IN_IDX_VISITOR_ANSWER (0x3D).
     */
    long BC_ALARM_IN_VISITOR_ANSWER = 0x2000000000000000L;     // 访客接听
    long BC_ALARM_IN_VISITOR_NOT_ANSWER = 0x4000000000000000L;     // 访客未接听

    /**
     * 第一个警戒区入侵，越界，徘徊，遗留，丢失
     */
    long BC_ALARM_IN_LEGACY_0 = 0x0000000800000000L;
    /**
     * The five detections of each warning zone are spread out, not packed together. Zone 0 has
     * CROSSLINE at bit 26, INTRUSION at 29, LOITERING at 32, LEGACY at 35 and LOSS at 38. The same
     * kind moves up one bit per zone: CROSSLINE_0, _1 and _2 are bits 26, 27 and 28. OR-ing zone
     * 0's five constants gives 0x4924000000.
     */
    long BC_ALARM_IN_LOSS_0 = 0x0000004000000000L;
    long BC_ALARM_IN_CROSSLINE_0 = 0x0000000004000000L;   // 越界
    long BC_ALARM_IN_INTRUSION_0 = 0x0000000020000000L;   // 入侵
    long BC_ALARM_IN_LOITERING_0 = 0x0000000100000000L;   // 徘徊
    /**
     * BC_ALARM_IN_ANSWER (bit 41) is grouped with the zone-0 constants but does not follow the
     * zone layout, which ends with LOSS_2 at bit 40. BC_ALARM_IN_NONMOTORVEHICLE (bit 42) in the
     * zone-1 group is the same case, so neither belongs in a per-zone mask.
     */
    long BC_ALARM_IN_ANSWER = 0x0000020000000000L;  // 接听检测

    /**
     * 第二个警戒区入侵，越界，徘徊，遗留，丢失
     */
    long BC_ALARM_IN_LEGACY_1 = 0x0000001000000000L;
    /**
     * Zone 1 uses bits 27, 30, 33, 36 and 39, one above each zone-0 bit, and its five constants OR
     * together to 0x9248000000. Because the zones interleave, a zone mask cannot be built as one
     * contiguous run of bits.
     */
    long BC_ALARM_IN_LOSS_1 = 0x0000008000000000L;
    long BC_ALARM_IN_CROSSLINE_1 = 0x0000000008000000L;   // 越界
    long BC_ALARM_IN_INTRUSION_1 = 0x0000000040000000L;   // 入侵
    long BC_ALARM_IN_LOITERING_1 = 0x0000000200000000L;   // 徘徊
    long BC_ALARM_IN_NONMOTORVEHICLE = 0x0000040000000000L;   // 非机动车

    /**
     * 第三个警戒区入侵，越界，徘徊，遗留，丢失
     */
    long BC_ALARM_IN_LEGACY_2 = 0x0000002000000000L;
    /**
     * Zone 2 uses bits 28, 31, 34, 37 and 40 and ORs to 0x12490000000. Together the three zone
     * masks cover bits 26 to 40 with no gaps: 15 bits for three zones times five kinds.
     */
    long BC_ALARM_IN_LOSS_2 = 0x0000010000000000L;
    long BC_ALARM_IN_CROSSLINE_2 = 0x0000000010000000L;   // 越界
    long BC_ALARM_IN_INTRUSION_2 = 0x0000000080000000L;   // 入侵
    long BC_ALARM_IN_LOITERING_2 = 0x0000000400000000L;   // 徘徊

    // 容量单位
    long BC_KB_UNIT = 1024L;
    /**
     * These units are long so that products stay 64-bit: 4 * BC_GB_UNIT is 4294967296, which int
     * arithmetic would wrap to 0. Dividing by them truncates: 5368709120 / BC_GB_UNIT is 5, while
     * 1536 / BC_KB_UNIT is 1, dropping the half. BC_MB_UNIT is 1024 squared and BC_GB_UNIT is 1024
     * cubed, so these are binary units, not decimal millions.
     */
    long BC_MB_UNIT = 1048576L;
    long BC_GB_UNIT = 1073741824L;

    // 配置权限位
    int CFG_PERM_REC_CFG = 1;
    /**
     * The CFG_PERM values are single bits 0 through 12. A permission set is their OR, and a test
     * is (perm & CFG_PERM_NET_CFG) != 0. For example, 33 holds REC_CFG (1) and ALARM_CFG (32) and
     * nothing else; all thirteen together give 8191.
     */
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
    /**
     * The OP_PERM bits run from 1 up to OP_USE_PWD_LOGIN at 8192 (bit 13). They reuse the same
     * numbers as the CFG_PERM set, so a raw value means nothing until you know which set it
     * belongs to: 8 is CFG_PERM_NET_CFG in one and OP_PERM_PTZ in the other. For example, 13 is
     * LIVE, PLAYBACK and PTZ.
     */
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

    /**
     * These limits count bytes of fixed-size fields. When a JNA Structure mirrors a native char
     * array of such a size, its Java byte[] must be created with exactly that length. JNA computes
     * field offsets and the total size from the array lengths, so a mismatch shifts every field
     * that follows.
     */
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
     * The length includes the string terminator, so the longest password that fits is 31 bytes.
     * These are bytes, not Java chars. In UTF-8 an accented letter takes two bytes and many other
     * characters take three, so a 20-character password can already exceed the limit.
     */
    int BC_MAX_PWD_LEN = 32;     // 最大用户密码（包括字符串结束符）
    /**
     * Counting the terminator leaves 127 bytes for the ciphertext. The buffer is four times the
     * size of BC_MAX_PWD_LEN.
     */
    int BC_MAX_PWD_LEN_128 = 128;     // 最大密码加密密文长度（包含字符串结束符）
    int BC_MAX_LOCAL_FILE_LEN = 1024; // 最大本地文件名
    int BC_DIAGNOSE_LOG_STRING_MAX_LENGTH = 256; // 服务端日志播报字符串最大长度
    int BC_DIAGNOSE_LOG_MAX_SIZE = 1000; // 服务端日志播报最大数量
    int BC_PRODUCT_MAX_DEVICE_NUM = 64; // 产测获取单个设备信息最大设备数量
    /**
     * These limits are independent numbers, not derived from one another. BC_MAX_SMT_LEN (1024) is
     * four times BC_MAX_IOT_CONTENT_LEN and BC_MAX_URL_LEN (256 each), and the spaces before some
     * semicolons are only formatting.
     */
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
    /**
     * BC_MAX_IO_IN_NUM (16) and BC_MAX_IO_OUT_NUM (10) differ from each other and from
     * BC_MAX_ALARMIN (64) and BC_MAX_ALARMOUT (96) above. An input count checked against one of
     * these limits says nothing about the others.
     */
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
    /**
     * BC_MAX_CHANNEL (36) and NET_MAX_CHANNEL_NUM (64) are separate ceilings with different
     * values. Do not index an array sized from one with a count checked against the other: channel
     * 40 passes a NET_MAX_CHANNEL_NUM check but is out of range for an array sized by
     * BC_MAX_CHANNEL.
     */
    int BC_MAX_CHANNEL = 36;    // 最大通道输
    int BC_MAX_CRUISE_NUM = 6;   // 最大巡视路线
    int BC_MAX_POS_NUM = 64;
    int BC_MAX_DISKNUM = 16;    //硬盘的最大数
    /**
     * BC_MAX_PUSH_CLIENT_ID_LEN is 65, not a power of two like most limits here, so a buffer sized
     * 64 by habit is one byte short of it.
     */
    int BC_MAX_PUSH_CLIENT_NUM = 16; // 最大推送客户端数
    int BC_MAX_PUSH_CLIENT_TAG_LEN = 256;
    int BC_MAX_PUSH_CLIENT_ID_LEN = 65;
    int BC_MAX_PUSH_TOKEN_LEN = 256;
    int BC_MAX_DWELL_NUM = 16;   //停留时间的可操作值
    /**
     * The frame limit is decimal: 1000000 bytes, not BC_MB_UNIT (1048576). A buffer sized from one
     * constant differs by 48576 bytes from one sized from the other, so use the same constant for
     * both allocation and bound checks.
     */
    int BC_MAX_FRAME_SIZE = 1000000;// 视频流单帧的最大大小
    /**
     * The config buffer limit of 100000 is larger than the XML and JSON limits of 40000 each.
     * Either document fits in a buffer of BC_MAX_CONFIG_BUF_SIZE with 60000 bytes to spare, and
     * both together (80000) still fit.
     */
    int BC_MAX_CONFIG_BUF_SIZE = 100000; //配置缓冲区最大大小
    int BC_MAX_XML_SIZE = 40000;
    int BC_MAX_JSON_SIZE = 40000;
    /**
     * A table indexed by day and time segment with these bounds holds 7 × 24 = 168 entries.
     * NET_MAX_DAYS and NET_MAX_TIMESEGMENT further down carry the same two numbers under other
     * names.
     */
    int BC_MAX_DAYS = 7;
    int BC_MAX_TIMESEGMENT = 24;  // 若干定义结构时用
    int BC_MAX_PRERECORD_PLAN_NUM = 24;
    int BC_MAX_TIMELAPSE_PRO_LEN = 32;
    int BC_MAX_TIMELAPSE_ID_LEN = 16;
    int BC_MAX_TIMELAPSE_PAIR_ID_LEN = 16;
    int BC_MAX_TIMELAPSE_DURATION_NUM = 4;
    int BC_MAX_REC_KEY_LEN = 64;    // 最大录像秘钥
    int BC_MAX_REC_KEY_PROMPT_LEN = 256;//录像秘钥提示的最大内容
    /**
     * Three limits apply to record files: 256 for IDs, 32 for the short name here, and 256 for
     * BC_MAX_FILE_NAME_LEN above. A name that fits one limit may not fit another.
     */
    int BC_MAX_REC_FILE_ID = 256;
    int BC_MAX_REC_FILE_NAME = 32;
    int BC_MAX_SSID_LEN = 128;
    int BC_MAX_WIFI_KEY_LEN = 128;
    int BC_MAX_PDOD_LEN = 16;
    /**
     * BC_MACADDR_LEN counts raw bytes, six for a MAC address, while SDK_MAX_MAC_STR_LEN (32) is
     * room for text. The colon-separated text form of six bytes is 17 characters, or 18 with a
     * terminator. It fits in the text limit but not in six bytes.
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
    /**
     * 4096 is 4 × BC_KB_UNIT. BC_TYPE_INFO_LEN and BC_BUILD_INFO_LEN next to it are 32 bytes each,
     * so one log-info field is 128 times the size of either.
     */
    int BC_LOG_INFO_LEN = 4096; //log info 长度
    int BC_TYPE_INFO_LEN = 32;  // type 长度
    int BC_BUILD_INFO_LEN = 32; //build info 长度
    int BC_STAT_INFO_MAX_SIZE = 2000;
    int BC_EXT_IDLEN = 64;
    int BC_MODEL_MAX_NUM = 10;
    /**
     * The compiler evaluates 20 * 1024 to 20480, so this stays a compile-time constant. It can
     * size arrays or label switch cases just like the plain literals around it.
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
    /**
     * A limit of 1 means an array sized from it has a single element, and index 0 is the only
     * valid one.
     */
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
     * The terminator is counted, so at most 7 bytes of code text fit.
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

    /**
     * There are three separate mask-area counts: 4 default areas, 16 areas and 16 privacy-mask
     * areas. None is derived from another, so changing one leaves the others as they are.
     */
    int BC_MAX_DEFAULT_COVER_AREA_NUM = 4; // maximum number of default mask areas
    int BC_MAX_COVER_AREA_NUM = 16; // maximum number of mask areas
    int BC_MAX_TRACK_COVER_AREA_NUM = 16; //maximum number of privacy mask areas
    /**
     * The AI type count (128) and the YOLO type count (512) are independent. A list that fits the
     * YOLO limit can be four times too long for the other.
     */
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
    /**
     * The 78 here equals BC_YOLO_DETECT_MAX_OBJECT_NAME_LEN and BC_MAX_AI_NAME_LEN. These are
     * three separate constants that happen to share a value, so changing one does not move the
     * others.
     */
    int BC_YOLO_DETECT_TYPE_SZIE = 78;
    int BC_MAX_PERIPHERAL_NUM = 16;//最大外设数量
    int BC_MAX_TASK_STRING = 512;//可存放组合串口任务的Tag
    int BC_TEXT_FEATURE_MAX_NUM = 6;//特征的最大数量
    //范围搜索最大数
    int BC_MAX_PAGINATION_DOWNLOAD_NUM = 10; //单设备（IPC）下载索引最大返回数
    /**
     * The find limit of 40 is four times the download limit of 10 above it. A page of search
     * results can therefore hold more entries than one download request returns.
     */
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
     * The NAS stream values 1, 2 and 4 are single bits: main and sub together are 3, and all three
     * are 7. They do not match BC_STREAM_TYPE_E, where main is 0, sub is 1 and extern is 4, so
     * converting needs an explicit map, not a cast.
     */
    int BC_NAS_CFG_STREAM_MAIN = 1;
    int BC_NAS_CFG_STREAM_SUB = 2;
    int BC_NAS_CFG_STREAM_EXTEN = 4;
    /**
     * BC_MAX_BACKUP_TLPS_TASK_NUM (100) is a count, not a byte length. The MAX_ constants after it
     * mix counts (backup devices, USB partitions) with byte lengths (compress type, USB label).
     */
    int BC_MAX_BACKUP_TLPS_TASK_NUM = 100; //NVR上可以备份的最大的定时摄影组的数量
    int MAX_BACKUP_DEV_NUM = 64;
    int MAX_COMPRESS_TYPE_LEN = 32;
    int MAX_USB_LABEL_LEN = 128;
    int MAX_USB_PART_NUM = 8;

    /**
     * NET_MAX_ALARMOUT (96) equals BC_MAX_ALARMOUT, and NET_MAX_DAYS and NET_MAX_TIMESEGMENT equal
     * BC_MAX_DAYS and BC_MAX_TIMESEGMENT. NET_MAX_CHANNEL_NUM (64) is the one that differs from
     * its BC_ counterpart (36).
     */
    int NET_MAX_ABILITY_BYTE_NUM = 4;
    int NET_MAX_ALARMOUT = 96;
    int NET_MAX_CHANNEL_NUM = 64;
    int NET_MAX_DAYS = 7;
    int NET_MAX_SHELTERNUM = 4;
    int NET_MAX_TIMESEGMENT = 24;

    /**
     * These FTP test results are positive, 450 to 453. That range overlaps neither the negative E_
     * codes nor the push codes below, so they can be told apart by value alone.
     */
    int NET_RSP_FTP_TEST_UNKNOWN_FAILED = 450;
    int NET_RSP_FTP_TEST_LOGIN_FAILED = 451;
    int NET_RSP_FTP_TEST_CREATE_FAILED = 452;
    int NET_RSP_FTP_TEST_UPLOAD_FAILED = 453;

    /**
     * Push results mix signs. Success is 0, some failures are small positives (4, 5, 8 to 13, 22)
     * and others are negative. The check is rc != NET_RSP_PUSH_SUCCESS, not rc < 0, which would
     * treat an invalid URL (4) as success.
     */
    int NET_RSP_PUSH_INVALID_URL = 4; //无效的URL
    int NET_RSP_PUSH_SUCCESS = 0; //成功
    int NET_RSP_PUSH_UNDEFINED_ERR = -1; //未定义的错误
    /**
     * Several negative push codes reuse numbers from the E_ group under other names: -103 is
     * E_WRONG_STATE there and a parameter error here, -105 is E_WRONG_FORMAT, and -110 is
     * E_INIT_FAIL. Translate a code using the table that belongs to the call that produced it.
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
    /**
     * Four AI rules with at most eight polygon points each gives at most 32 points across all
     * rules, which equals DRAW_POLYGON_MAX_POINTS further down.
     */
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
    /**
     * Width times height gives 155 × 100 = 15500 cells per area, and BC_MAX_ALARM_AREA_NUM allows
     * four such areas, 62000 cells in all. The motion-detection limits below use the same 155 by
     * 100.
     */
    int BC_ALARM_AREA_MAX_WIDTH = 155;
    int BC_ALARM_AREA_MAX_HEIGHT = 100;
    int BC_MAX_ALARM_AREA_NUM = 4;
    int BC_MD_AREA_MAX_WIDTH = 155;
    int BC_MD_AREA_MAX_HEIGHT = 100;
    /**
     * 16 by 16 gives 256 partial-exposure cells.
     */
    int BC_MAX_PARTIAL_EXPOSURE_WIDTH = 16;
    int BC_MAX_PARTIAL_EXPOSURE_HEIGHT = 16;
    /**
     * DRAW_POLYGON_MAX_POINTS (32) is four times SDK_MAX_SMARTAI_POINT_NUM and
     * BC_SMART_AI_POINTS_MAX_NUM (8 each). A polygon that is valid for drawing can therefore hold
     * more points than a single smart-AI region accepts.
     */
    int DRAW_POLYGON_MAX_POINTS = 32;
    /**
     * AI事件配置参数最大值
     */
    int BC_MAX_AI_CONDITION_CNT = 10;
    /**
     * BC_MAX_LINKAGES_NUM (25) and BC_MAX_LINKAGES_NUM_MODIFY (16) are different limits. A list of
     * 20 linkages passes the first and fails the second.
     */
    int BC_MAX_LINKAGES_NUM = 25;                // 最大增加联动数量
    int BC_MAX_LINKAGES_NUM_MODIFY = 16;                // 最大联动数量

    /* linkage condition */
    int BC_MAX_LINKAGES_TIME_RANGE = 10;        // 一整天最大联动时间段
    /* linkage actions */
    int BC_MAX_LINKAGES_IPC_NUM = 32;             // 同时连接到NVR的最大IPC

    /**
     * BC_MAX_LINKAGES_GET_NUM (2) and BC_MAX_LINKAGES_IPC_NUM_MODIFY (1) are much smaller than
     * BC_MAX_LINKAGES_IPC_NUM (32). An array sized by one of these cannot hold a list sized by the
     * other.
     */
    int BC_MAX_LINKAGES_GET_NUM = 2;
    int BC_MAX_LINKAGES_IPC_NUM_MODIFY = 1;

    // SDK 字符串及数量上限
    int SDK_MAX_AUTHCODE_LEN = 64;
    /**
     * SDK_MAX_DEVICE_NUM (2048) is far above BC_PRODUCT_MAX_DEVICE_NUM (64) and
     * BC_EXPAND_WIFI_MAX_STATION_NUM (64). These are separate ceilings for separate lists.
     */
    int SDK_MAX_DEVICE_NUM = 2048;
    int SDK_MAX_FILENAME_LEN = 1024;
    int SDK_MAX_HOSTNAME_LEN = 1024;
    int SDK_MAX_MAC_STR_LEN = 32;
    int SDK_MAX_NAME_LEN = 32;
    int SDK_MAX_NORMAL_STR_LEN = 256;
    /**
     * SDK_MAX_PASSWD_LEN and BC_MAX_PWD_LEN both equal 32 but are declared separately, so nothing
     * forces them to stay equal if one changes.
     */
    int SDK_MAX_PASSWD_LEN = 32;
    int SDK_MAX_SINGLE_SMART_AI_NUM = 3;
    int SDK_MAX_SMARTAI_POINT_NUM = 8;
    int SDK_MAX_SMARTAI_REGION_NAME = 32;
    int SDK_MAX_UID_STR_LEN = 128;
    int SDK_MAX_VMS_ORGID_LEN = 64;
    int STREAM_MAX_STATISTIC_INTERVALS = 10;

    /**
     * MAX_INT32_NUM equals Integer.MAX_VALUE. Adding 1 in int arithmetic wraps to -2147483648
     * without any error, so bound checks near it must be done in long.
     */
    int MAX_INT32_NUM = 2147483647;  //  (2^31 -1)
    /**
     * The value exceeds int, hence the long. An unsigned 32-bit number read into a Java int comes
     * back negative once its top bit is set. Integer.toUnsignedLong(v) maps -1 back to 4294967295,
     * which is this constant, and 0x80000000 to 2147483648.
     */
    long MAX_UINT32_NUM = 4294967295L;  //  (2^32 -1)

    // Interface to the native BCSDKWrapper shared library.
    // This interface contains the JNA function definitions for the BCSDKWrapper C library.
    /**
     * Callback interface for receiving device information found by the device search.
     */
    interface OnDeviceFoundCallback extends Callback {
        /**
         * JNA builds the DEVICE_LOCATION_DESC over the memory passed by the native caller and
         * reads its fields before apply runs. Copy out any field values needed after apply
         * returns, because nothing in this signature keeps that memory alive on the Java side.
         */
        void apply(DEVICE_LOCATION_DESC deviceLocation, Pointer user);
    }

    /**
     * A NativeLibrary gives symbol-level access, such as getFunction by name, for exports that
     * have no method in this interface. Since the field may be null, every such use needs a null
     * check first.
     */
    NativeLibrary JNA_NATIVE_LIB = SimSdk.nativeLibrary("BCSDKWrapper"); // null where the library is absent
    /**
     * Interface fields are initialized once, in textual order, the first time the interface is
     * actively used, so JNA_NATIVE_LIB is set before INSTANCE. Reading a compile-time constant
     * such as E_NONE does not start that initialization. If SimSdk.load throws, the first use
     * fails with ExceptionInInitializerError and every later use fails with NoClassDefFoundError;
     * there is no retry.
     */
    BCSDKWrapperLibrary INSTANCE = SimSdk.load("BCSDKWrapper", BCSDKWrapperLibrary.class); // the simulated SDK where absent

    /**
     * This call takes no arguments and returns only an int, so any device it finds cannot come
     * back through the call itself. The declared route for DEVICE_LOCATION_DESC values is the
     * OnDeviceFoundCallback given to BCSDK_AddSearchCallback.
     */
    int BCSDK_DeviceSearchOnce();

    /**
     * Adds callback method to the device search.
     *
     * @param callback found devices callback, contains one device data at a time.
     * @param user     - user pointer that will be joined to the device data
     */
    int BCSDK_AddSearchCallback(
            OnDeviceFoundCallback callback,
            Pointer user);

    /**
     * Adds device configuration
     *
     * @param desc       login description
     * @param callback   device callback
     * @param deviceHndl device handle to be used in other device calls.
     */
    int BCSDK_AddDevice(
            DEVICE_LOGIN_DESC desc,
            DEVICE_CALLBACK_DESC callback,
            IntBuffer deviceHndl);

    /**
     * Retrieves device login description
     *
     * @param handl device handle
     * @param desc  login description
     */
    int BCSDK_GetDeviceLoginMessage(
            int handl,
            DEVICE_LOGIN_DESC desc);

    /**
     * Gets device extension information
     *
     * @param handl       device handle
     * @param extensionIn extension info
     */
    int BCSDK_GetDeviceExtension(
            int handl,
            PointerByReference extensionIn);

    /**
     * Declared void, so JNA returns nothing and the Java side cannot learn whether shutdown
     * succeeded. BCSDK_Open further down takes a device type and an audio codec format and does
     * return an int.
     */
    void BCSDK_Close();

    /**
     * Retrieves max device number
     *
     * @param deviceHndl device handle
     * @param max        max device number
     */
    int BCSDK_GetMaxDeviceNumber(
            int deviceHndl,
            IntBuffer max);

    /**
     * Retrieves device data count
     *
     * @param deviceHndl device handle
     * @param count      value for receiver count
     */
    int BCSDK_GetDeviceDataCount(
            int deviceHndl,
            BC_DATA_COUNT count);

    /**
     * Retrieves device type
     *
     * @param deviceHndl device handle
     * @param value      device type
     */
    int BCSDK_GetDeviceType(int deviceHndl, IntBuffer value);


    /**
     * Retrieves device state
     *
     * @param deviceHndl device handle
     * @param value      device state
     */
    int BCSDK_GetDeviceState(int deviceHndl, IntBuffer value);

    /**
     * The result is written into the IntBuffer as one int. If that buffer is a view of a direct
     * ByteBuffer, set ByteOrder.nativeOrder() on the ByteBuffer before calling asIntBuffer(). A
     * ByteBuffer starts out big-endian, so on a little-endian machine a native 1 would read back
     * as 16777216.
     */
    int BCSDK_GetDeviceConnectionType(int deviceHndl, IntBuffer value);

    /**
     * JNA converts uid to a NUL-terminated native string in temporary memory that exists only for
     * the duration of the call, and a null uid becomes a NULL pointer. The final modifier on a
     * parameter of an abstract method has no effect on callers or on binding.
     */
    int BCSDK_GetP2PType(final String uid, IntBuffer value);

    /**
     * byte maps to an 8-bit native value. Java byte is signed, so values 0 to 127 pass as written.
     * For a flag, pass (byte) 1 or (byte) 0; an int argument does not compile here without the
     * cast.
     */
    int BCSDK_DeviceForceOpen(int handle, byte value);

    /**
     * This has the same (int, byte) shape as BCSDK_DeviceForceOpen, so the same flag rules apply.
     * Passing a wider value needs an explicit cast, which silently keeps only the low 8 bits:
     * (byte) 257 is 1.
     */
    int BCSDK_DeviceForceClose(int handle, byte value);

    /**
     * Retrieves diagnose logs
     *
     * @param fileParamsList logs list
     */
    int BCSDK_GetDiagnoseLogs(BC_DIAGNOSE_LOGS_LIST fileParamsList);

    /**
     * Retrieves device channel count
     *
     * @param deviceHndl            device handle
     * @param deviceChannelMaxCount max device channel number.
     */
    int BCSDK_GetDeviceChannelCount(int deviceHndl, IntBuffer deviceChannelMaxCount);


    /**
     * Retrieves adaptor device max number
     *
     * @param deviceHndl              device handle
     * @param adaptorDeviceMaxCountOut adaptor device max connect number.
     */
    int BCSDK_GetAdaptorDeviceMaxNumber(int deviceHndl, IntBuffer adaptorDeviceMaxCountOut);

    /**
     * Retrieves analog channel count
     *
     * @param deviceHndl device handle
     * @param value      analog channel count
     */
    int BCSDK_GetAnalogChannelCount(int deviceHndl, IntBuffer value);

    /**
     * Retrieves device support xml
     *
     * @param deviceHndl device handle
     * @param xmlBuffer  xml buffer
     */
    int BCSDK_GetDeviceSupportXML(int deviceHndl, BC_XML_DATA xmlBuffer);

    /**
     * Retrieves device info xml
     *
     * @param deviceHndl device handle
     * @param xmlBuffer  xml buffer
     */
    int BCSDK_GetDeviceInfoXML(int deviceHndl, BC_XML_DATA xmlBuffer);

    /**
     * Retrieves device ability xml
     *
     * @param deviceHndl device handle
     * @param xmlBuffer  xml buffer
     */
    int BCSDK_GetDeviceAbilityXML(int deviceHndl, BC_XML_DATA xmlBuffer);

    /**
     * Retrieves device encode profile xml
     *
     * @param deviceHndl device handle
     * @param xmlBuffer  xml buffer
     */
    int BCSDK_GetDeviceEncProfileXML(int deviceHndl, BC_XML_DATA xmlBuffer);

    /**
     * Retrieves device alarm input port count
     *
     * @param deviceHndl device handle
     * @param value      alarm input port count
     */
    int BCSDK_GetAlarmInPortCount(int deviceHndl, IntBuffer value);

    /**
     * Retrieves device alarm output port count
     *
     * @param deviceHndl device handle
     * @param value      alarm output port count
     */
    int BCSDK_GetAlarmOutPortCount(int deviceHndl, IntBuffer value);

    /**
     * Retrieves encode table
     *
     * @param deviceHndl           device handle
     * @param channel              device channel
     * @param encProfileTableListOut encode profile table list
     */
    int BCSDK_GetEncodeTable(int deviceHndl,
                                     int channel,
                                     BC_ENC_PROFILE_TABLE encProfileTableListOut);


    int BCSDK_GetDeviceAuthMode(int deviceHndl, IntBuffer authMode);

    /**
     * Only the Java types and their order reach the native side. Parameter names such as
     * deviceHandl here and deviceHndl elsewhere are invisible to JNA and can be renamed freely,
     * unlike the method name.
     */
    int BCSDK_GetSupportDeleteRecord(int deviceHandl, ByteBuffer value);

    int BCSDK_GetSupportExport(int deviceHandl, ByteBuffer value);

    /**
     * No device handle is passed, so nothing in the call selects a device. BCSDK_SetSpeakerVolume
     * further down has the same handle-free shape and takes the value as a plain int.
     */
    int BCSDK_GetSpeakerVolume(IntBuffer volume);

    /**
     * Function: BCSDK_Encrypt
     *
     * @param cryptBuf data to encrypt.
     */
    int BCSDK_Encrypt(
            BC_CRYPT_BUF cryptBuf);

    /**
     * As with the other GetSupport calls, the answer comes back in the ByteBuffer, not in the int
     * result. Read it with the absolute get(0), which ignores the buffer's position. JNA passes no
     * capacity, so the buffer must already be as large as whatever the native side writes.
     */
    int BCSDK_GetSupportCommonAp(int deviceHndl, ByteBuffer support);

    int BCSDK_GetSupportApCfg(int deviceHndl, ByteBuffer support);

    int BCSDK_GetDeviceNorm(int deviceHndl, IntBuffer intBuffer);

    int BCSDK_DeviceStatOpen(int deviceHndl);

    int BCSDK_DeviceStatClose(int deviceHndl);

    /**
     * A Structure argument without ByValue is passed as a pointer. JNA writes the Java field
     * values into native memory before the call and reads that memory back into the fields after
     * it returns. Values the native side fills in are therefore visible on return without an
     * explicit read().
     */
    int BCSDK_GetNetCmdStat(int deviceHndl, BC_CMD_STAT_LIST pNetCmdStatOut);

    int BCSDK_GetIOInputNumber(int deviceHndl, IntBuffer pInputNum);

    int BCSDK_GetIOOutputNumber(int deviceHndl, IntBuffer pOutputNum);

    int BCSDK_GetPTZMode(int deviceHndl, IntBuffer pPtzModeOut);

    /**
     * Unlike the device-wide GetIs calls, this one and the next two take a channel, so the same
     * device can answer differently per channel. A loop over channels makes one native call for
     * each.
     */
    int BCSDK_GetIsRecording(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetIsVideoLoss(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetIsCharge(int deviceHndl, int channel, ByteBuffer value);

    /**
     * A stream index joins the channel here, so each channel-and-stream pair is a separate query.
     * The stream is a plain int, and JNA does not check it against any of the stream constants in
     * this interface.
     */
    int BCSDK_GetIsLiveOpen(int deviceHndl, int channel, int stream, ByteBuffer value);

    int BCSDK_GetIsPlaybackOpen(int deviceHndl, int channel, int stream, ByteBuffer value);

    /**
     * There is no channel parameter, so the answer covers the device handle as a whole.
     */
    int BCSDK_GetIsDownloading(int deviceHndl, ByteBuffer value);

    int BCSDK_GetIsNVR(int deviceHndl, ByteBuffer isNVR);

    int BCSDK_GetIsIPC(int deviceHndl, ByteBuffer isIPC);

    int BCSDK_GetIsWifiIPC(int deviceHndl, ByteBuffer isWifiIPC);

    int BCSDK_GetIsBattery(int deviceHndl, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportEventBrief(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetSupportEventBriefForNVR(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetSupportAnimalEventLog(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetSupportCrosslineEventLog(int deviceHndl, int channel, ByteBuffer value);

    int BCSDK_GetSupportDogCatEvent(int deviceHndl, int channel, ByteBuffer value);

    /**
     * Function: BCSDK_CutLiveRecord
     *
     * @param deviceHndl device handle
     * @param channel    started live recording channel
     * @param sreamId    started live recording stream
     */
    int BCSDK_CutLiveRecord(int deviceHndl, int channel, int sreamId);

    /**
     * Function: BCSDK_CutPlaybackRecord
     *
     * @param deviceHndl device handle
     * @param channel    started playback recording channel
     * @param sreamId    started playback recording stream
     */
    int BCSDK_CutPlaybackRecord(int deviceHndl, int channel, int sreamId);

    /**
     * Function: BCSDK_GetDiskFreeSize
     *
     * @param path         the free size of the disk where PATH is located
     * @param diskFreeSize the free size of disk
     */
    int BCSDK_GetDiskFreeSize(String path, LongBuffer diskFreeSize);

    /**
     * Takes a file-system path instead of a device handle. The path is converted like every String
     * argument, and the flag comes back in the ByteBuffer.
     */
    int BCSDK_GetHasWritePermission(String path, ByteBuffer value);

    int BCSDK_CloseLocalRecordSchedule();

    /**
     * maxLen is the only size the native side learns, so it must not exceed uid.capacity(), or
     * native code may write past the buffer. If the result is NUL-terminated text, decode only up
     * to the first zero byte, not the whole capacity.
     */
    int BCSDK_GetChannelUid(int hndl, int channel, int byUid, ByteBuffer uid, int maxLen);

    /**
     * channel and channelType are both int, so swapping them compiles and silently asks about a
     * different channel. The answer goes to the IntBuffer, which the compiler keeps separate.
     */
    int BCSDK_GetChannelType(int hndl, int channel, int channelType, IntBuffer value);

    int BCSDK_GetBellLinkActionAbility(int hndl, IntBuffer value);

    int BCSDK_GetLightLinkActionAbility(int hndl, IntBuffer value);

    int BCSDK_GetSmartPlugLinkActionAbility(int hndl, IntBuffer value);

    int BCSDK_GetLightType(int hndl, int channel, IntBuffer value);

    int BCSDK_GetAudioTalkState(int handle, int channel, IntBuffer value);

    int BCSDK_EventLogBrief(int handle, BC_EVENT_LOG_BRIEF_PARAM value);

    /**
     * The live, local and playback record states share the (handle, channel, stream, IntBuffer)
     * shape, as does BCSDK_GetPlaybackState. One helper that takes a functional interface of that
     * shape can drive any of the four through a method reference.
     */
    int BCSDK_GetLiveRecordState(int handle, int channel, int stream, IntBuffer value);

    int BCSDK_GetLocalRecordState(int handle, int channel, int stream, IntBuffer value);

    int BCSDK_GetPlaybackRecordState(int handle, int channel, int stream, IntBuffer value);

    /**
     * Function: BCSDK_Decrypt
     *
     * @param cryptBuf data to decrypt.
     */
    int BCSDK_Decrypt(BC_CRYPT_BUF cryptBuf);

    /**
     * Get Default Server List Json Cfg
     *
     * @param jsonData jsonData
     */
    int BCSDK_GetDefaultServerListJson(BC_JSON_DATA jsonData);

    /**
     * Both strings go through the same temporary conversion. Passing null for either sends a NULL
     * pointer, not an empty string.
     */
    int BCSDK_DeviceSetLoginCache(int deviceHndl, String jsonCfg, String loginInfo);

    int BCSDK_GetIOTLinkAlarmInTypes(int handle, int channel, IntBuffer types);

    /**
     * BCSDK_AudioTalkOpen and BCSDK_AudioTalkOpen2 both start from (handle, channel); the first
     * also takes a BC_TALK_CONFIG. BCSDK_AudioTalkClose takes only (handle, channel), the same
     * pair used to open.
     */
    int BCSDK_AudioTalkOpen(int handle, int channel, BC_TALK_CONFIG config);

    int BCSDK_AudioTalkOpen2(int handle, int channel);

    /**
     * BC_TALK_STREAM_DATA is passed by reference, so each send copies its Java fields to native
     * memory before the call and reads them back afterwards.
     */
    int BCSDK_AudioTalkSendStream(int handle, int channel, BC_TALK_STREAM_DATA data);

    int BCSDK_AudioTalkClose(int handle, int channel);

    /**
     * The int-valued getters from here on follow one pattern: pass a fresh IntBuffer and read
     * get(0) afterwards. Reusing one buffer across calls is fine, because absolute get(0) and JNA
     * both ignore the position.
     */
    int BCSDK_GetIOTActionMaxNumber(int handle, IntBuffer value);

    int BCSDK_GetScheduleVersion(int handle, IntBuffer value);

    int BCSDK_GetPushType(int handle, IntBuffer value);

    int BCSDK_GetPushVersion(int handle, IntBuffer value);

    int BCSDK_GetQRAudios(int handle, BC_QR_AUDIOS_INFO value);

    int BCSDK_GetRfVersion(int handle, int channel, IntBuffer value);

    int BCSDK_GetRfNumbers(int handle, int channel, IntBuffer value);

    /**
     * Returns the operating-system code through the IntBuffer. BC_OS_TYPE_E further down uses 255
     * for unknown, so an unsigned view of the value is not needed for it.
     */
    int BCSDK_GetOperatingSystem(int handle, IntBuffer value);

    int BCSDK_GetNetworkVersion(int handle, int channel, IntBuffer value);

    int BCSDK_GetAvailableAIStayTimeDetectType(int handle, int channel, IntBuffer value);

    int BCSDK_DeleteRecFiles(int handle, BC_DEL_REC_FILES files);

    int BCSDK_GetSupportCropSnap(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAlarmVideoMark(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBatteryLongRunMode(int handle, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportBatteryBestMode(int handle, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportBatteryBalancedMode(int handle, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportBatteryDiyMode(int handle, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportBatteryUsage(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBatteryDevice(int handle, ByteBuffer value);

    int BCSDK_GetSupportDonglePairBatteryPack(int handle, ByteBuffer value);

    int BCSDK_GetSupportDongleLargeBatteryInfo(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportEventBriefChannelAlarmCount(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIVehicle(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDingDongCtrl(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDingDongSilentMode(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDingDongUpdate(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBinoStitch(int handle, int channel, ByteBuffer value);

    int BCSDK_GetBinoType(int handle, IntBuffer value);

    int BCSDK_GetSupportControlSnapStream(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCloudSignatureLoginCfg(int handle, ByteBuffer value);

    int BCSDK_GetSupportChangeMeshFreq(int handle, ByteBuffer value);

    int BCSDK_GetSupportAITargetSize(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportExceptionCfg(int handle, ByteBuffer value);

    int BCSDK_GetIotMaxNumber(int handle, IntBuffer value);

    int BCSDK_GetSupportAITrackFile(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAITrackSchedule(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPExtensionStream(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAITrack(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportEmailInterval(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBatteryStatus(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAlarmOutMainSwitch(int handle, ByteBuffer value);

    int BCSDK_GetSupportEncodeGopCfg(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportEncryptRecord(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCryEvent(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCryDetect(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCryEventLog(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupport3rdCloud(int handle, ByteBuffer value);

    int BCSDK_GetSupportCloud(int handle, ByteBuffer value);

    int BCSDK_GetSupport3rdCloudStatus(int handle, ByteBuffer value);

    int BCSDK_GetSupportAiPackageEvent(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAiOtherEvent(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAiModelList(int handle, int channel, int type, ByteBuffer value);

    int BCSDK_GetSupportAiTrackPriority(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAiUpdate(int handle, int channel, int type, ByteBuffer value);

    int BCSDK_GetSupportAnswerEvent(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAnswerEventLog(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAudioAlarmEnable(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupport3rdCloudTest(int handle, ByteBuffer value);

    int BCSDK_GetSupportChannelVersion(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIDetectConfig(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIDogCat(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIExtendRecord(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAudioAac(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAudioFrameSeparation(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIPackage(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBatAnalysis(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportEmailTask(int handle, ByteBuffer value);

    int BCSDK_GetSupportFTP(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPEnable(int handle, ByteBuffer value);

    int BCSDK_GetSupportFTPAutoDir(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPAutoDirByYearMonth(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDoorbellLightKeepOn(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDoorbellLightKeepOff(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDcCtrl(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCustomRingtone(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDeviceAuthCodeShare(int handle, ByteBuffer value);

    int BCSDK_GetSupportAccountBind(int handle, ByteBuffer value);

    int BCSDK_GetExportVideoInspectionFileAbility(int handle, IntBuffer value);

    int BCSDK_GetSupportEmailAnonymousLogin(int handle, ByteBuffer value);

    int BCSDK_GetSupportEmailCustomUserName(int handle, ByteBuffer value);

    int BCSDK_GetSupportEmailEnable(int handle, ByteBuffer value);

    int BCSDK_GetSupportDiagnosisData(int handle, ByteBuffer value);

    int BCSDK_GetSupportEmailNickName(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAITrackLimit(int handle, int channel, ByteBuffer value);

    int BCSDK_GetExportLogFileAbility(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportBuzzer(int handle, ByteBuffer value);

    int BCSDK_GetSupportBuzzerTask(int handle, ByteBuffer value);

    int BCSDK_GetSupportBuzzerEnable(int handle, ByteBuffer value);

    int BCSDK_GetSupportAIFace(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportEventLog(int handle, int channel, ByteBuffer value);

    int BCSDK_GetIsBASE(int handle, ByteBuffer value);

    int BCSDK_GetSupportAIDetectArea(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDoorbellLight(int handle, int channel, ByteBuffer value);

    /**
     * count travels beside the buffer as the only size information, so keep it no larger than
     * value.capacity(). BCSDK_GetPushSecretCode below has the same three-argument shape.
     */
    int BCSDK_GetBootSecret(int handle, ByteBuffer value, int count);

    int BCSDK_GetPushSecretCode(int handle, ByteBuffer value, int count);

    int BCSDK_GetSleepMode(int handle, IntBuffer value);

    int BCSDK_GetSupportCloudCfg(int handle, ByteBuffer value);

    int BCSDK_GetSupportCloudSchedule(int handle, ByteBuffer value);

    int BCSDK_GetSupportCloudTask(int handle, ByteBuffer value);

    int BCSDK_GetSupportCameraMode(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAISensitivity(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAdminNickname(int deviceHndl, ByteBuffer value);

    int BCSDK_GetSupportAudioVolumeCfg(int deviceHndl, int channel, ByteBuffer value);


    /**
     * Function: BCSDK_GetSupportExternStreamAiTaaging
     *
     * @param deviceHndl device handle
     * @param channel channel index
     * @param supported support AI tag
     */
    int BCSDK_GetSupportExternStreamAiTaaging(int deviceHndl, int channel, ByteBuffer supported);

    /**
     * Function: BCSDK_GetSupportAudioFileList
     *
     * @param deviceHndl device handle
     * @param channel channel index
     * @param support support audio file list
     */
    int BCSDK_GetSupportAudioFileList(int deviceHndl, int channel, ByteBuffer support);

    /**
     * Function: BCSDK_GetSupportExpandWifiCfg
     *
     * @param deviceHndl device handle
     * @param channel index
     * @param support expand WiFi cfg support
     */
    int BCSDK_GetSupportExpandWifiCfg(int deviceHndl, int channel, ByteBuffer support);

    /**
     * The search result travels inside BC_RECORD_FILE_SEARCH_PARAM, which JNA writes before the
     * call and reads back after it. BCSDK_RecordFilesSearch takes the same structure type.
     */
    int BCSDK_AlarmVideosSearch(int handle, int channel, BC_RECORD_FILE_SEARCH_PARAM param);

    /**
     * A Structure[] argument is passed as one pointer to the first element, so the elements must
     * sit in one contiguous native block, such as one made by Structure.toArray. JNA rejects an
     * array whose elements were allocated separately.
     */
    int BCSDK_DrawLineInYuv420Data(RENDER_VIDEO_PLANE_DESC[] planes, int width, int height, int startX, int startY,
            int endX, int endY, int color);

    /**
     * Strides are bytes per row, so the sample for pixel (x, y) sits at y * yStride + x in yData.
     * With 4:2:0 planes, the chroma sample for that pixel is at (y / 2) * uvStride + x / 2 in
     * uData and vData. For (10, 4) that is 4 * yStride + 10 and 2 * uvStride + 5.
     */
    int BCSDK_DrawLineInYuvData(ByteBuffer yData, ByteBuffer uData, ByteBuffer vData, int yStride, int uvStride,
            int width, int height, int startX, int startY, int endX, int endY, int color);

    /**
     * The rectangle variants take exactly the same parameter lists as the matching line variants,
     * so switching between line and rectangle needs only a different method name.
     */
    int BCSDK_DrawRectInYuv420Data(RENDER_VIDEO_PLANE_DESC[] planes, int width, int height, int startX, int startY,
            int endX, int endY, int color);

    int BCSDK_DrawRectInYuvData(ByteBuffer yData, ByteBuffer uData, ByteBuffer vData, int yStride, int uvStride,
            int width, int height, int startX, int startY, int endX, int endY, int color);

    /**
     * The event-log search is split into Open, Once and Close calls, each with its own parameter
     * Structure. Their declaration order here, Close first, does not matter to JNA or Java.
     */
    int BCSDK_EventLogSearchClose(int handle, BC_EVENT_LOG_SEARCH_CLOSE_PARAM param);

    int BCSDK_EventLogSearchOnce(int handle, BC_EVENT_LOG_SEARCH_ONCE_PARAM param);

    int BCSDK_EventLogSearchOpen(int handle, BC_EVENT_LOG_SEARCH_OPEN_PARAM param);

    int BCSDK_GetDdnsVersion(int handle, IntBuffer value);

    /**
     * FloatBuffer slots are 32-bit floats. No count is passed, so allocate as many floats as the
     * native side writes.
     */
    int BCSDK_GetDoorbellCoverCrop(int handle, FloatBuffer value);

    /**
     * Same four-argument shape as the record-state getters, with the state written into the
     * IntBuffer.
     */
    int BCSDK_GetPlaybackState(int handle, int channel, int stream, IntBuffer value);

    /**
     * BC_SMARTHOME_ABILITY_INFO is filled by the native side and read back into its Java fields
     * when the call returns.
     */
    int BCSDK_GetSmarthomeAbility(int handle, BC_SMARTHOME_ABILITY_INFO value);

    int BCSDK_GetSupportAI(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIAnimal(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIDenoise(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIFreeDrawing(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIOther(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIPeople(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAISnapTlps(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAIStayTime(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAITrackData(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAITrackDogCat(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAudio(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAudioAlarmSchedule(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAutoFocus(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAutoNtp(int handle, ByteBuffer value);

    int BCSDK_GetSupportAutoPt(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAutoReply(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportAutoUpdate(int handle, ByteBuffer value);

    int BCSDK_GetSupportBatteryMode(int handle, int channel, int stream, ByteBuffer value);

    int BCSDK_GetSupportChinese(int handle, ByteBuffer value);

    int BCSDK_GetSupportCloudTest(int handle, ByteBuffer value);

    int BCSDK_GetSupportCoverPreview(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportCrossLineDetect(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDDNSCfg(int handle, ByteBuffer value);

    int BCSDK_GetSupportDateFormat(int handle, ByteBuffer value);

    int BCSDK_GetSupportDigitalZoom(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportDongle(int handle, ByteBuffer value);

    int BCSDK_GetSupportExposeDetectLevel(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportExtenStream(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportExtenStreamCfg(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportExtendStreamSnap(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPPicture(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPPictureResolutionConfig(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPPictureResolutionCustom(int handle, int channel, ByteBuffer value);

    int BCSDK_GetSupportFTPPictureSingleOverwritePolicy(int handle, int channel, ByteBuffer value);

    // Native "GetSupport" capability queries of the BCSDK wrapper library; each fills the given buffer.
    int BCSDK_GetSupportMobileTrace(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * These parameters are named lHandle and lChannelID, but they are Java int and go out as
     * 32-bit values, like handle and channel elsewhere. The l prefix changes nothing in the
     * binding.
     */
    int BCSDK_GetSupportNasBind(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNasUnbind(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNasV2(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNasBindStatusInfo(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNoAckUpgrade(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNoBuiltInBattery(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportNonmotorvehicleEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportNonmotorvehicleEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportNtp(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNvrDeviceAuthCodeShare(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportNvrGetWifiSignal(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSyncUTCTime(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportONVIF(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportONVIFEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportOnly4Directions(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSnaptlp(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSnaptlpsEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportOsdWaterMark(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportOsdPadding(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportOutput(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportP2PDomainName(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportP2PEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportP2PPort(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPTSelfTestCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPTZSetting(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPackageEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPdodCfg(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPeopleEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPeopleEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPerformance(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPeripheralList(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPeripheralUpgradeStat(int lHandle, ByteBuffer praramMask);

    /**
     * This call and a few others (BCSDK_GetSupportReboot, BCSDK_GetSupportFishEyeCfg,
     * BCSDK_GetSupportIspFirstFrameStrategy) take a third int before the buffer. JNA passes
     * arguments by position only, so the order here must match the native order exactly.
     */
    int BCSDK_GetSupportPhotoRecordEnable(int lHandle, int lChannelID, int lCmdID, ByteBuffer praramMask);

    int BCSDK_GetSupportPhotoRecordNumber(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPhotoRecordSchedule(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPhotoReplay(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPolling(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPowerMode(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPowerSavingTask(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPppoe(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPreAudioAlarm(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPreviewAiStream(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPreviewReplayLimit(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPt(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtz3DLocation(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzCruise(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzCruiseSchedule(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzCruiseState(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzCurPosition(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzPreset(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzPresetImage(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzSpeed(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPtzTrackTime(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPush(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPushConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPushConsentAgreement(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPushDelay(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportPushEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPushTask(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPushTest(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportPushV2(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRF(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRTMP(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRTMPEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRTSP(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRTSPEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportReboot(int lHandle, int lChannelID, int lCmdID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecMaxTime(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecOverWriteCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecPackDurationCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecPreRecordCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecRecordExtensionCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecRecordExtensionTimeList(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecSchedule(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecSettings(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRecordBackUp(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRecordEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRemoteUpgrade(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportBralerexCloudLogin(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportReplay(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportReplayExternStream(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportReplayIpc(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportReplayMobileStream(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportReplaySpeed(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportReplaySubStream(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportReplayV2(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportReportNetInfo(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportRfConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRfInterval(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRfMaxAlarmTime(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRfMotionDetectCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRfSensitivityValue(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRfSensorAlarmConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportRichNotification(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSDCard(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSDCardFormatWithoutReboot(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSamba(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSceneMode(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSeek(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSelectAlarmAudioFile(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportServerControlStreamType(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportShelterCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportShowQrcode(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSimModule(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSingleChannelMultiStreamTypeReplay(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportSleepModeEnable(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSleepModePosition(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSleepModeReport(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSpeedContolUpgrade(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportStandardFocusingAlgorithm(int lHandle, int lChannelID, ByteBuffer praramMask);

    /**
     * Method names such as this one are the native symbol names and must stay spelled exactly as
     * they are. Only parameter names may be changed.
     */
    int BCSDK_GetSupportSubStreamAiTaaging(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSubStreamSnap(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportSubStreamVideoEncTypeConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportTalk(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportTalkEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportTextFeature(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportTextOfPicture(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportTimeFormat(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportTimelapse(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportTimelapseDeviceList(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportTimelapseThumbnail(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportTimingRecord(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportTrackShelterCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportUpgrade(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportUpnp(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportVehicleEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportVehicleEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportVideoLost(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportVideoStandard(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportViewPlan(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportVisitorEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportVisitorEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportVisitorLoudspeaker(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportVmsClient(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPPictureSwapOverwritePolicy(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPSEncrypt(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPServer(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPSubStream(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPTest(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPVideoSingleOverwritePolicy(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFTPVideoSwapOverwritePolicy(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFaceEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFestiveAudio(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFishEyeCfg(int lHandle, int lChannelID, int lCmdID, ByteBuffer praramMask);

    int BCSDK_GetSupportFishEyeSubChnCtrl(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlight(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightAlwaysOnAtNight(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightAutoByPreview(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightAutoIndependent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightBrightnessAutoAdjusts(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightBrightnessCtrl(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightColorTemperature(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightFlicker(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightIntelligenceMode(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightLightAlarmMode(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightMultiBrightness(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightSchedule(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightScheduleMode(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightScheduleModeV2(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFloodlightThreshold(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportFullFrameSnap(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportGDPR(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportGPS(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportGlareDetectLevel(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportGpsEnable(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportGuardPoint(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportGuardPointImage(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportHDD(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHomehub(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHttpPort(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHttpPortEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHttpsCertInfo(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHttpsPort(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHttpsPortEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHubAddRepeater(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportHubDingDong(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportHybridge(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportIFramePreview(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportIFrameReplay(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportIRLedBrightnessConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportImageDetectEnable(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportImport(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportImportExportImage(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIndicatorLight(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportInitAP(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportInstantAudio(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIntrudeEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIntrusionDetect(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIoiteringDetect(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIsp3dnr(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspAntiFlick(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspBacklight(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspBinningModeCfg(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspBright(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspBrightDarkRegulate(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspContrast(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspDayNight(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspDayNightThreshold(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspDayNightThresholdValueConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspExposureMode(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspFirstFrameStrategy(int lHandle, int lChannelID, int lCmdID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspFlip(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspHue(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspMirror(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspSatruation(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspSharpen(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportIspWhiteBalance(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLEDControl(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLargeBatteryInfoConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLegacyDetect(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLegacyEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLinkIoTDevice(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportLinkage(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportLinkageEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLinkageIPC(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLogSearch(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportLoiteringEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLongRunPreRecord(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLossDetect(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportLossEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMD(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMDEvent(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMDTriggerAudio(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMDTriggerRecord(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMDWithPIR(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMachineDingDong(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMainStreamAiTaaging(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMainStreamSnap(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMainStreamVideoEncTypeConfig(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportManualRecordEnable(int lHandle, ByteBuffer praramMask);

    int BCSDK_GetSupportManualRingDown(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMdEventLog(int lHandle, int lChannelID, ByteBuffer praramMask);

    int BCSDK_GetSupportMediaPort(int lHandle, ByteBuffer praramMask);

    // JNA binds each method to the native export with exactly the same name. The lookup happens on
    // first call, so a renamed or misspelled method only fails, with UnsatisfiedLinkError, when it is
    // first invoked, not when the library loads. Parameter types must match the native widths: int and
    // float are 32 bits and long is 64 bits.
  ///////////////////////////////////////////////////////////////////////////////////////
  // 回调
  interface OnRenderFrameCallback extends Callback{
    /**
     * This one callback type serves BCSDK_LiveOpen, BCSDK_PlaybackOpen, BCSDK_PlaybackOpenV2 and
     * BCSDK_SetLiveCallback. RENDER_FRAME_DESC arrives by reference and JNA reads it before apply
     * runs. handle and the two type ints arrive as plain 32-bit values.
     */
    void apply(int handle, int eStreamType, int eFrameType, RENDER_FRAME_DESC pRenderFrameInfo, Pointer pUserParam);
  }

  int BCSDK_GetSupportWiFi(int handle, ByteBuffer pSupportWiFi);

  int BCSDK_GetSupportWiFiCfg(int handle, ByteBuffer pSupportWiFiCfg);

  int BCSDK_GetSupportWiFiFreqPolicy(int handle, ByteBuffer pCfg);

  int BCSDK_GetSupportWiFiTest(int handle, int channel, ByteBuffer pWiFiTestProperty);

  int BCSDK_GetSupportWifiSdbCfg(int handle, int channel, ByteBuffer pSupportWifiSdb);

  int BCSDK_GetSupportWifiTestAtWireless(int handle, ByteBuffer tmpSupportWifiTestAtWireless);

  int BCSDK_GetSupportYoloWorld(int handle, int channel, ByteBuffer pSupportYoloWorldCfg);

  int BCSDK_GetSupportZoomAndFocus(int handle, int channel, ByteBuffer pSupportZoomAndFocus);

  int BCSDK_GetSupportZoomAndFocusSliderCfg(int handle, int channel, ByteBuffer pSupportZoomAndFocusSliderCfg);

  int BCSDK_GetSupportedAnimalTypes(int handle, int channel, IntBuffer pSupportedTypes);

  int BCSDK_GetSupportedPtDirection(int handle, int iTraceType, IntBuffer pSupportedType);

  /**
   * BC_TIME_STAT_LIST is both the request and the result: JNA writes it out, and after the call
   * its fields hold whatever the native side stored.
   */
  int BCSDK_GetTimeStat(int handle, BC_TIME_STAT_LIST time_stat);

  int BCSDK_GetTimelapseIsDownloading(int handle, ByteBuffer pIsDownloadTimelapseVideo);

  /**
   * Returns only an int and has no output argument, so any topology data cannot arrive through
   * this call.
   */
  int BCSDK_GetTopologyInfo(int handle, int nChannelId);

  /**
   * No handle. The LongBuffer receives 64-bit values, and a LongBuffer shorter than what is
   * written lets native code run past its end.
   */
  int BCSDK_GetTotalBitrates(LongBuffer pTotalSendBitrates);

  int BCSDK_GetUserVersion(int handle, IntBuffer pnUserVersion);

  int BCSDK_GetWifiTestRetCode(int handle, int channel, int test_type);

  /**
   * The image-summary calls come as Open, Get and Close, each with its own parameter Structure.
   * The intelligent-answer calls after them follow the same three-step shape.
   */
  int BCSDK_ImageSummaryClose(int handle, BC_IMAGE_SUMMARY_CLOSE_PARAM pCloseParam);

  int BCSDK_ImageSummaryGet(int handle, BC_IMAGE_SUMMARY_GET_PARAM pGetParam);

  int BCSDK_ImageSummaryOpen(int handle, BC_IMAGE_SUMMARY_OPEN_PARAM pOpenParam);

  int BCSDK_IntelligentAnswerClose(int handle, BC_INTELLIGENT_ANSWER_CLOSE_PARAM pCloseParam);

  int BCSDK_IntelligentAnswerGet(int handle, BC_INTELLIGENT_ANSWER_GET_PARAM pGetParam);

  int BCSDK_IntelligentAnswerOpen(int handle, BC_INTELLIGENT_ANSWER_OPEN_PARAM pOpenParam);

  /**
   * BCSDK_JsonApiPrintSupportUrl and BCSDK_JsonApiRegister are void and take no arguments, so they
   * cannot report failure to Java.
   */
  void BCSDK_JsonApiPrintSupportUrl();

  void BCSDK_JsonApiRegister();

  /**
   * apiName is converted for this call only. A null name becomes a NULL pointer, not an empty
   * string.
   */
  int BCSDK_JsonApiRegisterOne(String apiName);

  /**
   * No length is passed with buf, so the native side cannot learn its capacity, and the buffer
   * must already be large enough for whatever is written. BCSDK_JsonApiRespond below, by contrast,
   * takes its buffer together with an explicit length.
   */
  int BCSDK_JsonApiRequest(String pszUri, ByteBuffer buf);

  /**
   * nDateBufLen must not exceed pszDateBuf.capacity(), since it is the only size the native side
   * sees.
   */
  int BCSDK_JsonApiRespond(ByteBuffer pszDateBuf, int nDateBufLen);

  int BCSDK_LiveClose(int handle, int iChannelId, int iStream);

  /**
   * BC_STREAM_PLAY_INFO is read back after the call. BCSDK_PlaybackGetStreamPlayInfo fills the
   * same structure type for playback streams.
   */
  int BCSDK_LiveGetStreamPlayInfo(int handle, int channelId, int stream, BC_STREAM_PLAY_INFO pPlayInfo);

  /**
   * mute is a byte flag, so (byte) 1 and (byte) 0 are the plain choices. BCSDK_PlaybackMute has
   * the same flag shape for playback.
   */
  int BCSDK_LiveMute(int handle, int channelId, int streamId, byte mute);

  /**
   * Passing null for pRenderFrameUserData sends a NULL pointer. The callback and this Pointer are
   * chosen per open call, so two open streams can share one callback object.
   */
  int BCSDK_LiveOpen(int handle, int uiChannelID, int uiLiveID, OnRenderFrameCallback onRenderFrameCallback, Pointer pRenderFrameUserData);

  /**
   * bEnable and the bFlag of the next call are both bytes, so pass them with a (byte) cast.
   */
  int BCSDK_LiveSetDrawAIRect(int handle, int iChannelID, int iStreamID, byte bEnable);

  int BCSDK_LiveSetDrawSmartAI(int handle, int iChannelID, int iStream, byte bFlag);

  int BCSDK_LiveSetSmartAICfg(int handle, int iChannelID, int iStream, BC_TLV_SMART_AI_REC_INFO cfg);

  /**
   * BCSDK_PlaybackSetYoloRectFilter takes the same BC_AI_YOLO_FILTER_LIST type, so one filled
   * filter list can be applied to live and playback streams alike.
   */
  int BCSDK_LiveSetYoloRectFilter(int handle, int iChannelID, int iStream, BC_AI_YOLO_FILTER_LIST realicaionstatus_list);

  int BCSDK_LoggerClose();

  /**
   * Both strings are converted to temporary native copies, and level is a plain int.
   * BCSDK_SetLogLevel further down takes a level on its own, and BCSDK_PlayerLoggerInit takes a
   * path and a file name instead.
   */
  int BCSDK_LoggerInit(String logfolder, String application, int level);

  int BCSDK_LoggerOpen();

  /**
   * Takes the same two Structures as BCSDK_AddDevice, but an existing handle replaces the
   * IntBuffer, so this call never writes a new handle back.
   */
  int BCSDK_ModifyDevice(int handle, DEVICE_LOGIN_DESC pDeviceLoginDesc, DEVICE_CALLBACK_DESC pDeviceCallbackDesc);

  int BCSDK_Mp4FileInfo(String pInPath, IntBuffer pWidth, IntBuffer pHeight, IntBuffer pDuration);

  /**
   * MergeFiles.ByValue copies the whole structure into the call's arguments. The native side works
   * on that copy, so nothing it changes shows up in the Java object afterwards. nMode and iFlag
   * are plain ints that follow the output path.
   */
  int BCSDK_Mp4FileMerge(MergeFiles.ByValue mergeFilesName, String pOutPath, int nMode, int iFlag);

  /**
   * Both arguments are plain ints passed by position. uDeviceType comes first and the audio codec
   * format second, and the compiler will not catch them swapped.
   */
  int BCSDK_Open(int uDeviceType, int uiAudioCodecFormat);

  int BCSDK_OpenLocalRecordSchedule();

  /**
   * The eight direction moves take (handle, channel, param); focus, iris and zoom take (handle,
   * channel, speed); BCSDK_PTZScanAuto takes an option; BCSDK_PTZStop takes only (handle,
   * channel). All of these are 32-bit positional ints, so a speed passed in the channel slot
   * compiles without complaint.
   */
  int BCSDK_PTZDown(int handle, int nChannelId, int param);

  int BCSDK_PTZDownLeft(int handle, int nChannelId, int param);

  int BCSDK_PTZDownRight(int handle, int nChannelId, int param);

  int BCSDK_PTZFocusFar(int handle, int iChannelId, int speed);

  int BCSDK_PTZFocusNear(int handle, int iChannelId, int speed);

  int BCSDK_PTZIrisClose(int handle, int iChannelId, int speed);

  int BCSDK_PTZIrisOpen(int handle, int iChannelId, int speed);

  int BCSDK_PTZLeft(int handle, int nChannelId, int param);

  int BCSDK_PTZRight(int handle, int nChannelId, int param);

  int BCSDK_PTZScanAuto(int handle, int channel, int option);

  int BCSDK_PTZStop(int handle, int iChannelId);

  int BCSDK_PTZUp(int handle, int nChannelId, int param);

  int BCSDK_PTZUpLeft(int handle, int nChannelId, int param);

  int BCSDK_PTZUpRight(int handle, int nChannelId, int param);

  int BCSDK_PTZZoomIn(int handle, int iChannelId, int speed);

  int BCSDK_PTZZoomOut(int handle, int iChannelId, int speed);

  /**
   * BCSDK_PaginationDownload and the Open, Once and Close search calls all place the channel as a
   * separate int before their parameter Structure. The event-log search calls take only a handle
   * and a Structure.
   */
  int BCSDK_PaginationDownload(int handle, int iChannelID, BC_PAGINATION_DOWNLOAD_PARAM pDownloadParam);

  int BCSDK_PaginationSearchClose(int handle, int iChannelID, BC_PAGINATION_SEARCH_CLOSE_PARAM pCloseParam);

  int BCSDK_PaginationSearchOnce(int handle, int iChannelID, BC_PAGINATION_SEARCH_ONCE_PARAM pSearchParam);

  int BCSDK_PaginationSearchOpen(int handle, int iChannelID, BC_PAGINATION_SEARCH_OPEN_PARAM pOpenParam);

  /**
   * PcmFileInfo.ByValue is copied into the call, while the output path goes as a temporary native
   * string.
   */
  int BCSDK_Pcm2wav(PcmFileInfo.ByValue pcm_file_path_name, String wav_to_Save_Filepath);

  /**
   * There are two close paths. This one identifies the stream by server, resource and stream ints,
   * while BCSDK_PlaybackCloseV2 packs the identification into BC_V2_PLAYBACK_CLOSE.
   */
  int BCSDK_PlaybackClose(int handle, int iServer, int iResId, int iStream);

  int BCSDK_PlaybackCloseV2(int handle, BC_V2_PLAYBACK_CLOSE pV2PlaybackClose);

  // 获取播放的流相关信息
  int BCSDK_PlaybackGetStreamPlayInfo(int handle, int server_id, int iStreamID, BC_STREAM_PLAY_INFO pPlayInfo);

  int BCSDK_PlaybackMute(int handle, int uiServerID, int iStream, byte bFlag);

  /**
   * Takes four strings, four ints, a float, a callback and a Pointer, all passed by position.
   * seek_pos is a 32-bit float with about seven significant digits, so 16777217 becomes 16777216.
   * Any of the four strings may be null, which becomes a NULL pointer.
   */
  int BCSDK_PlaybackOpen(int handle, int iServer, String url, String userName, String password, String token,
                         int iResID, float seek_pos, OnRenderFrameCallback onRenderFrameCallback, Pointer pRenderFrameUserData, int streamID);

  /**
   * The V2 open packs everything except the callback and user data into BC_PLAYBACK_BY_TM_INFO,
   * which JNA writes out before the call and reads back after.
   */
  int BCSDK_PlaybackOpenV2(int handle, BC_PLAYBACK_BY_TM_INFO pPlaybackByTmInfo,OnRenderFrameCallback onRenderFrameCallback, Pointer pRenderFrameUserData);

  int BCSDK_PlaybackPause(int handle, int iServer, int iStream);

  /**
   * BC_TIME is passed here by reference, as a pointer, while BCSDK_StartDownloadByTime and the
   * timelapse searches take BC_TIME.ByValue, a copy. The two classes are not interchangeable; each
   * declaration fixes which one the native side receives.
   */
  int BCSDK_PlaybackSeek(int handle, BC_TIME iPos, int iStream);

  /**
   * BC_SEEK_BY_TM_INFO carries the seek target, so unlike BCSDK_PlaybackSeek there is no separate
   * stream argument.
   */
  int BCSDK_PlaybackSeekV2(int handle, BC_SEEK_BY_TM_INFO pSeekByTmInfo);

  int BCSDK_PlaybackSetDrawAIRect(int handle, int uiServerID, int streamId, byte bFlag);

  int BCSDK_PlaybackSetDrawSmartAI(int handle, int iServer, int iStream, byte bFlag);

  int BCSDK_PlaybackSetYoloRectFilter(int handle, int iServer, int iStream, BC_AI_YOLO_FILTER_LIST yoloFilterList);

  /**
   * Start, pause, step and stop all take the same (handle, iServer, iStream) triple, so the three
   * ints used to address a playback must be kept together.
   */
  int BCSDK_PlaybackStart(int handle, int iServer, int iStream);

  int BCSDK_PlaybackStep(int handle, int iServer, int iStream);

  int BCSDK_PlaybackStop(int handle, int iServer, int iStream);

  int BCSDK_PlayerLoggerInit(String logPath, String fileName);

  void BCSDK_ReInitP2p();

  /**
   * Shares BC_RECORD_FILE_SEARCH_PARAM with BCSDK_AlarmVideosSearch, so one structure type serves
   * both searches. Each call re-synchronizes the structure with native memory.
   */
  int BCSDK_RecordFilesSearch(int handle, int channel, BC_RECORD_FILE_SEARCH_PARAM searchParam);

  /**
   * SDK_LogPrintContext.ByValue is copied into the call, so changing the Java object afterwards
   * does not reach the native side; registering a change takes another call.
   */
  int BCSDK_RegisterLogFuc(SDK_LogPrintContext.ByValue userLogPrintContext);

  int BCSDK_Remote3rdCloudTest(int handle);

  int BCSDK_RemoteAddLinkage(int handle, BC_LINKAGE_ITEM_ADD pLinkageItemAdd);

  int BCSDK_RemoteAddLinkageIPC(int handle, int channel, BC_LINKAGE_IPC_ITEM_ADD pLinkageIpcItemAdd);

  int BCSDK_RemoteBackupTlps(int handle, BC_BACKUP_TLPS_PARAM pBackupTlpsParam);

  int BCSDK_RemoteBaseDeleteOnlineDevice(int handle, BC_BASE_ONLINE_DEVICE_INFO pOnlineDeviceInfo);

  int BCSDK_RemoteBindCloud(int handle, BC_BIND_CLOUD pBindCload);

  int BCSDK_RemoteCancelBackup(int handle);

  int BCSDK_RemoteCloudTest(int handle);

  /**
   * The state is written into the IntBuffer pnState, while iState is an input int. Both are typed
   * so that swapping them does not compile.
   */
  int BCSDK_RemoteConfigState(int handle, int channel, int iState, IntBuffer pnState);

  /** 查询配置状态 */
  int BCSDK_RemoteConfigState2(int handle, int channel, int reason, int iState, IntBuffer pnState);

  /**
   * The IoT variant adds an extra int between channel and state compared with
   * BCSDK_RemoteConfigState, and BCSDK_RemoteConfigState2 puts a reason in that slot. All three
   * write their answer into an IntBuffer.
   */
  int BCSDK_RemoteConfigStateIoT(int handle, int channel, int extra, int state, IntBuffer pState);

  int BCSDK_RemoteCreatePushListener(int handle, BC_PUSH_CREATE_LISTENER_PARAM paras);

  int BCSDK_RemoteCropSnap(int handle, int iChannelId, BC_CROP_SNAP_INFO pCropSnapInfo);

  int BCSDK_RemoteCruiseInvoke(int handle, int iChannelId, int iPresetPoitId);

  int BCSDK_RemoteCruiseStop(int handle, int iChannelId, int iResult);

  int BCSDK_RemoteDeleteAudioFile(int handle, int iChannelId, BC_AUDIO_FILE_INFO pAudioFileInfo);

  int BCSDK_RemoteDeleteLinkage(int handle, BC_LINKAGE_ITEM_DELETE pLinkageItemDelete);

  int BCSDK_RemoteDeleteLinkageIPC(int handle, int channel, BC_LINKAGE_IPC_ITEM_DELETE pLinkageIpcItemDelete);

  int BCSDK_RemoteDeleteRecordByTime(int handle, int channelId, BC_DELETE_RECORD_FILE pDeleteRecordFile);

  int BCSDK_RemoteDeviceDetect(int handle, BC_DEVICE_DETECT_INFO bcDeviceDetectInfo);

  int BCSDK_RemoteDeviceSleep(int handle);

  int BCSDK_RemoteDingDongCtrl(int handle, int channel, BC_DINGDONG_CTRL pDingDongCtrl);

  int BCSDK_RemoteDingDongManualRing(int handle, int channel, BC_DINGDONG_MANUAL_RING pDingDongManualRing);

  int BCSDK_RemoteDingDongPair(int handle, int channel, BC_DINGDONG_IDENTIFIER pDingDongIdentifier);

  int BCSDK_RemoteDingDongUnpair(int handle, int channel, BC_DINGDONG_IDENTIFIER pDingDongIdentifier);

  int BCSDK_RemoteDonglePair(int handle, int channel, BC_DONGLE_IDENTIFIER pDongleIdentifier);

  int BCSDK_RemoteDongleSub1gCtrl(int handle, int channel, BC_DONGLE_SUB1G_CTRL pSub1gCtrl);

  int BCSDK_RemoteDongleUnPair(int handle, int channel, BC_DONGLE_IDENTIFIER pDongleIdentifier);

  int BCSDK_RemoteEmailTest(int handle, BC_EMAIL_CFG pEmailCfg);

  int BCSDK_RemoteExportAudioFile(int handle, int iChannelId, BC_RINGTONE_FILE_INFO pAudioFileInfo);

  int BCSDK_RemoteExportConfig(int handle, BC_CONFIG_FILE_INFO pConfigFileInfo);

  int BCSDK_RemoteExportImageFile(int handle, int iChannelId, BC_IMAGE_FILE_INFO pImageFileInfo);

  int BCSDK_RemoteExportInspectionFile(int handle, int iChannelId, BC_INSPECTION_FILE_INFO pInspectionFileInfo);

  int BCSDK_RemoteExportLogFile(int handle, int iChannelId, BC_LOG_FILE_INFO pLogFileInfo);

  int BCSDK_RemoteFTPServerOption(int handle, BC_FTP_SERVER_OPTION pFtpServerOption);

  int BCSDK_RemoteFactoryDefault(int handle, BC_RESTORE_CFG pBcRestoreCfg);

  /**
   * duation is a fourth int after the Structure. It has to stay in that position because JNA
   * matches arguments by position.
   */
  int BCSDK_RemoteFloodlightManual(int handle, int channel, BC_FLOODLIGHT_MANUAL pFloodlightManual, int duation);

  int BCSDK_RemoteForceUserPassword(int handle, BC_FORCE_PWD pSetForcePassword);

  int BCSDK_RemoteFormatUsbDevice(int handle, BC_USB_DEVICE_PART_ID pUsbDevice);

  /**
   * Many RemoteGet calls, starting here, take only a handle and perhaps a channel and have no
   * output argument. The int they return is all they deliver directly; the requested data cannot
   * reach Java through this call's parameters.
   */
  int BCSDK_RemoteGet3g4gInfo(int handle);

  int BCSDK_RemoteGet3rdClientAuthParam(int handle, BC_3RD_CLIENT_AUTH_PARAM_GET param);

  int BCSDK_RemoteGet3rdCloudCfg(int handle, int iClientType);

  int BCSDK_RemoteGet3rdCloudSchedule(int handle, int iClientType);

  int BCSDK_RemoteGet3rdCloudStatus(int handle);

  int BCSDK_RemoteGetAFAlgorithm(int handle, int iChannelId);

  int BCSDK_RemoteGetAIDenoiseCfg(int handle, int iAiDenoiseChanId);

  /**
   * param1 and param2 carry no meaning in the Java signature; only their position tells the native
   * side which is which. BCSDK_RemoteGetDefaultAIDetectCfg has the same four-int shape.
   */
  int BCSDK_RemoteGetAIDetectCfg(int handle, int channel, int param1, int param2);

  int BCSDK_RemoteGetAIExtRecCfg(int handle, int channel);

  int BCSDK_RemoteGetAIModelList(int handle, int channel);

  int BCSDK_RemoteGetAISnaptlpsCfg(int handle, int channel);

  /**
   * Unlike the bare getters around it, this one carries a Structure that JNA reads back after the
   * call, so data can come back through it.
   */
  int BCSDK_RemoteGetAITrackData(int handle, int channel, BC_AI_TRACK_DATA pAITrackData);

  int BCSDK_RemoteGetAccessUserCfg(int handle);

  int BCSDK_RemoteGetAgingTestResult(int handle, int channel, BC_AGING_TEST_RESULT pgettimer);

  int BCSDK_RemoteGetAiCfg(int handle, int channel);

  int BCSDK_RemoteGetAlarmIn(int handle, int channel);

  int BCSDK_RemoteGetAlarmOut(int handle, int channel);

  int BCSDK_RemoteGetApCfg(int handle);

  int BCSDK_RemoteGetAudioFileList(int handle, int channel);

  int BCSDK_RemoteGetAudioTask(int handle, int channel);

  int BCSDK_RemoteGetAutoFocus(int handle, int channel);

  int BCSDK_RemoteGetAutoRebootCfg(int handle);

  int BCSDK_RemoteGetAutoReply(int handle, int channel);

  int BCSDK_RemoteGetAutoUpdateState(int handle, int channel);

  int BCSDK_RemoteGetBackupState(int handle);

  /**
   * BC_BASE_RF_ALARM_REQUEST goes out with the call and is read back afterwards, like every
   * by-reference Structure.
   */
  int BCSDK_RemoteGetBaseRfAlarmCfg(int handle, int channel, BC_BASE_RF_ALARM_REQUEST pBaseRfAlarmRequest);

  int BCSDK_RemoteGetBaseWifiQRCode(int handle);

  int BCSDK_RemoteGetBatteryAnalysis(int handle, int channel);

  int BCSDK_RemoteGetBatteryInfo(int handle, int channel);

  int BCSDK_RemoteGetBatteryMode(int handle, int resid);

  int BCSDK_RemoteGetBatteryStatus(int handle, int channel, BC_BATTERY_STATUS pBatteryStatus);

  int BCSDK_RemoteGetBatteryUsage(int handle, int channel, BC_BATTERY_USAGE pBatteryUsage);

  int BCSDK_RemoteGetBinoStitchCfg(int handle, int channel);

  int BCSDK_RemoteGetBootPwdState(int handle);

  int BCSDK_RemoteGetBuzzerEnable(int handle);

  int BCSDK_RemoteGetBuzzerTask(int handle, int channel);

  int BCSDK_RemoteGetCameraCfg(int handle, int channel);

  int BCSDK_RemoteGetCaptureModeCfg(int handle, int channel);

  int BCSDK_RemoteGetChannelVersionInfo(int handle, int channel, int reason);

  int BCSDK_RemoteGetCloudCfg(int handle);

  int BCSDK_RemoteGetCloudInfo(int handle);

  int BCSDK_RemoteGetCloudTask(int handle, int channel);

  int BCSDK_RemoteGetCommonAp(int handle);

  int BCSDK_RemoteGetCoverFileData(int handle, BC_COVER_FILE_INFO pCoverFileInfo);

  /**
   * covers_count is passed next to the Structure. JNA does not derive it from the structure, so it
   * must be kept consistent with how many entries the Java side actually filled.
   */
  int BCSDK_RemoteGetCovers(int handle, BC_GET_FILE_COVERS_CFG pGetFileCoversCfg, int covers_count);

  int BCSDK_RemoteGetCropCfg(int handle, int channel);

  int BCSDK_RemoteGetCruises(int handle, int channelId);

  int BCSDK_RemoteGetDCStitch(int handle);

  int BCSDK_RemoteGetDayNightThreshold(int handle, int resId);

  int BCSDK_RemoteGetDcOutputCfg(int handle, int iChannelId);

  int BCSDK_RemoteGetDdns(int handle);

  int BCSDK_RemoteGetDefEncCfg(int handle, int channel);

  int BCSDK_RemoteGetDefaultAIDetectCfg(int handle, int channel, int param1, int param2);

  int BCSDK_RemoteGetDefaultIspCfg(int handle, int channel);

  int BCSDK_RemoteGetDefaultOsdCfg(int handle, int channel);

  int BCSDK_RemoteGetDeviceAudioCfg(int handle);

  int BCSDK_RemoteGetDiagnosisData(int handle, BC_DIAGNOSIS_DATA pBcDiagnosisData);

  int BCSDK_RemoteGetDingDongCfg(int handle, int channel);

  /**
   * batteryId is the last int after the Structure. BCSDK_RemoteGetDingDongSilentCfg below passes
   * batteryId as its fourth int, with no Structure.
   */
  int BCSDK_RemoteGetDingDongOption(int handle, int channel, BC_DINGDONG_IDENTIFIER pDingDongIdentifier,int batteryId);

  int BCSDK_RemoteGetDingDongSilentCfg(int handle, int channelId, int reason, int batteryId);

  int BCSDK_RemoteGetDingDongUpgradeStat(int handle, int channel);

  /**
   * sensor_id trails the Structure as a plain int. BCSDK_RemoteGetDongleLargeBatteryStatus has the
   * same order.
   */
  int BCSDK_RemoteGetDongleLargeBatteryInfo(int handle, int channel,BC_DONGLE_LARGE_BATTERY_GET pDongleLargeBatteryGet, int sensor_id);

  int BCSDK_RemoteGetDongleLargeBatteryStatus(int handle, int channel,BC_DONGLE_LARGE_BATTERY_GET pDongleLargeBatteryStatus,int sensor_id);

  int BCSDK_RemoteGetDongleSensorInfo(int handle, int channel);

  int BCSDK_RemoteGetDst(int handle);

  int BCSDK_RemoteGetEmailEnable(int handle);

  int BCSDK_RemoteGetEmailTask(int handle, int channel);

  int BCSDK_RemoteGetEncCfg(int handle, int channel);

  int BCSDK_RemoteGetExpandWifiCfg(int handle, int channel, int param);

  int BCSDK_RemoteGetFTPServerCfg(int handle);

  int BCSDK_RemoteGetFactoryTestInfo(int handle);

  int BCSDK_RemoteGetFactoryTestMode(int handle);

  int BCSDK_RemoteGetFishEyeCfg(int handle, int channel);

  int BCSDK_RemoteGetFloodlightTask(int handle, int channel);

  int BCSDK_RemoteGetFloodlightTask_V2(int handle, int channel);

  int BCSDK_RemoteGetFtpCfg(int handle, int channel);

  int BCSDK_RemoteGetFtpEnable(int handle);

  int BCSDK_RemoteGetFtpTask(int handle, int channel);

  int BCSDK_RemoteGetFtyPeripheralStat(int handle);

  int BCSDK_RemoteGetGDPRCfg(int handle);

  int BCSDK_RemoteGetGpsCfg(int handle, int channelId);

  int BCSDK_RemoteGetGuard(int handle, int iChannelId);

  int BCSDK_RemoteGetHDDCfg(int handle, int channel);

  int BCSDK_RemoteGetHDDError(int handle);

  int BCSDK_RemoteGetHDDFull(int handle);

  int BCSDK_RemoteGetHttpsCertInfo(int handle);

  int BCSDK_RemoteGetHybridgeCfg(int handle);

  int BCSDK_RemoteGetIOInCfg(int handle);

  int BCSDK_RemoteGetIOOutCfg(int handle);

  /**
   * Four ints and no Structure: out_io_id, out_type and sensor_id follow the handle in that order,
   * and all of them compile in any order.
   */
  int BCSDK_RemoteGetIOOutTask(int handle, int out_io_id, int out_type, int sensor_id);

  int BCSDK_RemoteGetIOTAction(int handle);

  int BCSDK_RemoteGetIOTBindInfo(int handle);

  int BCSDK_RemoteGetIntelligentFileData(int handle, BC_INTELLIGENT_ANSWER_FILE_INFO pIntelligentAnswerFileInfo);

  int BCSDK_RemoteGetIpConflict(int handle);

  int BCSDK_RemoteGetIspCfg(int handle, int channel);

  int BCSDK_RemoteGetLargeBatteryInfo(int handle, int iChannelId);

  int BCSDK_RemoteGetLedState(int handle, int iResId);

  int BCSDK_RemoteGetLinkage(int handle);

  int BCSDK_RemoteGetLinkageIDList(int handle, int channel);

  /**
   * The request structure goes out, and its fields are read back after the call.
   */
  int BCSDK_RemoteGetLinkageIPC(int handle, int channelId, BC_LINKAGE_IPC_ITEM_LIST_REQ pLinkageIpcItemListReq);

  int BCSDK_RemoteGetLogFile(int handle, BC_CONFIG_FILE_INFO pLogFileInfo);

  /**
   * icovrimgwidth comes after the request structure, as a plain int separate from anything inside
   * BC_LOG_FILE_LIST_RQS.
   */
  int BCSDK_RemoteGetLogFileList(int handle, int iChannelId, BC_LOG_FILE_LIST_RQS pgetlogfilelistrqs, int icovrimgwidth);

  int BCSDK_RemoteGetLoginAuthCode(int handle, BC_AUTH_INFO pAuthInfo);

  int BCSDK_RemoteGetMailCfg(int handle, int channel);

  int BCSDK_RemoteGetMesTestState(int handle, int channel);

  int BCSDK_RemoteGetMicTestFile(int handle, BC_MIC_TEST_FILE_INFO pFileInfo);

  int BCSDK_RemoteGetMicTestState(int handle);

  int BCSDK_RemoteGetMobileTraceCfg(int handle, int iChannelId);

  int BCSDK_RemoteGetMotionCfg(int handle, int channel);

  int BCSDK_RemoteGetNasAuthCode(int handle, BC_NAS_AUTH_INFO pNasAuthInfo);

  int BCSDK_RemoteGetNasCfg(int handle);

  int BCSDK_RemoteGetNetAdvancedPort(int handle);

  int BCSDK_RemoteGetNetDisconnect(int handle);

  int BCSDK_RemoteGetNetNormalPort(int handle);

  int BCSDK_RemoteGetNetworkCfg(int handle, int channel, int reason);

  int BCSDK_RemoteGetNtp(int handle);

  int BCSDK_RemoteGetOnlineNewFwInfo(int handle);

  int BCSDK_RemoteGetOnlineUpdateStatus(int handle);

  int BCSDK_RemoteGetOnlineUserCfg(int handle);

  int BCSDK_RemoteGetOsdCfg(int handle, int channel);

  int BCSDK_RemoteGetOutputCfg(int handle);

  int BCSDK_RemoteGetP2PCfg(int handle);

  int BCSDK_RemoteGetPairedDingDongList(int handle, int channel);

  int BCSDK_RemoteGetPairedDongleList(int handle, int channel);

  int BCSDK_RemoteGetPdodCfg(int handle, int channel);

  int BCSDK_RemoteGetPerformances(int handle);

    /**
     * From here on, parameters are named param1 and param2. The names carry no information for
     * JNA, so a maintainer must rely on position and on the matching native declaration.
     */
    int BCSDK_RemoteGetPeripheralList(int handle, int param1);

    int BCSDK_RemoteGetPhotoRecordCfg(int handle, int param1);

    int BCSDK_RemoteGetPictureToServer(int handle);

    int BCSDK_RemoteGetPirMotionDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetPowerMode(int handle, int param1);

    int BCSDK_RemoteGetPowerSavingTask(int handle);

    int BCSDK_RemoteGetPppoe(int handle);

    int BCSDK_RemoteGetPreRecordCfg(int handle, int param1);

    int BCSDK_RemoteGetPresets(int handle, int param1);

    int BCSDK_RemoteGetPreviewReplayLimitCfg(int handle);

    int BCSDK_RemoteGetPtSelfTestCfg(int handle, int param1);

    int BCSDK_RemoteGetPtzCfg(int handle, int param1);

    int BCSDK_RemoteGetPtzPostion(int handle, int param1);

    /**
     * The push client ID and client state requests each carry a Structure that is written before
     * and read after the call.
     */
    int BCSDK_RemoteGetPushClientId(int handle, BC_PUSH_GET_CLIENT_ID_PARAM bc_push_get_client_id_param);

    int BCSDK_RemoteGetPushClientList(int handle);

    int BCSDK_RemoteGetPushClientState(int handle, BC_PUSH_GET_CLIENT_STATE_PARAM bc_push_get_client_state_param);

    int BCSDK_RemoteGetPushConfig(int handle, int param1);

    int BCSDK_RemoteGetPushEnable(int handle);

    int BCSDK_RemoteGetPushTask(int handle, int param1);

    int BCSDK_RemoteGetRFSensor(int handle);

    int BCSDK_RemoteGetRecEncCfg(int handle);

    /**
     * BC_RECORD_FILE_DAYS_BY_CHN carries the channel inside the structure, so there is no separate
     * channel argument.
     */
    int BCSDK_RemoteGetRecFileDaysByChannel(int handle, BC_RECORD_FILE_DAYS_BY_CHN bc_record_file_days_by_chn);

    int BCSDK_RemoteGetRecordDeviceList(int handle);

    int BCSDK_RemoteGetRecordEnable(int handle);

    int BCSDK_RemoteGetRecordGenCfg(int handle, int param1);

    int BCSDK_RemoteGetRecordSchedule(int handle, int param1);

    int BCSDK_RemoteGetRfAlarmCfg(int handle, int param1, int param2);

    int BCSDK_RemoteGetRingtoneAbility(int handle, int param1);

    int BCSDK_RemoteGetRingtoneCfg(int handle, int param1);

    int BCSDK_RemoteGetRingtoneFileInfo(int handle, int param1);

    int BCSDK_RemoteGetRptStationList(int handle, int param1, int param2);

    int BCSDK_RemoteGetSambaCfg(int handle);

    int BCSDK_RemoteGetScanAp(int handle);

    int BCSDK_RemoteGetScanApList(int handle);

    /**
     * The scan list structure is read back after the call, so its Java fields reflect what the
     * native side stored.
     */
    int BCSDK_RemoteGetScanDeviceList(int handle, BC_SCAN_DEV_LIST bc_scan_dev_list);

    /**
     * The int param1 comes after the Structure here, not before it as in most calls.
     */
    int BCSDK_RemoteGetSceneByIdCfg(int handle, BC_SCENE_GET bc_scene_get, int param1);

    int BCSDK_RemoteGetSceneIdListCfg(int handle);

    int BCSDK_RemoteGetSceneModeCfg(int handle);

    int BCSDK_RemoteGetSceneStatus(int handle);

    int BCSDK_RemoteGetShelter(int handle, int param1, int param2);

    int BCSDK_RemoteGetSignatureLoginCfg(int handle);

    int BCSDK_RemoteGetSimModuleInfo(int handle, int param1);

    int BCSDK_RemoteGetSleepCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartAICrosslineDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartAIIntrusionDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartAILegacyDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartAILoiteringDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartAILossDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetSmartPlugEnable(int handle);

    int BCSDK_RemoteGetSmartPlugJogSwitch(int handle, int param1);

    int BCSDK_RemoteGetSmartPlugLinkLog(int handle);

    int BCSDK_RemoteGetSmartPlugNextTask(int handle, int param1);

    int BCSDK_RemoteGetSmartPlugPowerOnState(int handle);

    int BCSDK_RemoteGetSmartPlugSchedule(int handle, int param1);

    int BCSDK_RemoteGetSmartPlugTimer(int handle, int param1);

    int BCSDK_RemoteGetSmartTrackLimit(int handle, int param1);

    int BCSDK_RemoteGetSmartTrackTask(int handle, int param1);

    int BCSDK_RemoteGetSnaptlpsEnableCfg(int handle, int param1);

    int BCSDK_RemoteGetSysGeneralCfg(int handle, int param1, int param2);

    int BCSDK_RemoteGetTalkAbility(int handle, int param1);

    int BCSDK_RemoteGetTimelapseCfg(int handle, int param1);

    int BCSDK_RemoteGetTimingCaptureCfg(int handle, int param1);

    int BCSDK_RemoteGetTlpsRecordDeviceList(int handle);

    int BCSDK_RemoteGetUidInfo(int handle);

    int BCSDK_RemoteGetUpnpCfg(int handle);

    int BCSDK_RemoteGetUsbDeviceInfo(int handle);

    int BCSDK_RemoteGetUserCfg(int handle);

    int BCSDK_RemoteGetUserLevel(int handle);

    int BCSDK_RemoteGetVersionInfo(int handle);

    int BCSDK_RemoteGetVideoLoss(int handle, int param1);

    /**
     * GET_WIFI_INFO_PARAM trails param1 and is synchronized like any by-reference Structure.
     */
    int BCSDK_RemoteGetWifiCfg(int handle, int param1, GET_WIFI_INFO_PARAM get_wifi_info_param);

    int BCSDK_RemoteGetWifiSdbCfg(int handle, int param1);

    int BCSDK_RemoteGetWifiSignal(int handle, int param1, int param2);

    int BCSDK_RemoteGetYoloWorldDetectCfg(int handle, int param1);

    int BCSDK_RemoteGetYoloWorldTypeList(int handle, int param1);

    int BCSDK_RemoteGetZoomFocusInfo(int handle, int param1);

    int BCSDK_RemoteIOTBind(int handle, BC_IOT_BIND bc_iot_bind);

    int BCSDK_RemoteIOTUnbind(int handle, BC_IOT_BIND bc_iot_bind);

    int BCSDK_RemoteImportConfig(int handle, BC_CONFIG_FILE_INFO bc_config_file_info);

    int BCSDK_RemoteImportImageFile(int handle, int param1, BC_IMAGE_FILE_INFO bc_image_file_info);

    int BCSDK_RemoteImportRingtone(int handle, int param1, BC_RINGTONE_FILE_INFO bc_ringtone_file_info);

    /**
     * BCSDK_RemoteInitHdd and BCSDK_RemoteInitSDCard take the same BC_HDD_INIT_CFG type, so one
     * filled structure can be passed to either. The method name, not the structure type, fixes
     * which storage is meant.
     */
    int BCSDK_RemoteInitHdd(int handle, BC_HDD_INIT_CFG bc_hdd_init_cfg);

    int BCSDK_RemoteInitNewUserAiblity(int handle, BC_USER_FOR_ABILITY bc_user_for_ability);

    int BCSDK_RemoteInitSDCard(int handle, BC_HDD_INIT_CFG bc_hdd_init_cfg);

    int BCSDK_RemoteInstantPlayAudio(int handle, int param1, BC_INSTANT_PLAY_AUDIO bc_instant_play_audio, int param2);

    int BCSDK_RemoteManageDevice(int handle, BC_DEV_MANAGE_INFO bc_dev_manage_info);

    /**
     * param1 precedes the Structure, the common setter order in this block.
     */
    int BCSDK_RemoteManualRecord(int handle, int param1, BC_MANUAL_RECORD_CFG bc_manual_record_cfg);

    int BCSDK_RemoteManualRingDown(int handle, int param1, BC_MANUAL_RING_DOWN bc_manual_ring_down);

    int BCSDK_RemoteMoveToTrackArea(int handle, int param1, BC_TRACK_COVER_AREA bc_track_cover_area);

    int BCSDK_RemoteMultipleSnap(int handle, BC_MULTIPLE_SNAP_INFO bc_multiple_snap_info);

    int BCSDK_RemoteMuteAlarmAudio(int handle, int param1, BC_MUTE_ALARM_AUDIO bc_mute_alarm_audio);

    int BCSDK_RemoteNasAuthAccess(int handle, BC_NAS_AUTH_ACCESS_INFO bc_nas_auth_access_info);

    int BCSDK_RemoteNasBind(int handle, BC_NAS_BIND bc_nas_bind);

    int BCSDK_RemoteNasDeauth(int handle, BC_NAS_AUTH_INFO bc_nas_auth_info);

    int BCSDK_RemoteNasGetBindInfo(int handle);

    int BCSDK_RemoteNasUnbind(int handle, BC_NAS_BIND bc_nas_bind, int param1);

    /**
     * BCSDK_RemoteUpgradeFirmware further down takes the same BC_UPGRADE_FILE_INFO type. The two
     * calls differ only by name.
     */
    int BCSDK_RemoteNoAckUpgradeFirmware(int handle, BC_UPGRADE_FILE_INFO bc_upgrade_file_info);

    int BCSDK_RemoteOnlineUpate(int handle, BC_ONLINE_UPDATE bc_online_update);

    int BCSDK_RemotePlayAudioFile(int handle, int param1, BC_AUDIO_FILE_INFO bc_audio_file_info);

    int BCSDK_RemotePresetInvoke(int handle, int param1, int param2);

    int BCSDK_RemotePushOpen(int handle, BC_PUSH_INFO bc_push_info);

    int BCSDK_RemotePushTest(int handle, int param1);

    int BCSDK_RemoteReboot(int handle, int param1, int param2);

    int BCSDK_RemoteRecTryDec(int handle, BC_REC_TRY_DEC_PARAM bc_rec_try_dec_param);

    int BCSDK_RemoteResumeBackup(int handle, BC_BACKUP_RESUME_PARAM bc_backup_resume_param);

    int BCSDK_RemoteRfTestStart(int handle, BC_RF_TEST_START bc_rf_test_start);

    int BCSDK_RemoteRfTestStop(int handle, BC_RF_TEST_STOP bc_rf_test_stop);

    int BCSDK_RemoteRtmpStart(int handle, BC_RTMP_OPT bc_rtmp_opt);

    int BCSDK_RemoteRtmpStop(int handle, BC_RTMP_OPT bc_rtmp_opt);

    int BCSDK_RemoteSaveAudioFile(int handle, int param1, BC_AUDIO_FILE_INFO bc_audio_file_info);

    int BCSDK_RemoteSaveRingtone(int handle, int param1);

    int BCSDK_RemoteSearchBackup(int handle, BC_BACKUP_SEARCH_PARAM bc_backup_search_param);

    int BCSDK_RemoteSet3rdClientAuthParam(int handle, BC_3RD_CLIENT_AUTH_PARAM_SET bc_3rd_client_auth_param_set);

    int BCSDK_RemoteSet3rdCloudCfg(int handle, int param1, BC_3RD_CLOUD_PARAM bc_3rd_cloud_param);

    int BCSDK_RemoteSet3rdCloudSchedule(int handle, int param1, BC_3RD_CLOUD_SCHEDULE bc_3rd_cloud_schedule);

    int BCSDK_RemoteSetAFAlgorithm(int handle, int param1, BC_AF_ALGORITHM bc_af_algorithm);

    int BCSDK_RemoteSetAIDenoiseCfg(int handle, int param1, BC_AI_DENOISE_CFG bc_ai_denoise_cfg);

    /**
     * A trailing int param2 follows the Structure here. BCSDK_RemoteSetAiCfg,
     * BCSDK_RemoteSetIspCfg, BCSDK_RemoteSetMotionCfg and BCSDK_RemoteSetOsdCfg share this shape.
     */
    int BCSDK_RemoteSetAIDetectCfg(int handle, int param1, BC_AI_DETECT_CFG bc_ai_detect_cfg, int param2);

    int BCSDK_RemoteSetAIExtRecCfg(int handle, int param1, BC_AI_EXT_REC_CFG bc_ai_ext_rec_cfg);

    int BCSDK_RemoteSetAISnaptlpsCfg(int handle, int param1, BC_AI_SNAPTLPS_CFG bc_ai_snaptlps_cfg);

    int BCSDK_RemoteSetAccessUserCfg(int handle, BC_ACCESS_USER_CFG bc_access_user_cfg);

    int BCSDK_RemoteSetAiCfg(int handle, int param1, BC_AI_CFG bc_ai_cfg, int param2);

    int BCSDK_RemoteSetAlarmAreas(int handle, int param1, BC_ALARM_AREAS_CFG bc_alarm_areas_cfg);

    int BCSDK_RemoteSetAlarmIn(int handle, BC_ALARM_IN_CFG bc_alarm_in_cfg);

    int BCSDK_RemoteSetAlarmOut(int handle, BC_ALARM_OUT_CFG bc_alarm_out_cfg);

    int BCSDK_RemoteSetApCfg(int handle, BC_AP_CFG bc_ap_cfg);

    int BCSDK_RemoteSetAudioFileList(int handle, int param1, BC_AUDIO_FILE_LIST bc_audio_file_list);

    int BCSDK_RemoteSetAudioTask(int handle, int param1, BC_AUDIO_TASK bc_audio_task);

    int BCSDK_RemoteSetAutoFocus(int handle, int param1, BC_PTZ_AUTO_FOCUS bc_ptz_auto_focus);

    int BCSDK_RemoteSetAutoRebootCfg(int handle, BC_AUTOREBOOT_CFG bc_autoreboot_cfg);

    int BCSDK_RemoteSetAutoReply(int handle, int param1, BC_AUTO_REPLY bc_auto_reply);

    int BCSDK_RemoteSetAutoUpdateState(int handle, int param1, BC_AUTO_UPDATE bc_auto_update);

    int BCSDK_RemoteSetBaseRfAlarmCfg(int handle, int param1, BC_BASE_RF_ALARM_CFG bc_base_rf_alarm_cfg);

    int BCSDK_RemoteSetBaseRfAlarmStatus(int handle, int param1, BC_RF_ALARM_STATUS bc_rf_alarm_status);

    int BCSDK_RemoteSetBaseWifiQRCode(int handle, BC_BASE_WIFI_QRCODE bc_base_wifi_qrcode);

    int BCSDK_RemoteSetBatteryMode(int handle, int param1, BC_BATTERY_MODE bc_battery_mode);

    int BCSDK_RemoteSetBinoStitchCfg(int handle, int param1, BC_BINO_STITCH_CFG bc_bino_stitch_cfg, int param2);

    int BCSDK_RemoteSetBootPwdState(int handle, BC_BootPWDState bc_boot_pwd_state);

    /**
     * BC_ALARM_OUT_ENABLE_CFG is shared by this call and by BCSDK_RemoteSetEmailEnable,
     * BCSDK_RemoteSetFtpEnable, BCSDK_RemoteSetPushEnable and BCSDK_RemoteSetRecordEnable. The
     * method chosen, not the structure, decides which setting changes.
     */
    int BCSDK_RemoteSetBuzzerEnable(int handle, BC_ALARM_OUT_ENABLE_CFG bc_alarm_out_enable_cfg);

    int BCSDK_RemoteSetBuzzerTask(int handle, int param1, BC_BUZZER_TASK bc_buzzer_task);

    int BCSDK_RemoteSetCameraCfg(int handle, int param1, BC_CAMERA_CFG bc_camera_cfg);

    int BCSDK_RemoteSetCaptureModeCfg(int handle, int param1, BC_CAPTURE_MODE_CFG bc_capture_mode_cfg);

    int BCSDK_RemoteSetCloudCfg(int handle, BC_CLOUD_CFG bc_cloud_cfg);

    int BCSDK_RemoteSetCloudTask(int handle, int param1, BC_CLOUD_TASK bc_cloud_task);

    int BCSDK_RemoteSetCropCfg(int handle, int param1, BC_CROP_CFG bc_crop_cfg);

    int BCSDK_RemoteSetCruise(int handle, int param1, BC_PTZ_CRUISE bc_ptz_cruise);

    int BCSDK_RemoteSetDCStitch(int handle, BC_DC_STITCH_INFO bc_dc_stitch_info);

    int BCSDK_RemoteSetDayNightThreshold(int handle, int param1, BC_DAY_NIGHT_THRESHOLD_CFG bc_day_night_threshold_cfg, int param2);

    int BCSDK_RemoteSetDcOutputCfg(int handle, int param1, BC_DC_OUTPUT_CFG bc_dc_output_cfg);

    int BCSDK_RemoteSetDdns(int handle, BC_DDNS_CFG bc_ddns_cfg);

    int BCSDK_RemoteSetDeviceAudioCfg(int handle, BC_DEVICE_AUDIO_CFG bc_device_audio_cfg);

    /**
     * Two ints come before the Structure here, not one: handle, param1, param2, then
     * BC_DEVICE_NAME_CFG. Most nearby setters put a single int before the Structure, and the
     * compiler will not catch a swap of the two ints.
     */
    int BCSDK_RemoteSetDeviceName(int handle, int param1, int param2, BC_DEVICE_NAME_CFG bc_device_name_cfg);

    int BCSDK_RemoteSetDingDongCfg(int handle, int param1, BC_DINGDONG_CFG bc_dingdong_cfg);

    int BCSDK_RemoteSetDingDongOption(int handle, int param1, BC_DINGDONG_OPTION bc_dingdong_option, int param2);

    int BCSDK_RemoteSetDingDongSilentCfg(int handle, int param1, BC_CHIME_SILENT_MODE_CFG bc_chime_silent_mode_cfg);

    /**
     * BCSDK_RemoteSetDisarm, BCSDK_RemoteSetHomeArm, BCSDK_RemoteSetOutArm and
     * BCSDK_RemoteSetSleepArm take only the handle, so no channel and no configuration travel with
     * them.
     */
    int BCSDK_RemoteSetDisarm(int handle);

    int BCSDK_RemoteSetDongleLargeBatteryInfo(int handle, int param1, BC_DONGLE_LARGE_BATTERY_INFO bc_dongle_large_battery_info);

    int BCSDK_RemoteSetDongleLargeBatteryStatus(int handle, int param1, BC_DONGLE_LARGE_BATTERY_SET bc_dongle_large_battery_set, int param2);

    /**
     * The int param1 comes after BC_DST_CFG, and there is no channel argument.
     */
    int BCSDK_RemoteSetDst(int handle, BC_DST_CFG bc_dst_cfg, int param1);

    int BCSDK_RemoteSetEmailEnable(int handle, BC_ALARM_OUT_ENABLE_CFG bc_alarm_out_enable_cfg);

    int BCSDK_RemoteSetEmailTask(int handle, int param1, BC_EMAIL_TASK bc_email_task);

    int BCSDK_RemoteSetEncCfg(int handle, int param1, BC_CHN_ENC_INFO bc_chn_enc_info);

    /**
     * Two ints precede the Structure, the same pair of leading ints that
     * BCSDK_RemoteGetExpandWifiCfg takes after its handle.
     */
    int BCSDK_RemoteSetExpandWifiCfg(int handle, int param1, int param2, BC_EXPAND_WIFI_CFG bc_expand_wifi_cfg);

    int BCSDK_RemoteSetFTPServerCfg(int handle, BC_FTP_SERVER_CFG bc_ftp_server_cfg);

    int BCSDK_RemoteSetFacStitchEcs(int handle);

    int BCSDK_RemoteSetFactoryTestInfo(int handle, BC_FACTORY_TEST_INFO bc_factory_test_info);

    int BCSDK_RemoteSetFactoryTestMode(int handle, BC_FACTORY_TEST_MODE bc_factory_test_mode);

    int BCSDK_RemoteSetFishEyeCfg(int handle, int param1, BC_FISH_EYE_CFG bc_fish_eye_cfg);

    int BCSDK_RemoteSetFishEyeImageInfo(int handle, BC_FISH_EYE_IMAGE_INFO bc_fish_eye_image_info);

    int BCSDK_RemoteSetFishSubChnCtrl(int handle, int param1, BC_FISH_EYE_SUBCHN_CTRL bc_fish_eye_subchn_ctrl);

    /**
     * The V1 and V2 floodlight setters take different structure types with the same surrounding
     * ints, so switching versions means building a different structure, not only calling a
     * different name.
     */
    int BCSDK_RemoteSetFloodlightTask(int handle, int param1, BC_FLOODLIGHT_TASK bc_floodlight_task, int param2);

    int BCSDK_RemoteSetFloodlightTask_V2(int handle, int param1, BC_FLOODLIGHT_SCHEDULE_ITEM bc_floodlight_schedule_item, int param2);

    int BCSDK_RemoteSetFtpCfg(int handle, int param1, BC_FTP_CFG bc_ftp_cfg);

    int BCSDK_RemoteSetFtpEnable(int handle, BC_ALARM_OUT_ENABLE_CFG bc_alarm_out_enable_cfg);

    int BCSDK_RemoteSetFtpTask(int handle, int param1, BC_FTP_TASK bc_ftp_task);

    /**
     * The FTP test takes the same BC_FTP_CFG type that BCSDK_RemoteSetFtpCfg sends, so one filled
     * configuration serves both.
     */
    int BCSDK_RemoteSetFtpTest(int handle, BC_FTP_CFG bc_ftp_cfg);

    int BCSDK_RemoteSetGDPRCfg(int handle, BC_GDPR_CFG bc_gdpr_cfg);

    int BCSDK_RemoteSetGpsCfg(int handle, int param1, BC_GPS_CFG bc_gps_cfg);

    int BCSDK_RemoteSetGuard(int handle, int param1, BC_GUARD_INFO bc_guard_info, int param2);

    /**
     * BC_EXCEPTION_CFG is shared by the HDD-error, HDD-full, IP-conflict and network-disconnect
     * setters. As with the enable setters, the method name selects the setting.
     */
    int BCSDK_RemoteSetHDDError(int handle, BC_EXCEPTION_CFG bc_exception_cfg);

    int BCSDK_RemoteSetHDDFull(int handle, BC_EXCEPTION_CFG bc_exception_cfg);

    int BCSDK_RemoteSetHomeArm(int handle);

    int BCSDK_RemoteSetHttpsCertInfo(int handle, BC_HTTPS_CERT_IMPORT_INFO bc_https_cert_import_info);

    int BCSDK_RemoteSetHybridgeCfg(int handle, BC_HYBRIDGE_CFG bc_hybridge_cfg);

    int BCSDK_RemoteSetIOInCfg(int handle, BC_IO_IN_CFG bc_io_in_cfg);

    int BCSDK_RemoteSetIOOutCfg(int handle, BC_IO_OUT_CFG bc_io_out_cfg);

    int BCSDK_RemoteSetIOOutTask(int handle, int param1, BC_IO_OUT_TASK bc_io_out_task);

    int BCSDK_RemoteSetIOTAction(int handle, BC_IOT_ACTION bc_iot_action);

    int BCSDK_RemoteSetIpConflict(int handle, BC_EXCEPTION_CFG bc_exception_cfg);

    int BCSDK_RemoteSetIspCfg(int handle, int param1, BC_ISP_CFG bc_isp_cfg, int param2);

    int BCSDK_RemoteSetIspDayNightMode(int handle, int param1, BC_DAY_NIGHT_MODE_CFG bc_day_night_mode_cfg);

    int BCSDK_RemoteSetLargeBatteryInfo(int handle, int param1, BC_LARGE_BATTERY_INFO bc_large_battery_info);

    int BCSDK_RemoteSetLedState(int handle, int param1, BC_LED_LIGHT_STATE bc_led_light_state, int param2);

    /**
     * BC_EMAIL_CFG is also the argument of BCSDK_RemoteEmailTest, so a configuration can be tested
     * and then saved using the same object.
     */
    int BCSDK_RemoteSetMailCfg(int handle, int param1, BC_EMAIL_CFG bc_email_cfg);

    int BCSDK_RemoteSetMesTestInfo(int handle, BC_MES_INFO_SET bc_mes_info_set);

    int BCSDK_RemoteSetMobileTraceCfg(int handle, int param1, BC_MOBILE_TRACE_CFG bc_mobile_trace_cfg);

    int BCSDK_RemoteSetMotionCfg(int handle, int param1, BC_MOTION_CFG bc_motion_cfg, int param2);

    int BCSDK_RemoteSetNasCfg(int handle, BC_NAS_CFG bc_nas_cfg);

    int BCSDK_RemoteSetNetAdvancedPort(int handle, BC_NET_ADVANCED_PORT bc_net_advanced_port);

    int BCSDK_RemoteSetNetDisconnect(int handle, BC_EXCEPTION_CFG bc_exception_cfg);

    int BCSDK_RemoteSetNetNormalPort(int handle, BC_NET_NORMAL_PORT bc_net_normal_port);

    int BCSDK_RemoteSetNetworkCfg(int handle, int param1, BC_LOCAL_CFG bc_local_cfg);

    int BCSDK_RemoteSetNtp(int handle, BC_NTP_CFG bc_ntp_cfg);

    int BCSDK_RemoteSetOnlineUserCfg(int handle, BC_USER_ONLINE_CFG bc_user_online_cfg);

    int BCSDK_RemoteSetOsdCfg(int handle, int param1, BC_OSD_CFG bc_osd_cfg, int param2);

    int BCSDK_RemoteSetOutArm(int handle);

    int BCSDK_RemoteSetOutputCfg(int handle, BC_OUTPUT_CFG bc_output_cfg);

    int BCSDK_RemoteSetP2PCfg(int handle, BC_P2P_CFG bc_p2p_cfg);

    int BCSDK_RemoteSetPdodCfg(int handle, int param1, BC_PDOD_CFG bc_pdod_cfg);

    int BCSDK_RemoteSetPhotoRecordCfg(int handle, int param1, BC_PHOTO_RECORD_CFG bc_photo_record_cfg);

    int BCSDK_RemoteSetPirMotionDetectCfg(int handle, int param1, BC_PIR_MOTION_DETECT_CFG bc_pir_motion_detect_cfg);

    int BCSDK_RemoteSetPowerMode(int handle, int param1, BC_POWER_MODE bc_power_mode);

    int BCSDK_RemoteSetPowerSavingTask(int handle, BC_POWER_SAVING_TASK bc_power_saving_task);

    int BCSDK_RemoteSetPppoe(int handle, BC_PPPOE_CFG bc_pppoe_cfg);

    int BCSDK_RemoteSetPreRecordCfg(int handle, int param1, BC_PRERECORD_CFG bc_prerecord_cfg);

    int BCSDK_RemoteSetPresets(int handle, int param1, BC_PTZ_PRESET bc_ptz_preset, int param2);

    int BCSDK_RemoteSetPreviewReplayLimitCfg(int handle, BC_PREVIEW_REPLAY_LIMIT_CFG bc_preview_replay_limit_cfg);

    int BCSDK_RemoteSetPtz3DLocation(int handle, int param1, BC_PTZ_3DLOCATION bc_ptz_3dlocation);

    int BCSDK_RemoteSetPtzCfg(int handle, int param1, BC_PTZ_DECODER bc_ptz_decoder);

    int BCSDK_RemoteSetPtzPostion(int handle, int param1, BC_PTZ_POS bc_ptz_pos, int param2);

    int BCSDK_RemoteSetPushConfig(int handle, int param1, BC_PUSH_CONFIG bc_push_config);

    int BCSDK_RemoteSetPushEnable(int handle, BC_ALARM_OUT_ENABLE_CFG bc_alarm_out_enable_cfg);

    int BCSDK_RemoteSetPushTask(int handle, int param1, BC_PUSH_TASK bc_push_task);


    /**
     * Registered through BCSDK_SetDiskCallbacks together with a user Pointer.
     * BC_DISK_WARNINIG_DESC arrives by reference and is read before apply runs.
     */
    public interface OnDiskStatusCallback extends Callback {
        void apply(BC_DISK_WARNINIG_DESC desc, Pointer user);
    }

    /**
     * Registered with BCSDK_SetTalkMixFrameCallback, which also takes a device ID and a
     * save-to-file int. deviceID here is a plain int supplied by the native caller.
     */
    public interface OnTalkMixFrameCallback extends Callback {
        void apply(int deviceID, int channel, BC_TALK_MIX_FRAME_DESC frameDesc, Pointer user);
    }

    /**
     * In an interface, `public static final int X = 0;` and `int X = 0;` declare the same thing,
     * because interface fields are implicitly public, static and final. Nested interfaces are
     * likewise implicitly public and static, so the groups below mix both styles with no
     * difference in behaviour.
     */
    interface BCSDK_DEVICE_STATE_E {
        public static final int BCSDK_DEVICE_STATE_NOTREADY = 0;
        public static final int BCSDK_DEVICE_STATE_OPENING = 1;
        public static final int BCSDK_DEVICE_STATE_OPENSUCCESS = 2;
        public static final int BCSDK_DEVICE_STATE_OPENFAILED = 3;
        public static final int BCSDK_DEVICE_STATE_OPENTIMEOUT = 4;
        public static final int BCSDK_DEVICE_STATE_NOTONLINE = 5;
        public static final int BCSDK_DEVICE_STATE_PASSWORDERROR = 6;
        public static final int BCSDK_DEVICE_STATE_CLOSING = 7;
        public static final int BCSDK_DEVICE_STATE_CLOSED = 8;
        public static final int BCSDK_DEVICE_STATE_ABANDON = 9;
    }

    /**
     * Four contiguous values, 0 to 3. A switch over them should keep a default branch, since
     * nothing stops an IntBuffer from holding any other int.
     */
    interface BCSDK_CONNECTION_TYPE_E {
        public static final int BCSDK_CONNECTION_TYPE_UNKNOW = 0;
        public static final int BCSDK_CONNECTION_TYPE_LOCAL = 1;
        public static final int BCSDK_CONNECTION_TYPE_P2P = 2;
        public static final int BCSDK_CONNECTION_TYPE_RELAY = 3;
    }

    /**
     * Talk states run 0 to 6 without gaps.
     */
    interface BCSDK_TALK_STATE_E {
        public static final int BCSDK_TALK_STATE_NOTREADY = 0;
        public static final int BCSDK_TALK_STATE_OPENING = 1;
        public static final int BCSDK_TALK_STATE_OPENSUCCESS = 2;
        public static final int BCSDK_TALK_STATE_OPENFAILED = 3;
        public static final int BCSDK_TALK_STATE_OPENTIMEOUT = 4;
        public static final int BCSDK_TALK_STATE_BUSY = 5;
        public static final int BCSDK_TALK_STATE_CLOSED = 6;
    }

    /**
     * Config states run 0 to 4. No declaration links the IntBuffer answers of the config-state
     * calls to this group, so any comparison between them depends on the native side.
     */
    interface BCSDK_CONFIG_STATE_E {
        public static final int BCSDK_CONFIG_STATE_NOTREADY = 0;
        public static final int BCSDK_CONFIG_STATE_WAITING = 1;
        public static final int BCSDK_CONFIG_STATE_SUCCESS = 2;
        public static final int BCSDK_CONFIG_STATE_FAILED = 3;
        public static final int BCSDK_CONFIG_STATE_TIMEOUT = 4;
    }

    interface BCSDK_RECORD_STATE_E {
        public static final int BCSDK_RECORD_STATE_CLOSED = 0;
        public static final int BCSDK_RECORD_STATE_OPENED = 1;
        public static final int BCSDK_RECORD_STATE_STARTED = 2;
    }

    interface BCSDK_MEDIA_STATE_E {
        public static final int BCSDK_MEDIA_STATE_NONE = 0;
        public static final int BCSDK_MEDIA_STATE_OPENED = 1;
        public static final int BCSDK_MEDIA_STATE_STARTED = 2;
        public static final int BCSDK_MEDIA_STATE_PAUSED = 3;
        public static final int BCSDK_MEDIA_STATE_CLOSED = 4;
    }

    interface BCSDK_DEVICE_RF_STATE_E {
        public static final int BCSDK_DEVICE_RF_STATE_UNKNOW = 0;
        public static final int BCSDK_DEVICE_RF_STATE_INHOME = 1;
        public static final int BCSDK_DEVICE_RF_STATE_OUTHOME = 2;
        public static final int BCSDK_DEVICE_RF_STATE_SLEEP = 3;
        public static final int BCSDK_DEVICE_RF_STATE_DISARM = 4;
    }

    /**
     * Values 0 to 2. BCSDK_StopPlaybackRecord takes a recType int, but nothing in Java connects
     * the two, so out-of-range values compile and reach native code unchanged.
     */
    interface BCSDK_REC_TYPE_E {
        public static final int BCSDK_REC_TYPE_LOCAL = 0; //本地录像
        public static final int BCSDK_REC_TYPE_LIVE = 1; //实时录像
        public static final int BCSDK_REC_TYPE_PLAYBACK = 2; //远程录像
    }

    interface BCSDK_REC_EVENT_E {
        public static final int BCSDK_REC_EVENT_NEW = 0;
        public static final int BCSDK_REC_EVENT_DELETE = 1;
        public static final int BCSDK_REC_EVENT_CREATE = 2;
        public static final int BCSDK_REC_EVENT_START = 3;
        public static final int BCSDK_REC_EVENT_STOP = 4;
    }

    /**
     * Warnings run 0 to 3, with 0 as the no-problem value, so a test for trouble is value !=
     * BCSDK_WARNINIG_DISK_ENOUGH.
     */
    interface BCSDK_WARNINIG_E {
        public static final int BCSDK_WARNINIG_DISK_ENOUGH = 0; //硬盘空间充足
        public static final int BCSDK_WARNINIG_DISK_NOT_ENOUGH = 1; //硬盘空间不足
        public static final int BCSDK_WARNINIG_NO_WRITE_PERMISSION = 2; //无写权限
        public static final int BCSDK_WARNINIG_CREATE_FOLDER_FAILED = 3; //创建文件夹失败
    }

    interface BCSDK_AUDIO_EFFECT_E {
        public static final int BCSDK_AUDIO_EFFECT_NONE = 0;
        public static final int BCSDK_AUDIO_EFFECT_MALE = 1;
        public static final int BCSDK_AUDIO_EFFECT_FEMALE = 2;
        public static final int BCSDK_AUDIO_EFFECT_CHILD = 3;
    }

    interface BCSDK_NET_TYPE_E {
        public static final int BCSDK_NET_TYPE_NONE = 0;
        public static final int BCSDK_NET_TYPE_ETHER = 1;
        public static final int BCSDK_NET_TYPE_WIFI = 2;
        public static final int BCSDK_NET_TYPE_3G4G = 3;
    }

    /**
     * Battery modes run 0 to 3 without gaps.
     */
    interface BATTERY_MODE_E {
        public static final int BTY_OPTIMIZED_MONITERING_MODE = 0;
        public static final int BTY_LONGRUN_MODE = 1;
        public static final int BTY_BALANCED_MONITERING_MODE = 2;
        public static final int BTY_DIY_MODE = 3;
    }

    interface BC_3G4G_MODE_E {
        public static final int BC_MODE_UNKNOWN = 0;
        public static final int BC_MODE_2G = 1;
        public static final int BC_MODE_3G = 2;
        public static final int BC_MODE_4G = 3;
    }

    /**
     * Values 0 to 2 carry the same names here and in BC_3RD_CLOUD_TYPE_E, but 3 differs: here it
     * names a mail client, while in the cloud group it means none. Converting a value between the
     * two groups therefore needs a check for 3 and above. The BUTT entries equal the count of real
     * values, 5 here and 4 there.
     */
    interface BC_3RD_CLIENT_TYPE_E {
        public static final int BC_3RD_CLIENT_GOOGLE_DRIVE = 0;
        public static final int BC_3RD_CLIENT_ONE_DRIVE = 1;
        public static final int BC_3RD_CLIENT_DROPBOX = 2;
        public static final int BC_3RD_CLIENT_GMAIL = 3;
        public static final int BC_3RD_CLIENT_OUTLOOK = 4;
        public static final int BC_3RD_CLIENT_TYPE_BUTT = 5;
    }

    interface BC_3RD_CLOUD_TYPE_E {
        public static final int BC_3RD_CLOUD_GOOGLE_DRIVE = 0;
        public static final int BC_3RD_CLOUD_ONE_DRIVE = 1;
        public static final int BC_3RD_CLOUD_DROPBOX = 2;
        public static final int BC_3RD_CLOUD_NONE = 3;
        public static final int BC_3RD_CLOUD_TYPE_BUTT = 4;
    }

    interface BC_3RD_CLOUD_UPLOAD_TYPE_E {
        public static final int BC_3RD_CLOUD_UPLOAD_VIDEO = 0;
        public static final int BC_3RD_CLOUD_UPLOAD_PIC = 1;
        public static final int BC_3RD_CLOUD_UPLOAD_PIC_AND_VIDEO = 2;
        public static final int BC_3RD_CLOUD_UPLOAD_BUTT = 3;
    }

    /**
     * Values run 0 to 12 without gaps, so an array of length 13 indexed by these values has one
     * slot per module.
     */
    interface BC_ABILITY_MODULE_E {
        public static final int BC_ABILITY_MODULE_SYSTEM_E = 0;
        public static final int BC_ABILITY_MODULE_STREAMING_E = 1;
        public static final int BC_ABILITY_MODULE_RECORD_E = 2;
        public static final int BC_ABILITY_MODULE_NET_E = 3;
        public static final int BC_ABILITY_MODULE_PTZ_E = 4;
        public static final int BC_ABILITY_MODULE_IO_V20_E = 5;
        public static final int BC_ABILITY_MODULE_ALARM_E = 6;
        public static final int BC_ABILITY_MODULE_IMAGE_E = 7;
        public static final int BC_ABILITY_MODULE_VIDEO_E = 8;
        public static final int BC_ABILITY_MODULE_AUDIO_E = 9;
        public static final int BC_ABILITY_MODULE_SECURITY_E = 10;
        public static final int BC_ABILITY_MODULE_REPLAY_E = 11;
        public static final int BC_ABILITY_MODULE_DISK_E = 12;
    }

    interface BC_ACTION_TYPE_E {
        public static final int BC_ACTION_TYPE_NONE = 0;
        public static final int BC_ACTION_TYPE_OR = 1;
        public static final int BC_ACTION_TYPE_BUTT = 2;
    }

    /**
     * Adapter statuses run 0 to 4, and the two _V20 names sit at the top of the range.
     */
    interface BC_ADAPTER_STATUS_E {
        public static final int BC_ADAPTER_NONE = 0;
        public static final int BC_ADAPTER_ADAPTER = 1;
        public static final int BC_ADAPTER_SOLAR_PANELS = 2;
        public static final int BC_ADAPTER_ACADAPTER_V20 = 3;
        public static final int BC_ADAPTER_DCADAPTER_V20 = 4;
    }

    interface BC_AF_ALGORITHM_MODE_E {
        public static final int BC_AF_ALGORITHM_MODE_QUICK = 0;
        public static final int BC_AF_ALGORITHM_MODE_STANDARD = 1;
        public static final int BC_AF_ALGORITHM_MODE_BUTT = 2;
    }

    /**
     * Name prefixes vary: BC_SDK_, BCSDK_, and none for streamType2str. JNA neither adds nor
     * strips a prefix, so each name must equal its export exactly.
     */
    int BC_SDK_SetYoloWorldTypeList(final BC_AI_YOLO_TYPE_LIST list);
    int BC_SDK_SetYoloIconPath(String aiIconFolderPath, String aiPackPath);
    int BCSDK_RemoteSetYoloWorldDetectCfg(int deviceID, int channel, final BC_YOLO_WORLD_DETECT_CFG cfg);
    int BCSDK_RemoteSetYoloWorldTypeList(int deviceID, int channel, final BC_YOLO_WORLD_DETECT_LIST list);
    /**
     * BC_WIFI_WPS goes out by reference after the device and channel ints.
     */
    int BCSDK_RemoteStartWpsMode(int deviceID, int channel, BC_WIFI_WPS wifiWps);
    /**
     * Returns a raw Pointer, not a String, so JNA does no conversion and copies nothing. Reading
     * text from it takes Pointer.getString(0), and a NULL return arrives as Java null, which must
     * be checked before use.
     */
    Pointer streamType2str(int streamType);
    int BCSDK_RemoteUpdateCloudCfg(int deviceID);
    int BCSDK_RemoteSyncUtcTime(int deviceID, BC_UTC_TIME utcTime);
    /**
     * The reverse direction takes a String, converted for the call, and returns an int.
     */
    int str2DeviceType(String deviceType);
    int BCSDK_RemoteSmtCmd(int deviceID, BC_SMT_DATA smtData);
    int BCSDK_SongP2PGetDetail(BC_P2P_DETAIL_INFO info);
    int BCSDK_SongP2PDeviceSearchOnce();
    int BCSDK_XCUID2SongUID(String uuid, BC_P2P_UID_INFO info);
    int BCSDK_SongP2PGetDebug(BC_P2P_DEBUG_INFO info);
    /**
     * Two strings and a Structure follow the two ints. BCSDK_StopDownloadTimelapse later takes a
     * single recordID int.
     */
    int BCSDK_StartDownloadTimelapse(int deviceID, int deviceIndex, final BC_TIMELAPSE_FILE_INFO fileInfo, String downloadURL, String downloadPath);
    Pointer wifiAuthMode2Str(int mode);
    Pointer wifiEncrypt2Str(int encrypt);
    int BCSDK_RemoteSetSignatureLoginCfg(int deviceID, final BC_SIGNATURE_LOGIN_CFG loginCfg);
    int BCSDK_RemoteSetUserCfg(int deviceID, BC_USER_CFG userCfg);
    int BCSDK_RemoteSetUidInfo(int deviceID, final BC_UID_INFO uidInfo);
    int BCSDK_RemoteSetSceneCfg(int deviceID, final BC_SCENE_LIST sceneList);
    int BCSDK_RemoteSetVideoLoss(int deviceID, int channel, final BC_VILOST_CFG vilostCfg);
    /**
     * reboot is an int flag placed between deviceID and the Structure. It is not a boolean, so 0
     * and 1 are passed as ints.
     */
    int BCSDK_RemoteSetWifiCfg(int deviceID, int reboot, final BC_WIFI_CFG wifiCfg);
    /**
     * Shares BC_WIFI_CFG with BCSDK_RemoteSetWifiCfg, but the int in the middle is named overtime
     * here instead of reboot. Same position, different meaning.
     */
    int BCSDK_RemoteWifiTest(int deviceID, int overtime, BC_WIFI_CFG wifiCfg);
    int BCSDK_RemoteUpdateGPS(int deviceID);
    /**
     * total is passed beside the list structure as a separate count. JNA does not compute it from
     * BC_WIFI_LIST_CFG, so the caller keeps the two in step.
     */
    int BCSDK_RemoteSetWifiSdbCfg(int deviceID, int total, BC_WIFI_LIST_CFG wifiListCfg);

    int BCSDK_RemoteSetSimModuleInfo(int deviceID, int simIndex, BC_SIM_MODULE_INFO simModuleInfo);
    int BCSDK_RemoteSetSceneModeCfg(int deviceID, final BC_SCENE_MODE sceneModeCfg);

    int BCSDK_RemoteSetSnaptlpsEnableCfg(int deviceID, int channel, final BC_SNAPTLPS_ENABLE_CFG cfg);
    int BCSDK_RemoteSetTimelapseCfg(int deviceID, int channel, final BC_TIMELAPSE_CFG_LIST cfgList);
    int BCSDK_RemoteSetTimingCaptureCfg(int deviceID, int channel, final BC_TIMING_CAPTURE_CFG cfg);
    int BCSDK_RemoteSetUpnpCfg(int deviceID, BC_UPNP_CFG upnpCfg);
    int BCSDK_RemoteSetSmartPlugPowerOnState(int deviceID, BC_SMART_PLUG_POWER_ON_STATE poweronstate);
    int BCSDK_RemoteSetSmartPlugSchedule(int deviceID, int channel, BC_SMART_PLUG_SCHEDULE_LIST scheduleList, int isEnable);
    int BCSDK_RemoteUpdateLinkageIPC(int deviceID, int localChannelID, BC_LINKAGE_IPC_ITEM_UPDATE deletelinkagecfg);

    int BCSDK_RemoteSetRecEncCfg(int deviceID, BC_SET_REC_ENC_PARAM encParam);
    int BCSDK_RemoteSetRecordEnable(int deviceID, BC_ALARM_OUT_ENABLE_CFG enableCfg);
    /**
     * size is a plain int after the Structure. JNA passes whatever value is given and does not
     * fill it in from the structure. BCSDK_RemoteSetRfAlarmCfg and BCSDK_RemoteSetSysGeneralCfg
     * end with the same kind of size argument.
     */
    int BCSDK_RemoteSetRecordGenCfg(int deviceID, int channel, BC_RECORD_GENERAL_CFG generalCfg, int size);
    int BCSDK_RemoteSetRecordSchedule(int deviceID, int channel, BC_RECORD_SCHEDULE_CFG scheduleCfg);
    /**
     * rfID comes before the Structure and size after it, both as plain ints.
     */
    int BCSDK_RemoteSetRfAlarmCfg(int deviceID, int rfID, BC_RF_ALARM_CFG rfAlarmCfg, int size);
    int BCSDK_RemoteSetRfAlarmStatus(int deviceID, int rfID, BC_RF_ALARM_STATUS rfAlarmStatus);
    int BCSDK_RemoteSetRingtoneCfg(int deviceID, int channel, BC_RINGTONE_CFG ringtoneCfg);
    int BCSDK_RemoteSetRopCfg(int deviceID, BC_ROP_CFG ropCfg);
    int BCSDK_RemoteSetSambaCfg(int deviceID, BC_SMB_CFG smbCfg);
    int BCSDK_RemoteSetShelter(int deviceID, int channel, BC_COVER_CFG coverCfg);
    int BCSDK_RemoteSetSleepArm(int deviceID);
    int BCSDK_RemoteSetSleepPosition(int deviceID, int channel, BC_SLEEP_POSITION sleepPosition);
    int BCSDK_RemoteSetSleepState(int deviceID, int channel, BC_SLEEP_STATE sleepState);
    int BCSDK_RemoteSetSmartAICrosslineDetectCfg(int deviceID, int channel, BC_SMART_AI_CROSSLINE_DETECT_CFG cfg);
    int BCSDK_RemoteSetSmartAIIntrusionDetectCfg(int deviceID, int channel, BC_SMART_AI_INTRUSION_DETECT_CFG cfg);
    int BCSDK_RemoteSetSmartAILegacyDetectCfg(int deviceID, int channel, BC_SMART_AI_LEGACY_DETECT_CFG cfg);
    int BCSDK_RemoteSetSmartAILoiteringDetectCfg(int deviceID, int channel, BC_SMART_AI_LOITERING_DETECT_CFG cfg);
    int BCSDK_RemoteSetSmartAILossDetectCfg(int deviceID, int channel, BC_SMART_AI_LOSS_DETECT_CFG cfg);
    int BCSDK_RemoteSetSmartPlugEnable(int deviceID, BC_SMART_PLUG_ENABLE plugEnable);
    int BCSDK_RemoteSetSmartPlugJogSwitch(int deviceID, int channel, BC_SMART_PLUG_JOG_SWITCH jogSwitch);
    int BCSDK_RemoteSetSmartPlugTimer(int deviceID, int channel, BC_SMART_PLUG_TIMER plugTimer);
    int BCSDK_RemoteSetSmartTrackLimit(int deviceID, int channel, BC_SMART_TRACK_LIMIT trackLimit);
    int BCSDK_RemoteSetSmartTrackTask(int deviceID, int channel, BC_SMART_TRACK_TASK trackTask);
    /**
     * Three ints (deviceID, channel, type) lead, then the Structure, then size. That makes five
     * positional arguments, where most setters have three.
     */
    int BCSDK_RemoteSetSysGeneralCfg(int deviceID, int channel, int type, BC_SYS_GENERAL_CFG generalCfg, int size);
    int BCSDK_RemoteSetTextFeature(int deviceID, int channel, BC_TEXT_FEATURE_INFO featureInfo);
    int BCSDK_RemoteShutdown(int deviceID);
    int BCSDK_RemoteSnap(int deviceID, int channel, BC_SNAP_INFO snapInfo);
    /**
     * duration is a plain int, and nothing in the signature states its unit.
     */
    int BCSDK_RemoteStartAgingTest(int deviceID, int duration);
    int BCSDK_RemoteStartAlarmReport(int deviceID);
    int BCSDK_RemoteStartAnswerEvent(int deviceID, int channel, BC_ANSWER_EVENT answerEvent);
    int BCSDK_RemoteStartBackup(int deviceID, BC_BACKUP_START_INFO backupInfo);
    int BCSDK_RemoteStartMicTest(int deviceID);
    int BCSDK_RemoteStartPtSelfTest(int deviceID, int channel);
    /**
     * command is the last int, after the Structure.
     */
    int BCSDK_RemoteStartZoomFocus(int deviceID, int channel, BC_START_ZOOM_FOCUS zoomFocus, int command);
    int BCSDK_RemoteStopAlarmReport(int deviceID);
    int BCSDK_RemoteStopAudioFile(int deviceID, int channel);
    int BCSDK_RemoteSyncPushClientList(int deviceID);
    int BCSDK_RemoteUpdateLinkage(int deviceID, BC_LINKAGE_ITEM_UPDATE linkageItem);
    int BCSDK_RemoteUpgradeFirmware(int deviceID, BC_UPGRADE_FILE_INFO fileInfo);
    /**
     * timeout trails the Structure as a plain int.
     */
    int BCSDK_RemoteWiFiBandwidthTest(int deviceID, BC_WIFI_BANDWIDTH_TEST_INFO testInfo, int timeout);

    int BCSDK_SetNetworkType(int networkType);
    int BCSDK_SetAbilityAbout(int capacity, DEVICE_ABILITY_ABOUT device);
    /**
     * Start takes an int loop argument and Stop takes none.
     */
    int BCSDK_StartDeviceSearchLoop(int loop);
    int BCSDK_StopDeviceSearchLoop();
    int BCSDK_SetClientModel(String model);

    int BCSDK_SetDeviceMaxReconnectCount(int deviceID, int count);
    /**
     * autoOpen is a byte, unlike the int count of BCSDK_SetDeviceMaxReconnectCount above it, so
     * pass (byte) 1 or (byte) 0.
     */
    int BCSDK_SetDeviceNeedAutoOpen(int deviceID, byte autoOpen);
    /**
     * The Pointer passed here is the raw address handed over. BCSDK_GetDeviceExtension returns one
     * through a PointerByReference, read with getValue() after the call.
     */
    int BCSDK_SetDeviceExtension(int deviceID, Pointer extension);

    int BCSDK_SetDeviceIFramePreview(int deviceID, byte iFrame);
    int BCSDK_SetDeviceIFrameReplay(int deviceID, byte iFrame);

    /**
     * Both schedule calls take their structures ByValue, so the native side receives copies.
     * BCSDK_SetLocalRecordSchedule also takes a count plus a width and a height as ints.
     */
    int BCSDK_SetDeviceAcceptLocalRecordSchedule(int deviceID, BC_REC_SCHE_DEVICE_CFG.ByValue scheDeviceCfg);
    int BCSDK_SetLocalRecordSchedule(BC_REC_SCHE_TABLE_CFG.ByValue recScheTbl, int nCount, int nWidth, int nHeight);

    /**
     * Start takes an int and Stop takes a byte. The two flags differ in width, so a literal 1
     * works for start but stop needs (byte) 1.
     */
    int BCSDK_StartDevicesAutoOpen(int start);
    int BCSDK_StopDevicesAutoOpen(byte force);

    int BCSDK_RemoveDevice(int deviceID);
    int BCSDK_RemoveAllDevices();

    int BCSDK_SetSpeakerVolume(int volume);

    // 实时录像文件路径和附加字符串设置
    int BCSDK_SetLiveRecordFolder(String liveRecordFolder, String locationRecordFolder);
    // 远程录像文件路径设置
    int BCSDK_SetPlaybackRecordFolder(String playbackRecordFolder, String timeFormat);

    /**
     * Start and stop take the same (deviceID, channel, streamType) triple.
     */
    int BCSDK_StartLiveRecord(int deviceID, int channel, int streamType);
    int BCSDK_StopLiveRecord(int deviceID, int channel, int streamType);

    /**
     * recordID comes first here, while BCSDK_StopPlaybackRecord below takes recordID, recType and
     * deviceID in that order. All are ints, so swapping recordID and deviceID compiles and
     * silently addresses something else.
     */
    int BCSDK_StartPlaybackRecord(int recordID, int period, int needEncode);

    int BCSDK_StopPlaybackRecord(int recordID, int recType, int deviceID);

    /**
     * The two free-space limits are long, 64-bit, so values beyond int fit: 2 * BC_GB_UNIT is
     * 2147483648, one more than MAX_INT32_NUM.
     */
    int BCSDK_SetRecordFolder(String liveRecordFolder, String playbackRecordFolder, long minimumFreeSpace, long minimumFreeDiskSpace);
    int BCSDK_SetRecordFilePrefixion(int deviceID, int channel, String prefixion);

    /**
     * This registers one callback and one user Pointer. BCSDK_SetDiskCallbacks beside it follows
     * the same shape for disk warnings.
     */
    int BCSDK_SetRecordCallback(OnRecordStatusCallback callback, Pointer user);
    int BCSDK_SetDiskCallbacks(OnDiskStatusCallback callback, Pointer user);

    int BCSDK_StartDownloadFile(int deviceID, String remotePath, String localPath, String taskId, int isImage, int autoDelFile, String storageDirs, String filterFiles);
    int BCSDK_StartDownloadByTime(int deviceID, int nChannel, final String remotePath, long bufferSize, final BC_TIME.ByValue startTime, final BC_TIME.ByValue endTime, int nDownloadFlag, String username, String password, int separate);
    int BCSDK_StopDownload(int downloadID);

    int BCSDK_SetLiveCallback(int deviceID, int channel, int streamType, OnRenderFrameCallback callback, Pointer user);
    int BCSDK_RequestKeyFrame(int deviceID, int channel, int streamType);
    int BCSDK_RemoveSearchCallback(OnDeviceFoundCallback callback, Pointer user);

    // 音频合成回调
    int BCSDK_SetTalkMixFrameCallback(int deviceID, int bSaveMixToPCMFile, OnTalkMixFrameCallback callback, Pointer user);
    int BCSDK_SaveYUVToDisk(String strFileName, int nIndex, int bWait, int nCodec,
                            final RENDER_VIDEO_PLANE_DESC yuvPlaneY,
                            final RENDER_VIDEO_PLANE_DESC yuvPlaneU,
                            final RENDER_VIDEO_PLANE_DESC yuvPlaneV);

    int BCSDK_StopDownloadTimelapse(int recordID);

    int BCSDK_SetIsInBackground(byte value);

    int BCSDK_SetLogLevel(int level);

    int BCSDK_SetStatMode(int deviceID, int mode);

    int BCSDK_SetUseHardwareDecoder(byte useHardwareDecoder);

    int BCSDK_getSupportTopology(int deviceID, int channel, ByteBuffer topology);

    int BCSDK_TimelapseTasksSearch(int nDeviceID, int nChn, String szAbsName);

    int BCSDK_TimelapseFileDelete(int nDeviceID, BC_TIMELAPSE_FILES_DELETE_PARAM pParam);

    int BCSDK_TimelapseTaskDelete(int nDeviceID, BC_TIMELAPSE_TASK_DELETE_PARAM pParam);

    int BCSDK_TimelapseMP4Search(int nDeviceID, int nChn, String szAbsName, String szTaskName, BC_TIME.ByValue sStartTime, BC_TIME.ByValue sEndTime, int nSeq);
    int BCSDK_TimelapseGetMp4Cover(int nDeviceID, BC_GET_TIMELAPSE_COVER_CFG pParam);
    int BCSDK_TimelapseJPGSearchOpen(int nDeviceID, int nChn, String szAbsName, String szTaskName, BC_TIME.ByValue sTime, BC_TIME.ByValue eTime, int nSeq);

    int BCSDK_TimelapseJPGSearchOnce(int nSocket, int nDeviceID, String szAbsName, String szTaskName, int nCount, int nSeq, int millisecond);

    int BCSDK_TimelapseJPGSearchClose(int nDeviceID, int nChn, String szAbsName, int nSeq);

    int BCSDK_TimelapseDateSearch(int nDeviceID, int nChn, String szAbsName, BC_TIMELAPSE_TASK_DES tDes);

    int BCSDK_SetAccountCenter(String susername,String spassword,String server);

    interface BC_CMD_E {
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

        int E_BC_CMD_BUTT = 10002;

        int E_BC_CMD_CONNECTION_STATE_CHANGE = 9001;


        // Native SDK wrapper. The nested interface holds integer command codes used when
        // calling the native SDK.
        // Every field here is a compile-time constant, so javac copies its value into each class that
        // reads it. Changing a number means recompiling every caller, not only this file, or the
        // callers keep sending the old code. Because they are constant expressions, they can also
        // serve as case labels in a switch over a command code. This nested interface declares no
        // methods, so it contributes no native functions; it only supplies numbers.
        public static final int E_BC_CMD_GET_EMAIL_TASK = 2168;
        public static final int E_BC_CMD_GET_ENC_PROFILE = 2024;
        public static final int E_BC_CMD_GET_EXPAND_WIFI_CFG = 2483;
        public static final int E_BC_CMD_GET_FACTORY_TEST_INFO = 2278;
        public static final int E_BC_CMD_GET_FACTORY_TEST_MODE = 2276;
        public static final int E_BC_CMD_GET_FDALARMIN = 2083;
        public static final int E_BC_CMD_GET_FISH_EYE_CFG = 2372;
        public static final int E_BC_CMD_GET_FLOODLIGHT_TASK = 2232;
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
        public static final int E_BC_CMD_IMPORT = 2100;
        public static final int E_BC_CMD_IMPORT_IMAGE_FILE = 2352;
        public static final int E_BC_CMD_IMPORT_PROGRESS = 2137;
        public static final int E_BC_CMD_IMPORT_RINGTONE = 2215;
        public static final int E_BC_CMD_IMPORT_RINGTONE_PROGRESS = 2216;
        public static final int E_BC_CMD_INIT_HDD = 2059;
        public static final int E_BC_CMD_INSTANT_PLAY_AUDIO = 2511;
        public static final int E_BC_CMD_INSTANT_PLAY_AUDIO_PROGRESS = 2526;
        public static final int E_BC_CMD_LOCAL_RECORD = 2138;
        public static final int E_BC_CMD_LOGIN = 2087;
        public static final int E_BC_CMD_LOGIN_INFO_CHANGE = 9002;
        public static final int E_BC_CMD_LOGOUT = 2088;
        public static final int E_BC_CMD_MANAGE_DEVICE = 2435;
        public static final int E_BC_CMD_MANUAL_REC = 2481;
        public static final int E_BC_CMD_MANUAL_REC_REPORT = 2482;
        public static final int E_BC_CMD_MANUAL_RING_DOWN = 2218;
        public static final int E_BC_CMD_MOVE_TO_TRACK_AREA = 2456;
        public static final int E_BC_CMD_MUTE_ALARM_AUDIO = 2221;
        public static final int E_BC_CMD_NAS_AUTH_ACCESS = 2395;
        public static final int E_BC_CMD_NAS_BIND = 2224;
        public static final int E_BC_CMD_NAS_DEAUTH = 2396;
        public static final int E_BC_CMD_NAS_GET_BIND_INFO = 2226;
        public static final int E_BC_CMD_NAS_UNBIND = 2225;
        public static final int E_BC_CMD_NO_ACK_UPGRADE = 2339;
        public static final int E_BC_CMD_NO_ACK_UPGRADE_PROGRESS = 2340;
        public static final int E_BC_CMD_ONLINE_UPDATE = 2123;
        public static final int E_BC_CMD_OPEN_IMAGE_SUMMARY = 2557;
        public static final int E_BC_CMD_OPEN_INTELLIGENT_ANSWER = 2560;
        public static final int E_BC_CMD_PAGINATION_DOWNLOAD = 2417;
        public static final int E_BC_CMD_PAGINATION_DOWNLOAD_ONCE = 2418;
        public static final int E_BC_CMD_PAGINATION_SEARCH_CLOSE = 2416;
        public static final int E_BC_CMD_PAGINATION_SEARCH_ONCE = 2415;
        public static final int E_BC_CMD_PAGINATION_SEARCH_OPEN = 2414;
        public static final int E_BC_CMD_PAIRED_DINGDONG_LIST_REPORT = 2413;
        public static final int E_BC_CMD_PLAYBACKBYNAME = 2092;
        public static final int E_BC_CMD_PLAYBACKBYTIME = 2094;
        public static final int E_BC_CMD_PLAYBACK_BY_TIME_SEEK_V2 = 2322;
        public static final int E_BC_CMD_PLAYBACK_BY_TIME_STOP_V2 = 2321;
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
        public static final int E_BC_CMD_RTMP_START = 2166;
        public static final int E_BC_CMD_RTMP_STOP = 2167;
        public static final int E_BC_CMD_SAVE_AUDIO_FILE = 2308;
        public static final int E_BC_CMD_SAVE_RINGTONE = 2217;
        public static final int E_BC_CMD_SCAN_DINGDONG_LIST_REPORT = 2405;
        public static final int E_BC_CMD_SCAN_DONGLE_LIST_REPORT = 2547;
        public static final int E_BC_CMD_SEARCH_ALARM_VIDEOS = 2223;
        public static final int E_BC_CMD_SEARCH_BACKUP = 2450;
        public static final int E_BC_CMD_SEARCH_RECFILES = 2113;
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

    interface BC_CHANNEL_TYPE_E {
        int E_BC_CHANNEL_TYPE_IPC = 0;                  //普通IPC
        int E_BC_CHANNEL_TYPE_PLUG = 1;                 //插靴设备
        int E_BC_CHANNEL_TYPE_USB = 2;                  //扣子设备
        int E_BC_CHANNEL_TYPE_SD7 = 3;
        int E_BC_CHANNEL_TYPE_DOORBELL = 4;
        int E_BC_CHANNEL_TYPE_B21 = 5;                  //充电式摄像机设备
        int E_BC_CHANNEL_TYPE_FISHEYE_IPC = 6;          //普通IPC的鱼眼多目摄像机
        int E_BC_CHANNEL_TYPE_REPEATER = 7;             //中继器
        int E_BC_CHANNEL_TYPE_BUTT = 8;
    }

    interface BC_CHANNELS_TREND_E {
        int BC_CHANNELS_TREND_NOCHANGE_E = 0;       //无变化
        int BC_CHANNELS_TREND_CHANGE_E = 1;         //有变化
    }

    interface BC_CHANNELS_STATE_E {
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

    // Wrapper interface for the native SDK. Its nested interfaces group named integer
    // constants for commands, types and states.
    interface BC_COMMPRESS_E {
        int BC_COMMPRESS_NONE =0;
        int BC_COMMPRESS_BUTT =1;
    }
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

        int E_BC_OSD_YMD =01;/* 年月日 */

        int E_BC_OSD_DMY =02;/* 日月年 */

    }
    interface BC_DAY_NIGHT_MODE_E {

        int E_BC_DAY_NIGHT_MODE_AUTO =0;

        int E_BC_DAY_NIGHT_MODE_DAY =1;

        int E_BC_DAY_NIGHT_MODE_NIGHT =2;

        int E_BC_DAY_NIGHT_MODE_BUTT =3;

    }
    interface BC_DAY_NIGHT_STAT_E {
        /* 日夜模式状态 */

        int BC_DAY_NIGHT_STAT_DAY =0;/* 白天模式 */

        int BC_DAY_NIGHT_STAT_NIGHT =1;/* 夜晚模式 */

        int BC_DAY_NIGHT_STAT_BUTT =2;/* 无效值 */

    }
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
    interface BC_DETECT_TYPE_E {

        int BC_DETECT_TYPE_MD =0x00000001;

        int BC_DETECT_TYPE_PEOPLE =0x00000002;

        int BC_DETECT_TYPE_VEHICLE =0x00000004;

        int BC_DETECT_TYPE_FACE =0x00000008;

        int BC_DETECT_TYPE_DOG_CAT =0x00000010;

        int BC_DETECT_TYPE_OTHER =0x00000020;

        int BC_DETECT_TYPE_PACKAGE =0x00000040;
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

        int E_BC_DEVICE_TYPE_BUTT =0x0000007F;

        int E_BC_DEVICE_TYPE_UNKNOW =0x0000007E;

    }
    interface BC_DEV_TYPE_E {
        /* 设备类型 */

        int BC_DEV_DINGDONG =0;

        int BC_DEV_DOORBELL =1;

        int BC_DEV_DOORBELL_BAT =2;

        int BC_DEV_HOMEBASE =3;/* homebase类型 */

        int BC_DEV_DONGLE =4;

        int BC_DEV_BAT_PACK =5;/* 电池包类型 */

    }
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

        int BC_ENCODER_PROFILE_BUTT =0xFF;

    }
    interface BC_ENC_TYPE_E {

        int E_BC_ENC_TYPE_H264 =00;

        int E_BC_ENC_TYPE_MPEG4 =0x01;

        int E_BC_ENC_TYPE_MPEG2 =0x02;

        int E_BC_ENC_TYPE_BUTT =0x03;

    }
    interface BC_EXCEPTION_TYPE_E {
        /** 异常通知消息类型 */

        int E_BC_EXCEPTION_NET_DISCON =00;/* 网络断开 */

        int E_BC_EXCEPTION_BUTT =01;/* 最大值 */

    }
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
    interface BC_FLOODLIGHT_OPER_E {
        /**泛光灯操作动作类型*/

        int BC_FLOODLIGHT_OPER_CLOSE =0;/**< 关闭泛光灯 */

        int BC_FLOODLIGHT_OPER_OPEN =1;/**< 打开泛光灯 */

        int BC_FLOODLIGHT_OPER_BUTT =2;/**< 无效值 */

    }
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

    int BC_LOG_MINOR_OP_BUTT = 28;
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

    int E_BC_OSD_SIZE_BUTT = 2;

  }

  /**
   * Device OS type
   */
  interface BC_OS_TYPE_E {
    int E_BC_OS_TYPE_LINUX = 0;

    int E_BC_OS_TYPE_LINUX_IOT = 1;

    int E_BC_OS_TYPE_RTOS = 2;

    int E_BC_OS_TYPE_RTOS_IOT = 3;
    int E_BC_OS_TYPE_UNKNOW = 255;

  }

  interface BC_P2P_TYPE_E {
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
    int BC_PIR_POSITION_MIDDLE = 2;
  }

  interface BC_PLAN_TYPE_E {
    int BC_PLAN_TYPE_UNKOWN_E = 0;
    int BC_PLAN_TYPE_DAILY_E = 1;
    int BC_PLAN_TYPE_WEEKLY_E = 2;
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

    int BC_PT_DIRECTION_ALL = 0xFF;

  }

  interface BC_PUSH_VERSION {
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
    int BC_RF_ALARM_TYPE_BUTT = 3;
  }

  interface BC_RF_SENSITIVITY_E {
    int BC_RF_SENSITIVITY_LOW = 0;
    int BC_RF_SENSITIVITY_MIDDLE = 1;
    int BC_RF_SENSITIVITY_HIGH = 2;
  }

  interface BC_RING_ALARMIN_TYPE_E {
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

    int BC_RING_DOWN_BUTT = 255;
  }

    // Each callback interface here has exactly one method, and JNA invokes it when native code calls
    // the function pointer. A callback object handed to the SDK must stay strongly referenced on the
    // Java side for as long as native code may call it. Once it is garbage collected, its native stub
    // is freed, and a later call crashes the process.
    // Callback Interfaces
    
    interface OnRecordStatusCallback extends Callback {
        void apply(BC_REC_EVENT_DESC event, Pointer pUser);
    }
    
    interface pBC_CallBackFunc extends Callback {
        void apply(Pointer pContext, BC_CMD_DATA.ByValue cmdData);
    }
    
    interface OnLogPrintFn extends Callback {
        void apply(int type, Pointer file, Pointer log);
    }
    
    interface OnDeviceStatusCallback extends Callback {
        void apply(int msgId, BC_CMD_DATA.ByValue statusParam, Pointer pUser);
    }
    
    interface OnDataFrameCallback extends Callback {
        void apply(int winId, int chnId, int msgType, DATA_FRAME_DESC pFrame, Pointer pUser);
    }
    
    interface OnSDKRenderFrameCallback extends Callback {
        void apply(RENDER_FRAME_DESC pFrame, Pointer pUser);
    }

    interface OnSDKDataFrameCallback extends Callback {
        void apply(DATA_FRAME_DESC pFrame, Pointer pUser);
    }

    interface OnSDKDrawCallback extends Callback {
        void apply(int winId, DRAW_PARAM pDrawParam, Pointer pUser);
    }
    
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
        public static final int FS_MOD_IDX_CROSSLINE = 12; // 绊线侦测
        public static final int FS_MOD_IDX_INTRUSION = 13; // 区域入侵
        public static final int FS_MOD_IDX_LOITERING = 14; // 徘徊侦测
        public static final int FS_MOD_IDX_LEGACY    = 15; // 物品遗留
        public static final int FS_MOD_IDX_LOSS      = 16; // 物品丢失
        public static final int FS_MOD_IDX_CRY       = 17; // 哭声侦测录像
        public static final int FS_MOD_IDX_ANSWER    = 18; // 应答录像
        public static final int FS_MOD_IDX_NONMOTO_RVEHICLE = 19; // 非机动车录像
    }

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

    interface BC_TRACK_TYPE_E {
        public static final int BC_TRACK_TYPE_PEOPLE = 0; // 人
        public static final int BC_TRACK_TYPE_FACE = 1; // 人脸
        public static final int BC_TRACK_TYPE_VEHICLE = 2; // 车辆
        public static final int BC_TRACK_TYPE_ANIMAL = 3; // 动物
        public static final int BC_TRACK_TYPE_MAX = 4; // max
    }
    
    interface DRAW_TYPE_E {
        public static final int DRAW_TYPE_CLEAR               = 0;
        public static final int DRAW_TYPE_LINE                = 1;
        public static final int DRAW_TYPE_RECT                = 2;
        public static final int DRAW_TYPE_IMAGE               = 3;
        public static final int DRAW_TYPE_POLYGON             = 4;
        public static final int DRAW_TYPE_BUTT                = 5;
    }
    
    interface BC_YUV_FORMAT_E {
        /* 1、YUV 3 component.    2、4:2:0.                               */
        /* 3、Four pixels Y constitute a pixel square, 2 in the X direction and 2 in the Y direction               */
        /* 4、 y component data is continuous, U component data is continuous, and V component data is continuous */
        /*            Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y */
        /* Example :  Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y Y */
        /*            U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U U */
        /*            V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V V */

        public static final int BC_YUV_FORMAT_I420  = 0;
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
    
    interface BC_STREAM_TYPE_E {
        public static final int E_BC_STREAM_MAIN             = 0;            ///< 主码流
        public static final int E_BC_STREAM_SUB              = 1;            ///< 子码流
        public static final int E_BC_STREAM_MOBILE           = 2;            ///< 手机流
        public static final int E_BC_STREAM_EXTERN           = 4;            ///< 加密码流
        public static final int E_BC_STREAM_TALK             = 5;            ///< 对讲码流
        public static final int E_BC_STREAM_BUTT             = 6;
    }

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

    interface BC_STORAGE_TYPE_E {
        public static final int BC_STORAGE_TYPE_UNKNOWN = 0;
        public static final int BC_STORAGE_TYPE_HDD     = 1;  // HDD
        public static final int BC_STORAGE_TYPE_SD_CARD = 2;  // SD CARD
    }

    interface ChanType {
        public static final int IPC_DEV = 0x00;
        public static final int IOT_DEV = 0x01;
    }
    
    interface BC_WL_SL_MODE {
        public static final int BC_WL_SL_MODE_FLICKER     = 0x00; // LED flickering
        public static final int BC_WL_SL_MODE_KEEP_ON     = 0x01; // LED light
        public static final int BC_WL_SL_MODE_BUTT        = 0x02;
    }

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
    
    interface BC_TVSYSTEM_E {
        public static final int E_BC_TS_PAL          = 0;// PAL
        public static final int E_BC_TS_NTSC         = 1;// NTSC
        public static final int E_BC_TS_INVALID      = 2;
    }

    interface BC_ZF_CMD_E {
        public static final int BC_ZF_CMD_START_ZOOM    = 0;
        public static final int BC_ZF_CMD_START_FOCUS   = 1;
    }
    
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
    
    interface BC_SUB1G_FREQ {
        public static final int BC_RF_915MHZ            = 0; // 915 MHz
        public static final int BC_RF_868MHZ            = 1; // 868 MHz
        public static final int BC_RF_920MHZ            = 2; // 920 MHz
        public static final int BC_RF_BUTT              = 3; // Butt
    }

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

    interface NET_FE_DIRECTION_E {
        public static final int NET_FE_DIRECTION_LEFT            = 0x00;
        public static final int NET_FE_DIRECTION_RIGHT           = 0x01;
        public static final int NET_FE_DIRECTION_UP              = 0x02;
        public static final int NET_FE_DIRECTION_DOWN            = 0x03;
        public static final int NET_FE_DIRECTION_BUTT            = 0x04;
    }

    interface BC_SIGNATURE_LOGIN_TYPE_E {
        public static final int BC_SIGNATURE_LOGIN_TYPE_UNKNOWN            = 0x00;
        public static final int BC_SIGNATURE_LOGIN_TYPE_V1                 = 0x01;
        public static final int BC_SIGNATURE_LOGIN_TYPE_V2                 = 0x02;
        public static final int BC_SIGNATURE_LOGIN_TYPE_V3                 = 0x03;
    }
    
    interface BC_WIFI_PROTOCOL {
        public static final int BC_WIFI_PROTOCOL_UNKNOW     = 0;
        public static final int BC_WIFI_PROTOCOL_WIFI4      = 1;
        public static final int BC_WIFI_PROTOCOL_WIFI5      = 2;
        public static final int BC_WIFI_PROTOCOL_WIFI6      = 3;
        public static final int BC_WIFI_PROTOCOL_BUTT       = 4;
    }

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
    
    interface BC_WIFI_ENCRYPT_TYPE_E {
        public static final int E_BC_WIFI_ENCRYPT_NONE    = 0;   /*不加密*/
        public static final int E_BC_WIFI_ENCRYPT_WEP     = 1;
        public static final int E_BC_WIFI_ENCRYPT_TKIP    = 2;
        public static final int E_BC_WIFI_ENCRYPT_AES     = 3;   /*AES*/
        public static final int E_BC_WIFI_ENCRYPT_DETECT  = 4;   /* 设备自动检测 */
        public static final int E_BC_WIFI_ENCRYPT_BUTT    = 5;
    }
}
