/*
 * Maps what opening a paginated search returns: the channel, a handle used by later page and close
 * requests, and the largest entry count one page request may ask for.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PAGINATION_SEARCH_OPEN_RESULT extends Structure {
	public int channel;
	/** 查询句柄 */
	public int searchHandle;
	/** 单次查询最大返回条目数 */
	public int maxSearchNumber;
	public BC_PAGINATION_SEARCH_OPEN_RESULT() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("channel", "searchHandle", "maxSearchNumber");
	}
	/**
	 * @param searchHandle 查询句柄<br>
	 * @param maxSearchNumber 单次查询最大返回条目数
	 */
	public BC_PAGINATION_SEARCH_OPEN_RESULT(int channel, int searchHandle, int maxSearchNumber) {
		super();
		this.channel = channel;
		this.searchHandle = searchHandle;
		// This cap bounds searchNumber in each later page request on this handle.
		this.maxSearchNumber = maxSearchNumber;
	}
	/**
	 * Views the structure over existing native memory at peer rather than allocating new memory.
	 */
	public BC_PAGINATION_SEARCH_OPEN_RESULT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PAGINATION_SEARCH_OPEN_RESULT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PAGINATION_SEARCH_OPEN_RESULT implements Structure.ByValue {
		
	};
}
