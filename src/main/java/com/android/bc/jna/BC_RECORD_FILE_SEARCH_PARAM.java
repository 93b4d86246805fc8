/*
 * Mirrors, via JNA, the native parameters of a record file search: device uid, channel bitmap,
 * stream and file type, time range, remote channel, mode and keyword feature filters. Fields sit
 * in native memory in the exact order getFieldOrder returns.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RECORD_FILE_SEARCH_PARAM extends Structure {
	public byte uid[] = new byte[32];
	public long logicChnBitmap;
	/**
	 * Where int has 4-byte alignment, JNA places 3 padding bytes after this byte, so changing a
	 * field's type shifts every later offset.
	 */
	public byte bNotSearchVideo;
	public int streamType;
	/**
	 * /< -1 查找全部类型，大于0为指定的类型，值同文件记录的类型定义<br>
	 * C type : RECORD_FILE_TYPE
	 */
	public int fileType;
	/** /< (1,2,3...) */
	public int seq;
	public BC_TIME start;
	public BC_TIME end;
	public byte bsearchAITrack;
	/** 0-0路 */
	public int remoteChn;
	public int mode;
	/** 1-关键字方式搜索,该字段的取值要与category、subTypeList字段配合使用 */
	public int needFeature;
	public BC_TEXT_FEATURE_INFO textFeatureInfo;
	public byte category[] = new byte[32];
	public BC_SUBTYPE_LIST subTypeList;
	public BC_RECORD_FILE_SEARCH_PARAM() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("uid", "logicChnBitmap", "bNotSearchVideo", "streamType", "fileType", "seq", "start", "end", "bsearchAITrack", "remoteChn", "mode", "needFeature", "textFeatureInfo", "category", "subTypeList");
	}
	public BC_RECORD_FILE_SEARCH_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RECORD_FILE_SEARCH_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECORD_FILE_SEARCH_PARAM implements Structure.ByValue {
		
	};
}
