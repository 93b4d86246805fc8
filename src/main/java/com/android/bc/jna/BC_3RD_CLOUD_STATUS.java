/*
 * Wraps a single nested storage record, so native code sees a structure whose only member is that
 * record, laid out inline rather than as a pointer to it.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_3RD_CLOUD_STATUS extends Structure {

	public BC_3RD_CLOUD_STORAGE storage;

	public BC_3RD_CLOUD_STATUS() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{"storage"});
	}

	public BC_3RD_CLOUD_STATUS(BC_3RD_CLOUD_STORAGE storage) {
		super();
		this.storage = storage;
	}

	public BC_3RD_CLOUD_STATUS(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_3RD_CLOUD_STATUS
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_3RD_CLOUD_STATUS
			implements Structure.ByValue {};
}
