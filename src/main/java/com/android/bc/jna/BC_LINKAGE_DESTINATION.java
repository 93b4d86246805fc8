/*
 * Describes four linkage action slots as parallel arrays, where type[i] labels slot i and
 * action[i] is a union whose members ipc, dev and chime overlay the same native memory. Each value
 * constructor of the union stores one member and calls setType with that member's class, so JNA
 * writes that member. The no-argument and Pointer constructors call no setType.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.Arrays;
import java.util.List;

public class BC_LINKAGE_DESTINATION extends Structure {
	/**
	 * Action type，0 actions device，1 actions IPC，<br>
	 * 2 actions speaker，3 actions record. see eNC_LINKAGE_ACTION_RESULT. C type : uint32_t[4]
	 */
	public int type[] = new int[4];
	public action_union action[] = new action_union[4];
	public BC_LINKAGE_DESTINATION() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("type", "action");
	}
	/**
	 * @param type 
	 * Action type，0 actions device，1 actions IPC，<br>
	 * 2 actions speaker，3 actions record. see eNC_LINKAGE_ACTION_RESULT. C type : uint32_t[4]
	 */
	public BC_LINKAGE_DESTINATION(int type[], action_union action[]) {
		super();
		if ((type.length != this.type.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.type = type;
		if ((action.length != this.action.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.action = action;
	}
	public BC_LINKAGE_DESTINATION(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_DESTINATION implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_DESTINATION implements Structure.ByValue {
		
	};
	/**
	 * The union takes the size of its largest member, and only one of ipc, dev or chime is
	 * meaningful at a time. According to its comment, the type entry at the same index in the
	 * enclosing structure names which one.
	 */
	public static class action_union extends Union {
		public BC_LINKAGE_ACTION_IPC ipc;
		public BC_LINKAGE_ACTION_DEV dev;
		public BC_LINKAGE_ACTION_CHIME chime;
		public action_union() {
			super();
		}
		public action_union(BC_LINKAGE_ACTION_IPC ipc) {
			super();
			this.ipc = ipc;
			setType(BC_LINKAGE_ACTION_IPC.class);
		}
		public action_union(BC_LINKAGE_ACTION_DEV dev) {
			super();
			this.dev = dev;
			setType(BC_LINKAGE_ACTION_DEV.class);
		}
		public action_union(BC_LINKAGE_ACTION_CHIME chime) {
			super();
			this.chime = chime;
			setType(BC_LINKAGE_ACTION_CHIME.class);
		}
		public action_union(Pointer peer) {
			super(peer);
		}
		public static class ByReference extends action_union implements Structure.ByReference {
			
		};
		public static class ByValue extends action_union implements Structure.ByValue {
			
		};
	}
}
