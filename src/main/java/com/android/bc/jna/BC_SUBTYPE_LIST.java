/*
 * Mirrors a native record with an int count followed by sixteen inline BC_SUB_TYPE entries, which
 * take 16 × 78 = 1248 bytes after subSize.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SUBTYPE_LIST extends Structure {
	public int subSize;
	public BC_SUB_TYPE subType[] = new BC_SUB_TYPE[16];
	public BC_SUBTYPE_LIST() {
		super();
	}
	protected List<? > getFieldOrder() {
		// These names must match the field names exactly, and their order sets the native offsets.
		return Arrays.asList("subSize","subType");
	}
	public BC_SUBTYPE_LIST(int subSize,BC_SUB_TYPE subType[]) {
		super();
		this.subSize=subSize;
		// The Java array length fixes the native size, so any other length, such as 15, throws
		// IllegalArgumentException here.
		if((subType.length != this.subType.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.subType = subType;
	}
	public BC_SUBTYPE_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_SUBTYPE_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_SUBTYPE_LIST implements Structure.ByValue {
		
	};
}
