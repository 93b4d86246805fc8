/*
 * Maps a native login descriptor: three ints, iAuthMode, port and uidPort, followed by six fixed
 * byte arrays for name, host, uid, username, password and authCode. The constructor demands
 * full-size arrays and keeps the caller's arrays rather than copying them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class DEVICE_LOGIN_DESC extends Structure {
    public int iAuthMode;
    public int port;
    public int uidPort;
    /**
     * The byte arrays total 256 + 1024 + 128 + 32 + 32 + 64 = 1536 bytes. After the 12 bytes of
     * ints this gives 1548 bytes with no padding.
     */
    public byte name[] = new byte[(256)];
    public byte host[] = new byte[(1024)];
    public byte uid[] = new byte[(128)];
    public byte username[] = new byte[(32)];
    public byte password[] = new byte[(32)];
    public byte authCode[] = new byte[(64)];

    public DEVICE_LOGIN_DESC() {
        super();
    }

    protected List<?> getFieldOrder() {
        return Arrays.asList("iAuthMode", "port", "uidPort", "name", "host", "uid", "username", "password", "authCode");
    }

    /**
     * The arrays are kept by reference, so changing the caller's password array afterwards also
     * changes this object's field. That change reaches native memory the next time the structure
     * is written.
     */
    public DEVICE_LOGIN_DESC(int iAuthMode, int port, int uidPort, byte name[], byte host[], byte uid[], byte username[], byte password[], byte authCode[]) {
        super();
        this.iAuthMode = iAuthMode;
        this.port = port;
        this.uidPort = uidPort;
        // A mismatch on any of the six arrays throws IllegalArgumentException. The ints are
        // already set by then, but the half-built object is never returned.
        if ((name.length != this.name.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.name = name;
        if ((host.length != this.host.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.host = host;
        if ((uid.length != this.uid.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.uid = uid;
        if ((username.length != this.username.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.username = username;
        if ((password.length != this.password.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.password = password;
        if ((authCode.length != this.authCode.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        }
        this.authCode = authCode;
    }

    public DEVICE_LOGIN_DESC(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends DEVICE_LOGIN_DESC implements Structure.ByReference {
    }

    public static class ByValue extends DEVICE_LOGIN_DESC implements Structure.ByValue {
    }
}
