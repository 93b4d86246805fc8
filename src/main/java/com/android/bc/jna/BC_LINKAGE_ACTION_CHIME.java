/*
 * Mirrors a native structure made of an int id followed by a speaker action structure embedded
 * inline. JNA lays the two out in declaration order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ACTION_CHIME extends Structure {
	public int id;
	/**
	 * speaker is stored inline, not as a pointer, so it begins at byte 4 and takes whatever
	 * alignment its own layout needs.
	 */
	public BC_LINKAGE_ACTION_SPEAKER speaker;
	public BC_LINKAGE_ACTION_CHIME() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "id", "speaker" });
	}
	public BC_LINKAGE_ACTION_CHIME(int id, BC_LINKAGE_ACTION_SPEAKER speaker) {
		super();
		this.id = id;
		this.speaker = speaker;
	}
	public BC_LINKAGE_ACTION_CHIME(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_CHIME implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_CHIME implements Structure.ByValue {
		
	};
}
