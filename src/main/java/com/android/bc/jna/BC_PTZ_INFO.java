/*
 * Packs one PTZ action for native code: a command code, speed, preset, patrol and pattern ids, a
 * key position and a time value. These are seven consecutive 4-byte ints totalling 28 bytes.
 * Unlike BC_PTZ_CONTROL_PARAM it carries no channel field, and every field is written to memory
 * whatever the command.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PTZ_INFO extends Structure {
    public static class ByValue
            extends BC_PTZ_INFO
            implements Structure.ByValue{}
    public static class ByReference
            extends BC_PTZ_INFO
            implements Structure.ByReference{}

    public int iPtzCmd;
    public int iSpeed;
    public int iPresetId;
    public int iPatrolId;
    public int iKeypos;
    public int iTime;
    public int iPatternId;
    public BC_PTZ_INFO(){
        super();
    }

    /**
     * The order sets the offsets: iPtzCmd at 0, iPresetId at 8, iKeypos at 16 and iPatternId at
     * 24.
     */
    protected List<?> getFieldOrder() {
        return Arrays.asList(
                "iPtzCmd",
                "iSpeed",
                "iPresetId",
                "iPatrolId",
                "iKeypos",
                "iTime",
                "iPatternId");
    }

    /**
     * @param iPtzCmd PTZ command<br>
     * @param iSpeed speed<br>
     * @param iPresetId preset id<br>
     * @param iPatrolId patrol id<br>
     * @param iKeypos key position<br>
     * @param iTime time<br>
     * @param iPatternId pattern id
     */
    public BC_PTZ_INFO(int iPtzCmd, int iSpeed, int iPresetId, int iPatrolId,
                       int iKeypos, int iTime, int iPatternId) {
        super();
        this.iPtzCmd = iPtzCmd;
        this.iSpeed = iSpeed;
        this.iPresetId = iPresetId;
        this.iPatrolId = iPatrolId;
        this.iKeypos = iKeypos;
        this.iTime = iTime;
        this.iPatternId = iPatternId;
    }
    /**
     * When wrapping native memory, call read() before relying on any field.
     */
    public BC_PTZ_INFO(Pointer peer) {
        super(peer);
    }

}
