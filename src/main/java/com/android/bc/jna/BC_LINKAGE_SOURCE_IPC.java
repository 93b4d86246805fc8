/*
 * Mirrors a native struct of an int condition_type followed by a union for JNA. The union has a
 * single member, a BC_NET_DEVICE_EVENT, so its native size is that struct's size.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_SOURCE_IPC extends Structure {
	public int condition_type;
	public condition_union condition;
	public BC_LINKAGE_SOURCE_IPC() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("condition_type", "condition");
	}
	public BC_LINKAGE_SOURCE_IPC(int condition_type, condition_union condition) {
		super();
		this.condition_type = condition_type;
		this.condition = condition;
	}
	public BC_LINKAGE_SOURCE_IPC(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_SOURCE_IPC implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_SOURCE_IPC implements Structure.ByValue {
		
	};
	/**
	 * A JNA Union whose only member is or_condition. JNA transfers only the member marked active
	 * when it reads or writes native memory.
	 */
	public static class condition_union extends Union {
		public BC_NET_DEVICE_EVENT or_condition;
		public condition_union() {
			super();
		}
		public condition_union(BC_NET_DEVICE_EVENT or_condition) {
			super();
			this.or_condition = or_condition;
			// Marks or_condition as the active member, so JNA uses it when syncing this union with
			// native memory.
			setType(BC_NET_DEVICE_EVENT.class);
		}
		public condition_union(Pointer peer) {
			super(peer);
		}
		public static class ByReference extends condition_union implements Structure.ByReference {
			
		};
		public static class ByValue extends condition_union implements Structure.ByValue {
			
		};
	};
}
