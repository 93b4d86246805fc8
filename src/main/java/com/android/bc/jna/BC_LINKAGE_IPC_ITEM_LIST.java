/*
 * Carries a linkage count, nums, and a fixed two-slot array of linkage items, mapped to a native
 * list structure through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_IPC_ITEM_LIST extends Structure {
	/** linkage number */
	public int nums;
	/** linkage */
	public BC_LINKAGE_IPC linkages[] = new BC_LINKAGE_IPC[2];
	public BC_LINKAGE_IPC_ITEM_LIST() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("nums", "linkages");
	}
	/**
	 * @param nums linkage number<br>
	 * @param linkages linkage
	 */
	public BC_LINKAGE_IPC_ITEM_LIST(int nums, BC_LINKAGE_IPC linkages[]) {
		super();
		this.nums = nums;
		if ((linkages.length != this.linkages.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.linkages = linkages;
	}
	public BC_LINKAGE_IPC_ITEM_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_IPC_ITEM_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_IPC_ITEM_LIST implements Structure.ByValue {
		
	};
}
