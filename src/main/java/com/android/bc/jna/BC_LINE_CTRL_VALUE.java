package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * NativeLong follows the platform's C long, so this struct is 12 bytes where long is 32-bit and 24
 * where it is 64-bit.
 */
public class BC_LINE_CTRL_VALUE extends Structure {
	/** type specific control info */
	public NativeLong lMin;
	/** type specific control info */
	public NativeLong lMax;
	/** type specific control info */
	public NativeLong lCur;
	public BC_LINE_CTRL_VALUE() {
		super();
	}
	protected List<String> getFieldOrder() {
		// Order is min, max, current, with current last, unlike BC_LINEAR_VALUE.
		return Arrays.asList(new String[] { "lMin", "lMax", "lCur" });
	}
	/**
	 * @param lMin type specific control info<br>
	 * @param lMax type specific control info<br>
	 * @param lCur type specific control info
	 */
	public BC_LINE_CTRL_VALUE(NativeLong lMin, NativeLong lMax, NativeLong lCur) {
		super();
		this.lMin = lMin;
		this.lMax = lMax;
		this.lCur = lCur;
	}
	public BC_LINE_CTRL_VALUE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINE_CTRL_VALUE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINE_CTRL_VALUE implements Structure.ByValue {
		
	};
}
