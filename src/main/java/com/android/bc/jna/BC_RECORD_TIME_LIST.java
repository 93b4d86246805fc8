/*
 * Mirrors through JNA a native list of 32 duration slots with iSize as a count. The constructor
 * demands exactly 32 slots so the native size stays fixed.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RECORD_TIME_LIST extends Structure {
	public int iSize;
	public int durationTime[] = new int[32];
	public BC_RECORD_TIME_LIST() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iSize", "durationTime");
	}
	/**
	 * @param durationTime C type : int[_MAX_REC_TIME_]
	 */
	public BC_RECORD_TIME_LIST(int iSize, int durationTime[]) {
		super();
		// iSize is stored as given and is not checked against the 32 available slots.
		this.iSize = iSize;
		if ((durationTime.length != this.durationTime.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.durationTime = durationTime;
	}
	public BC_RECORD_TIME_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RECORD_TIME_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECORD_TIME_LIST implements Structure.ByValue {
		
	};
}
