/*
 * Mirrors a native structure of an int count and a table of 168 ints, 4 + 168 × 4 = 676 bytes,
 * moved by JNA in getFieldOrder's order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IO_TIME_TABLE extends Structure {
	public int iNum;
	public int[] iTimeTable = new int[168];
	public BC_IO_TIME_TABLE() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iNum", "iTimeTable");
	}
	/**
	 * The table must have exactly 168 entries, otherwise IllegalArgumentException is thrown. The
	 * array is kept by reference.
	 */
	public BC_IO_TIME_TABLE(int iNum, int iTimeTable[]) {
		super();
		this.iNum = iNum;
		if ((iTimeTable.length != this.iTimeTable.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.iTimeTable = iTimeTable;
	}
	public BC_IO_TIME_TABLE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IO_TIME_TABLE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IO_TIME_TABLE implements Structure.ByValue {
		
	};
}
