/*
 * Mirrors a native detection rule: two ints, a 128-byte name, two ints, four floats and then a
 * points structure embedded inline. No constructor takes values, so fields are set directly or
 * read from native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LEGACY_DETECT_RULE extends Structure {
	public int iLocation;
	public int iIndex;
	/** C type : char[128] */
	public byte[] cName = new byte[128];
	public int iTimeThresh;
	public int iSesensitivity;
	public float minTargetHeight;
	public float maxTargetHeight;
	public float minTargetWidth;
	public float maxTargetWidth;
	public BC_SMART_AI_POINTS points;
	public BC_LEGACY_DETECT_RULE() {
		super();
	}
	protected List<String> getFieldOrder() {
		// Offsets follow this order: cName starts at byte 8, the floats start at byte 144, and
		// points starts at byte 160.
		return Arrays.asList(new String[] { "iLocation", "iIndex", "cName", "iTimeThresh", "iSesensitivity", "minTargetHeight", "maxTargetHeight", "minTargetWidth", "maxTargetWidth", "points" });
	}
	public BC_LEGACY_DETECT_RULE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LEGACY_DETECT_RULE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LEGACY_DETECT_RULE implements Structure.ByValue {
		
	};
}
