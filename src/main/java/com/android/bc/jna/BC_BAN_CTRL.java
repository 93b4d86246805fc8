/*
 * JNA mapping of a native struct that holds one int, banStream, so its native form is 4 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BAN_CTRL extends Structure{

	public int banStream;
	public BC_BAN_CTRL(){
		super();
	}
	/**@param banStream 值为 1 是禁用，值为 0 表示启用 RF 设备，如果是按位表式，每一位表示一路 RF 设备*/
	public BC_BAN_CTRL(int banStream){
		super();
		this.banStream=banStream;
	}
	/**
	 * Maps this object onto existing native memory at peer instead of allocating its own.
	 */
	public BC_BAN_CTRL(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BAN_CTRL implements Structure.ByReference{
	};
	public static class ByValue extends BC_BAN_CTRL implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("banStream");
	}
}
