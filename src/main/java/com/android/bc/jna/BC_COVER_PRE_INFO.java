/*
 * Native layout of a cover query over one channel and time range, used as the time member of
 * BC_COVER_INFO's union. No full constructor exists, so callers set fields directly. cUID holds 32
 * bytes and frames holds 16 ints.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * BC_COVER_PRE_INFO
 */
public class BC_COVER_PRE_INFO extends Structure {
	public int iChannel; // 存储通道号
	public int remoteChn; // 远程录像查询到的实际通道号
	public int bDesc;
	public byte[] cUID = new byte[32];
	public int streamType;
	public BC_TIME startTime; // 指定要获取对应时间段的缩略图信息, 如果为空则代表新获取
	public BC_TIME endTime; // 指定要获取对应时间段的缩略图信息, 如果为空则代表新获取
	public int frameCount; // Frame count
	public int[] frames = new int[16];
	/**
	 * A Java long maps to a 64-bit native field, so this takes the last 8 bytes of the layout.
	 */
	public long logicChnBitmap;

	public BC_COVER_PRE_INFO() {
		super();
	}

	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "iChannel", "remoteChn", "bDesc", "cUID", "streamType", "startTime", "endTime", "frameCount", "frames",
				"logicChnBitmap" });
	}

	public BC_COVER_PRE_INFO(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_COVER_PRE_INFO implements Structure.ByReference {

	};

	public static class ByValue extends BC_COVER_PRE_INFO implements Structure.ByValue {

	};
}
