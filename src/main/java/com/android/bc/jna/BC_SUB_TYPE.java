/*
 * Maps one native field of 78 raw bytes through JNA, and BC_SUBTYPE_LIST embeds sixteen of these
 * inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_SUB_TYPE extends Structure {
	public byte typeName[] = new byte[78];
	public BC_SUB_TYPE() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("typeName");
	}
	public BC_SUB_TYPE(byte typeName[]) {
		super();
		// A different length would change the 78-byte native size, so it throws instead; a null
		// array throws NullPointerException at this check.
		if((typeName.length != this.typeName.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.typeName = typeName;
	}
	/**
	 * Overlays this record on existing native memory at peer instead of allocating new memory.
	 */
	public BC_SUB_TYPE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_SUB_TYPE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_SUB_TYPE implements Structure.ByValue {
		
	};
}
