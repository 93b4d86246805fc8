/*
 * Mirrors a native struct of an int and a sixteen-int linkage_ID array for JNA, laid out in the
 * order getFieldOrder returns.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ITEM_DELETE extends Structure {
	public int num;
	public int linkage_ID[] = new int[(int)16];
	public BC_LINKAGE_ITEM_DELETE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("num", "linkage_ID");
	}
	/**
	 * @param linkage_ID<br>
	 * C type : int[16]
	 */
	public BC_LINKAGE_ITEM_DELETE(int num, int linkage_ID[]) {
		super();
		this.num = num;
		// Any linkage_ID length other than 16 is rejected. The caller's array is kept as is, so
		// later edits to it stay visible through this field.
		if ((linkage_ID.length != this.linkage_ID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.linkage_ID = linkage_ID;
	}
	public BC_LINKAGE_ITEM_DELETE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ITEM_DELETE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ITEM_DELETE implements Structure.ByValue {
		
	};
}
