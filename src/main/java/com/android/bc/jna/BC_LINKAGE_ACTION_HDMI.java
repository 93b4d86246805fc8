/*
 * Mirrors a native 4-byte structure holding one int, is_valid. It is used inline as the first
 * member of the device action structure.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ACTION_HDMI extends Structure {
	public int is_valid;
	public BC_LINKAGE_ACTION_HDMI() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "is_valid" });
	}
	/**
	 * The flag is stored unchecked, so any int, including negatives, is written to native memory
	 * as is.
	 */
	public BC_LINKAGE_ACTION_HDMI(int is_valid) {
		super();
		this.is_valid = is_valid;
	}
	public BC_LINKAGE_ACTION_HDMI(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_HDMI implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_HDMI implements Structure.ByValue {
		
	};
}
