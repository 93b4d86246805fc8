/*
 * Lays out a small native log entry for JNA: an int time, a 32-byte user buffer and three ints.
 * The full constructor checks the buffer size before storing it, and the Pointer constructor
 * overlays existing native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LOG_ITEM extends Structure {
    public int time;
    public byte[] cUser = new byte[32];
    public int major;
    public int minor;
    public int param;

    @Override
    protected List<?> getFieldOrder() {
        return Arrays.asList("time", "cUser", "major", "minor", "param");
    }

    public BC_LOG_ITEM(int time, byte[] cUser, int major, int minor, int param) {
        this.time = time;
        // A cUser array of any length other than 32 does not fit the layout, so it throws
        // IllegalArgumentException. A null array fails with NullPointerException when its length
        // is read.
        if (cUser.length != this.cUser.length) throw new
                IllegalArgumentException("Wrong array size !");
        this.cUser = cUser;
        this.major = major;
        this.minor = minor;
        this.param = param;
    }

    public BC_LOG_ITEM() {
    }

    public BC_LOG_ITEM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_LOG_ITEM implements Structure.ByReference {

    }

    public static class ByValue extends BC_LOG_ITEM implements Structure.ByValue {

    }
}
