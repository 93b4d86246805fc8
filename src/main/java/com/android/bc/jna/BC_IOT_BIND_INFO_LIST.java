/*
 * Mirrors a native structure of an int count followed by an inline block of 64 bind-info items.
 * JNA reads and writes the members in the order getFieldOrder gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IOT_BIND_INFO_LIST extends Structure {
	public int iSize;
	public BC_IOT_BIND_INFO_ITEM[] item = new BC_IOT_BIND_INFO_ITEM[64];
	public BC_IOT_BIND_INFO_LIST() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iSize", "item");
	}
	/**
	 * Rejects any array that is not exactly 64 long, because JNA sizes the native block from the
	 * array. The given array is stored as is, not copied.
	 */
	public BC_IOT_BIND_INFO_LIST(int iSize, BC_IOT_BIND_INFO_ITEM item[]) {
		super();
		this.iSize = iSize;
		if ((item.length != this.item.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.item = item;
	}
	public BC_IOT_BIND_INFO_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IOT_BIND_INFO_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IOT_BIND_INFO_LIST implements Structure.ByValue {
		
	};
}
