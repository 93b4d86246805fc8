package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_FILE_DOWNLOAD_PARAM extends Structure {
    public int taskType;
    public BC_TIMELAPSE_FILE_INFO file;// param file
    /**
     * Paths live inline in fixed 1024-byte buffers, and the constructor rejects any other length,
     * so a shorter path must sit inside a 1024-byte array.
     */
    public byte[] dstFile= new byte[1024];// export file full name
    public byte[] tmpFile= new byte[1024];// temporary file full name
    /**
     * A Java long maps to a 64-bit native integer.
     */
    public long curSize;
    public BC_TIMELAPSE_FILE_DOWNLOAD_PARAM() {
        super();
    }
    protected List<?> getFieldOrder() {
        // file is embedded by value, so its whole layout lies between taskType and dstFile.
        return Arrays.asList("taskType", "file", "dstFile", "tmpFile", "curSize");
    }
    /**
     * @param taskType @see taskType<br>
     * @param file param file<br>
     * @param dstFile export file full name<br>
     * @param tmpFile temporary file full name<br>
     * @param curSize @see curSize<br>
     */
    public BC_TIMELAPSE_FILE_DOWNLOAD_PARAM(int taskType, BC_TIMELAPSE_FILE_INFO file, byte dstFile[], byte tmpFile[], long curSize) {
        super();
        this.taskType = taskType;
        this.file = file;
        if ((dstFile.length != this.dstFile.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.dstFile = dstFile;
        if ((tmpFile.length != this.tmpFile.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.tmpFile = tmpFile;
        this.curSize = curSize;
    }
    public BC_TIMELAPSE_FILE_DOWNLOAD_PARAM(Pointer peer) {
        super(peer);
    }
    public static class ByReference extends BC_TIMELAPSE_FILE_DOWNLOAD_PARAM implements Structure.ByReference {
        
    };
    public static class ByValue extends BC_TIMELAPSE_FILE_DOWNLOAD_PARAM implements Structure.ByValue {
        
    };
}
