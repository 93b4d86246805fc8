package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * A Java long takes 8 bytes. After the 32-byte cUID, logicChnBitmap sits at offset 32, iChnId at
 * 40 and iUsedChnId at 44.
 */
public class BC_QUERY_DEVICE_INFO extends Structure {
	/**
	 * 设备UID<br>
	 * C type : CHAR[32]
	 */
	public byte[] cUID = new byte[32];
	/**
	 * 逻辑通道掩码(Mask)，0表示不支持，1表示支持<br>
	 * C type : LONG
	 */
	public long logicChnBitmap;
	/**
	 * 逻辑通道总数量<br>
	 * C type : LONG
	 */
	public int iChnId;
	/**
	 * 当前已经使用的逻辑通道编号(缺省为0)<br>
	 * C type : LONG
	 */
	public int iUsedChnId;
	public BC_QUERY_DEVICE_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("cUID", "logicChnBitmap", "iChnId", "iUsedChnId");
	}
	/**
	 * @param cUID 设备UID<br>
	 * C type : CHAR[32]<br>
	 * @param logicChnBitmap 逻辑通道掩码(Mask)，0表示不支持，1表示支持<br>
	 * C type : LONG<br>
	 * @param iChnId 逻辑通道总数量<br>
	 * C type : LONG<br>
	 * @param iUsedChnId 当前已经使用的逻辑通道编号(缺省为0)<br>
	 * C type : LONG
	 */
	public BC_QUERY_DEVICE_INFO(byte cUID[], long logicChnBitmap, int iChnId, int iUsedChnId) {
		super();
		// Only cUID is length-checked against 32. The three numeric fields are copied without
		// validation.
		if ((cUID.length != this.cUID.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cUID = cUID;
		this.logicChnBitmap = logicChnBitmap;
		this.iChnId = iChnId;
		this.iUsedChnId = iUsedChnId;
	}
	public BC_QUERY_DEVICE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_QUERY_DEVICE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_QUERY_DEVICE_INFO implements Structure.ByValue {
		
	};
}
