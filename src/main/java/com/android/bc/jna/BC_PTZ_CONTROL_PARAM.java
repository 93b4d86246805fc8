/*
 * Carries one PTZ control request for native code: the channel, the command code, a speed, and the
 * patrol and pattern ids the command may refer to. The five 4-byte ints, in getFieldOrder order,
 * make a 20-byte block.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PTZ_CONTROL_PARAM extends Structure {
    public static class ByValue
            extends BC_PTZ_CONTROL_PARAM
            implements Structure.ByValue{}
    public static class ByReference
            extends BC_PTZ_CONTROL_PARAM
            implements Structure.ByReference{}

    public int channel;
    public int cmd;
    public int iSpeed;
    public int iPatrolId;
    public int iPatternId;
    public BC_PTZ_CONTROL_PARAM(){
        super();
    }

    /**
     * This list fixes the native offsets, so channel sits at 0 and iPatternId at 16; a field added
     * to the class but left out here would not be part of the layout.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "channel",
                "cmd",
                "iSpeed",
                "iPatrolId",
                "iPatternId");
    }

    /**
     * @param channel channel id<br>
     * @param cmd PTZ command<br>
     * @param iSpeed speed<br>
     * @param iPatrolId patrol id<br>
     * @param iPatternId pattern id
     */
    public BC_PTZ_CONTROL_PARAM(int channel, int cmd, int iSpeed, int iPatrolId,  int iPatternId) {
        super();
        this.channel = channel;
        this.cmd = cmd;
        this.iSpeed = iSpeed;
        this.iPatrolId = iPatrolId;
        this.iPatternId = iPatternId;
    }
    /**
     * Values in the wrapped memory reach the Java fields only through an explicit read().
     */
    public BC_PTZ_CONTROL_PARAM(Pointer peer) {
        super(peer);
    }

}
