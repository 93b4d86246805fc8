/*
 * Wraps 36 consecutive BC_CHANNEL_IMAGE_STATUS_REPORT records as one native structure whose only
 * field is that array.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IMAGE_STATUS_REPORT extends Structure {
	/**
	 * Slots start null, and the native size is the element size times 36, so the count must not
	 * change.
	 */
	public BC_CHANNEL_IMAGE_STATUS_REPORT[] reportByChannel = new BC_CHANNEL_IMAGE_STATUS_REPORT[36];
	public BC_IMAGE_STATUS_REPORT() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("reportByChannel");
	}
	/**
	 * @param reportByChannel C type : BC_CHANNEL_IMAGE_STATUS_REPORT[36]
	 */
	public BC_IMAGE_STATUS_REPORT(BC_CHANNEL_IMAGE_STATUS_REPORT reportByChannel[]) {
		super();
		// Any array length other than 36 is rejected before the field is set, and an accepted
		// array is kept by reference.
		if ((reportByChannel.length != this.reportByChannel.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.reportByChannel = reportByChannel;
	}
	public BC_IMAGE_STATUS_REPORT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IMAGE_STATUS_REPORT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IMAGE_STATUS_REPORT implements Structure.ByValue {
		
	};
}
