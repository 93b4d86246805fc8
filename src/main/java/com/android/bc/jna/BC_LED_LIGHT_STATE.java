/*
 * Mirrors a native structure made of a 128-byte array followed by nine ints, 164 bytes in all.
 * Fields are only filled by JNA, either through read() on overlaid memory or on return from a
 * native call, because no constructor sets them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LED_LIGHT_STATE extends Structure {
	/** C type : char[128] */
	public byte[] validField = new byte[128];
	public int eLEDState;
	public int iVersion;
	public int eIndicatorLight;
	public int eDoorbellLightState;
	public int irLedBrightness;
	public int iDoorbellAbility;
	public int iIRLedAbility;
	public int iModeSwitch;
	public int iIRLedBrightMode;
	public BC_LED_LIGHT_STATE() {
		super();
	}
	protected List<String> getFieldOrder() {
		// With this order the first int, eLEDState, sits at byte 128 and the last,
		// iIRLedBrightMode, at byte 160. Reordering shifts every offset after the change.
		return Arrays.asList(new String[] { "validField", "eLEDState", "iVersion", "eIndicatorLight", "eDoorbellLightState", "irLedBrightness", "iDoorbellAbility", "iIRLedAbility", "iModeSwitch", "iIRLedBrightMode" });
	}
	public BC_LED_LIGHT_STATE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LED_LIGHT_STATE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LED_LIGHT_STATE implements Structure.ByValue {
		
	};
}
