/*
 * JNA mapping of a native record made of a channel int and two 32-byte arrays, cName and cUID, 68
 * bytes in getFieldOrder's order. BC_BASE_ONLINE_DEVICE_INFO holds 36 of these records inline.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BASE_ONLINE_DEVICE extends Structure{

	public int iChannel;
	/*范围 [32]*/
	public byte[] cName = new byte[32];
	/*范围 [32]*/
	public byte[] cUID = new byte[32];
	public BC_BASE_ONLINE_DEVICE(){
		super();
	}
	/**@param cName 范围 [32] @param cUID 范围 [32]*/
	public BC_BASE_ONLINE_DEVICE(int iChannel, byte cName[], byte cUID[]){
		super();
		this.iChannel=iChannel;
		if ((cName.length != this.cName.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cName = cName;
		if ((cUID.length != this.cUID.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
	}
	public BC_BASE_ONLINE_DEVICE(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BASE_ONLINE_DEVICE implements Structure.ByReference{
	};
	public static class ByValue extends BC_BASE_ONLINE_DEVICE implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("iChannel","cName","cUID");
	}
}
