/*
 * JNA mapping of a native struct that opens with 28 ints and 28 inline BC_BATTERY_IRCUT records,
 * followed by nine int fields. With 12-byte records, the scalar fields start at 112 + 336 = 448
 * bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BATTERY_DETAIL_INFO extends Structure{

	/*范围 [28]*/
	/**对应的电池电量百分比电量列表*/
	public int[] rfAlarms = new int[28];
	/*范围 [28]*/
	/**对应的电池电量百分比切换时间*/
	public BC_BATTERY_IRCUT[] ircuts = new BC_BATTERY_IRCUT[28];
	/**彩色模式最大寿命*/
	public int maxLifeForColor;
	/**黑白模式最大寿命*/
	public int maxLifeForBlackAndWhite;
	/**低电量*/
	public int iLowBattery;
	/**电池电量百分比*/
	public int iBatteryPercent;
	/**电池状态 0 --放电 1 充电*/
	public int iBatState;
	/**A 部分 ADC*/
	public int iBatAdcA;
	/**B 部分 ADC*/
	public int iBatAdcB;
	/**正在充电，未充电，充电完成*/
	public int eChargeStatus;
	/**在线，离线*/
	public int eAdapterStatus;
	/**
	 * Only the no-argument and Pointer constructors exist, so values are set on the fields
	 * directly. The 28-slot arrays must stay at their declared lengths.
	 */
	public BC_BATTERY_DETAIL_INFO(){
		super();
	}
	public BC_BATTERY_DETAIL_INFO(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BATTERY_DETAIL_INFO implements Structure.ByReference{
	};
	public static class ByValue extends BC_BATTERY_DETAIL_INFO implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("rfAlarms","ircuts","maxLifeForColor","maxLifeForBlackAndWhite",
		"iLowBattery","iBatteryPercent","iBatState","iBatAdcA","iBatAdcB","eChargeStatus","eAdapterStatus");
	}
}
