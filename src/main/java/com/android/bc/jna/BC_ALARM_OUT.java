/*
 * Maps a native record of one int followed by 96 inline bytes, 100 bytes in all, for JNA calls;
 * getFieldOrder fixes that order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unused")
public class BC_ALARM_OUT extends Structure {
	public int iType;
	public byte[] bAlarmout = new byte[96];

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iType", "bAlarmout");
	}

	public BC_ALARM_OUT() {
		super();
	}

	/**
	 * bAlarmout must be exactly 96 long or IllegalArgumentException is thrown, which keeps the
	 * native size at 100 bytes. The array is stored, not copied.
	 */
	public BC_ALARM_OUT(int iType, byte[] bAlarmout) {
		super();
		this.iType = iType;
		if ((bAlarmout.length != this.bAlarmout.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.bAlarmout = bAlarmout;
	}

	public BC_ALARM_OUT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_ALARM_OUT implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_ALARM_OUT implements
			Structure.ByValue {

	};
}
