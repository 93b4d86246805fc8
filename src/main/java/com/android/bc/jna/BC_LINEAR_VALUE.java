/*
 * Mirrors a native structure of three ints, 12 bytes, holding a current value and its bounds. JNA
 * copies it to and from native memory using the order list.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 线性调节，如亮度，去色等
 */
public class BC_LINEAR_VALUE extends Structure {
	public int iCur;
	public int iMin;
	public int iMax;
	public BC_LINEAR_VALUE() {
		super();
	}
	protected List<String> getFieldOrder() {
		// iCur comes first at offset 0, then iMin at 4 and iMax at 8, which is a different order
		// from the bounds-first pattern of similar structures.
		return Arrays.asList(new String[] { "iCur", "iMin", "iMax" });
	}
	public BC_LINEAR_VALUE(int iCur, int iMin, int iMax) {
		super();
		// No check keeps iMin <= iCur <= iMax, so a value of 150 with iMax 100 is stored as given.
		this.iCur = iCur;
		this.iMin = iMin;
		this.iMax = iMax;
	}
	public BC_LINEAR_VALUE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINEAR_VALUE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINEAR_VALUE implements Structure.ByValue {
		
	};
}
