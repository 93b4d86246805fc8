/*
 * Maps a native factory-mode record through JNA: a mode, an aging duration and a fixed 128-byte
 * name buffer, 136 bytes in all.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_FACTORY_TEST_MODE extends Structure {
	/** 工厂模式 */
	public int mode;
	/** 老化测试时长 */
	public int agingTime;
	/**
	 * Holds raw bytes for the native side; any text placed here must fit in the 128 bytes.
	 */
	public byte pakname[] = new byte[128];
	public BC_FACTORY_TEST_MODE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("mode", "agingTime", "pakname");
	}
	/**
	 * @param mode 工厂模式<br>
	 * @param pakname 老化测试需要运行的apk的名字
	 */
	public BC_FACTORY_TEST_MODE(int mode, int agingTime, byte pakname[]) {
		super();
		this.mode = mode;
		this.agingTime = agingTime;
		// Rejects any other length, since JNA sizes the field from the array and a shorter one
		// would change the record's size.
		if ((pakname.length != this.pakname.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.pakname = pakname;
	}
	public BC_FACTORY_TEST_MODE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_FACTORY_TEST_MODE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_FACTORY_TEST_MODE implements Structure.ByValue {
		
	};
}
