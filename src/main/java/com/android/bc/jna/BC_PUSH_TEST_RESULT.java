package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The native layout is a 4-byte iCode followed by a 256-byte detail buffer, 260 bytes in all.
 */
public class BC_PUSH_TEST_RESULT extends Structure {
	/**
	 * 测试结果 0:成功 1:失败 2:未知<br>
	 * C type : int
	 */
	public int iCode;
	/**
	 * 测试结果详细信息<br>
	 * C type : CHAR[256]
	 */
	public byte[] cDetail = new byte[256];
	public BC_PUSH_TEST_RESULT() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("iCode", "cDetail");
	}
	/**
	 * @param iCode 测试结果 0:成功 1:失败 2:未知<br>
	 * C type : int<br>
	 * @param cDetail 测试结果详细信息<br>
	 * C type : CHAR[256]
	 */
	public BC_PUSH_TEST_RESULT(int iCode, byte cDetail[]) {
		super();
		this.iCode = iCode;
		// cDetail must be exactly 256 long. iCode is assigned first and is not range-checked.
		if ((cDetail.length != this.cDetail.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cDetail = cDetail;
	}
	public BC_PUSH_TEST_RESULT(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PUSH_TEST_RESULT implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PUSH_TEST_RESULT implements Structure.ByValue {
		
	};
}
