/*
 * JNA mapping of a native struct made of a count followed by 64 inline BC_BASE_LIVE_TIME records.
 * Under default alignment each record is 12 bytes, giving 4 + 768 = 772 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BASE_LIVE_TIME_INFO extends Structure{

	/**实际有效 liveTime 成员个数*/
	public int size;
	/*范围 [64]*/
	/**BC_BASE_LIVE_TIME*/
	public BC_BASE_LIVE_TIME[] liveTime = new BC_BASE_LIVE_TIME[64];
	public BC_BASE_LIVE_TIME_INFO(){
		super();
	}
	/**@param liveTime 范围 [64]*/
	public BC_BASE_LIVE_TIME_INFO(int size, BC_BASE_LIVE_TIME liveTime[]){
		super();
		this.size=size;
		if ((liveTime.length != this.liveTime.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.liveTime = liveTime;
	}
	public BC_BASE_LIVE_TIME_INFO(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BASE_LIVE_TIME_INFO implements Structure.ByReference{
	};
	public static class ByValue extends BC_BASE_LIVE_TIME_INFO implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("size","liveTime");
	}
}
