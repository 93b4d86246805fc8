/*
 * Maps a request exchanged with native code for FTP server operations: an int operation code
 * followed by three 32-byte name and identifier buffers, 100 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class BC_FTP_SERVER_OPTION extends Structure {

    //! 1:输出参数，操作码
    public int option;
    //! 2:设置时的输入参数,改变时的输出参数
    public byte[] devName = new byte[32];
    //! 3:设置时的输入参数
    public byte[] modelName = new byte[32];
    //! 4:获取时的输入参数
    public byte[] uid = new byte[32];

    public BC_FTP_SERVER_OPTION() {}

    protected List<?> getFieldOrder() {
        return Arrays.asList("option", "devName", "modelName", "uid");
    }

    /**
     * Each buffer must be exactly 32 bytes, checked in the order devName, modelName, uid, so a
     * shorter name has to be copied into a byte[32] first. The option code is stored without a
     * check.
     */
    public BC_FTP_SERVER_OPTION(int option, byte[] devName, byte[] modelName, byte[] uid) {
        this.option = option;
        if ((devName.length != this.devName.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.devName = devName;
        }
        if ((modelName.length != this.modelName.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.modelName = modelName;
        }
        if ((uid.length != this.uid.length)) {
            throw new IllegalArgumentException("Wrong array size !");
        } else {
            this.uid = uid;
        }
    }

    /**
     * Wraps memory filled by native code; read() must be called to pull the option and the buffers
     * into the fields.
     */
    public BC_FTP_SERVER_OPTION(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_FTP_SERVER_OPTION implements Structure.ByReference {}
    public static class ByValue extends BC_FTP_SERVER_OPTION implements Structure.ByValue {}
}
