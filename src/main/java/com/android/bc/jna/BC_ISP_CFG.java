/*
 * Mirrors a large native configuration structure that mixes ints, single bytes, platform-sized
 * NativeLong values, fixed arrays and several embedded structures. JNA lays the members out in
 * getFieldOrder's order, not in declaration order, so the 128-byte validField buffer declared last
 * actually sits first in native memory. Only a no-argument constructor and a pointer-wrapping
 * constructor exist, so callers either set the fields one by one or read them from native memory.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ISP_CFG extends Structure
{
    /**
     * NativeLong is as wide as the platform's C long, 4 or 8 bytes, so the offsets of all later
     * members differ between 32- and 64-bit builds.
     */
    public NativeLong lChannel;

    public NativeLong lBright;

    public NativeLong lContrast;

    public NativeLong lSaturation;

    public NativeLong lHue;

    public NativeLong lSharpen;

    public int iCorridorMode;

    public int iCorridorAbility;

    public int iInstallMethod;

    /**
     * A single byte followed by an int gets padding under default alignment, which puts eAntiflick
     * at the next 4-byte boundary.
     */
    public byte bSupportAdvanced;

    public int eAntiflick;

    public int eExpType;

    public BC_AREA_CTRL_VALUE gainCtl;

    public BC_AREA_CTRL_VALUE shutterCtl;

    public int eShutterAjust;

    public int eScencMode;

    public NativeLong lSizeOfScencModes;

    /**
     * Eight slots are always present natively, and the code does not tie lSizeOfScencModes to this
     * length.
     */
    public int[] scencModeList = new int[8];

    public BC_LINE_CTRL_VALUE redGain;

    public BC_LINE_CTRL_VALUE blueGain;

    public int eDayNightMode;

    public int eIRCut;

    public NativeLong lExposureLevel;

    public int eBLCType;

    public BC_LINE_CTRL_VALUE DRCTarget;

    public BC_LINE_CTRL_VALUE BLCTarget;

    public byte bMirror;

    public byte bFlip;

    public NativeLong lDefault;

    public NativeLong lGainAjust;

    public NativeLong lAutoIrisState;

    public BC_LINE_CTRL_VALUE AutoirisValue;

    public NativeLong lFocusAutoiris;

    public NativeLong lSupportAutoiris;

    public int eNR3D;

    public NativeLong lSupportNR3D;

    public NativeLong lIspVersion;

    public BC_ISP_BD_CTRL bdDayCtrl;

    public BC_ISP_BD_CTRL bdNightCtrl;

    public BC_ISP_BD_CTRL bdColorNightCtrl;

    public int iFirstFrameStrategy;

    public int iHDR;

    public int iHDRAbility;

    public int iBrightSync;

    public int iConstantFrameRate;

    public int iConstantFrameRateAbility;

    public int iCdsType;

    public BC_ISP_PARTIAL_EXPOSURE partialExposure;

    public int binningMode;

    public int encTypeAbility;

    public int encType;

    public byte validField[] = new byte[4 * 32];

    public BC_ISP_CFG()
    {
        super();
    }

    @Override
    protected List<?> getFieldOrder()
    {
        // Every public field must appear here exactly once, or JNA raises an error. Moving
        // validField away from the front would shift every other offset by 128 bytes.
        return Arrays.asList("validField", "lChannel", "lBright", "lContrast", "lSaturation", "lHue", "lSharpen", "iCorridorMode", "iCorridorAbility", "iInstallMethod", "bSupportAdvanced", "eAntiflick", //
                "eExpType", "gainCtl", "shutterCtl", "eShutterAjust", "eScencMode", "lSizeOfScencModes", "scencModeList", "redGain", "blueGain", "eDayNightMode", "eIRCut", "lExposureLevel", "eBLCType", //
                "DRCTarget", "BLCTarget", "bMirror", "bFlip", "lDefault", "lGainAjust", "lAutoIrisState", "AutoirisValue", "lFocusAutoiris", "lSupportAutoiris", "eNR3D", "lSupportNR3D", "lIspVersion", //
                "bdDayCtrl", "bdNightCtrl", "bdColorNightCtrl", "iFirstFrameStrategy", "iHDR", "iHDRAbility", "iBrightSync", "iConstantFrameRate", "iConstantFrameRateAbility", "iCdsType", "partialExposure",
                "binningMode", "encTypeAbility", "encType");
    }

    public BC_ISP_CFG(Pointer peer)
    {
        super(peer);
    }

    public static class ByReference extends BC_ISP_CFG implements Structure.ByReference
    {
    };

    public static class ByValue extends BC_ISP_CFG implements Structure.ByValue
    {
    };
}
