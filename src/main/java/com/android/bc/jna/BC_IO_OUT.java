/*
 * Mirrors a native structure of an int status followed by a fixed 32-byte name buffer, 36 bytes in
 * all, transferred by JNA in getFieldOrder's order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IO_OUT extends Structure {
	public int iStatus;
	public byte[] cName = new byte[32];
	public BC_IO_OUT() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iStatus", "cName");
	}
	/**
	 * Passing a name array of any length other than 32 throws IllegalArgumentException.
	 */
	public BC_IO_OUT(int iStatus, byte cName[]) {
		super();
		this.iStatus = iStatus;
		if ((cName.length != this.cName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cName = cName;
	}
	public BC_IO_OUT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IO_OUT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IO_OUT implements Structure.ByValue {
		
	};
}
