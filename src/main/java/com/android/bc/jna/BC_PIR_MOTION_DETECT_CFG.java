/*
 * Maps PIR motion detection settings: an on/off switch, a sensor count, and three per-sensor
 * configurations embedded inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PIR_MOTION_DETECT_CFG extends Structure {
	/** 监测开关 */
	public int iEnable;
	/** pir 传感器的个数 */
	public int nums;
	/** 单个传感器的监测范围 */
	public BC_PIR_CFG pirCfg[] = new BC_PIR_CFG[3];
	public BC_PIR_MOTION_DETECT_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iEnable", "nums", "pirCfg");
	}
	/**
	 * @param iEnable 监测开关<br>
	 * @param nums pir 传感器的个数<br>
	 * @param pirCfg 单个传感器的监测范围
	 */
	public BC_PIR_MOTION_DETECT_CFG(int iEnable, int nums, BC_PIR_CFG pirCfg[]) {
		super();
		this.iEnable = iEnable;
		this.nums = nums;
		// The array must hold exactly 3 entries. With nums 2, the third slot is still laid out and
		// passed but describes no sensor; any other length throws.
		if ((pirCfg.length != this.pirCfg.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.pirCfg = pirCfg;
	}
	public BC_PIR_MOTION_DETECT_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PIR_MOTION_DETECT_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PIR_MOTION_DETECT_CFG implements Structure.ByValue {
		
	};
}
