/*
 * Native record of three ints, twelve bytes, embedded in BC_3RD_CLOUD_RESULT as uploadTypeSupport.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_UPLOAD_TYPE_SUPPORT extends Structure {

	public int iVideo = 0;

	public int iPicture = 0;

	public int iPictureAndVideo = 0;

	public BC_3RD_CLOUD_UPLOAD_TYPE_SUPPORT() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"iVideo", "iPicture", "iPictureAndVideo"});
	}

	public BC_3RD_CLOUD_UPLOAD_TYPE_SUPPORT(int iVideo, int iPicture, int iPictureAndVideo) {
		super();
		this.iVideo = iVideo;
		this.iPicture = iPicture;
		this.iPictureAndVideo = iPictureAndVideo;
	}

	public BC_3RD_CLOUD_UPLOAD_TYPE_SUPPORT(Pointer peer) {
		super(peer);
	}

	/**
	 * ByReference makes a field or argument of this type a pointer to the record, while ByValue
	 * copies the twelve bytes into the call.
	 */
	public static class ByReference
			extends BC_3RD_CLOUD_UPLOAD_TYPE_SUPPORT
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_UPLOAD_TYPE_SUPPORT
			implements Structure.ByValue {};
}
