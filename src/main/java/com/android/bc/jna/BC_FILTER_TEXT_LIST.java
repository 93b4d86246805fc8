/*
 * Holds a count and a fixed array of 32 BC_FILTER_TEXT buffers for JNA, so the native record is 4
 * + 32 × 128 = 4100 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FILTER_TEXT_LIST extends Structure {
	public int iSize;
	public BC_FILTER_TEXT item[] = new BC_FILTER_TEXT[32];
	public BC_FILTER_TEXT_LIST() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iSize", "item");
	}
	/** @param item 每个过滤字符内容 */
	public BC_FILTER_TEXT_LIST(int iSize, BC_FILTER_TEXT item[]) {
		super();
		// iSize is stored as given; only the array length is checked, and it must be 32 or the
		// constructor throws.
		this.iSize = iSize;
		if ((item.length != this.item.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.item = item;
	}
	public BC_FILTER_TEXT_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FILTER_TEXT_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FILTER_TEXT_LIST implements Structure.ByValue {
		
	};
}
