/*
 * Carries two ints, a stream capability flag and the current stream mode, as an 8-byte native
 * record.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NAS_CFG extends Structure {
	/**
	 * 是否支持共享码流，目前用来支持可扩展码流并存的情况<br>
	 * - 0 共享码流功能裁剪掉<br>
	 * - 1 支持共享码流功能
	 */
	public int iStreamAbility;
	/**
	 * 设备当前支持的模式<br>
	 * - 0：独立码流<br>
	 * - 1：共享码流
	 */
	public int iStreamCfg;
	public BC_NAS_CFG() {
		super();
	}
	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("iStreamAbility", "iStreamCfg");
	}
	/**
	 * @param iStreamAbility 是否支持共享码流，目前用来支持可扩展码流并存的情况<br>
		- 0 共享码流功能裁剪掉<br>
		- 1 支持共享码流功能<br>
	 * @param iStreamCfg 设备当前支持的模式 <br>
		- 0：独立码流<br>
		- 1：共享码流<br>
	 */
	public BC_NAS_CFG(int iStreamAbility, int iStreamCfg) {
		super();
		this.iStreamAbility = iStreamAbility;
		// Values are stored as given. Nothing here limits them to the 0 or 1 listed in the notes,
		// so native code sees whatever int was passed.
		this.iStreamCfg = iStreamCfg;
	}
	/**
	 * Lays the structure over existing native memory at peer instead of allocating new memory.
	 */
	public BC_NAS_CFG(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_NAS_CFG implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_NAS_CFG implements Structure.ByValue {
		
	};
}
