/*
 * Mirrors a native struct of two ints, file_type and file_size, followed by a 128-byte char buffer
 * file_path, for JNA. The field order list fixes this layout.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LOGFILE_ITEM extends Structure {
	public int file_type;
	public int file_size;
	/** C type : char[128] */
	public byte file_path[] = new byte[(int)128];
	public BC_LOGFILE_ITEM() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("file_type", "file_size", "file_path");
	}
	/**
	 * @param file_path<br>
	 * C type : char[128]
	 */
	public BC_LOGFILE_ITEM(int file_type, int file_size, byte file_path[]) {
		super();
		this.file_type = file_type;
		this.file_size = file_size;
		// file_path must be exactly 128 bytes, padding included, so a 20-byte path array throws.
		// Text has to be placed in a full-size buffer before it is passed in.
		if ((file_path.length != this.file_path.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.file_path = file_path;
	}
	public BC_LOGFILE_ITEM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LOGFILE_ITEM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LOGFILE_ITEM implements Structure.ByValue {
		
	};
}
