/*
 * Mirrors a native record of five ints followed by an int[2] array, 7 × 4 = 28 bytes in
 * getFieldOrder order. BC_IFRAME_PREVIEW_ALL embeds 36 of these records back to back, so any
 * change here shifts every slot there.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IFRAME_PREVIEW extends Structure {
	public int iChannel;
	public int iIframeMainStream;
	public int iIframeSubStream;
	public int iIframeExtenStream;
	public int iIframeMobileStream;
	/**
	 * The length 2 is part of the native layout, and the constructor refuses any other length.
	 */
	public int iRes[] = new int[2];
	public BC_IFRAME_PREVIEW() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iChannel", "iIframeMainStream", "iIframeSubStream", "iIframeExtenStream", "iIframeMobileStream", "iRes");
	}
	/**
	 * @param iRes C type : int[2]
	 */
	public BC_IFRAME_PREVIEW(int iChannel, int iIframeMainStream, int iIframeSubStream, int iIframeExtenStream, int iIframeMobileStream, int iRes[]) {
		super();
		this.iChannel = iChannel;
		this.iIframeMainStream = iIframeMainStream;
		this.iIframeSubStream = iIframeSubStream;
		this.iIframeExtenStream = iIframeExtenStream;
		this.iIframeMobileStream = iIframeMobileStream;
		// The scalar fields are set first, but a wrong-length array still throws before the object
		// is returned, and an accepted array is shared with the caller.
		if ((iRes.length != this.iRes.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.iRes = iRes;
	}
	public BC_IFRAME_PREVIEW(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IFRAME_PREVIEW implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IFRAME_PREVIEW implements Structure.ByValue {
		
	};
}
