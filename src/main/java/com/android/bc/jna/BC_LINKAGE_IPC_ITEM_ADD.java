/*
 * Carries a count and a one-element array of linkage items for adding linkages through JNA. The
 * Java array length, not num, fixes how much native memory the structure occupies.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_IPC_ITEM_ADD extends Structure {
	/** Increase the number of linkage */
	public int num;
	/** linkage */
	public BC_LINKAGE_IPC items[] = new BC_LINKAGE_IPC[1];
	public BC_LINKAGE_IPC_ITEM_ADD() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("num", "items");
	}
	/**
	 * @param num Increase the number of linkage<br>
	 * @param items linkage
	 */
	public BC_LINKAGE_IPC_ITEM_ADD(int num, BC_LINKAGE_IPC items[]) {
		super();
		this.num = num;
		if ((items.length != this.items.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
	}
	public BC_LINKAGE_IPC_ITEM_ADD(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_IPC_ITEM_ADD implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_IPC_ITEM_ADD implements Structure.ByValue {
		
	};
}
