/*
 * Holds three native C long values, the maximum, minimum and current, laid out in that order for
 * JNA.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_UI_TRANS extends com.sun.jna.Structure {
	/**
	 * NativeLong follows the platform's C long, so each field is 4 or 8 bytes and the whole
	 * structure is 12 or 24 bytes.
	 */
	public NativeLong lMax;
	public NativeLong lMin;
	public NativeLong lCur;
	public BC_UI_TRANS() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("lMax", "lMin", "lCur");
	}
	/**
	 * Sets the fields only in Java; they reach native memory when JNA writes the structure.
	 */
	public BC_UI_TRANS(NativeLong lMax, NativeLong lMin, NativeLong lCur) {
		super();
		this.lMax = lMax;
		this.lMin = lMin;
		this.lCur = lCur;
	}
	public BC_UI_TRANS(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_UI_TRANS implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_UI_TRANS implements Structure.ByValue {
		
	};
}
