/*
 * Wraps one nested BC_ALARM_OUT structure for JNA, so this record's native layout is that nested
 * structure's layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EXCEPTION_CFG extends Structure {
	public BC_ALARM_OUT alarmOut;
	public BC_EXCEPTION_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("alarmOut");
	}
	public BC_EXCEPTION_CFG(BC_ALARM_OUT alarmOut) {
		super();
		this.alarmOut = alarmOut;
	}
	public BC_EXCEPTION_CFG(Pointer peer) {
		super(peer);
	}
	/**
	 * ByReference passes this record to native calls as a pointer; ByValue passes its bytes
	 * inline.
	 */
	public static class ByReference extends BC_EXCEPTION_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_EXCEPTION_CFG implements Structure.ByValue {
		
	};
}
