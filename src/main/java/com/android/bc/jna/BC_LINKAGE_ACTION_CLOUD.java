/*
 * Mirrors a native structure that holds one int, is_valid, 4 bytes in all. It is embedded in the
 * per-channel action structure, and the value constructor only stores the flag as given.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ACTION_CLOUD extends Structure {
	public int is_valid;
	public BC_LINKAGE_ACTION_CLOUD() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "is_valid" });
	}
	/**
	 * Any int is accepted, with no check against 0 or 1.
	 */
	public BC_LINKAGE_ACTION_CLOUD(int is_valid) {
		super();
		this.is_valid = is_valid;
	}
	public BC_LINKAGE_ACTION_CLOUD(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_CLOUD implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_CLOUD implements Structure.ByValue {
		
	};
}
