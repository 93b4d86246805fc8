/*
 * Mirrors a native structure of an int flag followed by a one-byte audio_id, so JNA can read and
 * write it through the usual plain, Pointer, ByReference and ByValue forms.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ACTION_SPEAKER extends Structure {
	public int is_valid;
	public byte audio_id;
	public BC_LINKAGE_ACTION_SPEAKER() {
		super();
	}
	/**
	 * Strings must match the field names exactly; this order fixes the native offsets, so
	 * reordering the list changes the layout.
	 */
	protected List<? > getFieldOrder() {
		return Arrays.asList("is_valid", "audio_id");
	}
	/**
	 * @param audio_id C type : int8_t
	 */
	public BC_LINKAGE_ACTION_SPEAKER(int is_valid, byte audio_id) {
		super();
		this.is_valid = is_valid;
		this.audio_id = audio_id;
	}
	public BC_LINKAGE_ACTION_SPEAKER(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_SPEAKER implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_SPEAKER implements Structure.ByValue {
		
	};
}
