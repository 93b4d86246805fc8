/*
 * Maps the native parameter block that ends a paginated search, naming the channel and the search
 * handle to release.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PAGINATION_SEARCH_CLOSE_PARAM extends Structure {
	/**
	 * Comes first in the layout, ahead of searchHandle; both fields are plain 32-bit ints.
	 */
	public int channel;
	/** 查询句柄,由接口 BC_SearchPaginationOpen 返回 */
	public int searchHandle;
	public BC_PAGINATION_SEARCH_CLOSE_PARAM() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("channel", "searchHandle");
	}
	/**
	 * @param searchHandle 查询句柄,由接口 BC_SearchPaginationOpen 返回
	 */
	public BC_PAGINATION_SEARCH_CLOSE_PARAM(int channel, int searchHandle) {
		super();
		// Values are stored as given, and nothing here checks that the handle belongs to an open
		// search.
		this.channel = channel;
		this.searchHandle = searchHandle;
	}
	public BC_PAGINATION_SEARCH_CLOSE_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PAGINATION_SEARCH_CLOSE_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PAGINATION_SEARCH_CLOSE_PARAM implements Structure.ByValue {
		
	};
}
