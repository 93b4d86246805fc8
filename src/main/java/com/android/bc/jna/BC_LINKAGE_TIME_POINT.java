/*
 * Mirrors a native struct of two ints, hour then min, for JNA. The constructor stores both without
 * range checks, so values such as 25 or -1 pass through unchanged.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_TIME_POINT extends Structure {
	public int hour;
	public int min;
	public BC_LINKAGE_TIME_POINT() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("hour", "min");
	}
	public BC_LINKAGE_TIME_POINT(int hour, int min) {
		super();
		this.hour = hour;
		this.min = min;
	}
	public BC_LINKAGE_TIME_POINT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_TIME_POINT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_TIME_POINT implements Structure.ByValue {
		
	};
}
