/*
 * Maps the parameters that open a paginated search: channel, time window, sort order, alarm filter
 * and file type. The nested time and alarm structures are embedded inline, so their fields sit
 * between channel and sortOrder, and between sortOrder and fileType, in native memory.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PAGINATION_SEARCH_OPEN_PARAM extends Structure {
	/** 通道 */
	public int channel;
	/**
	 * Embedded by value; its validParam flag decides whether its start and end times restrict the
	 * search.
	 */
	public BC_PAGINATION_SEARCH_TIME time;
	/** 排列顺序，0:从远到近，1:从近到远 */
	public int sortOrder;
	/** <C type : BC_PAGINATION_SEARCH_ALARM_TYPE> 0:全部类型，非0:指定类型，不同通道之间用或运算 */
	public BC_PAGINATION_SEARCH_ALARM_TYPE alarmType;
	/** 文件类型，0：全部，1：录像，2：照片 */
	public int fileType;
	public BC_PAGINATION_SEARCH_OPEN_PARAM() {
		super();
	}
	protected List<?> getFieldOrder() {
		// This must mirror the C struct exactly, because moving time or alarmType would shift the
		// offset of every later field.
		return Arrays.asList("channel", "time", "sortOrder", "alarmType", "fileType");
	}
	/**
	 * @param channel 通道<br>
	 * @param time <C type : BC_PAGINATION_SEARCH_TIME>时间范围<br>
	 * @param sortOrder 排列顺序，0:从远到近，1:从近到远<br>
	 * @param alarmType <C type : BC_PAGINATION_SEARCH_ALARM_TYPE> 0:全部类型，非0:指定类型，不同通道之间用或运算<br>
	 * @param fileType 文件类型，0：全部，1：录像，2：照片
	 */
	public BC_PAGINATION_SEARCH_OPEN_PARAM(int channel, BC_PAGINATION_SEARCH_TIME time, int sortOrder, BC_PAGINATION_SEARCH_ALARM_TYPE alarmType, int fileType) {
		super();
		this.channel = channel;
		// The nested structures are stored as passed, so their contents are what gets laid out
		// inline.
		this.time = time;
		this.sortOrder = sortOrder;
		this.alarmType = alarmType;
		this.fileType = fileType;
	}
	public BC_PAGINATION_SEARCH_OPEN_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PAGINATION_SEARCH_OPEN_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PAGINATION_SEARCH_OPEN_PARAM implements Structure.ByValue {
		
	};
}
