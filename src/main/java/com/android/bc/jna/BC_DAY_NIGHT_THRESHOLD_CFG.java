/*
 * Native day/night threshold settings: two int fields followed by an embedded BC_LINEAR_VALUE,
 * laid out in getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * BC_DAY_NIGHT_THRESHOLD_CFG
 */
public class BC_DAY_NIGHT_THRESHOLD_CFG extends Structure {
	public int eMode;
	public int eCurStat;
	/**
	 * Embedded by value, so its bytes follow eCurStat directly and count toward this struct's
	 * size.
	 */
	public BC_LINEAR_VALUE value;

	public BC_DAY_NIGHT_THRESHOLD_CFG() {
		super();
	}

	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "eMode", "eCurStat", "value" });
	}

	/**
	 * @param eMode [in] <br>
	 * @param eCurStat [in] <br>
	 * @param value [in] <br>
	 */
	public BC_DAY_NIGHT_THRESHOLD_CFG(int eMode, int eCurStat, BC_LINEAR_VALUE value) {
		super();
		this.eMode = eMode;
		this.eCurStat = eCurStat;
		this.value = value;
	}

	/**
	 * Overlays native memory; all three fields keep their defaults until read() runs.
	 */
	public BC_DAY_NIGHT_THRESHOLD_CFG(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_DAY_NIGHT_THRESHOLD_CFG implements Structure.ByReference {

	};

	public static class ByValue extends BC_DAY_NIGHT_THRESHOLD_CFG implements Structure.ByValue {

	};
}
