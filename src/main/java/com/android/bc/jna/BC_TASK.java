/*
 * Maps a native pair of ints, iChannel and iTaskMap, into an 8-byte JNA record.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TASK extends Structure {
	public int iChannel;
	public int iTaskMap;
	public BC_TASK() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iChannel","iTaskMap");
	}
	/**
	 * Both values are stored as given, with no range check on either.
	 */
	public BC_TASK(int iChannel,int iTaskMap) {
		super();
		this.iChannel=iChannel;
		this.iTaskMap=iTaskMap;
	}
	public BC_TASK(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TASK implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TASK implements Structure.ByValue {
		
	};
}
