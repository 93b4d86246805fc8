package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.Union;

import java.util.Arrays;
import java.util.List;

/**
 * action_type bits combine: recording plus snapshot is 0x1 | 0x8 = 0x9. action is embedded by
 * value, so its bytes follow action_type directly.
 */
public class BC_LINKAGE_DESTINATION_IPC extends Structure {
	/**
	 * Action type, 0X1 actions recording，0X2 actions PTZ, 0X4 actions email,<br>
	 * 0X8 actions snapshot, 0X100 actions speaker, 0X200 actions pushing alarm.
	 */
	public int action_type;
	/** union action */
	public action_union action;
	public BC_LINKAGE_DESTINATION_IPC() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("action_type", "action");
	}
	/**
	 * @param action_type 
	 * Action type, 0X1 actions recording，0X2 actions PTZ, 0X4 actions email,<br>
	 * 0X8 actions snapshot, 0X100 actions speaker, 0X200 actions pushing alarm.
	 * @param action union action
	 */
	public BC_LINKAGE_DESTINATION_IPC(int action_type, action_union action) {
		super();
		this.action_type = action_type;
		this.action = action;
	}
	public BC_LINKAGE_DESTINATION_IPC(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_DESTINATION_IPC implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_DESTINATION_IPC implements Structure.ByValue {
		
	};
	/**
	 * Has one member only. Call setType, or use the constructor that takes or_action, so that
	 * or_action is the member JNA writes.
	 */
	public static class action_union extends Union {
		/** reference to eNC_ACTION_EVENT ，Or operation */
		public BC_ACTION_EVENT or_action;
		public action_union() {
			super();
		}
		public action_union(BC_ACTION_EVENT or_action) {
			super();
			this.or_action = or_action;
			setType(BC_ACTION_EVENT.class);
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
