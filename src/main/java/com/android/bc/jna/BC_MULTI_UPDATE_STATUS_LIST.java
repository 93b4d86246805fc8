/*
 * Wraps a count and a fixed table of 36 BC_MULTI_UPDATE_STATUS_ITEM records. The records are
 * embedded inline as 36 × 48 = 1728 bytes after the 4-byte iSize, giving 1732 bytes in total.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MULTI_UPDATE_STATUS_LIST extends Structure {
	public int iSize;
	public BC_MULTI_UPDATE_STATUS_ITEM[] items = new BC_MULTI_UPDATE_STATUS_ITEM[36];
	public BC_MULTI_UPDATE_STATUS_LIST() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iSize", "items");
	}
	/**
	 * @param items 升级状态列表<br>
	 * C type : BC_MULTI_UPDATE_STATUS_ITEM[36]
	 */
	public BC_MULTI_UPDATE_STATUS_LIST(int iSize, BC_MULTI_UPDATE_STATUS_ITEM items[]) {
		super();
		this.iSize = iSize;
		// The layout fixes the table length, so only a 36-element array is accepted. iSize is
		// stored without being checked against how many items are filled in.
		if ((items.length != this.items.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
	}
	public BC_MULTI_UPDATE_STATUS_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_MULTI_UPDATE_STATUS_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_MULTI_UPDATE_STATUS_LIST implements Structure.ByValue {
		
	};
}
