package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Large config. The three 128-byte and three 256-byte buffers alone take 1152 bytes, before the
 * ints and nested interval lists.
 */
@SuppressWarnings("WeakerAccess")
public class BC_FTP_CFG extends Structure {

    //! 1:服务器地址
    public byte[] cServer = new byte[128];
    //! 2:用户名
    public byte[] cUsername = new byte[128];
    //! 3:密码
    public byte[] cPassword = new byte[128];
    //! 4:密码最大长度
    public int iPwdMaxLen;
    //! 5:用户名最大长度
    public int iUsernameMaxLen;
    //! 6:服务器目录
    public byte[] cRemotedir = new byte[256];
    //! 7:匿名上传
    public byte bAnonymous;
    //! 8:配置为0，代表默认值21
    public int iPort;
    //! 9:单个文件最大长度，单位K
    public int iwFilelen;
    //! 10: 是否支持ftp测试
    public byte bSupportTest;
    //! 11: 码流通道
    public int iStreamType;
    /**
     * ! 12: 当前NVR是否支持多种录像传输模式
     *
     * enum TRANSPORT_MODE
     * | TRANSPORT_MODE_FTP
     * | TRANSPORT_MODE_UPS
     * | TRANSPORT_MODE_HTTP
     * | TRANSPORT_MODE_FTPS
     * | TRANSPORT_MODE_HTTPS
     * | TRANSPORT_MODE_FTPANDHTTP
     * | TRANSPORT_MODE_FTPSANDHTTPS
     * | TRANSPORT_MODE_ALL
     */
    public int iSupportTransportMode;
    /**
     * ! 13: eTransportMode = 0：使用长链接FTP上传；其他值使用UPS上传
     * enum BC_TRANSPORT_MODE
     */
    public int eTransportMode;
    /**
     * ! 1:cmd project iOnlyFtp = 1：只支持FTP上传
     * ! 2:商用相机IOnlyFtp = 7:只支持FTP上传
     * enum BC_ONLY_FTP
     */
    public int iOnlyFtps;
    /**
     * ! 14: ePictureUploadType = 0：定时上传；其他值按事件上传
     * enum BC_CAPTURE_MODE
     */
    public int eCaptureMode;
    /**
     * ! 15: 底层平台制定文件夹名字就传递，未指定文件夹名字就不传
     * enum BC_AUTO_DIR
     */
    public int eAutoDir;
    //! 16: iPicPolicy: Picture name policy。
    public int iPicPolicy;
    //! 17: 存储的图片名称
    public byte[] cPicName = new byte[256];
    //! 18: iVideoPolicy: Encoding format of video name。
    public int iVideoPolicy;
    //! 19: 存储的视频名称
    public byte[] cVideoName = new byte[256];
    //! 20: 图片宽度
    public int iPicWidth;
    //! 21: 图片高度
    public int iPicHeight;
    //! 22: ePictureUploadType = 0
    public int iPicInterval;
    //! 23: 定时上传的时间间隔（单位：分钟）
    public BC_FTP_INTERVAL_LIST pictureIntervalList;
    //! 24: 告警后延时上传 单位: s
    public int iVideoDelay;
    //! 25: 告警后延时上传可选时长
    public BC_FTP_INTERVAL_LIST videoDelayList;
    //! 26: 电池设备告警后延时上传可选时长
    public BC_FTP_INTERVAL_LIST batteryVideoDelayList;
    //! 27: 协议
    public int iProtocol;
    //! 28: Size of battery video split, unit: minute, 0 means not split
    public int iBatteryPackSize;
    //! 29: Battery low power upload stream type: 0: main stream; 1: sub stream
    public int iBatteryStreamType;
    //! 30: Battery alarm prolong video duration, unit: second, 0 means not prolong
    public int iBatteryProlongTime;
    
    /**
     * No field-wise constructor. Buffers start zero-filled and are set in place.
     */
    public BC_FTP_CFG() {}

    protected List<?> getFieldOrder() {
        // Native layout follows this list, not declaration order, so iOnlyFtps sits after
        // pictureIntervalList, not after eTransportMode. bAnonymous and bSupportTest are one byte
        // each, so padding follows them before the next int.
        return Arrays.asList("cServer", "cUsername", "cPassword", "iPwdMaxLen", "iUsernameMaxLen",
                "cRemotedir", "bAnonymous", "iPort", "iwFilelen",
                "bSupportTest", "iStreamType", "iSupportTransportMode",
                "eTransportMode", "eCaptureMode", "eAutoDir",
                "iPicPolicy", "cPicName", "iVideoPolicy", "cVideoName",
                "iPicWidth", "iPicHeight", "iPicInterval", "pictureIntervalList",
                "iOnlyFtps",
                "iVideoDelay", "videoDelayList", "batteryVideoDelayList",
                "iProtocol", "iBatteryPackSize", "iBatteryStreamType",
                "iBatteryProlongTime"
        );
    }

    public BC_FTP_CFG(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FTP_CFG implements Structure.ByReference {}
    public static class ByValue extends BC_FTP_CFG implements Structure.ByValue {}
}
