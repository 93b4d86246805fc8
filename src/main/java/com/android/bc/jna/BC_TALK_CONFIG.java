/*
 * Holds two int mode values followed by an inline BC_AUDIO_CONFIG, the layout JNA uses when this
 * record crosses to native code.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TALK_CONFIG extends Structure {
	public int eDuplexMode;
	public int eAudioStreamMode;
	public BC_AUDIO_CONFIG audioConfig;
	public BC_TALK_CONFIG() {
		super();
	}
	protected List<? > getFieldOrder() {
		// audioConfig starts at byte 8, after the two 4-byte ints, so reordering these names would
		// shift it.
		return Arrays.asList("eDuplexMode","eAudioStreamMode","audioConfig");
	}
	public BC_TALK_CONFIG(int eDuplexMode,int eAudioStreamMode,BC_AUDIO_CONFIG audioConfig) {
		super();
		this.eDuplexMode=eDuplexMode;
		this.eAudioStreamMode=eAudioStreamMode;
		this.audioConfig=audioConfig;
	}
	public BC_TALK_CONFIG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TALK_CONFIG implements Structure.ByReference {
		
	};
	/**
	 * Used where the record is passed or returned by value rather than through a pointer.
	 */
	public static class ByValue extends BC_TALK_CONFIG implements Structure.ByValue {
		
	};
}
