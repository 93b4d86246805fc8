/*
 * Native struct of seven ints, in getFieldOrder's order; every field is a four-byte int, so under
 * default alignment no padding falls between fields.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 门铃动作信息
 */
public class BC_IOT_BELL_CONTENT extends Structure {
	public int iValidField;
	public int iState;
	public int iType;
	/**
	 * 播放次数
	 */
	public int iRepeatCount;
	/**
	 * 播放时长 [ms]
	 */
	public int iDuration;
	/** 音量 */
	public int iVolume;
	public int iAudioId;

	public BC_IOT_BELL_CONTENT() {
		super();
	}

	protected List<?> getFieldOrder() {
		return Arrays.asList("iValidField", "iState", "iType", "iRepeatCount", "iDuration", "iVolume", "iAudioId");
	}

	/**
	 * @param iRepeatCount 播放次数<br>
	 * @param iDuration 播放时长 [ms]<br>
	 * @param iVolume 音量
	 */
	public BC_IOT_BELL_CONTENT(int iValidField, int iState, int iType, int iRepeatCount, int iDuration, int iVolume, int iAudioId) {
		// There are no checks here: every value is stored as given, so an out-of-range count,
		// duration or volume reaches the native side unchanged.
		super();
		this.iValidField = iValidField;
		this.iState = iState;
		this.iType = iType;
		this.iRepeatCount = iRepeatCount;
		this.iDuration = iDuration;
		this.iVolume = iVolume;
		this.iAudioId = iAudioId;
	}

	public BC_IOT_BELL_CONTENT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_IOT_BELL_CONTENT implements Structure.ByReference {

	}
	public static class ByValue extends BC_IOT_BELL_CONTENT implements Structure.ByValue {

	}
}
