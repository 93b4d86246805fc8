/*
 * Maps a three-field native record for JNA: an int, a 64-bit integer and another int, in the order
 * getFieldOrder gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ALARM_OUT_ENABLE_CFG extends Structure {
	public int iValidParam;
	/**
	 * A Java long always maps to a 64-bit native field, and JNA may pad before it to align it. The
	 * record's size therefore depends on the platform's alignment rules.
	 */
	public long iEnable;
	public int iMainSwitch;

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iValidParam", "iEnable", "iMainSwitch");
	}

	public BC_ALARM_OUT_ENABLE_CFG() {
		super();
	}

	public BC_ALARM_OUT_ENABLE_CFG(int iValidParam, long iEnable,
			int iMainSwitch) {
		super();
		this.iValidParam = iValidParam;
		this.iEnable = iEnable;
		this.iMainSwitch = iMainSwitch;
	}

	public BC_ALARM_OUT_ENABLE_CFG(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_ALARM_OUT_ENABLE_CFG implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_ALARM_OUT_ENABLE_CFG implements
			Structure.ByValue {

	};
}
