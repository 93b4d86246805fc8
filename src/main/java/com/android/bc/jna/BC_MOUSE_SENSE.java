/*
 * Holds three native C long values, laid out in the order lMax, lMin, lCur, for passing to or from
 * native code.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MOUSE_SENSE extends Structure {
	/**
	 * NativeLong follows the width of the platform's C long, so the structure is 12 bytes where a
	 * long is 4 bytes and 24 bytes where it is 8.
	 */
	public NativeLong lMax;
	public NativeLong lMin;
	public NativeLong lCur;
	public BC_MOUSE_SENSE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("lMax", "lMin", "lCur");
	}
	/** @param lCur [in] */
	public BC_MOUSE_SENSE(NativeLong lMax, NativeLong lMin, NativeLong lCur) {
		super();
		this.lMax = lMax;
		this.lMin = lMin;
		this.lCur = lCur;
	}
	public BC_MOUSE_SENSE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_MOUSE_SENSE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_MOUSE_SENSE implements Structure.ByValue {
		
	};
}
