/*
 * Mirrors a native structure of an int flag and two fixed 78-byte arrays, ai_type then ai_name;
 * JNA sizes the structure from the Java array lengths, so those must stay at 78.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_AI_CONDITION extends Structure {
	public int is_valid;
	public byte ai_type[] = new byte[78];
	public byte ai_name[] = new byte[78];
	public BC_LINKAGE_AI_CONDITION() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("is_valid", "ai_type", "ai_name");
	}
	/**
	 * @param ai_type C type : int8_t[78]<br>
	 * @param ai_name C type : int8_t[78]
	 */
	public BC_LINKAGE_AI_CONDITION(int is_valid, byte ai_type[], byte ai_name[]) {
		super();
		this.is_valid = is_valid;
		if ((ai_type.length != this.ai_type.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.ai_type = ai_type;
		if ((ai_name.length != this.ai_name.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.ai_name = ai_name;
	}
	public BC_LINKAGE_AI_CONDITION(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_AI_CONDITION implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_AI_CONDITION implements Structure.ByValue {
		
	};
}
