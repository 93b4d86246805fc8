/*
 * Mirrors a native pair of ints, iChannel then iIframeReplay, eight bytes in that order, and
 * BC_IFRAME_REPLAY_ALL lays 36 of these end to end.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IFRAME_REPLAY extends Structure {
	public int iChannel;
	public int iIframeReplay;
	public BC_IFRAME_REPLAY() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iChannel", "iIframeReplay");
	}
	public BC_IFRAME_REPLAY(int iChannel, int iIframeReplay) {
		super();
		this.iChannel = iChannel;
		this.iIframeReplay = iIframeReplay;
	}
	/**
	 * Uses the native memory at peer instead of allocating a new block.
	 */
	public BC_IFRAME_REPLAY(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IFRAME_REPLAY implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IFRAME_REPLAY implements Structure.ByValue {
		
	};
}
