/*
 * Mirrors a native struct of two 256-byte char buffers, an int and a 25-entry BC_LINKAGE array for
 * JNA. The order in getFieldOrder is the byte layout native code expects, so reordering or
 * resizing any field shifts every later offset.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ITEM_LIST extends Structure {
	/** C type : char[256] */
	public byte srcDeviceType[] = new byte[(int)256];
	/** C type : char[256] */
	public byte dstDeviceType[] = new byte[(int)256];
	public int nums;
	/**
	 * This array has 25 entries, unlike the 16 used by BC_LINKAGE_ITEM_ADD and
	 * BC_LINKAGE_ITEM_UPDATE.
	 */
	public BC_LINKAGE linkages[] = new BC_LINKAGE[(int)25];
	public BC_LINKAGE_ITEM_LIST() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("srcDeviceType", "dstDeviceType", "nums", "linkages");
	}
	/**
	 * @param srcDeviceType<br>
	 * C type : char[256]<br>
	 * @param dstDeviceType<br>
	 * C type : char[256]<br>
	 * @param linkages<br>
	 * C type : BC_LINKAGE[25]
	 */
	public BC_LINKAGE_ITEM_LIST(byte srcDeviceType[], byte dstDeviceType[], int nums, BC_LINKAGE linkages[]) {
		super();
		// Each of the three arrays is checked in turn against its default length (256, 256, then
		// 25). The first mismatch throws before any later field is set.
		if ((srcDeviceType.length != this.srcDeviceType.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.srcDeviceType = srcDeviceType;
		if ((dstDeviceType.length != this.dstDeviceType.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.dstDeviceType = dstDeviceType;
		this.nums = nums;
		if ((linkages.length != this.linkages.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.linkages = linkages;
	}
	public BC_LINKAGE_ITEM_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ITEM_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ITEM_LIST implements Structure.ByValue {
		
	};
}
