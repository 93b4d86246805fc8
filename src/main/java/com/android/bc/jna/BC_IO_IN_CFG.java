/*
 * Mirrors a native structure of an int count and an inline array of 16 input entries, so 4 + 16 ×
 * 36 = 580 bytes with 4-byte int alignment.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IO_IN_CFG extends Structure {
	public int iSize;
	/**
	 * Sixteen slots are always laid out natively, and iSize is stored separately from that
	 * capacity.
	 */
	public BC_IO_IN[] cfg = new BC_IO_IN[16];
	public BC_IO_IN_CFG() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iSize", "cfg");
	}
	public BC_IO_IN_CFG(int iSize, BC_IO_IN cfg[]) {
		super();
		this.iSize = iSize;
		if ((cfg.length != this.cfg.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cfg = cfg;
	}
	public BC_IO_IN_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IO_IN_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IO_IN_CFG implements Structure.ByValue {
		
	};
}
