package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A Java long maps to 8 bytes, so iChnbits is a 64-bit field. start and end are embedded inline,
 * not held as pointers.
 */
public class BC_DELETE_RECORD_FILE extends Structure {
	/** bits of channel */
	public long iChnbits;
	/** stream type */
	public int streamType;
	/** if merge */
	public byte iMerge;
	/** start time of file C type : BC_TIME */
	public BC_TIME start;
	/** end time of file C type : BC_TIME */
	public BC_TIME end;
	public BC_DELETE_RECORD_FILE() {
		super();
	}
	protected List<? > getFieldOrder() {
		// The order must match the native struct. JNA uses this list, not field declaration order.
		return Arrays.asList("iChnbits", "streamType", "iMerge", "start", "end");
	}
	/** @param start start time of file C type : BC_TIME<br>@param end end time of file C type : BC_TIME */
	public BC_DELETE_RECORD_FILE(long iChnbits, int streamType, byte iMerge, BC_TIME start, BC_TIME end) {
		super();
		this.iChnbits = iChnbits;
		this.streamType = streamType;
		this.iMerge = iMerge;
		this.start = start;
		this.end = end;
	}
	public BC_DELETE_RECORD_FILE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DELETE_RECORD_FILE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DELETE_RECORD_FILE implements Structure.ByValue {
		
	};
}
