/*
 * Mirrors a native linkage rule: three int flags and an id, a 32-byte name, then a source, a time
 * range and a destination structure embedded inline. The full constructor checks the name length,
 * and the Pointer constructor maps the rule onto memory that already exists.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 联动结构体定义
 */
public class BC_LINKAGE extends Structure {
	/**  1启用废弃白名单，不需要进入联动预览 */
	public int is_abandon;
	/**  1打开，0关闭 */
	public int is_enable;
	/**  Uniq ID */
	public int ID;
	/** C type : char[32] */
	public byte[] name = new byte[32];
	/**
	 * The three ints take 12 bytes and name takes 32, so src starts at byte 44, and time_range and
	 * dest follow it inline.
	 */
	public BC_LINKAGE_CONDITION_SOURCE src;
	public BC_LINKAGE_TIME_RANGE time_range;
	public BC_LINKAGE_DESTINATION dest;
	public BC_LINKAGE() {
		super();
	}
	protected List<String> getFieldOrder() {
		// This list sets the native layout, so it must match the native declaration field for
		// field.
		return Arrays.asList(new String[] { "is_abandon", "is_enable", "ID", "name", "src", "time_range", "dest" });
	}
	/**
	 * @param is_abandon  1启用废弃白名单，不需要进入联动预览<br>
	 * @param is_enable  1打开，0关闭<br>
	 * @param ID  Uniq ID<br>
	 * @param name C type : char[32]
	 */
	public BC_LINKAGE(int is_abandon, int is_enable, int ID, byte name[], BC_LINKAGE_CONDITION_SOURCE src, BC_LINKAGE_TIME_RANGE time_range, BC_LINKAGE_DESTINATION dest) {
		super();
		this.is_abandon = is_abandon;
		this.is_enable = is_enable;
		this.ID = ID;
		// A 32-byte name is required to keep src at byte 44. A shorter array throws after the
		// three flags have already been assigned.
		if ((name.length != this.name.length)) 
			throw new java.lang.IllegalArgumentException("Wrong array size !");
		this.name = name;
		this.src = src;
		this.time_range = time_range;
		this.dest = dest;
	}
	public BC_LINKAGE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE implements Structure.ByValue {
		
	};
}
