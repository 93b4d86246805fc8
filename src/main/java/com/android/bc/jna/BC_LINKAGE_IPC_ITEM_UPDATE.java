/*
 * Mirrors a native struct of an int followed by a one-element BC_LINKAGE_IPC array for JNA calls.
 * getFieldOrder fixes the memory layout, and the nested ByReference and ByValue subclasses choose
 * whether native code receives a pointer or a copy.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_IPC_ITEM_UPDATE extends Structure {
	public int num;
	public BC_LINKAGE_IPC items[] = new BC_LINKAGE_IPC[(int)1];
	public BC_LINKAGE_IPC_ITEM_UPDATE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("num", "items");
	}
	/**
	 * @param items<br>
	 * C type : BC_LINKAGE_IPC[1]
	 */
	public BC_LINKAGE_IPC_ITEM_UPDATE(int num, BC_LINKAGE_IPC items[]) {
		super();
		this.num = num;
		// A null array fails here with NullPointerException, and any length other than 1 is
		// rejected so the native layout stays fixed.
		if ((items.length != this.items.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
	}
	public BC_LINKAGE_IPC_ITEM_UPDATE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_IPC_ITEM_UPDATE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_IPC_ITEM_UPDATE implements Structure.ByValue {
		
	};
}
