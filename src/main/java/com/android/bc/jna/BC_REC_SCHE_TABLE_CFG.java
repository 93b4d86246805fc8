/*
 * Mirrors through JNA a native record schedule table of 168 ints, the 24-by-7 count given in the
 * field comment.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_REC_SCHE_TABLE_CFG extends Structure {
	/** < 录像计划表，168 = 24*7 */
	public int iTimeTable[] = new int[168];
	public BC_REC_SCHE_TABLE_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iTimeTable");
	}
	public BC_REC_SCHE_TABLE_CFG(int iTimeTable[]) {
		super();
		// Only a 168-element array is accepted; at 4 bytes per int the native struct is 672 bytes.
		if ((iTimeTable.length != this.iTimeTable.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.iTimeTable = iTimeTable;
	}
	public BC_REC_SCHE_TABLE_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_REC_SCHE_TABLE_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_REC_SCHE_TABLE_CFG implements Structure.ByValue {
		
	};
}
