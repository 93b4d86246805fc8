package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** device audio parameter */
public class BC_DEVICE_AUDIO_CFG extends Structure {
	/**
	 * the percentage of alarm audio compare to the best volume
	 * C type : Sint32
	 */
	public int iAlarmVolume;
	/**
	 * the percentage of prompt tone compare to the best volume
	 * C type : Sint32
	 */
	public int iCuesVolume;
	/**
	 * user can add many pcs of alarm audio, choose 1 by default.
	 * C type : BC_MUSIC_ID_LIST
	 */
	public BC_MUSIC_ID_LIST musicIdList;
	/**
	 * the period of time of pause of alarm audio playing
	 * C type : Sint32
	 */
	public int iAlarmPauseTime;
	public BC_DEVICE_AUDIO_CFG() {
		super();
	}
	protected List<? > getFieldOrder() {
		// musicIdList sits inline between the ints, so the offset of iAlarmPauseTime depends on
		// the size of BC_MUSIC_ID_LIST. Changing that type shifts this field.
		return Arrays.asList("iAlarmVolume", "iCuesVolume", "musicIdList", "iAlarmPauseTime");
	}
	public BC_DEVICE_AUDIO_CFG(int iAlarmVolume, int iCuesVolume, BC_MUSIC_ID_LIST musicIdList, int iAlarmPauseTime) {
		super();
		this.iAlarmVolume = iAlarmVolume;
		this.iCuesVolume = iCuesVolume;
		// The caller's object is stored, not copied. It is laid out inline when this structure is
		// written.
		this.musicIdList = musicIdList;
		this.iAlarmPauseTime = iAlarmPauseTime;
	}
	public BC_DEVICE_AUDIO_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEVICE_AUDIO_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEVICE_AUDIO_CFG implements Structure.ByValue {
		
	};
}
