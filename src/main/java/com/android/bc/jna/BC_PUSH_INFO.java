package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * All four fields are byte arrays, so no padding applies: 512 + 128 + 128 + 128 = 896 bytes, with
 * cClientid at offset 640.
 */
public class BC_PUSH_INFO extends Structure {
	/**
	 * < token<br>
	 * C type : CHAR[512]
	 */
	public byte[] cToken = new byte[512];
	/**
	 * < 设备类型<br>
	 * C type : CHAR[128]
	 */
	public byte[] cPhoneType = new byte[128];
	/**
	 * < 客户端id<br>
	 * C type : CHAR[128]
	 */
	public byte[] cClientid = new byte[128];
	/**
	 * < 暂时不用<br>
	 * C type : CHAR[128]
	 */
	public byte[] cRes = new byte[128];
	public BC_PUSH_INFO() {
		super();
	}
	/**
	 * Renaming or reordering these names moves fields in native memory. Each name must match a
	 * public field exactly.
	 */
	protected List<? > getFieldOrder() {
		return Arrays.asList("cToken", "cPhoneType", "cClientid", "cRes");
	}
	/**
	 * @param cToken < token<br>
	 * C type : CHAR[512]<br>
	 * @param cPhoneType < 设备类型<br>
	 * C type : CHAR[128]<br>
	 * @param cClientid < 客户端id<br>
	 * C type : CHAR[128]<br>
	 * @param cRes < 暂时不用<br>
	 * C type : CHAR[128]
	 */
	public BC_PUSH_INFO(byte cToken[], byte cPhoneType[], byte cClientid[], byte cRes[]) {
		super();
		// The arrays are kept by reference, not copied, so later edits to the caller's arrays show
		// up when the struct is next written to native memory.
		if ((cToken.length != this.cToken.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cToken = cToken;
		if ((cPhoneType.length != this.cPhoneType.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cPhoneType = cPhoneType;
		if ((cClientid.length != this.cClientid.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cClientid = cClientid;
		if ((cRes.length != this.cRes.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cRes = cRes;
	}
	public BC_PUSH_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PUSH_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PUSH_INFO implements Structure.ByValue {
		
	};
}
