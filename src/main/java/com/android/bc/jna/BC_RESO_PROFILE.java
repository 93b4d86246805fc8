/*
 * Mirrors through JNA a native resolution profile: width, height, default frame rate, bit rate and
 * GOP, plus fixed tables of 25 frame rates and 16 bit rates. The rates use NativeLong, so their
 * width follows the platform's C long. The full constructor checks both table lengths and stores
 * all seven values.
 */
package com.android.bc.jna;

import com.sun.jna.NativeLong;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_RESO_PROFILE extends Structure {
	/** 宽 */
	public int iWidth;
	/** 高 */
	public int iHigh;
	public NativeLong lDefFrameRate;
	public NativeLong lDefBitRate;
	/** 可支持的帧率 */
	public NativeLong lFrameRate[] = new NativeLong[25];
	/** 可支持的码率 */
	public NativeLong lBitRate[] = new NativeLong[16];
	/** GOP */
	public NativeLong lDefGop;
	public BC_RESO_PROFILE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iWidth", "iHigh", "lDefFrameRate", "lDefBitRate", "lFrameRate", "lBitRate", "lDefGop");
	}
	/**
	 * @param lFrameRate 可支持的帧率<br>
	 * C type : NativeLong[25]<br>
	 * @param lBitRate 可支持的码率<br>
	 * C type : NativeLong[16]
	 */
	public BC_RESO_PROFILE(int iWidth, int iHigh, NativeLong lDefFrameRate, NativeLong lDefBitRate, NativeLong lFrameRate[], NativeLong lBitRate[], NativeLong lDefGop) {
		super();
		this.iWidth = iWidth;
		this.iHigh = iHigh;
		this.lDefFrameRate = lDefFrameRate;
		this.lDefBitRate = lDefBitRate;
		if ((lFrameRate.length != this.lFrameRate.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.lFrameRate = lFrameRate;
		if ((lBitRate.length != this.lBitRate.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.lBitRate = lBitRate;
		this.lDefGop = lDefGop;
	}
	public BC_RESO_PROFILE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_RESO_PROFILE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_RESO_PROFILE implements Structure.ByValue {
		
	};
}
