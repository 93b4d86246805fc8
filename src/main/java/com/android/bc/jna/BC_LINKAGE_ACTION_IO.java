/*
 * Mirrors a native 8-byte structure of two ints: is_valid at offset 0 and bitmap at offset 4. It
 * is embedded inline as the last member of the per-channel action structure.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ACTION_IO extends Structure {
	public int is_valid;
	/**
	 * bitmap holds 32 bits that are written exactly as given. The constructor does not mask or
	 * check them.
	 */
	public int bitmap;
	public BC_LINKAGE_ACTION_IO() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "is_valid", "bitmap" });
	}
	public BC_LINKAGE_ACTION_IO(int is_valid, int bitmap) {
		super();
		this.is_valid = is_valid;
		this.bitmap = bitmap;
	}
	public BC_LINKAGE_ACTION_IO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_IO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_IO implements Structure.ByValue {
		
	};
}
