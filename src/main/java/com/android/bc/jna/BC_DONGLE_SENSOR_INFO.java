/*
 * Mirrors a native sensor reading as a JNA Structure of two floats and an int holding an enum
 * value. getFieldOrder places them at offsets 0, 4 and 8, for 12 bytes. Constructors either build
 * it from Java values or use native memory given by a pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DONGLE_SENSOR_INFO { float temperature; float humidity; sub1g_freq_e eSub1gFreq; };
 */
public class BC_DONGLE_SENSOR_INFO extends Structure {
    public float temperature;
    public float humidity;
    /**
     * The native enum is carried as a 4-byte int.
     */
    public int eSub1gFreq;

    /** Default constructor */
    public BC_DONGLE_SENSOR_INFO() {
        super();
    }

    /** Constructor with user parameters */
    public BC_DONGLE_SENSOR_INFO(float temperature,
                                 float humidity,
                                 int eSub1gFreq) {
        super();
        this.temperature = temperature;
        this.humidity = humidity;
        this.eSub1gFreq = eSub1gFreq;
    }

    public BC_DONGLE_SENSOR_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DONGLE_SENSOR_INFO implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DONGLE_SENSOR_INFO implements Structure.ByValue {

    }

    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "temperature", "humidity", "eSub1gFreq" });
    }
}
