/*
 * JNA mapping of an 8-byte native struct of two ints, channel then RF id. BC_BASE_RF_ALARM_CFG
 * also carries this same pair of keys.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BASE_RF_ALARM_REQUEST extends Structure{

	/**通道号*/
	public int iChannel;
	/**RF id*/
	public int iRfId;
	public BC_BASE_RF_ALARM_REQUEST(){
		super();
	}
	public BC_BASE_RF_ALARM_REQUEST(int iChannel, int iRfId){
		super();
		this.iChannel=iChannel;
		this.iRfId=iRfId;
	}
	public BC_BASE_RF_ALARM_REQUEST(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BASE_RF_ALARM_REQUEST implements Structure.ByReference{
	};
	public static class ByValue extends BC_BASE_RF_ALARM_REQUEST implements Structure.ByValue{
	};
	/**
	 * This order fixes the native offsets: iChannel at 0 and iRfId at 4.
	 */
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("iChannel","iRfId");
	}
}
