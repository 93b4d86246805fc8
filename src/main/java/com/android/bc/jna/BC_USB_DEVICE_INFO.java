/*
 * Exchanges USB device parts with native code as an int count followed by a fixed array of eight
 * NET_USB_PART_ITEM slots.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_USB_DEVICE_INFO extends com.sun.jna.Structure {
	public int iCount;
	/**
	 * C type : NET_USB_PART_ITEM[8]
	 */
	public NET_USB_PART_ITEM[] parts = new NET_USB_PART_ITEM[8];
	public BC_USB_DEVICE_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iCount", "parts");
	}
	/**
	 * @param parts C type : NET_USB_PART_ITEM[8]
	 */
	public BC_USB_DEVICE_INFO(int iCount, NET_USB_PART_ITEM parts[]) {
		super();
		// The count is stored as given and is not checked against the eight slots; only the array
		// length is validated.
		this.iCount = iCount;
		// Exactly eight entries are required so the native size stays fixed.
		if ((parts.length != this.parts.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.parts = parts;
	}
	public BC_USB_DEVICE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_USB_DEVICE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_USB_DEVICE_INFO implements Structure.ByValue {
		
	};
}
