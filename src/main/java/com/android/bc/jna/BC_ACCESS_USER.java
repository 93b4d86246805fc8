/*
 * Describes one access user as a JNA Structure: three fixed-size byte buffers, a run of ints and a
 * trailing long, laid out in getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ACCESS_USER extends Structure {
    public byte[] userId = new byte[32];
    public byte[] cNotes = new byte[128];
    public byte[] cPhoneModel = new byte[128];
    public int iUserLevel;
    public int iLoginState;
    public int iUserSetState;
    public int uAbility;
    public int ivalidHours;
    /**
     * A Java long maps to eight native bytes: the buffers take 288 bytes and five ints bring the
     * offset to 308, so where eight-byte values are eight-aligned JNA pads four bytes, places this
     * at 312, and the record totals 320 bytes.
     */
    public long ullChannelAbility;

    protected List<String> getFieldOrder() {
        return Arrays.asList("userId","cNotes","cPhoneModel","iUserLevel","iLoginState","iUserSetState","uAbility","ivalidHours","ullChannelAbility");
    }

    /**
     * Each array must match its default length, because that length fixes the native size; a wrong
     * length throws IllegalArgumentException, a null array throws NullPointerException, and the
     * caller's array is kept rather than copied.
     */
    public BC_ACCESS_USER(byte[] userId, byte[] cNotes, byte[] cPhoneModel, int iUserLevel, int iLoginState, int iUserSetState, int uAbility, int ivalidHours, long ullChannelAbility) {
        if ((userId.length != this.userId.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.userId = userId;
        if ((cNotes.length != this.cNotes.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cNotes = cNotes;
        if ((cPhoneModel.length != this.cPhoneModel.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cPhoneModel = cPhoneModel;
        this.iUserLevel = iUserLevel;
        this.iLoginState = iLoginState;
        this.iUserSetState = iUserSetState;
        this.uAbility = uAbility;
        this.ivalidHours = ivalidHours;
        this.ullChannelAbility = ullChannelAbility;
    }

    public BC_ACCESS_USER() {
    }

    public BC_ACCESS_USER(Pointer p) {
        super(p);
    }

    public static class ByValue extends BC_ACCESS_USER implements com.sun.jna.Structure.ByValue {
    }

    public static class ByReference extends BC_ACCESS_USER implements com.sun.jna.Structure.ByReference {
    }
}
