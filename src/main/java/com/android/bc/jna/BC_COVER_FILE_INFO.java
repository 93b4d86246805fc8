package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 本地覆盖文件信息 BC_COVER_FILE_INFO
 */
public class BC_COVER_FILE_INFO extends Structure {
	public int iChannel;// 通道号（从零开始）
	public BC_TIME startTime;// 开始时间
	public BC_TIME endTime;// 结束时间
	/**
	 * A Java long maps to a 64-bit native field, here counted in milliseconds.
	 */
	public long pts;// 当前播放点（单位：毫秒）
	/**
	 * Both sizes are signed 32-bit ints, so byte counts above 2147483647 cannot be represented.
	 */
	public int iFileSize;// 文件总大小（单位：Byte）
	public int iCurSize;// 当前播放的文件的字节数（字节）


	public byte[] cFilePath = new byte[1024];// 文件名

	public BC_COVER_FILE_INFO() {
		super();
	}

	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "iChannel", "startTime", "endTime", "pts", "iFileSize", "iCurSize", "cFilePath" });
	}

	/**
	 * @param iChannel [out] 通道号（从零开始）<br>
	 * @param startTime [out] <br>
	 * @param endTime [out] <br>
	 * @param pts [out] 当前播放点（单位：毫秒）<br>
	 * @param iFileSize [out] 文件总大小（单位：Byte）<br>
	 * @param iCurSize [out] 当前播放的文件的字节数（字节）<br>
	 * @param cFilePath [out] 文件名<br>
	 */
	public BC_COVER_FILE_INFO(int iChannel, BC_TIME startTime, BC_TIME endTime, long pts, int iFileSize, int iCurSize, byte cFilePath[]) {
		super();
		this.iChannel = iChannel;
		this.startTime = startTime;
		this.endTime = endTime;
		this.pts = pts;
		this.iFileSize = iFileSize;
		this.iCurSize = iCurSize;
		// cFilePath must be exactly 1024 bytes, or the native layout would no longer match.
		if ((cFilePath.length != this.cFilePath.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cFilePath = cFilePath;
	}

	public BC_COVER_FILE_INFO(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_COVER_FILE_INFO implements Structure.ByReference {

	};

	public static class ByValue extends BC_COVER_FILE_INFO implements Structure.ByValue {

	};
}
