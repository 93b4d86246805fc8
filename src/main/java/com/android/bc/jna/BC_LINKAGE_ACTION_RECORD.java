/*
 * Maps a native structure holding a single int flag for JNA; the Pointer constructor views
 * existing native memory, while the nested ByReference and ByValue subclasses select pointer or
 * by-value passing in native calls.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ACTION_RECORD extends Structure {
	public int is_valid;
	public BC_LINKAGE_ACTION_RECORD() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("is_valid");
	}
	public BC_LINKAGE_ACTION_RECORD(int is_valid) {
		super();
		this.is_valid = is_valid;
	}
	public BC_LINKAGE_ACTION_RECORD(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_RECORD implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_RECORD implements Structure.ByValue {
		
	};
}
