/*
 * Mirrors a native 4-byte structure holding one int, is_valid. It is embedded inline in the
 * per-channel action structure, and the constructor stores the flag as given.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ACTION_FTP extends Structure {
	public int is_valid;
	public BC_LINKAGE_ACTION_FTP() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "is_valid" });
	}
	/**
	 * No check limits the value to 0 or 1, so any int passes through.
	 */
	public BC_LINKAGE_ACTION_FTP(int is_valid) {
		super();
		this.is_valid = is_valid;
	}
	public BC_LINKAGE_ACTION_FTP(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_FTP implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_FTP implements Structure.ByValue {
		
	};
}
