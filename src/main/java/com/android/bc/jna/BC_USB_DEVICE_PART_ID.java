/*
 * Wraps a single int part identifier as a 4-byte JNA structure, passed by pointer or by value
 * through the nested subclasses.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_USB_DEVICE_PART_ID extends com.sun.jna.Structure {
	public int iPartId;
	public BC_USB_DEVICE_PART_ID() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iPartId");
	}
	public BC_USB_DEVICE_PART_ID(int iPartId) {
		super();
		this.iPartId = iPartId;
	}
	/**
	 * Reads the identifier from existing native memory at peer rather than allocating new memory.
	 */
	public BC_USB_DEVICE_PART_ID(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_USB_DEVICE_PART_ID implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_USB_DEVICE_PART_ID implements Structure.ByValue {
		
	};
}
