/*
 * Pairs an op code with a nested BC_MANAGE_CHN_INFO structure, which JNA lays out inline after op
 * as the field order lists.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** device management information */
public class BC_DEV_MANAGE_INFO extends Structure {
	/** C type : Sint32 */
	public int op;
	/** C type : BC_MANAGE_CHN_INFO */
	public BC_MANAGE_CHN_INFO infos;
	public BC_DEV_MANAGE_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("op", "infos");
	}
	public BC_DEV_MANAGE_INFO(int op, BC_MANAGE_CHN_INFO infos) {
		super();
		this.op = op;
		this.infos = infos;
	}
	/**
	 * Reuses existing native memory instead of allocating; fields stay unread until read() copies
	 * them in.
	 */
	public BC_DEV_MANAGE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEV_MANAGE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEV_MANAGE_INFO implements Structure.ByValue {
		
	};
}
