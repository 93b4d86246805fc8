/*
 * Mirrors through JNA the native parameters for an attempt to decrypt a recording: a type code, a
 * 64-byte key buffer and a 256-byte file name buffer, in getFieldOrder order. The full constructor
 * checks both buffer lengths before storing them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_REC_TRY_DEC_PARAM extends Structure {
	/// OK 解密类型. 1代表解密key之后按照原始数据解包，不带解密后数据解包,其他的暂未定义.<br>
	public int type;
	/// OK 解密秘钥.<br>
	public byte key[] = new byte[64];
	/// OK 待解密的文件名.<br>
	public byte fileName[] = new byte[256];
	public BC_REC_TRY_DEC_PARAM() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("type", "key", "fileName");
	}
	/**
	 * @param key OK 解密秘钥.<br>
	 * C type : BYTE[_MAX_ENCRYPT_KEY_SIZE_]<br>
	 * @param fileName OK 待解密的文件名.<br>
	 * C type : BYTE[_MAX_ENCRYPT_FILE_NAME_LENGTH_]
	 */
	public BC_REC_TRY_DEC_PARAM(int type, byte key[], byte fileName[]) {
		super();
		this.type = type;
		// The check compares array length, not key length, so a key shorter than 64 bytes must
		// first be placed in a 64-byte array.
		if ((key.length != this.key.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.key = key;
		if ((fileName.length != this.fileName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.fileName = fileName;
	}
	public BC_REC_TRY_DEC_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_REC_TRY_DEC_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_REC_TRY_DEC_PARAM implements Structure.ByValue {
		
	};
}
