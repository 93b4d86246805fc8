/*
 * Native record of two inline byte buffers, a nested smarthome structure and an int, embedded as
 * the common member of BC_ABILITY_INFO. The buffers take 32 + 256 = 288 bytes before the nested
 * structure begins.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_ABILITY_COMMON_ITEM extends Structure {

	public byte[] cUserName = new byte[32];

	public byte[] cQRAudio = new byte[256];

	public BC_SMARTHOME_ABILITY_INFO smarthome;

	public int chnType = 0;

	public BC_ABILITY_COMMON_ITEM() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList(new String[]{
				"cUserName", "cQRAudio", "smarthome", "chnType"});
	}

	public BC_ABILITY_COMMON_ITEM(byte[] cUserName, byte[] cQRAudio,
			BC_SMARTHOME_ABILITY_INFO smarthome, int chnType) {
		super();
		// The buffers are checked in turn, so a wrong cUserName throws before cQRAudio is
		// examined.
		if ((cUserName.length != this.cUserName.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.cUserName = cUserName;
		if ((cQRAudio.length != this.cQRAudio.length)) {
			throw new IllegalArgumentException("Wrong array size !");
		}
		this.cQRAudio = cQRAudio;
		// The nested structure's own size decides the offset at which chnType falls.
		this.smarthome = smarthome;
		this.chnType = chnType;
	}

	public BC_ABILITY_COMMON_ITEM(Pointer peer) {
		super(peer);
	}

	public static class ByReference
			extends BC_ABILITY_COMMON_ITEM
			implements Structure.ByReference {};
	public static class ByValue
			extends BC_ABILITY_COMMON_ITEM
			implements Structure.ByValue {};
}
