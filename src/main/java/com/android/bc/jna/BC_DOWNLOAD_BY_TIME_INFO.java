package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * struct BC_DOWNLOAD_BY_TIME_INFO { // logic channel id int iChannel; // uid of the device char
 * cUID[32]; // logic channel bitmap unsigned long long logicChannelBitmap; // start time of time
 * BC_TIME startTime; // end time of time BC_TIME endTime; // file path, need add .VR/.record char
 * cSaveFileName[1024]; // file size unsigned long long fileSize; // has downloaded size unsigned
 * long long curSize; // percent of curSize/fileSize unsigned long long processed; // stream type.
 * 0 means time shift, // 1~3 mean mp4. int streamType; };
 */
public class BC_DOWNLOAD_BY_TIME_INFO extends Structure {
    // logic channel id
    public int iChannel;
    // uid of the device
    public byte[] cUID = new byte[32];
    // logic channel bitmap
    public long logicChnBitmap;
    // start time of time
    public BC_TIME startTime;
    // end time of time
    public BC_TIME endTime;
    // file path, need add .VR/.record
    public byte[] cSaveFileName = new byte[1024];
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
    public BC_DOWNLOAD_BY_TIME_INFO() {
        super();
    }

    public BC_DOWNLOAD_BY_TIME_INFO(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_DOWNLOAD_BY_TIME_INFO implements Structure.ByReference {

    }

    ;

    public static class ByValue extends BC_DOWNLOAD_BY_TIME_INFO implements Structure.ByValue {

    }

    /**
     * Only the position in this list ties logicChnBitmap to the native bitmap slot. Its Java name
     * need not match the native one, but it must match the name here exactly. startTime and
     * endTime embed BC_TIME inline, so its size moves cSaveFileName and every later field.
     */
    protected List getFieldOrder() {
        return Arrays.asList(new String[] { "iChannel", "cUID", "logicChnBitmap", "startTime",
                "endTime", "cSaveFileName", "fileSize", "curSize", "processed", "streamType" });
    }
}
