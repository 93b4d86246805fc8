/*
 * Describes an alarm's linked actions for native code: a handle-type int followed by a 96-byte
 * output map. It is nested inline in other structures, such as the face-detection alarm setting.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_HANDLEEXCEPTION extends Structure {
    public int iHandleType;                             //参考BC_SDK_ALARM_HANDLE
    /**
     * The 96 bytes flatten a [16][6] table row by row, so row 3 column 2 is byte 3*6+2 = 20. The
     * array must stay exactly 96 bytes long.
     */
    public byte[] byRelAlarmOut = new byte[96]; //ATO_BYTES[16][6],报警触发的输出,*表示触发该报警输出

    public BC_HANDLEEXCEPTION() {
        super();
    }

    /**
     * @param iHandleType   参考BC_SDK_ALARM_HANDLE
     * @param byRelAlarmOut ATO_BYTES[16][6],报警触发的输出,*表示触发该报警输出
     */
    public BC_HANDLEEXCEPTION(int iHandleType, byte[] byRelAlarmOut) {
        super();
        this.iHandleType = iHandleType;
        if (byRelAlarmOut.length != this.byRelAlarmOut.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.byRelAlarmOut = byRelAlarmOut;
    }

    public BC_HANDLEEXCEPTION(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_HANDLEEXCEPTION implements Structure.ByReference {

    }

    public static class ByValue extends BC_HANDLEEXCEPTION implements Structure.ByValue {

    }

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("iHandleType", "byRelAlarmOut");
    }
}
