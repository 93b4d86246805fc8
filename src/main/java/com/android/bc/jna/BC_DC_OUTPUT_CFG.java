/*
 * DC output setting held as two ints, an enable flag then an exception reason, passed to and from
 * the native library through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 直流输出 BC_DC_OUTPUT_CFG
 */
public class BC_DC_OUTPUT_CFG extends Structure {
	public int iEnable; //使能
	public int eExceptionReason; //异常原因 (参考E_EXCEPTION_ALARM_TYPE)

	public BC_DC_OUTPUT_CFG() {
		super();
	}

	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "iEnable", "eExceptionReason" });
	}

	/**
	 * @param iEnable [in] 使能<br>
	 * @param eExceptionReason [in] 异常原因 (参考E_EXCEPTION_ALARM_TYPE)<br>
	 */
	public BC_DC_OUTPUT_CFG(int iEnable, int eExceptionReason) {
		super();
		this.iEnable = iEnable;
		this.eExceptionReason = eExceptionReason;
	}

	/**
	 * Overlays native memory; both fields keep their defaults until read() runs.
	 */
	public BC_DC_OUTPUT_CFG(Pointer peer) {
		super(peer);
	}

	/**
	 * Use ByReference for pointer arguments and ByValue when the native function takes the struct
	 * itself.
	 */
	public static class ByReference extends BC_DC_OUTPUT_CFG implements Structure.ByReference {

	};

	public static class ByValue extends BC_DC_OUTPUT_CFG implements Structure.ByValue {

	};
}
