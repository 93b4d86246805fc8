/*
 * Holds an access-user list in native layout: a name buffer, two counts, a 64-bit value and an
 * inline array of thirty-two BC_ACCESS_USER records.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ACCESS_USER_CFG extends Structure {
    public byte[] cUserName = new byte[32];
    public int maxUserNum;
    public int userNum;
    public long availableAbility;
    /**
     * Stored inline, not as pointers: with the 320-byte record from the eight-aligned example, the
     * array starts at offset 48 and the whole structure spans 10288 bytes.
     */
    public BC_ACCESS_USER[] accessUser = new BC_ACCESS_USER[32];

    protected List<String> getFieldOrder() {
        return Arrays.asList("cUserName","maxUserNum","userNum","availableAbility","accessUser");
    }

    /**
     * Both arrays are length-checked against the defaults, 32 bytes and 32 records, throwing
     * IllegalArgumentException otherwise; the counts are stored unchecked, so userNum is not held
     * below maxUserNum or the array length.
     */
    public BC_ACCESS_USER_CFG(byte[] cUserName, int maxUserNum, int userNum, long availableAbility, BC_ACCESS_USER[] accessUser) {
        if ((cUserName.length != this.cUserName.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.cUserName = cUserName;
        this.maxUserNum = maxUserNum;
        this.userNum = userNum;
        this.availableAbility = availableAbility;
        if ((accessUser.length != this.accessUser.length))
            throw new IllegalArgumentException("Wrong array size !");
        this.accessUser = accessUser;
    }

    public BC_ACCESS_USER_CFG() {
    }

    public BC_ACCESS_USER_CFG(Pointer p) {
        super(p);
    }

    public static class ByValue extends BC_ACCESS_USER_CFG implements com.sun.jna.Structure.ByValue {
    }

    public static class ByReference extends BC_ACCESS_USER_CFG implements com.sun.jna.Structure.ByReference {
    }
}
