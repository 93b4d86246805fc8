/*
 * Lays out a native structure made only of a 32-byte cSerialNo buffer, for JNA. The array
 * constructor checks its size, and the Pointer constructor overlays existing memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MES_INFO_SET extends Structure {
    public byte[] cSerialNo = new byte[32];

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("cSerialNo");
    }

    public BC_MES_INFO_SET(byte[] cSerialNo) {
        // Only a 32-byte array is accepted. Shorter or longer arrays throw
        // IllegalArgumentException, and null throws NullPointerException.
        if (cSerialNo.length != this.cSerialNo.length) throw new
                IllegalArgumentException("Wrong array size !");
        this.cSerialNo = cSerialNo;
    }

    public BC_MES_INFO_SET() {
    }

    public BC_MES_INFO_SET(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_MES_INFO_SET implements Structure.ByReference {

    }

    public static class ByValue extends BC_MES_INFO_SET implements Structure.ByValue {

    }
}
