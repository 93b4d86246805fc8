/*
 * Wraps 36 consecutive BC_IFRAME_REPLAY records, 36 × 8 = 288 bytes, as one native structure that
 * can be passed by pointer or by value.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IFRAME_REPLAY_ALL extends Structure {
	/**
	 * Slots start null, and no constructor shown here fills them.
	 */
	public BC_IFRAME_REPLAY[] iframeReplay = new BC_IFRAME_REPLAY[36];
	public BC_IFRAME_REPLAY_ALL() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iframeReplay");
	}
	/**
	 * @param iframeReplay C type : BC_IFRAME_REPLAY[36]
	 */
	public BC_IFRAME_REPLAY_ALL(BC_IFRAME_REPLAY iframeReplay[]) {
		super();
		// Only an array of exactly 36 is accepted, which keeps the native size fixed, and it is
		// stored without copying.
		if ((iframeReplay.length != this.iframeReplay.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.iframeReplay = iframeReplay;
	}
	public BC_IFRAME_REPLAY_ALL(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IFRAME_REPLAY_ALL implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IFRAME_REPLAY_ALL implements Structure.ByValue {
		
	};
}
