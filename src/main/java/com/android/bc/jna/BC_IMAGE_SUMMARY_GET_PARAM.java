/*
 * Mirrors a four-byte native structure holding only an int handle, and can be passed by pointer or
 * by value.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IMAGE_SUMMARY_GET_PARAM extends Structure {
	public int iHandle;
	public BC_IMAGE_SUMMARY_GET_PARAM() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iHandle");
	}
	/**
	 * The value is stored unchecked, so a zero or negative handle passes through as given.
	 */
	public BC_IMAGE_SUMMARY_GET_PARAM(int iHandle) {
		super();
		this.iHandle = iHandle;
	}
	public BC_IMAGE_SUMMARY_GET_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IMAGE_SUMMARY_GET_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IMAGE_SUMMARY_GET_PARAM implements Structure.ByValue {
		
	};
}
