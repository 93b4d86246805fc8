/*
 * Mirrors a four-byte native structure holding only an int handle, and can be passed by pointer or
 * by value.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IMAGE_SUMMARY_CLOSE_PARAM extends Structure {
	public int iHandle;
	public BC_IMAGE_SUMMARY_CLOSE_PARAM() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iHandle");
	}
	/**
	 * Sets the handle directly, without checking its value.
	 */
	public BC_IMAGE_SUMMARY_CLOSE_PARAM(int iHandle) {
		super();
		this.iHandle = iHandle;
	}
	public BC_IMAGE_SUMMARY_CLOSE_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IMAGE_SUMMARY_CLOSE_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IMAGE_SUMMARY_CLOSE_PARAM implements Structure.ByValue {
		
	};
}
