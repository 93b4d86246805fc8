package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IMAGE_SUMMARY_OPEN_PARAM extends Structure {
	/**
	 * 回放通道号, 从0开始 主要是根据nvr的通道号
	 * C type : int32_t 
	 */
	public int iChannel;
	/**
	 * 回放时间，单位毫秒
	 * C type : int64_t 
	 */
	public long pts;
	/** 开始时间 */
	public BC_TIME startTime;
	/** 结束时间 */
	public BC_TIME endTime;
	public BC_IMAGE_SUMMARY_OPEN_PARAM() {
		super();
	}
	protected List<?> getFieldOrder() {
		// pts is an int64_t after an int32_t, so native alignment may insert 4 padding bytes
		// before it; the order must match the C struct.
		return Arrays.asList("iChannel", "pts", "startTime", "endTime");
	}
	/**
	 * @param iChannel 回放通道号, 从0开始 主要是根据nvr的通道号 C type : int32_t<br>
	 * @param pts 回放时间，单位毫秒 C type : int64_t<br>
	 * @param startTime 开始时间<br>
	 * @param endTime 结束时间
	 */
	public BC_IMAGE_SUMMARY_OPEN_PARAM(int iChannel, long pts, BC_TIME startTime, BC_TIME endTime) {
		super();
		this.iChannel = iChannel;
		this.pts = pts;
		// startTime and endTime are BC_TIME structs embedded by value, not pointers.
		this.startTime = startTime;
		this.endTime = endTime;
	}
	public BC_IMAGE_SUMMARY_OPEN_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IMAGE_SUMMARY_OPEN_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IMAGE_SUMMARY_OPEN_PARAM implements Structure.ByValue {
		
	};
}
