/*
 * Carries two int settings and two fixed 256-byte character buffers in native layout. That is 520
 * bytes with no padding, since each field falls on a 4-byte boundary.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MULTIPLE_SNAP_INFO extends Structure {
	/** 图片类型 */
	public int iType;
	/** SIZE_640*480 */
	public int iPicSize;
	public byte[] cDirecotryName = new byte[256];
	public byte[] cFilePath = new byte[256];
	public BC_MULTIPLE_SNAP_INFO() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iType", "iPicSize", "cDirecotryName", "cFilePath");
	}
	/**
	 * @param iType 图片类型<br>
	 * @param iPicSize SIZE_640*480<br>
	 * C type : char[256]<br>
	 * C type : char[256]
	 */
	public BC_MULTIPLE_SNAP_INFO(int iType, int iPicSize, byte cDirecotryName[], byte cFilePath[]) {
		super();
		this.iType = iType;
		this.iPicSize = iPicSize;
		// Each passed array must be exactly as long as the default field, because its length fixes
		// the native layout. A wrong length throws IllegalArgumentException and a null array
		// throws NullPointerException. A matching array is stored as the field itself rather than
		// copied.
		if ((cDirecotryName.length != this.cDirecotryName.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cDirecotryName = cDirecotryName;
		if ((cFilePath.length != this.cFilePath.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cFilePath = cFilePath;
	}
	public BC_MULTIPLE_SNAP_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_MULTIPLE_SNAP_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_MULTIPLE_SNAP_INFO implements Structure.ByValue {
		
	};
}
