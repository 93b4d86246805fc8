/*
 * Native record of three ints, twelve bytes, that BC_3RD_CLOUD_RESULT embeds twice, as
 * videoSupport and picSupport, so each copy takes its own twelve bytes inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_UPLOAD_STREAM_TYPE_SUPPORT extends Structure {

	public int iMainStream = 0;

	public int iSubStream = 0;

	public int iExternStream = 0;

	public BC_3RD_CLOUD_UPLOAD_STREAM_TYPE_SUPPORT() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"iMainStream", "iSubStream", "iExternStream"});
	}

	public BC_3RD_CLOUD_UPLOAD_STREAM_TYPE_SUPPORT(int iMainStream, int iSubStream, int iExternStream) {
		super();
		this.iMainStream = iMainStream;
		this.iSubStream = iSubStream;
		this.iExternStream = iExternStream;
	}

	/**
	 * Wrapping a pointer reuses that memory; field changes reach it only through write() or JNA's
	 * automatic write before a native call.
	 */
	public BC_3RD_CLOUD_UPLOAD_STREAM_TYPE_SUPPORT(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLOUD_UPLOAD_STREAM_TYPE_SUPPORT
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_UPLOAD_STREAM_TYPE_SUPPORT
			implements Structure.ByValue {};
}
