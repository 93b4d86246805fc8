/*
 * Mirrors a four-byte native structure carrying a single int handle.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IMAGE_SUMMARY_OPEN_RESULT extends Structure {
	public int iHandle;
	public BC_IMAGE_SUMMARY_OPEN_RESULT() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iHandle");
	}
	/**
	 * Stores the handle as given, without validation.
	 */
	public BC_IMAGE_SUMMARY_OPEN_RESULT(int iHandle) {
		super();
		this.iHandle = iHandle;
	}
	/**
	 * Wraps existing native memory at peer instead of allocating.
	 */
	public BC_IMAGE_SUMMARY_OPEN_RESULT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IMAGE_SUMMARY_OPEN_RESULT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IMAGE_SUMMARY_OPEN_RESULT implements Structure.ByValue {
		
	};
}
