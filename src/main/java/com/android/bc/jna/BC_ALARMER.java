/*
 * Mirrors a native alarm-device record: a handle, a version id, fixed byte buffers for serial
 * number, name, MAC, device IP and upload IP, an IPv6 flag, a port and two reserved bytes. No
 * value constructor exists, so it is filled from native memory or field by field.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 定义报警设备信息结构体 
 */
public class BC_ALARMER extends Structure {

    /**
     * 报警布防句柄
     */
    public NativeLong lUserID;
    /**
     * 设备软件版本标识
     */
    public int iDeviceVersion;
    /**
     * 设备序列号
     */
    public byte[] cSerialNumber=new byte[32];
    /**
     * 设备名称
     */
    public byte[] cDeviceName=new byte[32];
    /**
     * mac 地址
     */
    public byte[] cMacAddr=new byte[6];
    /**
     * 设备IP 地址
     */
    public byte[] cDeviceIP=new byte[128];
    /**
     * 上传设备信息的IP 地址
     */
    public byte[] cSocketIP=new byte[128];
    /**
     * 是否是IPv6
     */
    public byte bIpV6;
    /**
     * 上传设备信息的端口
     */
    public int iLinkPort;
    /**
     * 保留
     */
    public byte[] byRes=new byte[2];

    public BC_ALARMER() {
    }

    public static class ByValue extends BC_ALARMER implements Structure.ByValue {}

    public static class ByReference extends BC_ALARMER implements Structure.ByReference {}

    @Override
    protected List<?> getFieldOrder() {
        // lUserID is a NativeLong, so its size follows the platform C long, 4 or 8 bytes. Every
        // later offset shifts with it.
        return Arrays.asList(new String[]{"lUserID", "iDeviceVersion", "cSerialNumber", "cDeviceName", "cMacAddr", "cDeviceIP", "cSocketIP", "bIpV6", "iLinkPort", "byRes"});
    }

    public BC_ALARMER(Pointer p) {
        super(p);
    }

}
