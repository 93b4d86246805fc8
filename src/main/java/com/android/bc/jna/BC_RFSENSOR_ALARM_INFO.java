/*
 * Mirrors through JNA a native pair of ints, an enable value and an RF type, laid out in that
 * order. The field constructor stores both as given.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RFSENSOR_ALARM_INFO extends Structure {
	public int iEnable;
	public int eRfType;
	public BC_RFSENSOR_ALARM_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iEnable", "eRfType");
	}
	public BC_RFSENSOR_ALARM_INFO(int iEnable, int eRfType) {
		super();
		this.iEnable = iEnable;
		this.eRfType = eRfType;
	}
	public BC_RFSENSOR_ALARM_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RFSENSOR_ALARM_INFO implements Structure.ByReference {
		
	};
	/**
	 * ByValue lets this pair be passed or returned by value in a native call instead of through a
	 * pointer.
	 */
	public static class ByValue extends BC_RFSENSOR_ALARM_INFO implements Structure.ByValue {
		
	};
}
