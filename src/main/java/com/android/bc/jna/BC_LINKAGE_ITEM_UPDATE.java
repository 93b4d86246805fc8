/*
 * Mirrors a native struct of an int and a sixteen-entry BC_LINKAGE array for JNA, with the layout
 * fixed by the getFieldOrder list. Its shape matches BC_LINKAGE_ITEM_ADD.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ITEM_UPDATE extends Structure {
	public int num;
	public BC_LINKAGE items[] = new BC_LINKAGE[(int)16];
	public BC_LINKAGE_ITEM_UPDATE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("num", "items");
	}
	/**
	 * @param items<br>
	 * C type : BC_LINKAGE[16]
	 */
	public BC_LINKAGE_ITEM_UPDATE(int num, BC_LINKAGE items[]) {
		super();
		this.num = num;
		// Any items length other than 16 throws IllegalArgumentException, and null throws
		// NullPointerException. num is stored without checks.
		if ((items.length != this.items.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
	}
	public BC_LINKAGE_ITEM_UPDATE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ITEM_UPDATE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ITEM_UPDATE implements Structure.ByValue {
		
	};
}
