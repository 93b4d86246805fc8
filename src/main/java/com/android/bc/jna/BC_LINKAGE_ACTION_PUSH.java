package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Mirrors a native 4-byte structure holding one int, is_valid. It is embedded inline in the
 * per-channel action structure, right before the IO action.
 */
public class BC_LINKAGE_ACTION_PUSH extends Structure {
	public int is_valid;
	public BC_LINKAGE_ACTION_PUSH() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "is_valid" });
	}
	/**
	 * The value is stored unchecked, so any int reaches native memory unchanged when the structure
	 * is written.
	 */
	public BC_LINKAGE_ACTION_PUSH(int is_valid) {
		super();
		this.is_valid = is_valid;
	}
	public BC_LINKAGE_ACTION_PUSH(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_PUSH implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_PUSH implements Structure.ByValue {
		
	};
}
