/*
 * Maps a search time window: a validity flag followed by start and end times, each an embedded
 * time structure.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PAGINATION_SEARCH_TIME extends Structure {
	/** 时间参数有效性，0：无效，1：有效 */
	public int validParam;
	/** 起始时间 */
	public BC_TIME start;
	/** 结束时间 */
	public BC_TIME end;
	public BC_PAGINATION_SEARCH_TIME() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("validParam", "start", "end");
	}
	/**
	 * @param validParam 时间参数有效性，0：无效，1：有效<br>
	 * @param start 起始时间<br>
	 * @param end 结束时间
	 */
	public BC_PAGINATION_SEARCH_TIME(int validParam, BC_TIME start, BC_TIME end) {
		super();
		// With 0 here the start and end times are marked invalid, so a search need not fill them
		// to run without a time limit.
		this.validParam = validParam;
		// Nothing checks that start precedes end; the pair is stored exactly as given.
		this.start = start;
		this.end = end;
	}
	public BC_PAGINATION_SEARCH_TIME(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PAGINATION_SEARCH_TIME implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PAGINATION_SEARCH_TIME implements Structure.ByValue {
		
	};
}
