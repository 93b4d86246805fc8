/*
 * Reports cloud binding state to Java as a one-byte isBinded flag followed by an int iIsVmsClient.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CLOUD_INFO extends Structure {
    public byte isBinded;
    public int  iIsVmsClient;

    /**
     * Padding after isBinded comes from JNA's default alignment, so on usual platforms the int
     * starts at offset 4, not 1.
     */
    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "isBinded",
                "iIsVmsClient"
        );
    }
    public BC_CLOUD_INFO(byte isBinded, int iIsVmsClient) {
        super();
        this.isBinded = isBinded;
        this.iIsVmsClient = iIsVmsClient;
    }
    public BC_CLOUD_INFO() {
        super();
    }

    public static class ByReference extends BC_CLOUD_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_CLOUD_INFO implements Structure.ByValue {
    }

    public BC_CLOUD_INFO(Pointer pointer) {
        super(pointer);
    }

}
