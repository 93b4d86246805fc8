package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 实时流量统计 BC_DATA_COUNT
 */
public class BC_DATA_COUNT extends Structure {
	//总流量，单位：byte
	public long total;
	//速率 , 单位 B/s
	public int bitrate;

	public BC_DATA_COUNT() {
		super();
	}

	/**
	 * total is a 64-bit field and bitrate a 32-bit one, both in bytes. For example, a bitrate of
	 * 125000 B/s equals 1 Mbit/s.
	 */
	protected List<String> getFieldOrder() {
		return Arrays.asList(new String[] { "total", "bitrate" });
	}

	/**
	 * @param total [in] 总流量，单位：byte<br>
	 * @param bitrate [in] 速率 , 单位 B/s<br>
	 */
	public BC_DATA_COUNT(long total, int bitrate) {
		super();
		this.total = total;
		this.bitrate = bitrate;
	}

	public BC_DATA_COUNT(Pointer peer) {
		super(peer);
	}

	public static class ByReference extends BC_DATA_COUNT implements Structure.ByReference {

	};

	public static class ByValue extends BC_DATA_COUNT implements Structure.ByValue {

	};
}
