/*
 * Wraps one int time value as a 4-byte JNA structure; ByReference lets native code fill it through
 * a pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_UTC_TIME extends com.sun.jna.Structure {
	public int realTime;
	public BC_UTC_TIME() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("realTime");
	}
	/**
	 * Sets the value in Java; JNA copies it to native memory when the structure is written.
	 */
	public BC_UTC_TIME(int realTime) {
		super();
		this.realTime = realTime;
	}
	public BC_UTC_TIME(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_UTC_TIME implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_UTC_TIME implements Structure.ByValue {
		
	};
}
