/*
 * Mirrors a native structure of an int count followed by ten inline output entries, 4 + 10 × 36 =
 * 364 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IO_OUT_CFG extends Structure {
	public BC_IO_OUT_CFG() {
		super();
	}
	public int iSize;
	public BC_IO_OUT cfg[] = new BC_IO_OUT[10];
	/**
	 * Layout follows this list, not declaration position, so the constructor placed above the
	 * fields has no effect on field order.
	 */
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iSize", "cfg");
	}
	public BC_IO_OUT_CFG(int iSize, BC_IO_OUT cfg[]) {
		super();
		this.iSize = iSize;
		if ((cfg.length != this.cfg.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cfg = cfg;
	}
	public BC_IO_OUT_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IO_OUT_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IO_OUT_CFG implements Structure.ByValue {
		
	};
}
