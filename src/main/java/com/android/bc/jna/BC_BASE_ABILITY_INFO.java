/*
 * JNA mapping of a native struct with one version int followed by two 36-element int arrays. At 4
 * bytes an int it spans 4 + 144 + 144 = 292 bytes, in the order getFieldOrder gives.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BASE_ABILITY_INFO extends Structure{

	/**Base 能力集版本号*/
	public int iBaseVersion;
	/*范围 [36]*/
	/**Rf 能力集版本号*/
	public int[] iRfVersion = new int[36];
	/*范围 [36]*/
	/**每类 Rf 对应数量*/
	public int[] iRfNumber = new int[36];
	public BC_BASE_ABILITY_INFO(){
		super();
	}
	/**@param iRfVersion 范围 [36] @param iRfNumber 范围 [36]*/
	public BC_BASE_ABILITY_INFO(int iBaseVersion, int iRfVersion[], int iRfNumber[]){
		super();
		this.iBaseVersion=iBaseVersion;
		if ((iRfVersion.length != this.iRfVersion.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.iRfVersion = iRfVersion;
		if ((iRfNumber.length != this.iRfNumber.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.iRfNumber = iRfNumber;
	}
	public BC_BASE_ABILITY_INFO(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BASE_ABILITY_INFO implements Structure.ByReference{
	};
	public static class ByValue extends BC_BASE_ABILITY_INFO implements Structure.ByValue{
	};
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("iBaseVersion","iRfVersion","iRfNumber");
	}
}
