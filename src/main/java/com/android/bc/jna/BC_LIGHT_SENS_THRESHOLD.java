/*
 * Mirrors a native block of six ints, 24 bytes, holding a range, current values and default values
 * for light and dark thresholds. The value constructor assigns them in the same order as the
 * native layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LIGHT_SENS_THRESHOLD extends Structure {
	public int iMin;
	public int iMax;
	public int iLightCur;
	public int iDarkCur;
	/**  轻软对应的亮阈值 */
	public int iLightDef;
	/**  标准对应的暗阈值 */
	public int iDarkDef;
	public BC_LIGHT_SENS_THRESHOLD() {
		super();
	}
	protected List<String> getFieldOrder() {
		// Offsets run in steps of 4: iMin at 0, iDarkCur at 12, iLightDef at 16 and iDarkDef at
		// 20.
		return Arrays.asList(new String[] { "iMin", "iMax", "iLightCur", "iDarkCur", "iLightDef", "iDarkDef" });
	}
	/**
	 * @param iLightDef  轻软对应的亮阈值<br>
	 * @param iDarkDef  标准对应的暗阈值
	 */
	public BC_LIGHT_SENS_THRESHOLD(int iMin, int iMax, int iLightCur, int iDarkCur, int iLightDef, int iDarkDef) {
		super();
		// The stored values are not checked against iMin or iMax, so a caller must keep each value
		// in range itself.
		this.iMin = iMin;
		this.iMax = iMax;
		this.iLightCur = iLightCur;
		this.iDarkCur = iDarkCur;
		this.iLightDef = iLightDef;
		this.iDarkDef = iDarkDef;
	}
	/**
	 * Overlaid memory is only reflected in the fields after read() or after a native call fills
	 * it.
	 */
	public BC_LIGHT_SENS_THRESHOLD(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LIGHT_SENS_THRESHOLD implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LIGHT_SENS_THRESHOLD implements Structure.ByValue {
		
	};
}
