/*
 * Native record of an int, a byte, one 64-bit value and an array of 168 64-bit values, since JNA
 * maps Java long to a native 64-bit integer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_SCHEDULE extends Structure {

	public int iChannel = 0;

	public byte bEnable = 0;

	public long iAlarmInTypes;

	/**
	 * 7 * 24 = 168 entries of 8 bytes each, so this array alone takes 1344 bytes of the native
	 * record.
	 */
	public long[] iTimeTable = new long[7 * 24];

	public BC_3RD_CLOUD_SCHEDULE() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"iChannel", "bEnable", "iAlarmInTypes", "iTimeTable"});
	}

	public BC_3RD_CLOUD_SCHEDULE(int iChannel, byte bEnable, long iAlarmInTypes, long[] iTimeTable) {
		super();
		this.iChannel = iChannel;
		this.bEnable = bEnable;
		this.iAlarmInTypes = iAlarmInTypes;
		// Any other length throws, because JNA would otherwise size the record from the
		// replacement array.
		if ((iTimeTable.length != this.iTimeTable.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.iTimeTable = iTimeTable;
	}

	public BC_3RD_CLOUD_SCHEDULE(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLOUD_SCHEDULE
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_SCHEDULE
			implements Structure.ByValue {};
}
