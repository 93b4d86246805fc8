/*
 * Uses the same address-plus-length layout as BC_TALK_FRAME_DATA, kept as a separate type for JNA
 * calls.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TALK_STREAM_DATA extends Structure {
	/**
	 * Holds only the address of memory allocated elsewhere; setting length does not resize or
	 * check that memory.
	 */
	public Pointer data;
	public int length;
	public BC_TALK_STREAM_DATA() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("data","length");
	}
	public BC_TALK_STREAM_DATA(Pointer data,int length) {
		super();
		this.data=data;
		this.length=length;
	}
	public BC_TALK_STREAM_DATA(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TALK_STREAM_DATA implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TALK_STREAM_DATA implements Structure.ByValue {
		
	};
}
