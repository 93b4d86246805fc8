/*
 * Mirrors a native structure of an int flag followed by a fixed 32-byte name buffer, 36 bytes in
 * all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IO_IN extends Structure {
	public int iEnable;
	public byte[] cName = new byte[32];
	public BC_IO_IN() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iEnable", "cName");
	}
	/**
	 * The name array must be exactly 32 bytes, otherwise IllegalArgumentException is thrown before
	 * it is stored.
	 */
	public BC_IO_IN(int iEnable, byte cName[]) {
		super();
		this.iEnable = iEnable;
		if ((cName.length != this.cName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cName = cName;
	}
	public BC_IO_IN(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IO_IN implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IO_IN implements Structure.ByValue {
		
	};
}
