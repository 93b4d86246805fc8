/*
 * Carries two BC_TALK_FRAME_DATA records, nearEndData and farEndData, embedded inline so native
 * code sees both address-and-length pairs back to back.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TALK_MIX_FRAME_DESC extends Structure {
	public BC_TALK_FRAME_DATA nearEndData;
	public BC_TALK_FRAME_DATA farEndData;
	public BC_TALK_MIX_FRAME_DESC() {
		super();
	}
	protected List<? > getFieldOrder() {
		// Swapping these names would swap which pair native code reads as nearEndData.
		return Arrays.asList("nearEndData","farEndData");
	}
	public BC_TALK_MIX_FRAME_DESC(BC_TALK_FRAME_DATA nearEndData,BC_TALK_FRAME_DATA farEndData) {
		super();
		this.nearEndData=nearEndData;
		this.farEndData=farEndData;
	}
	/**
	 * Overlays this record on existing native memory at peer.
	 */
	public BC_TALK_MIX_FRAME_DESC(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TALK_MIX_FRAME_DESC implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TALK_MIX_FRAME_DESC implements Structure.ByValue {
		
	};
}
