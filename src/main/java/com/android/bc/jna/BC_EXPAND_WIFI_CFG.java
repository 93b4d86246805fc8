/*
 * Describes a native configuration record through JNA: two mode ints, a 64-byte name, an output
 * count, one nested input structure and exactly two nested output structures. getFieldOrder fixes
 * this order in memory, and the value constructor checks both array sizes before storing them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_EXPAND_WIFI_CFG extends Structure {
	public int iMode;
	public int iOpenDfs;
	/** 网络ID */
	public byte cMeshName[] = new byte[64];
	/** 输出接口数量 */
	public int iOutNum;
	public BC_WIFI_IN wifiInput;
	/**
	 * Fixed at two elements to match the native array; iOutNum is a separate field, and no code
	 * here ties it to this length.
	 */
	public BC_WIFI_OUT wifiOutput[] = new BC_WIFI_OUT[2];
	public BC_EXPAND_WIFI_CFG() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iMode", "iOpenDfs", "cMeshName", "iOutNum", "wifiInput", "wifiOutput");
	}
	/**
	 * @param cMeshName 网络ID<br>
	 * @param iOutNum 输出接口数量
	 */
	public BC_EXPAND_WIFI_CFG(int iMode, int iOpenDfs, byte cMeshName[], int iOutNum, BC_WIFI_IN wifiInput, BC_WIFI_OUT wifiOutput[]) {
		super();
		this.iMode = iMode;
		this.iOpenDfs = iOpenDfs;
		if ((cMeshName.length != this.cMeshName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cMeshName = cMeshName;
		this.iOutNum = iOutNum;
		this.wifiInput = wifiInput;
		if ((wifiOutput.length != this.wifiOutput.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.wifiOutput = wifiOutput;
	}
	public BC_EXPAND_WIFI_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_EXPAND_WIFI_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_EXPAND_WIFI_CFG implements Structure.ByValue {
		
	};
}
