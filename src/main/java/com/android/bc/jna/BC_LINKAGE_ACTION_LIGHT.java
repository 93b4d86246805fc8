package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Mirrors a native 4-byte structure holding one int, is_valid. It is embedded inline in the
 * channel and IoT action structures, and the constructor only stores the flag.
 */
public class BC_LINKAGE_ACTION_LIGHT extends Structure {
	public int is_valid;
	public BC_LINKAGE_ACTION_LIGHT() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "is_valid" });
	}
	/**
	 * Any int is stored as given, with no check limiting it to 0 or 1.
	 */
	public BC_LINKAGE_ACTION_LIGHT(int is_valid) {
		super();
		this.is_valid = is_valid;
	}
	public BC_LINKAGE_ACTION_LIGHT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_LIGHT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_LIGHT implements Structure.ByValue {
		
	};
}
