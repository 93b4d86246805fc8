package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 巡航
 */
public class _BC_UI_CRUISE extends Structure {
    /** C type : int[16]  对应的预置位ID*/
    public int iPresetId[] = new int[16];
    /** C type : int[16] */
    public int iTime[] = new int[16];
    /** C type : int[16]  巡航速度 */
    public int iSpeed[] = new int[16];
    /**
     * C type : char[32]
     */
    public byte name[] = new byte[32];
    /**
     * 有效标志
     */
    public int iValid;
    /** 开始巡航 */
    public int iStarting;
    public _BC_UI_CRUISE() {
        super();
    }
    /**
     * Layout follows this list, not declaration order. iValid and iStarting take the first 8 bytes
     * although declared last. The three 16-int arrays follow at 64 bytes each, and name ends the
     * struct at 232 bytes.
     */
    protected List<?> getFieldOrder() { return Arrays.asList("iValid", "iStarting", "iPresetId", "iTime", "iSpeed", "name"); }
    /**
     * @param iPresetId C type : int[16]  对应的预置位ID<br>
     * @param iTime C type : int[16]<br>
     * @param iSpeed C type : int[16]  巡航速度<br>
     * @param name C type : char[32]<br>
     * @param iValid 有效标志<br>
     * @param iStarting 开始巡航
     */
    public _BC_UI_CRUISE(int iValid, int iStarting, int iPresetId[], int iTime[], int iSpeed[], byte name[]) {
        super();
        // Every array must match its declared length exactly. A wrong size throws
        // IllegalArgumentException and a null array throws NullPointerException.
        if ((iPresetId.length != this.iPresetId.length)) throw new IllegalArgumentException("Wrong array size !");
        this.iPresetId = iPresetId;
        if ((iTime.length != this.iTime.length)) throw new IllegalArgumentException("Wrong array size !");
        this.iTime = iTime;
        if ((iSpeed.length != this.iSpeed.length)) throw new IllegalArgumentException("Wrong array size !");
        this.iSpeed = iSpeed;
        if ((name.length != this.name.length)) throw new IllegalArgumentException("Wrong array size !");
        this.name = name;
        this.iValid = iValid;
        this.iStarting = iStarting;
    }
    public _BC_UI_CRUISE(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends _BC_UI_CRUISE implements Structure.ByReference {}
    public static class ByValue extends _BC_UI_CRUISE implements Structure.ByValue {}
}
