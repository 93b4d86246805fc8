/*
 * Wraps one byte, idx_bitmap, as a JNA structure with the usual plain, Pointer, ByReference and
 * ByValue forms.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_CONDITION_IO extends Structure {
	/**
	 * Java bytes are signed, so a bitmap with bit 7 set, 0x80, reads as -128; mask with idx_bitmap
	 * & 0xFF to get 128 before testing bits.
	 */
	public byte idx_bitmap;
	public BC_LINKAGE_CONDITION_IO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("idx_bitmap");
	}
	/** @param idx_bitmap C type : int8_t */
	public BC_LINKAGE_CONDITION_IO(byte idx_bitmap) {
		super();
		this.idx_bitmap = idx_bitmap;
	}
	public BC_LINKAGE_CONDITION_IO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_CONDITION_IO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_CONDITION_IO implements Structure.ByValue {
		
	};
}
