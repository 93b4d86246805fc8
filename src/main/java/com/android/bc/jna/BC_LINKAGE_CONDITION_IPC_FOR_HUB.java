package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Same leading fields as BC_LINKAGE_CONDITION_IPC without the AI array. That is an 8-byte long, a
 * 1-byte chn, 3 padding bytes and a 4-byte int, 16 bytes in all. As the only member of the source
 * condition union, it fixes that union's size.
 */
public class BC_LINKAGE_CONDITION_IPC_FOR_HUB extends Structure {
	/** jointly confirm alarm type，Motion detection alarm 0x1, Input port alarm 0x2, PIR alarm 0x4, Gas alarm 0x8, Alarm in IPC 0x10 */
	public long alarmin_type;
	/** channel */
	public byte chn;
	/** 
	 * 0x01: Dry contact input, 0x02: 485 Input
	 * 0x04: PIR alarm, 0x08: GAS alarm.
	 */
	public int io_type;
	public BC_LINKAGE_CONDITION_IPC_FOR_HUB() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("alarmin_type", "chn", "io_type");
	}
	/**
	 * @param alarmin_type jointly confirm alarm type，Motion detection alarm 0x1, Input port alarm 0x2, PIR alarm 0x4, Gas alarm 0x8, Alarm in IPC 0x10 C type : uint64_t<br>
	 * @param chn channel C type : int8_t<br>
	 * @param io_type 
	 * 0x01: Dry contact input, 0x02: 485 Input
	 * 0x04: PIR alarm, 0x08: GAS alarm. C type : uint32_t<br>
	 */
	public BC_LINKAGE_CONDITION_IPC_FOR_HUB(long alarmin_type, byte chn, int io_type) {
		super();
		this.alarmin_type = alarmin_type;
		this.chn = chn;
		this.io_type = io_type;
	}
	public BC_LINKAGE_CONDITION_IPC_FOR_HUB(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_CONDITION_IPC_FOR_HUB implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_CONDITION_IPC_FOR_HUB implements Structure.ByValue {
		
	};
}
