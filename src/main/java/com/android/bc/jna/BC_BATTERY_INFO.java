/*
 * JNA mapping of a native battery report made of 14 ints in getFieldOrder's order, 56 bytes in
 * all. BC_BATTERY_INFO_LIST holds 36 of these records.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BATTERY_INFO extends Structure{

	public int iChannel;
	public int eBatteryType;
	public int iVoltage;
	public int iCurrent;
	public int iTemperature;
	public int iBatteryPercent;
	/**低电量标识 0:正常，1:低电，2:放电时关机*/
	public int iLowPowerFlag;
	public int eChargeStatus;
	public int eAdapterStatus;
	public int iLowBatteryThreshold;
	/**电池异常的标志位，按位表示，bit0: 电池过压 bit1: 电池低压 bit2: 放电过流 bit3: 充电过流 bit4: 电池短路 bit5: 电池低温 bit6: 电池高温*/
	public int iExceptionCode;
	public int adcOfPartA;
	public int adcOfPartB;
	/**极低电量标志*/
	public int iSuperLowPowerFlag;
	public BC_BATTERY_INFO(){
		super();
	}
	public BC_BATTERY_INFO(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BATTERY_INFO implements Structure.ByReference{
	};
	public static class ByValue extends BC_BATTERY_INFO implements Structure.ByValue{
	};
	/**
	 * The listed order sets the offsets, so iExceptionCode is read from offset 40. As a bit mask,
	 * a value of 0x41 sets bit0 and bit6 of the flags named on that field.
	 */
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("iChannel","eBatteryType","iVoltage","iCurrent","iTemperature",
		"iBatteryPercent","iLowPowerFlag","eChargeStatus","eAdapterStatus","iLowBatteryThreshold","iExceptionCode",
		"adcOfPartA","adcOfPartB","iSuperLowPowerFlag");
	}
}
