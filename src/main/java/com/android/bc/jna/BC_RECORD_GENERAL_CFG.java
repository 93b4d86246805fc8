/*
 * Mirrors through JNA the native general recording settings. These cover a 128-byte validField
 * block, overwrite, packaging, post-record and battery times, pre-record and timelapse options,
 * smart and talk record switches, and five BC_RECORD_TIME_LIST duration lists. getFieldOrder gives
 * the native order. There are only the no-argument and Pointer constructors, so fields are set one
 * at a time before a native call.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RECORD_GENERAL_CFG extends Structure {
	/**
	 * Fixed at 128 bytes; resizing this array changes the native size and moves every field after
	 * it.
	 */
	public byte validField[] = new byte[128];
	/** 覆盖选项 0：无覆盖 1：定时覆盖 2：磁盘满覆盖 */
	public int iOverWrite;
	/** 录像打包时间 */
	public int iPackageTime;
	public int iPostRecordTime;
	public int iBatteryRecordTime;
	/** 是否开启预录功能 */
	public byte bPreRecord;
	/**
	 * 定时录制周期<br>
	 * 15：表示1\5\10\15秒周期拍摄一张<br>
	 * 30：表示30秒周期拍摄一张<br>
	 * 60：表示1分钟周期拍摄一张<br>
	 * 300：表示5分钟周期拍摄一张<br>
	 * 600：表示10分钟周期拍摄一张<br>
	 * 1800：表示30分钟周期拍摄一张<br>
	 * 3600：表示1个小时周期拍摄一张<br>
	 * 7200：表示2个小时周期拍摄一张<br>
	 * 21600：表示6个小时周期拍摄一张
	 */
	public int iTimelapseCycle;
	/** 录像能力：0、缺省，1、百万像素设备，2、双目设备 */
	public int iRecordAbility;
	/** 常规录像智能录像开关 */
	public int bSmartRecordEnable;
	/** 常规录像对讲录制开关 */
	public int bTalkRecordEnable;
	public int bAutoExtendRecordEnable;
	public int iDisapperTime;
	public int iStillnessTime;
	/** 循环录像最大存储时间 */
	public int iMaxTime;
	/**
	 * These five lists are embedded inline rather than held by pointer, because a plain Structure
	 * field is laid out by value.
	 */
	public BC_RECORD_TIME_LIST timeList;
	public BC_RECORD_TIME_LIST overWriteList;
	public BC_RECORD_TIME_LIST maxTimeList;
	public BC_RECORD_TIME_LIST disappearTimeList;
	public BC_RECORD_TIME_LIST stillTimeList;
	public BC_RECORD_GENERAL_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("validField", "iOverWrite", "iPackageTime", "iPostRecordTime", "iBatteryRecordTime", "bPreRecord", "iTimelapseCycle", "iRecordAbility", "bSmartRecordEnable", "bTalkRecordEnable", "bAutoExtendRecordEnable", "iDisapperTime", "iStillnessTime", "iMaxTime", "timeList", "overWriteList", "maxTimeList", "disappearTimeList", "stillTimeList");
	}
	public BC_RECORD_GENERAL_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RECORD_GENERAL_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RECORD_GENERAL_CFG implements Structure.ByValue {
		
	};
}
