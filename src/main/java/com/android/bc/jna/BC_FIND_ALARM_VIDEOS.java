/*
 * Describes a native alarm-video search request through JNA: channel and stream selectors, a time
 * window, a device id, a logic channel bitmap and nested filter structures for text features and
 * subtypes. It has only the default and pointer constructors, so callers fill fields directly, and
 * getFieldOrder fixes their native order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FIND_ALARM_VIDEOS extends Structure {
	/** 顺序号 */
	public int seq;
	public int iChannel;
	public int eStreamType;
	/**
	 * A Java long here is 64 bits on the native side, so this type selector and logicChnBitmap
	 * each take 8 bytes.
	 */
	public long eAlamInType;
	/** 事件发生的起始时间 */
	public BC_TIME startTime;
	/** 事件发生的结束时间 */
	public BC_TIME endTime;
	/** 设备ID */
	public byte cUID[] = new byte[32];
	/** 需要检索的逻辑通道，按位或设置 */
	public long logicChnBitmap;
	public byte bNotSearchVideo;
	/** 设备端逻辑通道 */
	public int remoteChn;
	/** 返回方式 */
	public int mode;
	public int needFeature;
	/** 复合数据检索条件 */
	public BC_TEXT_FEATURE_INFO textFeatureInfo;
	/** 需要检索的录像文件的属性 */
	public byte category[] = new byte[32];
	/** 需要检索的录像类型的列表 */
	public BC_SUBTYPE_LIST subTypeList;
	public BC_FIND_ALARM_VIDEOS() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("seq", "iChannel", "eStreamType", "eAlamInType", "startTime", "endTime", "cUID", "logicChnBitmap", "bNotSearchVideo", "remoteChn", "mode", "needFeature", "textFeatureInfo", "category", "subTypeList");
	}
	public BC_FIND_ALARM_VIDEOS(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FIND_ALARM_VIDEOS implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FIND_ALARM_VIDEOS implements Structure.ByValue {
		
	};
}
