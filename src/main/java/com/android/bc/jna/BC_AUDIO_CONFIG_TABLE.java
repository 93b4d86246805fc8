/*
 * Maps a native table of an int followed by 32 inline BC_AUDIO_CONFIG records, 4 + 32 × 20 = 644
 * bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_AUDIO_CONFIG_TABLE extends Structure {
	public int iSize;
	public BC_AUDIO_CONFIG[] configs = new BC_AUDIO_CONFIG[32];

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iSize", "configs");
	}

	public BC_AUDIO_CONFIG_TABLE() {
		super();
	}

	/**
	 * configs must have exactly 32 slots or IllegalArgumentException is thrown. iSize is stored
	 * without being checked against that length.
	 */
	public BC_AUDIO_CONFIG_TABLE(int iSize, BC_AUDIO_CONFIG[] configs) {
		super();
		this.iSize = iSize;
		if ((configs.length != this.configs.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.configs = configs;
	}

	public BC_AUDIO_CONFIG_TABLE(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_AUDIO_CONFIG_TABLE implements
			Structure.ByReference {

	};

	public static class ByValue extends BC_AUDIO_CONFIG_TABLE implements
			Structure.ByValue {

	};
}
