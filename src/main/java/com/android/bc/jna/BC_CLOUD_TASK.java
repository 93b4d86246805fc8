/*
 * Describes a cloud recording task for native calls: which fields are filled, an enable flag, the
 * alarm types bound to recording, and a 168-slot schedule. Native order puts the schedule last,
 * after bEnable and iAlarmInTypes, unlike the Java declaration order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CLOUD_TASK  extends Structure {
    public byte[] validField = new byte[128];	/*用于判断哪些字段有填充*/
    public long[] iTimeTable = new long[168];   /*录像时间表,具体请参照nvr的时间表结构,长度 = 7 * 24=168"*/
    public byte   bEnable;						/*云端录像使能*/
    public long iAlarmInTypes;                  /*云端录像绑定的报警*/

    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "validField", "bEnable", "iAlarmInTypes", "iTimeTable"
        );
    }

    /**
     * Both arrays must have their default sizes, 128 and 168. A wrong schedule length is caught
     * only after the earlier fields are set, but the constructor then throws, so no half-built
     * object is returned.
     */
    public BC_CLOUD_TASK(byte[] validField, byte bEnable, long iAlarmInTypes, long[] iTimeTable) {
        super();
        if(validField.length != this.validField.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.validField = validField;
        this.bEnable = bEnable;
        this.iAlarmInTypes = iAlarmInTypes;
        if(iTimeTable.length != this.iTimeTable.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.iTimeTable = iTimeTable;
    }

    public BC_CLOUD_TASK() {
        super();
    }

    public static class ByReference extends BC_CLOUD_TASK implements Structure.ByReference {
    }

    public static class ByValue extends BC_CLOUD_TASK implements Structure.ByValue {
    }

    public BC_CLOUD_TASK(Pointer pointer) {
        super(pointer);
    }
}
