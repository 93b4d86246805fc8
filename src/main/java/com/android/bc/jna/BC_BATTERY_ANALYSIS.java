/*
 * JNA mapping of a native struct made of a channel, a packed day field and 30 ints of iBatRemain,
 * 4 + 4 + 120 = 128 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BATTERY_ANALYSIS extends Structure{

	public int iChannel;
	/**bit[0-6]表示查询天数，范围[1,30]；bit7: 0:表示从当前天向之前天数，1:表示从某天查询天数*/
	public int iDays;
	/*范围 [30]*/
	public int[] iBatRemain = new int[30];
	public BC_BATTERY_ANALYSIS(){
		super();
	}
	/**@param iBatRemain 范围 [30]*/
	public BC_BATTERY_ANALYSIS(int iChannel, int iDays, int iBatRemain[]){
		super();
		this.iChannel=iChannel;
		this.iDays=iDays;
		if ((iBatRemain.length != this.iBatRemain.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.iBatRemain = iBatRemain;
	}
	public BC_BATTERY_ANALYSIS(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BATTERY_ANALYSIS implements Structure.ByReference{
	};
	public static class ByValue extends BC_BATTERY_ANALYSIS implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("iChannel","iDays","iBatRemain");
	}
}
