/*
 * One DC output status entry: a channel and an exception reason, each a 4-byte int.
 * BC_DC_OUTPUT_STATUS_LIST holds 36 of these back to back.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * BC_DC_OUTPUT_STAT_ITEM
 */
public class BC_DC_OUTPUT_STAT_ITEM extends Structure {
	public int iChannel; //通道
	public int eExceptionReason; //异常原因 (参考E_EXCEPTION_ALARM_TYPE)

	public BC_DC_OUTPUT_STAT_ITEM() {
		super();
	}

	/**
	 * The order must match the native struct: iChannel at offset 0 and eExceptionReason at offset
	 * 4.
	 */
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "iChannel", "eExceptionReason" });
	}

	/**
	 * @param iChannel [in] 通道<br>
	 * @param eExceptionReason [in] 异常原因 (参考E_EXCEPTION_ALARM_TYPE)<br>
	 */
	public BC_DC_OUTPUT_STAT_ITEM(int iChannel, int eExceptionReason) {
		super();
		this.iChannel = iChannel;
		this.eExceptionReason = eExceptionReason;
	}

	/**
	 * Maps onto native memory, such as one element of a status list; call read() before using the
	 * fields.
	 */
	public BC_DC_OUTPUT_STAT_ITEM(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_DC_OUTPUT_STAT_ITEM implements Structure.ByReference {

	};

	public static class ByValue extends BC_DC_OUTPUT_STAT_ITEM implements Structure.ByValue {

	};
}
