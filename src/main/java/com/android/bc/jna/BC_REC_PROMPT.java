/*
 * Mirrors through JNA a native struct of two fixed 256-byte buffers, a file name followed by a
 * prompt audio file path, in getFieldOrder order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_REC_PROMPT extends Structure {
	/// OK 文件名.<br>
	public byte fileName[] = new byte[256];
	/// OK 语音文件路径.<br>
	public byte prompt[] = new byte[256];
	public BC_REC_PROMPT() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("fileName", "prompt");
	}
	/**
	 * @param fileName OK 文件名.<br>
	 * C type : BYTE[_BC_REC_MAX_FILE_LEN_]<br>
	 * @param prompt OK 语音文件路径.<br>
	 * C type : BYTE[_BC_REC_MAX_FILE_LEN_]
	 */
	public BC_REC_PROMPT(byte fileName[], byte prompt[]) {
		super();
		// Each buffer must be exactly 256 bytes long; shorter text has to be copied into a
		// 256-byte array first, since the check is on array length only.
		if ((fileName.length != this.fileName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.fileName = fileName;
		if ((prompt.length != this.prompt.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.prompt = prompt;
	}
	public BC_REC_PROMPT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_REC_PROMPT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_REC_PROMPT implements Structure.ByValue {
		
	};
}
