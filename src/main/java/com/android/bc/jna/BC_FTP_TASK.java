/*
 * Mirrors a native FTP task record for JNA. The fields, in the order getFieldOrder lists, give the
 * native memory layout that JNA reads and writes. A caller can build a filled instance with the
 * checked constructor or map existing native memory through the Pointer constructor. ByReference
 * and ByValue choose whether the record crosses a native call as a pointer or as a copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * FTP任务启用设置
 */
public class BC_FTP_TASK extends Structure {
    public byte[] validField = new byte[128];//字段有效掩码，暂时保留
    public byte bEnable;                                        //FTP任务时间表是否使能
    public int iProtocolVer;                                    //FTP协议类型，0：默认，1：兼容ftps协议。
    public long iAlarmInTypes;                                  //报警类型，标识查找图片，视频
    /**
     * The 168 slots flatten a [7][24] day-by-hour table in row-major order, so day 2 hour 5 sits
     * at 2*24+5 = 53; each Java long is 64 bits wide natively.
     */
    public long[]iTimeTable = new long[168];  //工作计划时间表(8个字节)[7][24]
    public BC_IO_TIME_TABLE ioInTimeTable;                      //IO计划时间表

    public BC_FTP_TASK() {
        super();
    }

    /**
     * @param validField    字段有效掩码，暂时保留
     * @param bEnable       FTP任务时间表是否使能
     * @param iProtocolVer  FTP协议类型，0：默认，1：兼容ftps协议。
     * @param iAlarmInTypes 报警类型，标识查找图片，视频
     * @param iTimeTable    工作计划时间表(8个字节)[7][24]
     * @param ioInTimeTable IO计划时间表
     */
    public BC_FTP_TASK(byte[] validField, byte bEnable, int iProtocolVer, long iAlarmInTypes, long[] iTimeTable, BC_IO_TIME_TABLE ioInTimeTable) {
        super();
        // Both array checks keep the fixed native sizes: a wrong length throws
        // IllegalArgumentException, and a right one stores the caller's array itself, without a
        // copy.
        if (validField.length != this.validField.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.validField = validField;
        this.bEnable = bEnable;
        this.iProtocolVer = iProtocolVer;
        this.iAlarmInTypes = iAlarmInTypes;
        if (iTimeTable.length != this.iTimeTable.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.iTimeTable = iTimeTable;
        this.ioInTimeTable = ioInTimeTable;
    }

    public BC_FTP_TASK(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FTP_TASK implements Structure.ByReference {

    }

    public static class ByValue extends BC_FTP_TASK implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("validField", "bEnable", "iProtocolVer", "iAlarmInTypes", "iTimeTable", "ioInTimeTable");
    }
}
