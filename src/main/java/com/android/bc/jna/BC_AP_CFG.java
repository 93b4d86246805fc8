/*
 * Maps a native record of an int, four inline BC_AP_INFO records of 292 bytes and one
 * BC_AP_ADVANCE_CFG of 2212 bytes, 3384 bytes in all, in getFieldOrder's order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AP_CFG extends Structure {
	public int size;
	public BC_AP_INFO[] ap = new BC_AP_INFO[4];
	public BC_AP_ADVANCE_CFG advance;

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("size", "ap", "advance");
	}

	public BC_AP_CFG() {
		super();
	}

	/**
	 * ap must have four slots or IllegalArgumentException is thrown. Both arguments are stored by
	 * reference.
	 */
	public BC_AP_CFG(int size, BC_AP_INFO[] ap, BC_AP_ADVANCE_CFG advance) {
		super();
		this.size = size;
		if ((ap.length != this.ap.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.ap = ap;
		this.advance = advance;
	}

	public BC_AP_CFG(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_AP_CFG implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_AP_CFG implements Structure.ByValue {

	};
}
