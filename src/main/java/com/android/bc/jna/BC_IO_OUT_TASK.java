/*
 * Mirrors a native task structure laid out inline in getFieldOrder's order: three ints, a 64-bit
 * value, a table of 168 64-bit values and an embedded time-table structure.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IO_OUT_TASK extends Structure {
	public int iIndex;
	public int iChannel;
	public int iEnable;
	/**
	 * JNA maps a Java long to 8 bytes on every platform, unlike NativeLong. So this field and each
	 * iTimeTable entry take 8 bytes, and the table alone takes 168 × 8 = 1344 bytes.
	 */
	public long iAlarmInTypes;
	public long[] iTimeTable = new long[168];
	public BC_IO_TIME_TABLE ioInTimeTable;
	public BC_IO_OUT_TASK() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iIndex", "iChannel", "iEnable", "iAlarmInTypes", "iTimeTable", "ioInTimeTable");
	}
	public BC_IO_OUT_TASK(int iIndex, int iChannel, int iEnable, long iAlarmInTypes, long iTimeTable[], BC_IO_TIME_TABLE ioInTimeTable) {
		super();
		this.iIndex = iIndex;
		this.iChannel = iChannel;
		this.iEnable = iEnable;
		this.iAlarmInTypes = iAlarmInTypes;
		if ((iTimeTable.length != this.iTimeTable.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.iTimeTable = iTimeTable;
		this.ioInTimeTable = ioInTimeTable;
	}
	public BC_IO_OUT_TASK(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IO_OUT_TASK implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IO_OUT_TASK implements Structure.ByValue {
		
	};
}
