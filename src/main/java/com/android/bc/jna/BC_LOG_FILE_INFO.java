/*
 * Mirrors a native struct of two 1024-byte char buffers, cFileName and cFilePath, followed by two
 * ints for JNA. Because the buffers come first, the ints sit at byte offsets 2048 and 2052 under
 * default alignment.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LOG_FILE_INFO extends Structure {
	/** C type : char[1024] */
	public byte cFileName[] = new byte[(int)1024];
	/** C type : char[1024] */
	public byte cFilePath[] = new byte[(int)1024];
	public int iFileSize;
	public int iCurSize;
	public BC_LOG_FILE_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("cFileName", "cFilePath", "iFileSize", "iCurSize");
	}
	/**
	 * @param cFileName<br>
	 * C type : char[1024]<br>
	 * @param cFilePath<br>
	 * C type : char[1024]
	 */
	public BC_LOG_FILE_INFO(byte cFileName[], byte cFilePath[], int iFileSize, int iCurSize) {
		super();
		// Both buffers are checked against 1024 in order. A wrong cFileName throws before
		// cFilePath is examined, and the int fields are set only after both checks pass.
		if ((cFileName.length != this.cFileName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cFileName = cFileName;
		if ((cFilePath.length != this.cFilePath.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cFilePath = cFilePath;
		this.iFileSize = iFileSize;
		this.iCurSize = iCurSize;
	}
	public BC_LOG_FILE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LOG_FILE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LOG_FILE_INFO implements Structure.ByValue {
		
	};
}
