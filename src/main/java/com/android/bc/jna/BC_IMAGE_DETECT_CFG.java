/*
 * Mirrors a native structure of five ints: an overall enable, two further enables and two levels,
 * 20 bytes in getFieldOrder order. The constructors do no range checks, so any int, negative
 * levels included, reaches native code unchanged.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IMAGE_DETECT_CFG extends Structure {
	public int iImageDetectEnable;
	public int iGlareEnable;
	public int iExposeEnable;
	public int iGlareDetectLevel;
	public int iExposeDetectLevel;
	public BC_IMAGE_DETECT_CFG() {
		super();
	}
	/**
	 * This list, not the order the fields are declared in, fixes each native offset, from
	 * iImageDetectEnable at 0 through iExposeDetectLevel at 16.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("iImageDetectEnable", "iGlareEnable", "iExposeEnable", "iGlareDetectLevel", "iExposeDetectLevel");
	}
	public BC_IMAGE_DETECT_CFG(int iImageDetectEnable, int iGlareEnable, int iExposeEnable, int iGlareDetectLevel, int iExposeDetectLevel) {
		super();
		this.iImageDetectEnable = iImageDetectEnable;
		this.iGlareEnable = iGlareEnable;
		this.iExposeEnable = iExposeEnable;
		this.iGlareDetectLevel = iGlareDetectLevel;
		this.iExposeDetectLevel = iExposeDetectLevel;
	}
	public BC_IMAGE_DETECT_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IMAGE_DETECT_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IMAGE_DETECT_CFG implements Structure.ByValue {
		
	};
}
