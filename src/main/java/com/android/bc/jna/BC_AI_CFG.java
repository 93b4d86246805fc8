/*
 * Describes an AI detection and tracking configuration in native layout: a 128-byte validField
 * buffer, a series of int settings, two embedded detection-config structures and a four-slot
 * priority array with a count after it.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AI_CFG extends Structure {
    public byte[] validField = new byte[128];
    public int iDetectType;
    public int iSmartTrackVersion;
    public int iSmartTrack;
    public int iSmartTrackMode;
    public int iSmartTrackType;
    public int iSmartTrackPT;
    public int iSmartTrackModeAbility;
    public int iSmartTrackObjectDisappearDelay;
    public int iSmartTrackObjectStopDelay;
    public BC_CRY_DETECT_CFG cryDetect;
    public BC_IMAGE_DETECT_CFG imageDetect;
    /**
     * Fixed at four ints; an array of another length would change the native size and shift
     * iTrackPrioritiesNum.
     */
    public int[] iTrackPriorities = new int[4];
    public int iTrackPrioritiesNum;

    protected List<String> getFieldOrder() {
        return Arrays.asList("validField","iDetectType","iSmartTrackVersion","iSmartTrack","iSmartTrackMode","iSmartTrackType","iSmartTrackPT","iSmartTrackModeAbility","iSmartTrackObjectDisappearDelay","iSmartTrackObjectStopDelay","cryDetect","imageDetect","iTrackPriorities","iTrackPrioritiesNum");
    }

    /**
     * Only the empty and Pointer constructors exist, so fields are set one by one after
     * construction or read from native memory.
     */
    public BC_AI_CFG() {
    }

    public BC_AI_CFG(Pointer p) {
        super(p);
    }

    public static class ByValue extends BC_AI_CFG implements com.sun.jna.Structure.ByValue {
    }

    public static class ByReference extends BC_AI_CFG implements com.sun.jna.Structure.ByReference {
    }
}
