/*
 * Wraps a native run of 36 consecutive BC_IFRAME_PREVIEW records as a single structure of 36 × 28
 * = 1008 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IFRAME_PREVIEW_ALL extends Structure {
	/**
	 * Elements start as null, and the constructor checks only the array's length, not its
	 * elements.
	 */
	public BC_IFRAME_PREVIEW[] iframePreview = new BC_IFRAME_PREVIEW[36];
	public BC_IFRAME_PREVIEW_ALL() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iframePreview");
	}
	/**
	 * @param iframePreview C type : BC_IFRAME_PREVIEW[36]
	 */
	public BC_IFRAME_PREVIEW_ALL(BC_IFRAME_PREVIEW iframePreview[]) {
		super();
		// A length other than 36 would change the native size, so it is rejected before the array
		// is stored.
		if ((iframePreview.length != this.iframePreview.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.iframePreview = iframePreview;
	}
	public BC_IFRAME_PREVIEW_ALL(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IFRAME_PREVIEW_ALL implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IFRAME_PREVIEW_ALL implements Structure.ByValue {
		
	};
}
