/*
 * JNA mapping of a 20-byte native struct of five ints: a mode followed by PIR and recording
 * settings, in getFieldOrder's order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BATTERY_MODE extends Structure{

	public int eBatteryMode;
	/**PIR 开关,0 关闭 1 打开*/
	public int iPirEnable;
	/**PIR 移动侦测时间间隔，单位秒*/
	public int iPirCdSec;
	/**移动录像开关，0 关闭 1 打开*/
	public int iRecEnable;
	/**录像时间，单位秒*/
	public int iRecordTimeSec;
	public BC_BATTERY_MODE(){
		super();
	}
	/**
	 * Sets all five fields in one step. Every value, including the seconds fields, is stored
	 * without range checks.
	 */
	public BC_BATTERY_MODE(int eBatteryMode, int iPirEnable, int iPirCdSec, int iRecEnable, int iRecordTimeSec){
		super();
		this.eBatteryMode=eBatteryMode;
		this.iPirEnable=iPirEnable;
		this.iPirCdSec=iPirCdSec;
		this.iRecEnable=iRecEnable;
		this.iRecordTimeSec=iRecordTimeSec;
	}
	public BC_BATTERY_MODE(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BATTERY_MODE implements Structure.ByReference{
	};
	public static class ByValue extends BC_BATTERY_MODE implements Structure.ByValue{
	};
	/**
	 * Offsets follow this list, so iPirCdSec is at 8 and iRecordTimeSec is at 16.
	 */
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("eBatteryMode","iPirEnable","iPirCdSec","iRecEnable","iRecordTimeSec");
	}
}
