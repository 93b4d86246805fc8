/*
 * Wraps a native array of exactly six _BC_UI_CRUISE entries as one JNA structure, usable by
 * pointer or by value through the nested marker subclasses.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_UI_PTZ_CRUISE extends com.sun.jna.Structure {
	public _BC_UI_CRUISE[] cruise = new _BC_UI_CRUISE[6];
	public BC_UI_PTZ_CRUISE() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("cruise");
	}
	public BC_UI_PTZ_CRUISE(_BC_UI_CRUISE cruise[]) {
		super();
		// Only a six-element array keeps the native size fixed, so any other length throws before
		// the field is replaced.
		if ((cruise.length != this.cruise.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cruise = cruise;
	}
	public BC_UI_PTZ_CRUISE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_UI_PTZ_CRUISE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_UI_PTZ_CRUISE implements Structure.ByValue {
		
	};
}
