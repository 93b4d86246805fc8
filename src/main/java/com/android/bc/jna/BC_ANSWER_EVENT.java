/*
 * Maps a native record holding a single 64-bit integer, 8 bytes. JNA can pass it by pointer
 * through ByReference or inline through ByValue.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ANSWER_EVENT extends Structure {
	public long startTime;

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("startTime");
	}

	public BC_ANSWER_EVENT() {
		super();
	}

	public BC_ANSWER_EVENT(long startTime) {
		super();
		this.startTime = startTime;
	}

	/**
	 * Overlays existing native memory at peer.
	 */
	public BC_ANSWER_EVENT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_ANSWER_EVENT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_ANSWER_EVENT implements Structure.ByValue {
		
	};
}
