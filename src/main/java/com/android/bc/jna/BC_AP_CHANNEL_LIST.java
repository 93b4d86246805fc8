/*
 * Maps a native record of an int followed by 128 inline ints, 516 bytes. BC_AP_ADVANCE_CFG embeds
 * three of these.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AP_CHANNEL_LIST extends Structure {
	public int size;
	public int[] channel = new int[128];

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("size", "channel");
	}

	public BC_AP_CHANNEL_LIST() {
		super();
	}

	/**
	 * channel must hold exactly 128 ints or IllegalArgumentException is thrown. The array is
	 * stored, not copied.
	 */
	public BC_AP_CHANNEL_LIST(int size, int[] channel) {
		super();
		this.size = size;
		if ((channel.length != this.channel.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.channel = channel;
	}

	public BC_AP_CHANNEL_LIST(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_AP_CHANNEL_LIST implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_AP_CHANNEL_LIST implements
			Structure.ByValue {

	};
}
