/*
 * Mirrors through JNA a native key-frame request that names a channel and a stream type as two
 * ints in that order. The field constructor just stores both values.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_REQUEST_KEY_FRAME extends Structure {
	/** /< 通道号. */
	public int iChannel;
	/**
	 * /< 请求关键帧的码流.<br>
	 * C type : BCStreamType
	 */
	public int eStreamType;
	public BC_REQUEST_KEY_FRAME() {
		super();
	}
	protected List<?> getFieldOrder() {
		// Swapping these two names would swap the two ints in native memory.
		return Arrays.asList("iChannel", "eStreamType");
	}
	public BC_REQUEST_KEY_FRAME(int iChannel, int eStreamType) {
		super();
		this.iChannel = iChannel;
		this.eStreamType = eStreamType;
	}
	public BC_REQUEST_KEY_FRAME(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_REQUEST_KEY_FRAME implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_REQUEST_KEY_FRAME implements Structure.ByValue {
		
	};
}
