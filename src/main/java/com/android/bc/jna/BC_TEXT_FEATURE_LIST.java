/*
 * Holds a count plus six inline BC_TEXT_FEATURE_T slots of 2176 bytes each, giving 13056 bytes of
 * items after iSize.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TEXT_FEATURE_LIST extends Structure {
	public int iSize;
	public BC_TEXT_FEATURE_T item[] = new BC_TEXT_FEATURE_T[6];
	public BC_TEXT_FEATURE_LIST() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iSize","item");
	}
	public BC_TEXT_FEATURE_LIST(int iSize,BC_TEXT_FEATURE_T item[]) {
		super();
		this.iSize=iSize;
		// The layout fixes six slots, so the array must have six elements even if iSize is
		// smaller; the constructor does not compare the two.
		if((item.length != this.item.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.item = item;
	}
	public BC_TEXT_FEATURE_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TEXT_FEATURE_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TEXT_FEATURE_LIST implements Structure.ByValue {
		
	};
}
