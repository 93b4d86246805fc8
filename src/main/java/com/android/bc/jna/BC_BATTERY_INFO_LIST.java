/*
 * JNA mapping of a native list: a size int followed by 36 inline BC_BATTERY_INFO records of 56
 * bytes each, 4 + 2016 = 2020 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BATTERY_INFO_LIST extends Structure{

	public int size;
	/*范围 [36]*/
	public BC_BATTERY_INFO[] infoList = new BC_BATTERY_INFO[36];
	public BC_BATTERY_INFO_LIST(){
		super();
	}
	/**@param infoList 范围 [36]*/
	public BC_BATTERY_INFO_LIST(int size, BC_BATTERY_INFO infoList[]){
		super();
		this.size=size;
		if ((infoList.length != this.infoList.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.infoList = infoList;
	}
	public BC_BATTERY_INFO_LIST(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BATTERY_INFO_LIST implements Structure.ByReference{
	};
	public static class ByValue extends BC_BATTERY_INFO_LIST implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("size","infoList");
	}
}
