/*
 * Mirrors a native structure of two action structures embedded inline: an HDMI action followed by
 * a speaker action. Its size is the sum of the two nested layouts plus any alignment padding.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ACTION_DEV extends Structure {
	public BC_LINKAGE_ACTION_HDMI hdmi;
	public BC_LINKAGE_ACTION_SPEAKER speaker;
	public BC_LINKAGE_ACTION_DEV() {
		super();
	}
	protected List<String> getFieldOrder() {
		// Order matters: hdmi takes offset 0, and speaker begins right after it, so swapping the
		// names would swap their native offsets.
		return Arrays.asList(new String[] { "hdmi", "speaker" });
	}
	public BC_LINKAGE_ACTION_DEV(BC_LINKAGE_ACTION_HDMI hdmi, BC_LINKAGE_ACTION_SPEAKER speaker) {
		super();
		this.hdmi = hdmi;
		this.speaker = speaker;
	}
	public BC_LINKAGE_ACTION_DEV(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_DEV implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_DEV implements Structure.ByValue {
		
	};
}
