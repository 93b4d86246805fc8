/*
 * Maps one PIR sensor's settings: a position code followed by a sensitivity value.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PIR_CFG extends Structure {
	/** <C type : BC_PIR_POSITION_TYPE_E>监测位置 */
	public int ePosition;
	/** 1到5 的值 */
	public int iSensitivityValue;
	public BC_PIR_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("ePosition", "iSensitivityValue");
	}
	/**
	 * @param ePosition <C type : BC_PIR_POSITION_TYPE_E>监测位置<br>
	 * @param iSensitivityValue 1到5 的值
	 */
	public BC_PIR_CFG(int ePosition, int iSensitivityValue) {
		super();
		// Carries a C enum value as a 32-bit int.
		this.ePosition = ePosition;
		// Stored unchecked, so a value outside 1 to 5 passes to native code unchanged.
		this.iSensitivityValue = iSensitivityValue;
	}
	public BC_PIR_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PIR_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PIR_CFG implements Structure.ByValue {
		
	};
}
