/*
 * Maps one native recorded-device entry made of two 32-byte character buffers, UID then device
 * name, 64 bytes in all. It is the element type of BC_RECORD_DEVICE_LIST's 32-slot array.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RECORD_DEVICE_ITEM extends Structure {
	/**
	 * UID<br>
	 * C type : CHAR[32]
	 */
	public byte[] cUID = new byte[32];
	/**
	 * 设备名称<br>
	 * C type : CHAR[32]
	 */
	public byte[] cDevName = new byte[32];
	public BC_RECORD_DEVICE_ITEM() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("cUID", "cDevName");
	}
	/**
	 * @param cUID UID<br>
	 * C type : CHAR[32]<br>
	 * @param cDevName 设备名称<br>
	 * C type : CHAR[32]
	 */
	public BC_RECORD_DEVICE_ITEM(byte cUID[], byte cDevName[]) {
		super();
		// The buffers are length-checked in turn, so a wrong UID length throws before the name is
		// looked at, and nothing is assigned to the name.
		if ((cUID.length != this.cUID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		if ((cDevName.length != this.cDevName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cDevName = cDevName;
	}
	public BC_RECORD_DEVICE_ITEM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RECORD_DEVICE_ITEM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECORD_DEVICE_ITEM implements Structure.ByValue {
		
	};
}
