package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DOWNLOAD_BY_NAME_INFO { // logic channel id int iChannel; // uid of the device char
 * cUID[32]; // source recording file name. It should contains path info char cSourceFileName[1024];
 * // file id which getting from get->record file char cFileId[256]; // file path, need add
 * .VR/.record char cSaveFileName[1024]; // temporary download path, char cTempFileName[1024]; //
 * file size unsigned long long fileSize; // has downloaded size unsigned long long curSize; //
 * percent of curSize/fileSize unsigned long long processed; // stream type. 0 means time shift,
 * 1~3 mean mp4. int streamType; };
 */
public class BC_DOWNLOAD_BY_NAME_INFO extends Structure {
    // logic channel id
    public int iChannel;
    // uid of the device
    public byte[] cUID = new byte[32];
    // source recording file name. It should contains path info
    public byte[] cSourceFileName = new byte[1024];
    // file id which getting from get->record file
    public byte[] cFileId = new byte[256];
    // file path, need add .VR/.record
    public byte[] cSaveFileName = new byte[1024];
    // temporary download path,
    public byte[] cTempFileName = new byte[1024];
    // file size
    public long fileSize;
    // has downloaded size
    public long curSize;
    // percent of curSize/fileSize
    public long processed;
    // stream type. 0 means time shift,
    // 1~3 mean mp4.
    public int streamType;

    /** Default constructor */
    public BC_DOWNLOAD_BY_NAME_INFO() {
        super();
    }

    /**
     * No value constructor exists; fields come from native memory via read(), or are set one by
     * one.
     */
    public BC_DOWNLOAD_BY_NAME_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DOWNLOAD_BY_NAME_INFO implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DOWNLOAD_BY_NAME_INFO implements Structure.ByValue {

    }

    /**
     * The char buffers end at offset 4 + 32 + 1024 + 256 + 1024 + 1024 = 3364. With 8-byte
     * alignment for 64-bit values, fileSize starts at 3368. The three counters are unsigned
     * natively, so values past Long.MAX_VALUE read negative.
     */
    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "iChannel", "cUID", "cSourceFileName", "cFileId",
                "cSaveFileName", "cTempFileName", "fileSize", "curSize", "processed", "streamType" });
    }
}
