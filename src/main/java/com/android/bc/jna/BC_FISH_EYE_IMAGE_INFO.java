/*
 * Mirrors a native record of four 32-bit ints through JNA, a center point and two radius values,
 * 16 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FISH_EYE_IMAGE_INFO extends Structure {
	public int centerX;
	public int centerY;
	public int currRadius;
	public int realRadius;
	public BC_FISH_EYE_IMAGE_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("centerX", "centerY", "currRadius", "realRadius");
	}
	/**
	 * Copies the four values unchanged, with no check on their ranges or on how the two radii
	 * relate.
	 */
	public BC_FISH_EYE_IMAGE_INFO(int centerX, int centerY, int currRadius, int realRadius) {
		super();
		this.centerX = centerX;
		this.centerY = centerY;
		this.currRadius = currRadius;
		this.realRadius = realRadius;
	}
	public BC_FISH_EYE_IMAGE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FISH_EYE_IMAGE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FISH_EYE_IMAGE_INFO implements Structure.ByValue {
		
	};
}
