/*
 * Maps the request for one page of a paginated search: channel, search handle, how many entries to
 * return, and a file-type filter.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PAGINATION_SEARCH_ONCE_PARAM extends Structure {
	public int channel;
	/**
	 * Handle of a search that is already open; the returned photo list echoes it in its own handle
	 * field.
	 */
	public int searchHandle;
	/** 期望每次返回的条目个数，不能超过打开目录时的最大返回条目数 */
	public int searchNumber;
	/** 文件类型，0：全部，1：录像，2：照片 */
	public int fileType;
	public BC_PAGINATION_SEARCH_ONCE_PARAM() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("channel", "searchHandle", "searchNumber", "fileType");
	}
	/**
	 * @param searchNumber 期望每次返回的条目个数，不能超过打开目录时的最大返回条目数<br>
	 * @param fileType 文件类型，0：全部，1：录像，2：照片
	 */
	public BC_PAGINATION_SEARCH_ONCE_PARAM(int channel, int searchHandle, int searchNumber, int fileType) {
		super();
		this.channel = channel;
		this.searchHandle = searchHandle;
		// No bound is enforced here, so keeping the count within the open result's maxSearchNumber
		// is up to the caller. For example, with a maximum of 20, a request for 30 exceeds it.
		this.searchNumber = searchNumber;
		this.fileType = fileType;
	}
	public BC_PAGINATION_SEARCH_ONCE_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PAGINATION_SEARCH_ONCE_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PAGINATION_SEARCH_ONCE_PARAM implements Structure.ByValue {
		
	};
}
