/*
 * Mirrors a native structure of an int flag followed by two BC_CFG_IVALUE structures embedded
 * inline. The value constructor stores the given objects, and JNA copies their contents into
 * native memory when the structure is written.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LIGHT_MULTI_BRIGHTNESS extends Structure {
	public int iEnable;
	/**  alarm light brightness */
	public BC_CFG_IVALUE alarmBrightness;
	/**  alarm brightness lasted time */
	public BC_CFG_IVALUE alarmDelay;
	public BC_LIGHT_MULTI_BRIGHTNESS() {
		super();
	}
	protected List<String> getFieldOrder() {
		// iEnable takes the first 4 bytes, and the two nested structures follow inline in this
		// order.
		return Arrays.asList(new String[] { "iEnable", "alarmBrightness", "alarmDelay" });
	}
	/**
	 * @param alarmBrightness  alarm light brightness<br>
	 * @param alarmDelay  alarm brightness lasted time
	 */
	public BC_LIGHT_MULTI_BRIGHTNESS(int iEnable, BC_CFG_IVALUE alarmBrightness, BC_CFG_IVALUE alarmDelay) {
		super();
		this.iEnable = iEnable;
		// The constructor keeps the passed objects themselves, so a later change to
		// alarmBrightness is seen when this structure is written.
		this.alarmBrightness = alarmBrightness;
		this.alarmDelay = alarmDelay;
	}
	public BC_LIGHT_MULTI_BRIGHTNESS(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LIGHT_MULTI_BRIGHTNESS implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LIGHT_MULTI_BRIGHTNESS implements Structure.ByValue {
		
	};
}
