/*
 * Maps a native event record for JNA: four int slots in type are paired by index with four
 * condition unions, laid out in the order getFieldOrder gives. Instances are built empty, from
 * matching arrays, or over existing native memory. The nested union can mark its ipc member as the
 * one JNA writes.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.Arrays;
import java.util.List;

public class BC_NET_DEVICE_EVENT extends Structure {
	
	/**
	 * The length is fixed at four because JNA takes the native size from it, so an array of
	 * another length would change the layout.
	 */
	public int[] type = new int[4]; 
	
	public BC_LINKAGE_CONDITION_SOURCE.condition_union[] condition = new BC_LINKAGE_CONDITION_SOURCE.condition_union[4];

	public BC_NET_DEVICE_EVENT() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("type", "condition");
	}

	/**
	 * Both arrays must have exactly four elements. A three-element type array throws
	 * IllegalArgumentException before condition is checked, and the caller's arrays become the
	 * fields themselves.
	 */
	public BC_NET_DEVICE_EVENT(int type[], BC_LINKAGE_CONDITION_SOURCE.condition_union condition[]) {
		super();
		if ((type.length != this.type.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.type = type;
		if ((condition.length != this.condition.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.condition = condition;
	}

	/**
	 * Maps onto the native memory already at peer, and the fields keep Java defaults until read()
	 * copies that memory in.
	 */
	public BC_NET_DEVICE_EVENT(Pointer peer) {
		super(peer);
	}
	
	public static class condition_union extends Union {
	
		public BC_LINKAGE_CONDITION_IPC ipc;
		
		public condition_union() {
			super();
		}

		public condition_union(BC_LINKAGE_CONDITION_IPC ipc) {
			super();
			this.ipc = ipc;
			// Selecting the member tells JNA which field of the union to write to native memory.
			setType(BC_LINKAGE_CONDITION_IPC.class);
		}	
		
		public condition_union(Pointer peer) {
			super(peer);
		}

		public static class ByReference extends condition_union implements Structure.ByReference {
	
		};
		public static class ByValue extends condition_union implements Structure.ByValue {
	
		};
	}

	public static class ByReference extends BC_NET_DEVICE_EVENT implements Structure.ByReference {
	
	};
	public static class ByValue extends BC_NET_DEVICE_EVENT implements Structure.ByValue {
	
	};	
}
