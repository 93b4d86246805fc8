/*
 * Maps a native list of recorded devices: an int count followed by 32 inline BC_RECORD_DEVICE_ITEM
 * slots, ordered by getFieldOrder for native layout. The count is stored as given and is not
 * compared with the slot count.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RECORD_DEVICE_LIST extends Structure {
	/**
	 * 设备个数<br>
	 * C type : INT
	 */
	public int iSize;
	/**
	 * Always 32 slots; iSize is kept separately and is not checked against this length.
	 */
	public BC_RECORD_DEVICE_ITEM[] device_list = new BC_RECORD_DEVICE_ITEM[32];
	public BC_RECORD_DEVICE_LIST() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iSize", "device_list");
	}
	/**
	 * @param iSize 设备个数<br>
	 * C type : INT<br>
	 * @param device_list
	 */
	public BC_RECORD_DEVICE_LIST(int iSize, BC_RECORD_DEVICE_ITEM device_list[]) {
		super();
		this.iSize = iSize;
		// Only the array length is checked, so the passed array must hold exactly 32 elements.
		if ((device_list.length != this.device_list.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.device_list = device_list;
	}
	public BC_RECORD_DEVICE_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RECORD_DEVICE_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECORD_DEVICE_LIST implements Structure.ByValue {
		
	};
}
