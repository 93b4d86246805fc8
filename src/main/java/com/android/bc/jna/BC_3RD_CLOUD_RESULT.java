/*
 * Native result record that combines scalars, four nested capability structures, a 128-byte inline
 * buffer, and the same video, picture and schedule structures that BC_3RD_CLOUD_PARAM holds. It
 * has only a default and a pointer constructor, so its values come from field assignment or from
 * reading native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_RESULT extends Structure {

	/**
	 * Because the record starts with a byte, the usual int alignment pads three bytes after it,
	 * putting iChannel at offset 4.
	 */
	public byte bEnable = 0;

	public int iChannel = 0;

	public int eCloudType = 0;

	public BC_3RD_CLOUD_TYPE_SUPPORT cloudTypeSupport;

	public BC_3RD_CLOUD_UPLOAD_TYPE_SUPPORT uploadTypeSupport;

	public BC_3RD_CLOUD_UPLOAD_STREAM_TYPE_SUPPORT videoSupport;

	public BC_3RD_CLOUD_UPLOAD_STREAM_TYPE_SUPPORT picSupport;

	public byte[] cClientId = new byte[128];

	public int eUploadType = 0;

	public BC_3RD_CLOUD_VIDEO videoCfg;

	public BC_3RD_CLOUD_PIC picCfg;

	public BC_3RD_CLOUD_SCHEDULE schedule;

	public BC_3RD_CLOUD_RESULT() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"bEnable", "iChannel", "eCloudType", "cloudTypeSupport",
				"uploadTypeSupport", "videoSupport", "picSupport", "cClientId",
				"eUploadType", "videoCfg", "picCfg", "schedule"});
	}

	public BC_3RD_CLOUD_RESULT(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLOUD_RESULT
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_RESULT
			implements Structure.ByValue {};
}
