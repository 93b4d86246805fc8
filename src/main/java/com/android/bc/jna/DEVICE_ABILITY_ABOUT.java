/*
 * A two-byte JNA structure of isBattery and qrCode, each a single native byte with no padding
 * between them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DEVICE_ABILITY_ABOUT extends Structure {
    public byte isBattery;
    public byte qrCode;

    public DEVICE_ABILITY_ABOUT() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("isBattery", "qrCode");
    }

    /**
     * Any byte value is stored as given; nothing here limits the fields to 0 or 1.
     */
    public DEVICE_ABILITY_ABOUT(byte isBattery, byte qrCode) {
        super();
        this.isBattery = isBattery;
        this.qrCode = qrCode;
    }

    public DEVICE_ABILITY_ABOUT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DEVICE_ABILITY_ABOUT implements Structure.ByReference {
    }

    public static class ByValue extends DEVICE_ABILITY_ABOUT implements Structure.ByValue {
    }
}
