package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Holds the smart plug, light and bell contents back to back. Each is nested inline, not reached
 * through a pointer.
 */
public class BC_IOT_CONTENT extends Structure {
	/** C type : BC_IOT_SMART_PLUG_CONTENT */
	public BC_IOT_SMART_PLUG_CONTENT smartPlug;
	/** C type : BC_IOT_LIGHT_CONTENT */
	public BC_IOT_LIGHT_CONTENT light;
	/** C type : BC_IOT_BELL_CONTENT */
	public BC_IOT_BELL_CONTENT bell;
	public BC_IOT_CONTENT() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		// Native memory follows this list, not the declaration order. Reordering the names moves
		// every later field's offset.
		return Arrays.asList("smartPlug", "light", "bell");
	}
	/** @param smartPlug C type : BC_IOT_SMART_PLUG_CONTENT @param light C type : BC_IOT_LIGHT_CONTENT @param bell C type : BC_IOT_BELL_CONTENT */
	public BC_IOT_CONTENT(BC_IOT_SMART_PLUG_CONTENT smartPlug, BC_IOT_LIGHT_CONTENT light, BC_IOT_BELL_CONTENT bell) {
		super();
		this.smartPlug = smartPlug;
		this.light = light;
		this.bell = bell;
	}
	public BC_IOT_CONTENT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IOT_CONTENT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IOT_CONTENT implements Structure.ByValue {
		
	};
}
