/*
 * Carries one channel's face-detection alarm settings between Java and native code through JNA,
 * with the nested linkage and rectangle structures laid inline in the order getFieldOrder lists.
 * The checked constructor fills every field at once, while the Pointer constructor maps an
 * existing native block. The three arrays must keep their declared lengths for the layout to
 * match.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FdAlarmInCfg extends Structure {
    public int iChannel;                                //通道号，从1开始
    /**
     * Bit 0 switches detection on and bit 7 switches face attributes on, so a value of 0x81 (129)
     * enables both.
     */
    public int iEnableFdAlarm;                          //是否启动FD (人脸检测), bit0: 0 Disable 1 Enable
                                                        //bit7:EnableFaceAttr 0 Disable 1 Enable
    public BC_HANDLEEXCEPTION fdalarm_handletype;       //人脸检测联动设置
    public int iInvalid;                                //是否对视频信号无效
    /**
     * This is a row-major [7][24] schedule: day 6 hour 23 is index 6*24+23 = 167, the last of the
     * 168 ints.
     */
    public int[] iTimeTable = new int[168];                    //布防时间表[7][24]
    public byte[] cRelRecordChan = new byte[64];   //录像联动通道
    public BC_Rectangle fd_rectangle;                         //人脸检测区
    public byte[] cRes = new byte[128];                             //保留信息

    public BC_FdAlarmInCfg() {
        super();
    }

    /**
     * @param iChannel          通道号，从1开始
     * @param iEnableFdAlarm    是否启动FD (人脸检测), bit0: 0 Disable 1 Enable
     *                          bit7:EnableFaceAttr 0 Disable 1 Enable
     * @param fdalarm_handletype 人脸检测联动设置
     * @param iInvalid          是否对视频信号无效
     * @param iTimeTable        布防时间表[7][24]
     * @param cRelRecordChan    录像联动通道
     * @param fd_rectangle       人脸检测区
     * @param cRes              保留信息
     */
    public BC_FdAlarmInCfg(int iChannel, int iEnableFdAlarm, BC_HANDLEEXCEPTION fdalarm_handletype, int iInvalid, int[] iTimeTable, byte[] cRelRecordChan, BC_Rectangle fd_rectangle, byte[] cRes) {
        super();
        this.iChannel = iChannel;
        this.iEnableFdAlarm = iEnableFdAlarm;
        this.fdalarm_handletype = fdalarm_handletype;
        this.iInvalid = iInvalid;
        // Each of the three arrays is checked against its fixed size before it is stored, and any
        // mismatch throws IllegalArgumentException.
        if (iTimeTable.length != this.iTimeTable.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.iTimeTable = iTimeTable;
        if (cRelRecordChan.length != this.cRelRecordChan.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.cRelRecordChan = cRelRecordChan;
        this.fd_rectangle = fd_rectangle;
        if (cRes.length != this.cRes.length) throw new IllegalArgumentException("Wrong array size !");
        this.cRes = cRes;
    }

    public BC_FdAlarmInCfg(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FdAlarmInCfg implements Structure.ByReference {

    }

    public static class ByValue extends BC_FdAlarmInCfg implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        // These names must match the Java field names exactly and follow the native member order,
        // because JNA derives each field offset from this list.
        return Arrays.asList("iChannel", "iEnableFdAlarm", "fdalarm_handletype", "iInvalid", "iTimeTable", "cRelRecordChan", "fd_rectangle", "cRes");
    }
}
