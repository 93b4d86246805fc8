/*
 * Passes a channel number and a mute flag to or from native code as two consecutive ints, 8 bytes
 * in total.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MUTE_ALARM_AUDIO extends Structure {
	/** 通道号 */
	public int iChannel;
	/** ON或OFF */
	public int iMute;
	public BC_MUTE_ALARM_AUDIO() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iChannel", "iMute");
	}
	/**
	 * @param iChannel 通道号<br>
	 * @param iMute ON或OFF
	 */
	public BC_MUTE_ALARM_AUDIO(int iChannel, int iMute) {
		super();
		this.iChannel = iChannel;
		this.iMute = iMute;
	}
	public BC_MUTE_ALARM_AUDIO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_MUTE_ALARM_AUDIO implements Structure.ByReference {
		
	};
	/**
	 * In a native call, ByValue copies the 8 bytes directly, while ByReference passes a pointer to
	 * them.
	 */
	public static class ByValue extends BC_MUTE_ALARM_AUDIO implements Structure.ByValue {
		
	};
}
