/*
 * Maps a device name held in a fixed 32-byte buffer to a native structure through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_DEVICE_NAME_CFG extends Structure {
	/** C type : char[32] */
	public byte[] cDeviceName = new byte[32];
	public BC_DEVICE_NAME_CFG() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("cDeviceName");
	}
	/** @param cDeviceName C type : char[32] */
	public BC_DEVICE_NAME_CFG(byte cDeviceName[]) {
		super();
		// A buffer of any length but 32 throws, since JNA sizes the native field from the array;
		// an accepted array is kept by reference.
		if ((cDeviceName.length != this.cDeviceName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cDeviceName = cDeviceName;
	}
	public BC_DEVICE_NAME_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEVICE_NAME_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEVICE_NAME_CFG implements Structure.ByValue {
		
	};
}
