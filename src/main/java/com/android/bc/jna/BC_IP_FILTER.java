/*
 * Mirrors a native filter structure of an int type followed by two 8192-byte buffers, so each
 * instance takes 4 + 2 × 8192 = 16388 bytes of native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IP_FILTER extends Structure {
	public BC_IP_FILTER() {
		super();
	}
	public int eType;
	/**
	 * ByValue copies all 16388 bytes into each call, while ByReference passes only a pointer to
	 * them.
	 */
	public byte cWhite[] = new byte[8192];
	public byte cBlack[] = new byte[8192];
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("eType", "cWhite", "cBlack");
	}
	public BC_IP_FILTER(int eType, byte cWhite[], byte cBlack[]) {
		super();
		this.eType = eType;
		if ((cWhite.length != this.cWhite.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cWhite = cWhite;
		if ((cBlack.length != this.cBlack.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cBlack = cBlack;
	}
	public BC_IP_FILTER(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IP_FILTER implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IP_FILTER implements Structure.ByValue {
		
	};
}
