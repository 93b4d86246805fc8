/*
 * Maps a native result record of two 32-bit ints through JNA, so native code can fill in a handle
 * and a maximum event count that Java then reads as plain fields.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EVENT_LOG_SEARCH_OPEN_RESULT extends Structure {
	public int iHandle;
	public int iMaxEventCount;
	public BC_EVENT_LOG_SEARCH_OPEN_RESULT() {
		super();
	}
	/**
	 * JNA lays the two ints out in this order, 8 bytes in all.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("iHandle", "iMaxEventCount");
	}
	public BC_EVENT_LOG_SEARCH_OPEN_RESULT(int iHandle, int iMaxEventCount) {
		super();
		this.iHandle = iHandle;
		this.iMaxEventCount = iMaxEventCount;
	}
	public BC_EVENT_LOG_SEARCH_OPEN_RESULT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_EVENT_LOG_SEARCH_OPEN_RESULT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_EVENT_LOG_SEARCH_OPEN_RESULT implements Structure.ByValue {
		
	};
}
