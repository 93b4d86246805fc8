/*
 * JNA mapping of a native list: a size int followed by 36 inline BC_BASE_ONLINE_DEVICE records, 4
 * + 36 × 68 = 2452 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BASE_ONLINE_DEVICE_INFO extends Structure{

	/**实际有效 device 成员个数*/
	public int size;
	/*范围 [36]*/
	/**BC_BASE_ONLINE_DEVICE*/
	public BC_BASE_ONLINE_DEVICE[] device = new BC_BASE_ONLINE_DEVICE[36];
	public BC_BASE_ONLINE_DEVICE_INFO(){
		super();
	}
	/**@param device 范围 [36]*/
	public BC_BASE_ONLINE_DEVICE_INFO(int size, BC_BASE_ONLINE_DEVICE device[]){
		super();
		this.size=size;
		if ((device.length != this.device.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.device = device;
	}
	public BC_BASE_ONLINE_DEVICE_INFO(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BASE_ONLINE_DEVICE_INFO implements Structure.ByReference{
	};
	public static class ByValue extends BC_BASE_ONLINE_DEVICE_INFO implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("size","device");
	}
}
