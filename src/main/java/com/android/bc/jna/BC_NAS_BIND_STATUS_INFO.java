/*
 * Reports binding capacity and a fixed table of 32 bound devices. The layout is two ints followed
 * by 32 embedded BC_NAS_BIND_INFO_ITEM records of 104 bytes each, so 8 + 3328 = 3336 bytes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NAS_BIND_STATUS_INFO extends Structure {
	/** 剩余绑定的数量 */
	public int iRemainNum;
	/** 已绑定列表数量 */
	public int iSize;
	public BC_NAS_BIND_INFO_ITEM[] infoList = new BC_NAS_BIND_INFO_ITEM[32];
	public BC_NAS_BIND_STATUS_INFO() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iRemainNum", "iSize", "infoList");
	}
	/**
	 * @param iRemainNum 剩余绑定的数量<br>
	 * @param iSize 已绑定列表数量<br>
	 * C type : BC_NAS_BIND_INFO_ITEM[32]
	 */
	public BC_NAS_BIND_STATUS_INFO(int iRemainNum, int iSize, BC_NAS_BIND_INFO_ITEM infoList[]) {
		super();
		this.iRemainNum = iRemainNum;
		this.iSize = iSize;
		// infoList must have exactly 32 elements. iSize is kept as given, and nothing here ties it
		// to how many elements are filled in.
		if ((infoList.length != this.infoList.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.infoList = infoList;
	}
	public BC_NAS_BIND_STATUS_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_NAS_BIND_STATUS_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_NAS_BIND_STATUS_INFO implements Structure.ByValue {
		
	};
}
