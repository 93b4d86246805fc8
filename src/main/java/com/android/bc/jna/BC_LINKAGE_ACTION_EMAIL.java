/*
 * Mirrors a native structure holding one int, is_valid, 4 bytes in all. It is embedded inline in
 * the per-channel action structure, and the constructor stores the flag without validation.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ACTION_EMAIL extends Structure {
	public int is_valid;
	public BC_LINKAGE_ACTION_EMAIL() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "is_valid" });
	}
	/**
	 * Any int is stored as given, and nothing limits it to 0 or 1.
	 */
	public BC_LINKAGE_ACTION_EMAIL(int is_valid) {
		super();
		this.is_valid = is_valid;
	}
	public BC_LINKAGE_ACTION_EMAIL(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_EMAIL implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_EMAIL implements Structure.ByValue {
		
	};
}
