/*
 * Native settings record that places three other structures inline after four scalar fields, in
 * the order getFieldOrder lists. JNA creates default instances for nested structure fields left
 * null, so the no-argument constructor gives a zeroed record with all three nested members
 * present.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_PARAM extends Structure {

	public int iChannel = 0;

	/**
	 * A lone byte sits between two ints, so under the usual 4-byte int alignment iChannel takes
	 * offsets 0–3, bEnable takes 4, 5–7 are padding, and eCloudType starts at 8, not 5.
	 */
	public byte bEnable = 0;

	public int eCloudType = 0;

	public int eUploadType = 0;

	public BC_3RD_CLOUD_VIDEO videoCfg;

	public BC_3RD_CLOUD_PIC picCfg;

	public BC_3RD_CLOUD_SCHEDULE schedule;

	public BC_3RD_CLOUD_PARAM() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{"iChannel",
				"bEnable", "eCloudType", "eUploadType", "videoCfg", "picCfg",
				"schedule"});
	}

	public BC_3RD_CLOUD_PARAM(int iChannel, byte bEnable, int eCloudType,
			int eUploadType, BC_3RD_CLOUD_VIDEO videoCfg,
			BC_3RD_CLOUD_PIC picCfg, BC_3RD_CLOUD_SCHEDULE schedule) {
		super();
		this.iChannel = iChannel;
		this.bEnable = bEnable;
		this.eCloudType = eCloudType;
		this.eUploadType = eUploadType;
		this.videoCfg = videoCfg;
		this.picCfg = picCfg;
		this.schedule = schedule;
	}

	public BC_3RD_CLOUD_PARAM(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLOUD_PARAM
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_PARAM
			implements Structure.ByValue {};
}
