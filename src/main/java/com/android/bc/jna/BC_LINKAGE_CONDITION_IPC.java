package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Bits in alarmin_type combine: motion plus PIR is 0x1 | 0x4 = 0x5. Java long and int are signed,
 * so uint64_t or uint32_t values with the top bit set read back negative.
 */
public class BC_LINKAGE_CONDITION_IPC extends Structure {
	/** jointly confirm alarm type，Motion detection alarm 0x1, Input port alarm 0x2, PIR alarm 0x4, Gas alarm 0x8, Alarm in IPC 0x10 */
	public long alarmin_type;
	/** channel */
	public byte chn;
	/** 
	 * 0x01: Dry contact input, 0x02: 485 Input
	 * 0x04: PIR alarm, 0x08: GAS alarm.
	 */
	public int io_type;
	/** Alarm in AI alarm type, see eNC_ALARM_AI_TYPE */
	public BC_LINKAGE_AI_CONDITION ai_condition[] = new BC_LINKAGE_AI_CONDITION[10];
	public BC_LINKAGE_CONDITION_IPC() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("alarmin_type", "chn", "io_type", "ai_condition");
	}
	/**
	 * @param alarmin_type jointly confirm alarm type，Motion detection alarm 0x1, Input port alarm 0x2, PIR alarm 0x4, Gas alarm 0x8, Alarm in IPC 0x10 C type : uint64_t<br>
	 * @param chn channel C type : int8_t<br>
	 * @param io_type 
	 * 0x01: Dry contact input, 0x02: 485 Input
	 * 0x04: PIR alarm, 0x08: GAS alarm. C type : uint32_t<br>
	 * @param ai_condition Alarm in AI alarm type, see eNC_ALARM_AI_TYPE
	 */
	public BC_LINKAGE_CONDITION_IPC(long alarmin_type, byte chn, int io_type, BC_LINKAGE_AI_CONDITION ai_condition[]) {
		super();
		this.alarmin_type = alarmin_type;
		this.chn = chn;
		this.io_type = io_type;
		// Exactly 10 AI conditions must be passed. The layout is 16 header bytes plus 10 × 160,
		// which is 1616 bytes.
		if ((ai_condition.length != this.ai_condition.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.ai_condition = ai_condition;
	}
	public BC_LINKAGE_CONDITION_IPC(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_CONDITION_IPC implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_CONDITION_IPC implements Structure.ByValue {
		
	};
}
