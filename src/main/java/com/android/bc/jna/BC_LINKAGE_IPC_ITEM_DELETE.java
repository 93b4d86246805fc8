package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * linkage_ID has a single slot, so one delete request carries one ID, and a num above 1 is not
 * backed by this array.
 */
public class BC_LINKAGE_IPC_ITEM_DELETE extends Structure {
	/** The number of deleted items */
	public int num;
	/** Linkage ID List */
	public int linkage_ID[] = new int[1];
	public BC_LINKAGE_IPC_ITEM_DELETE() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("num", "linkage_ID");
	}
	/**
	 * @param num The number of deleted items<br>
	 * @param linkage_ID Linkage ID List
	 */
	public BC_LINKAGE_IPC_ITEM_DELETE(int num, int linkage_ID[]) {
		super();
		this.num = num;
		// An array of any other length throws IllegalArgumentException.
		if ((linkage_ID.length != this.linkage_ID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.linkage_ID = linkage_ID;
	}
	public BC_LINKAGE_IPC_ITEM_DELETE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_IPC_ITEM_DELETE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_IPC_ITEM_DELETE implements Structure.ByValue {
		
	};
}
