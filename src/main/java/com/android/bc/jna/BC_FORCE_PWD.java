/*
 * Maps three fixed 32-byte buffers for a user name, a password and a nickname, 96 bytes in all
 * with no padding, for passing account data to native code.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FORCE_PWD extends Structure {

    public byte[] cUserName = new byte[32];
    public byte[] cPassword = new byte[32];
    public byte[] cNickname = new byte[32];

    public BC_FORCE_PWD() {}

    protected List<?> getFieldOrder() {
        return Arrays.asList("cUserName", "cPassword", "cNickname");
    }

    /**
     * Each array must be exactly 32 bytes, so text must first be copied into a byte[32]. For
     * example, passing "admin".getBytes() directly, which is only 5 bytes long, throws
     * IllegalArgumentException. The arrays are assigned by reference, not copied.
     */
    public BC_FORCE_PWD(byte[] cUserName, byte[] cPassword, byte[] cNickname) {
        if ((cUserName.length != this.cUserName.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.cUserName = cUserName;
        }
        if ((cPassword.length != this.cPassword.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.cPassword = cPassword;
        }
        if ((cNickname.length != this.cNickname.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.cNickname = cNickname;
        }
    }

    public BC_FORCE_PWD(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FORCE_PWD implements Structure.ByReference {}
    public static class ByValue extends BC_FORCE_PWD implements Structure.ByValue {}
}
