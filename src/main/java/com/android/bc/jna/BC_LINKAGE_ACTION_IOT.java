/*
 * Mirrors a native structure made of a one-byte idx followed by speaker and light action
 * structures embedded inline. Because of alignment, the native offset of speaker depends on the
 * nested layout and not just on the single byte before it.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_ACTION_IOT extends Structure {
	/**  IoT设备索引 */
	public byte idx;
	/**
	 * Java byte is signed, so a native idx of 200 reads back here as -56. JNA may also insert
	 * padding after idx before speaker.
	 */
	public BC_LINKAGE_ACTION_SPEAKER speaker;
	public BC_LINKAGE_ACTION_LIGHT light;
	public BC_LINKAGE_ACTION_IOT() {
		super();
	}
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "idx", "speaker", "light" });
	}
	/** @param idx  IoT设备索引 */
	public BC_LINKAGE_ACTION_IOT(byte idx, BC_LINKAGE_ACTION_SPEAKER speaker, BC_LINKAGE_ACTION_LIGHT light) {
		super();
		this.idx = idx;
		this.speaker = speaker;
		this.light = light;
	}
	/**
	 * Fields match the native memory only after read() or after a native call fills them.
	 */
	public BC_LINKAGE_ACTION_IOT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ACTION_IOT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ACTION_IOT implements Structure.ByValue {
		
	};
}
