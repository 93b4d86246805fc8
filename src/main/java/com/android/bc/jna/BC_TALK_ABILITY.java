/*
 * Groups three nested native tables into one JNA record. Each field is a plain Structure type, so
 * it is laid out inline in the listed order rather than stored as a pointer.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TALK_ABILITY extends Structure {
	public BC_DX_TABLE duplexs;
	public BC_AUDIO_STREAM_TABLE audioStreams;
	public BC_AUDIO_CONFIG_TABLE audioConfigs;
	public BC_TALK_ABILITY() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("duplexs","audioStreams","audioConfigs");
	}
	/**
	 * The objects passed in are assigned as given, and their own layouts decide where audioStreams
	 * and audioConfigs begin.
	 */
	public BC_TALK_ABILITY(BC_DX_TABLE duplexs,BC_AUDIO_STREAM_TABLE audioStreams,BC_AUDIO_CONFIG_TABLE audioConfigs) {
		super();
		this.duplexs=duplexs;
		this.audioStreams=audioStreams;
		this.audioConfigs=audioConfigs;
	}
	public BC_TALK_ABILITY(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TALK_ABILITY implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TALK_ABILITY implements Structure.ByValue {
		
	};
}
