/*
 * Maps a list of peripheral entries: a count followed by a fixed block of 16 device entries stored
 * inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PERIPHERAL_LIST extends Structure {
	/**
	 * Count stored ahead of the array. The array always has 16 slots regardless of this value, so
	 * readers rely on it to know how many entries are filled.
	 */
	public int num;
	/** <C type : BC_PERIPHERAL_INFO[16]>数据列表 */
	public BC_PERIPHERAL_INFO deviceInfoList[] = new BC_PERIPHERAL_INFO[16];
	public BC_PERIPHERAL_LIST() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("num", "deviceInfoList");
	}
	/**
	 * @param deviceInfoList <C type : BC_PERIPHERAL_INFO[16]>数据列表
	 */
	public BC_PERIPHERAL_LIST(int num, BC_PERIPHERAL_INFO deviceInfoList[]) {
		super();
		this.num = num;
		// The array must hold exactly 16 entries to match the native block, and any other length
		// throws.
		if ((deviceInfoList.length != this.deviceInfoList.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.deviceInfoList = deviceInfoList;
	}
	public BC_PERIPHERAL_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PERIPHERAL_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PERIPHERAL_LIST implements Structure.ByValue {
		
	};
}
