/*
 * Maps a native record of a 128-byte array, three 32-bit ints and one 64-bit value through JNA, in
 * getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUTH_INFO extends Structure {

    /**
     * The 128 bytes at offset 0 put the three ints at 128, 132 and 136; where the long lands after
     * them depends on the platform's alignment rule for 8-byte values.
     */
    public byte[] cNotes = new byte[128];
    public int iValidhours;
    public int iUserLevel;
    public int uAbility;
    /**
     * Java long is signed 64-bit, so a value with the top bit set reads as negative.
     */
    public long ullChannelAbility;

    public BC_AUTH_INFO() {

    }

    protected List<?> getFieldOrder() {
        return Arrays.asList(new String[] {
                "cNotes",
                "iValidhours",
                "iUserLevel",
                "uAbility",
                "ullChannelAbility",
        });
    }

    public BC_AUTH_INFO(byte[] cNotes, int iValidhours, int iUserLevel, int uAbility, long ullChannelAbility) {
        super();
        // cNotes must be exactly 128 bytes long or IllegalArgumentException is thrown; a null
        // array throws NullPointerException.
        if ((cNotes.length != this.cNotes.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cNotes = cNotes;
        this.iValidhours = iValidhours;
        this.iUserLevel = iUserLevel;
        this.uAbility = uAbility;
        this.ullChannelAbility = ullChannelAbility;
    }

    public BC_AUTH_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_AUTH_INFO implements Structure.ByReference {

    }
    ;
    public static class ByValue extends BC_AUTH_INFO implements Structure.ByValue {

    }
    ;
}
