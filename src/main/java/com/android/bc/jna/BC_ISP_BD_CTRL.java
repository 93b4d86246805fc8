/*
 * Mirrors a native structure of two ints followed by two embedded line-control structures. JNA
 * stores these inline rather than as pointers.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ISP_BD_CTRL extends Structure {
	public int iAvailable;
	public int eMode;
	public BC_LINE_CTRL_VALUE bright;
	public BC_LINE_CTRL_VALUE dark;
	public BC_ISP_BD_CTRL() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iAvailable", "eMode", "bright", "dark");
	}
	/**
	 * Takes the nested structures as given, with no size or null checks on them.
	 */
	public BC_ISP_BD_CTRL(int iAvailable, int eMode, BC_LINE_CTRL_VALUE bright, BC_LINE_CTRL_VALUE dark) {
		super();
		this.iAvailable = iAvailable;
		this.eMode = eMode;
		this.bright = bright;
		this.dark = dark;
	}
	public BC_ISP_BD_CTRL(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_ISP_BD_CTRL implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_ISP_BD_CTRL implements Structure.ByValue {
		
	};
}
