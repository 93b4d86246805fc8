/*
 * Wraps one int field, iHandle, as a native struct; getFieldOrder names it for JNA, and the nested
 * ByReference and ByValue subclasses choose whether it is passed as a pointer or by value.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_INTELLIGENT_ANSWER_CLOSE_PARAM extends Structure {
	public int iHandle;

	public BC_INTELLIGENT_ANSWER_CLOSE_PARAM() {
		super();
	}

	protected List<?> getFieldOrder() {
		return Arrays.asList("iHandle");
	}

	public BC_INTELLIGENT_ANSWER_CLOSE_PARAM(int iHandle) {
		super();
		this.iHandle = iHandle;
	}

	public BC_INTELLIGENT_ANSWER_CLOSE_PARAM(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_INTELLIGENT_ANSWER_CLOSE_PARAM implements Structure.ByReference {

	}
	public static class ByValue extends BC_INTELLIGENT_ANSWER_CLOSE_PARAM implements Structure.ByValue {

	}
}
