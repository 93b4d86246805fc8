/*
 * Describes a native record built from ints, an inline BC_TIMELAPSE_TASK_DES, two inline BC_TIME
 * values and four inline BC_TIMELAPSE_DURATION entries. It has no field constructor, so callers
 * set the public fields before passing it through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TIMELAPSE_CFG extends Structure {
	public int iEnable;
	public BC_TIMELAPSE_TASK_DES taskDes;
	public int eStreamtype;
	public int iInterval;
	public int iFrameRate;
	public int iUseThumbnail;
	public BC_TIME startTime;
	public BC_TIME endTime;
	public int iNeverEnd;
	public int iSaveLocation;
	public BC_TIMELAPSE_DURATION durations[] = new BC_TIMELAPSE_DURATION[4];
	public BC_TIMELAPSE_CFG() {
		super();
	}
	protected List<? > getFieldOrder() {
		// startTime comes after iEnable, taskDes and four ints, so the size of
		// BC_TIMELAPSE_TASK_DES decides where it and every later field begin.
		return Arrays.asList("iEnable","taskDes","eStreamtype","iInterval","iFrameRate","iUseThumbnail","startTime","endTime","iNeverEnd","iSaveLocation","durations");
	}
	public BC_TIMELAPSE_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TIMELAPSE_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TIMELAPSE_CFG implements Structure.ByValue {
		
	};
}
