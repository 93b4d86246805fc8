/*
 * Native layout of a cropped snapshot: width and height, a 1024-byte save file name and two size
 * counters. It is exchanged with the native library through JNA.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * BC_CROP_SNAP_INFO
 */
public class BC_CROP_SNAP_INFO extends Structure {
	public int iWidth;
	public int iHeight;
	/**
	 * Holds raw bytes, not a Java String. Encode the name into a 1024-byte array, because the
	 * constructor rejects any other length.
	 */
	public byte[] cSaveFileName = new byte[1024];
	public int uFileSize;
	public int uCurSize;

	public BC_CROP_SNAP_INFO() {
		super();
	}

	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "iWidth", "iHeight", "cSaveFileName", "uFileSize", "uCurSize" });
	}

	/**
	 * @param iWidth [in] <br>
	 * @param iHeight [in] <br>
	 * @param cSaveFileName [in] <br>
	 * @param uFileSize [in] <br>
	 * @param uCurSize [in] <br>
	 */
	public BC_CROP_SNAP_INFO(int iWidth, int iHeight, byte cSaveFileName[], int uFileSize, int uCurSize) {
		super();
		this.iWidth = iWidth;
		this.iHeight = iHeight;
		if ((cSaveFileName.length != this.cSaveFileName.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cSaveFileName = cSaveFileName;
		this.uFileSize = uFileSize;
		this.uCurSize = uCurSize;
	}

	/**
	 * Maps onto native memory without reading it; fields stay at their defaults until read() runs.
	 */
	public BC_CROP_SNAP_INFO(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_CROP_SNAP_INFO implements Structure.ByReference {

	};

	public static class ByValue extends BC_CROP_SNAP_INFO implements Structure.ByValue {

	};
}
