/*
 * Mirrors a native file record of three ints, a 1024-byte path buffer and a 32-byte name buffer,
 * 12 + 1024 + 32 = 1068 bytes. Nothing here relates iFileSize to iCurSize, so the structure does
 * not keep iCurSize at or below iFileSize.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_IMAGE_FILE_INFO extends Structure {
	/** 文件大小 */
	public int iFileSize;
	/** 文件当前已接收大小 */
	public int iCurSize;
	/** 是否删除历史文件，0:不删除，1-100:删除对应大小的文件 */
	public int iDelete;
	/** 文件名称，包含路径 */
	public byte[] cFilePath = new byte[1024];
	/** 升级文件名称，对应宏  BC_UP_IMG_*    */
	public byte[] cImageName = new byte[32];
	public BC_IMAGE_FILE_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iFileSize", "iCurSize", "iDelete", "cFilePath", "cImageName");
	}
	/**
	 * @param cFilePath 文件名称，包含路径 C type : char[1024]<br>
	 * @param cImageName 升级文件名称，对应宏  BC_UP_IMG_*    C type : char[32]
	 */
	public BC_IMAGE_FILE_INFO(int iFileSize, int iCurSize, int iDelete, byte cFilePath[], byte cImageName[]) {
		super();
		this.iFileSize = iFileSize;
		this.iCurSize = iCurSize;
		this.iDelete = iDelete;
		// The buffers must be exactly 1024 and 32 bytes, so shorter text has to sit in a full-size
		// array, because the array itself is stored, not copied.
		if ((cFilePath.length != this.cFilePath.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cFilePath = cFilePath;
		if ((cImageName.length != this.cImageName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cImageName = cImageName;
	}
	/**
	 * Maps the fields onto the native memory at peer instead of allocating.
	 */
	public BC_IMAGE_FILE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_IMAGE_FILE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_IMAGE_FILE_INFO implements Structure.ByValue {
		
	};
}
