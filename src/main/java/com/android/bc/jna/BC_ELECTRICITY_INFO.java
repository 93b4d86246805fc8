/*
 * Mirrors a native battery-level record as a JNA Structure of two ints, with iLowBattery at offset
 * 0 and iBatteryPercent at offset 4, 8 bytes in all. Callers can build it from values, let native
 * code fill a fresh instance, or use existing memory through the Pointer constructor.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_ELECTRICITY_INFO { int iLowBattery; // 是否是低电量模式 int iBatteryPercent; // 当前电池电量百分比 };
 */
public class BC_ELECTRICITY_INFO extends Structure {
    // 是否是低电量模式
    public int iLowBattery;
    // 当前电池电量百分比
    public int iBatteryPercent;

    /** Default constructor */
    public BC_ELECTRICITY_INFO() {
        super();
    }

    /**
     * Constructor with user parameters
     * 
     * @param iLowBattery
     *            是否是低电量模式<br>
     * @param iBatteryPercent
     *            当前电池电量百分比<br>
     */
    public BC_ELECTRICITY_INFO(int iLowBattery,
                               int iBatteryPercent) {
        super();
        this.iLowBattery = iLowBattery;
        this.iBatteryPercent = iBatteryPercent;
    }

    public BC_ELECTRICITY_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_ELECTRICITY_INFO implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_ELECTRICITY_INFO implements Structure.ByValue {

    }

    /**
     * The names here must match the Java fields exactly and follow the native order; swapping them
     * would swap the two values read from native memory.
     */
    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "iLowBattery", "iBatteryPercent" });
    }
}
