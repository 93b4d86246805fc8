/*
 * Carries a single int remote channel number as a 4-byte native structure, passed to native code
 * by pointer or by value through the nested subclasses.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_V2_PLAYBACK_CLOSE extends com.sun.jna.Structure {
	public int remoteChn;
	public BC_V2_PLAYBACK_CLOSE() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("remoteChn");
	}
	public BC_V2_PLAYBACK_CLOSE(int remoteChn) {
		super();
		this.remoteChn = remoteChn;
	}
	/**
	 * Maps existing native memory at peer instead of allocating a new block.
	 */
	public BC_V2_PLAYBACK_CLOSE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_V2_PLAYBACK_CLOSE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_V2_PLAYBACK_CLOSE implements Structure.ByValue {
		
	};
}
