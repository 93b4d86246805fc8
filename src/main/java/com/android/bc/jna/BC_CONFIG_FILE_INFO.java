/*
 * Describes a configuration file transfer for native code. It holds a 1024-byte source name
 * buffer, a 1024-byte saved name buffer, the total file size and the current length. Names travel
 * as raw bytes, so Java strings must be encoded into these arrays before a call and decoded after
 * it.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CONFIG_FILE_INFO extends Structure {

    public byte[]       cSourceFileName = new byte[1024];        /**< 源程序传入的文件名         */
    public byte[]       cSaveFileName = new byte[1024];          /**< 保存下来的文件名         */

    /**< 文件大小              */
    public int       uFileSize;
    /**< 当前长度              */
    public int       uCurSize;


    protected List<String> getFieldOrder() {
        return Arrays.asList(
                "cSourceFileName",
                "cSaveFileName",
                "uFileSize",
                "uCurSize"
        );
    }

    public BC_CONFIG_FILE_INFO(byte[] cSourceFileName, byte[] cSaveFileName, int uFileSize, int uCurSize) {
        super();
        // Each name buffer is checked separately. The second check runs only after cSourceFileName
        // is stored, and either mismatch throws IllegalArgumentException.
        if(cSourceFileName.length != this.cSourceFileName.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.cSourceFileName = cSourceFileName;
        if(cSaveFileName.length != this.cSaveFileName.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.cSaveFileName = cSaveFileName;
        this.uFileSize = uFileSize;
        this.uCurSize = uCurSize;
    }

    public BC_CONFIG_FILE_INFO() {
        super();
    }

    public static class ByReference extends BC_CONFIG_FILE_INFO implements Structure.ByReference {
    }

    public static class ByValue extends BC_CONFIG_FILE_INFO implements Structure.ByValue {
    }

    public BC_CONFIG_FILE_INFO(Pointer pointer) {
        super(pointer);
    }
}
