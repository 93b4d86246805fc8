/*
 * Native record of three ints, twelve bytes, embedded in BC_3RD_CLOUD_RESULT as cloudTypeSupport.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_TYPE_SUPPORT extends Structure {

	public int iGoogleDrive = 0;

	public int iOnedrive = 0;

	public int iDropbox = 0;

	public BC_3RD_CLOUD_TYPE_SUPPORT() {
		super();
	}

	/**
	 * Reordering these names moves the fields in native memory, so the list must match the native
	 * declaration exactly; swapping the last two would read each value from the other's slot.
	 */
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"iGoogleDrive", "iOnedrive", "iDropbox"});
	}

	public BC_3RD_CLOUD_TYPE_SUPPORT(int iGoogleDrive, int iOnedrive, int iDropbox) {
		super();
		this.iGoogleDrive = iGoogleDrive;
		this.iOnedrive = iOnedrive;
		this.iDropbox = iDropbox;
	}

	public BC_3RD_CLOUD_TYPE_SUPPORT(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLOUD_TYPE_SUPPORT
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_TYPE_SUPPORT
			implements Structure.ByValue {};
}
