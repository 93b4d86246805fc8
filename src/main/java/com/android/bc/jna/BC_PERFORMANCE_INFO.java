package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Device load snapshot. iBitRate and iNetThroughput are in Bps, and as signed 32-bit ints they
 * read negative once they pass 2147483647.
 */
public class BC_PERFORMANCE_INFO extends Structure {
	/** CPU 占用百分比 */
	public int iCPUUse;
	/** 当前码率 单位 Bps */
	public int iBitRate;
	/** 网络吞吐量  单位Bps */
	public int iNetThroughput;
	public BC_PERFORMANCE_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iCPUUse", "iBitRate", "iNetThroughput");
	}
	/**
	 * @param iCPUUse CPU 占用百分比<br>
	 * @param iBitRate 当前码率 单位 Bps<br>
	 * @param iNetThroughput 网络吞吐量  单位Bps
	 */
	public BC_PERFORMANCE_INFO(int iCPUUse, int iBitRate, int iNetThroughput) {
		super();
		this.iCPUUse = iCPUUse;
		this.iBitRate = iBitRate;
		this.iNetThroughput = iNetThroughput;
	}
	public BC_PERFORMANCE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PERFORMANCE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PERFORMANCE_INFO implements Structure.ByValue {
		
	};
}
