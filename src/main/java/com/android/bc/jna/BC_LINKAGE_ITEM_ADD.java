/*
 * Mirrors a native struct of an int count slot and a sixteen-entry BC_LINKAGE array for JNA. The
 * order listed in getFieldOrder sets the native layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ITEM_ADD extends Structure {
	public int num;
	public BC_LINKAGE items[] = new BC_LINKAGE[(int)16];
	public BC_LINKAGE_ITEM_ADD() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("num", "items");
	}
	/**
	 * @param items<br>
	 * C type : BC_LINKAGE[16]
	 */
	public BC_LINKAGE_ITEM_ADD(int num, BC_LINKAGE items[]) {
		super();
		this.num = num;
		// Only a 16-element array passes, so a 15-element one throws. The array is stored by
		// reference rather than copied, and num is not checked against it.
		if ((items.length != this.items.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
	}
	public BC_LINKAGE_ITEM_ADD(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ITEM_ADD implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ITEM_ADD implements Structure.ByValue {
		
	};
}
