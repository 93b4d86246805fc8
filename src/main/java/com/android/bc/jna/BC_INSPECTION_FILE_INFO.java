/*
 * Mirrors a native record of 36 BC_VIDEO_INSPECTION_INFO slots, a count, two BC_TIME values, two
 * size ints and a 1024-byte path, in getFieldOrder order. The nested structures are embedded
 * inline, so their sizes decide where device_count and every later field fall.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_INSPECTION_FILE_INFO extends Structure {
	/** < 升级视频信息，大小device_count */
	public BC_VIDEO_INSPECTION_INFO[] devices = new BC_VIDEO_INSPECTION_INFO[36];
	/** < 升级视频个数 */
	public int device_count;
	/** < 最小时间 */
	public BC_TIME startTime;
	/** < 最大时间 */
	public BC_TIME endTime;
	/** < 文件大小 */
	public int iFileSize;
	/** < 文件当前已接收大小 */
	public int iCurSize;
	/** < 文件名称，包含路径 */
	public byte[] cFilePath = new byte[1024];
	public BC_INSPECTION_FILE_INFO() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("devices", "device_count", "startTime", "endTime", "iFileSize", "iCurSize", "cFilePath");
	}
	/**
	 * @param devices < 升级视频信息，大小device_count C type : BC_VIDEO_INSPECTION_INFO[36]<br>
	 * @param cFilePath < 文件名称，包含路径 C type : char[1024]
	 */
	public BC_INSPECTION_FILE_INFO(BC_VIDEO_INSPECTION_INFO devices[], int device_count, BC_TIME startTime, BC_TIME endTime, int iFileSize, int iCurSize, byte cFilePath[]) {
		super();
		// Both array checks keep the native size fixed, while startTime and endTime are stored as
		// passed, with no null check here.
		if ((devices.length != this.devices.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.devices = devices;
		this.device_count = device_count;
		this.startTime = startTime;
		this.endTime = endTime;
		this.iFileSize = iFileSize;
		this.iCurSize = iCurSize;
		if ((cFilePath.length != this.cFilePath.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cFilePath = cFilePath;
	}
	public BC_INSPECTION_FILE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_INSPECTION_FILE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_INSPECTION_FILE_INFO implements Structure.ByValue {
		
	};
}
