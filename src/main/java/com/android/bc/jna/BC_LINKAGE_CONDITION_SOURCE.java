/*
 * Describes four linkage condition slots as parallel fixed arrays, where type[i] labels slot i and
 * condition[i] holds its union payload. The union has one member, the hub IPC condition, and its
 * value constructor calls setType so JNA knows which member to write. The array lengths fix the
 * native layout, and the constructor's checks guard them.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_CONDITION_SOURCE extends Structure {
	/** Condition type，0 device, 1 IPC. C type : uint32_t[4] */
	public int type[] = new int[4];
	public condition_union condition[] = new condition_union[4];
	public BC_LINKAGE_CONDITION_SOURCE() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("type", "condition");
	}
	/**
	 * @param type Condition type，0 device, 1 IPC. C type : uint32_t[4]
	 */
	public BC_LINKAGE_CONDITION_SOURCE(int type[], condition_union condition[]) {
		super();
		if ((type.length != this.type.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.type = type;
		if ((condition.length != this.condition.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.condition = condition;
	}
	public BC_LINKAGE_CONDITION_SOURCE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_CONDITION_SOURCE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_CONDITION_SOURCE implements Structure.ByValue {
		
	};
	public static class condition_union extends Union {
		public BC_LINKAGE_CONDITION_IPC_FOR_HUB ipc;
		public condition_union() {
			super();
		}
		public condition_union(BC_LINKAGE_CONDITION_IPC_FOR_HUB ipc) {
			super();
			this.ipc = ipc;
			setType(BC_LINKAGE_CONDITION_IPC_FOR_HUB.class);
		}
		public condition_union(Pointer peer) {
			super(peer);
		}
		public static class ByReference extends condition_union implements Structure.ByReference {
			
		};
		public static class ByValue extends condition_union implements Structure.ByValue {
			
		};
	}
}
