/*
 * Bundles a device's cloud upload settings for JNA. It holds a 128-byte validField block, upload
 * and multi-stream flags, two nested stream-type lists (what the device can send and what it is
 * set to upload), and GPS and query switches. Both lists are embedded inline, so the native size
 * includes two full BC_CLOUD_STREAM_TYPE_LIST blocks.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_CLOUD_CFG extends Structure {
    public byte[] validField = new byte[128];
    public int    iAutoUpload;			/*是否自动上传设备是否自动上传 1-自动上传 0-手动上传*/
    public int 	  iSupportMultiStream;	/*是否支持多码流 0-不支持 1-支持*/
    public BC_CLOUD_STREAM_TYPE_LIST streamAbility;/*支持多码流情况下,当前设备支持的码流类型.*/
    public BC_CLOUD_STREAM_TYPE_LIST streamCfg;	/*支持多码流情况下,当前设备上传云端的码流配置. */
    public int	  iUploadGPS;			/*是否上传gps信息*/
    public int	  iQueryPermission;		/*是否允许查询卡端录像*/
    protected List<String> getFieldOrder() {
        return Arrays.asList(
        "validField", "iAutoUpload", "iSupportMultiStream",
        "streamAbility", "streamCfg", "iUploadGPS", "iQueryPermission"
        );
    }

    public BC_CLOUD_CFG(byte[] validField, int iAutoUpload, int iSupportMultiStream, BC_CLOUD_STREAM_TYPE_LIST streamAbility, BC_CLOUD_STREAM_TYPE_LIST streamCfg, int iUploadGPS, int iQueryPermission) {
        super();
        // The array size is part of the native layout, so a 64-byte array fails here. A null array
        // throws NullPointerException on .length before any field is assigned.
        if(validField.length != this.validField.length)
            throw new IllegalArgumentException("Wrong array size !");
        this.validField = validField;
        this.iAutoUpload = iAutoUpload;
        this.iSupportMultiStream = iSupportMultiStream;
        this.streamAbility = streamAbility;
        this.streamCfg = streamCfg;
        this.iUploadGPS = iUploadGPS;
        this.iQueryPermission = iQueryPermission;
    }
    public BC_CLOUD_CFG() {
        super();
    }

    public static class ByReference extends BC_CLOUD_CFG implements Structure.ByReference {
    }

    public static class ByValue extends BC_CLOUD_CFG implements Structure.ByValue {
    }

    public BC_CLOUD_CFG(Pointer pointer) {
        super(pointer);
    }
}
