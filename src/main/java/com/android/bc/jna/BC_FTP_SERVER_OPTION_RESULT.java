/*
 * Maps the result for an FTP server option: an identifier, a user name and a password held in
 * fixed buffers of 32, 32 and 128 bytes, 192 bytes with no padding.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FTP_SERVER_OPTION_RESULT extends Structure {

    //! 1:活动服务器的编号
    public byte[] uid = new byte[32];
    //! 2:需要设置的服务器的用户名
    public byte[] userName = new byte[32];
    //! 3:需要设置的服务器的密码
    public byte[] password = new byte[128];

    public BC_FTP_SERVER_OPTION_RESULT() {}

    protected List<?> getFieldOrder() {
        return Arrays.asList("uid", "userName", "password");
    }

    /**
     * Each array must match its buffer length exactly; for example, a 64-byte password array
     * throws IllegalArgumentException even though it would fit. The arrays are stored as passed,
     * so the caller's later changes to them show up in this struct.
     */
    public BC_FTP_SERVER_OPTION_RESULT(byte[] uid, byte[] userName, byte[] password) {
        if ((uid.length != this.uid.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.uid = uid;
        }
        if ((userName.length != this.userName.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.userName = userName;
        }
        if ((password.length != this.password.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.password = password;
        }
    }

    /**
     * Binds to the native memory at the pointer; the fields keep their Java defaults until read()
     * is called.
     */
    public BC_FTP_SERVER_OPTION_RESULT(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FTP_SERVER_OPTION_RESULT implements Structure.ByReference {}
    public static class ByValue extends BC_FTP_SERVER_OPTION_RESULT implements Structure.ByValue {}
}
