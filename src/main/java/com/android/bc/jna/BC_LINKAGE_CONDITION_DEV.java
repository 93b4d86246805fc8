/*
 * Wraps a single int alarm_type as a JNA structure, so it can be passed to native code by pointer
 * through ByReference or by value through ByValue, or mapped onto native memory through the
 * Pointer constructor.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_CONDITION_DEV extends Structure {
	public int alarm_type;
	public BC_LINKAGE_CONDITION_DEV() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("alarm_type");
	}
	public BC_LINKAGE_CONDITION_DEV(int alarm_type) {
		super();
		this.alarm_type = alarm_type;
	}
	public BC_LINKAGE_CONDITION_DEV(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_CONDITION_DEV implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_CONDITION_DEV implements Structure.ByValue {
		
	};
}
