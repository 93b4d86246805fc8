package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * src, dest and the ten time_range entries are embedded by value, so the native size includes all
 * of them. is_enable is 1 for enabled and 0 for disabled.
 */
public class BC_LINKAGE_IPC extends Structure {
	public int is_valid;
	/** Whether to discard */
	public int is_abandon;
	/** Whether to enable，1 means already enabled, 0 means disabled */
	public int is_enable;
	/** Linkage ID */
	public int ID;
	/** Linkage name */
	public byte name[] = new byte[32];
	/** Linkage description */
	public byte description[] = new byte[32];
	/** linkage source */
	public BC_LINKAGE_SOURCE_IPC src;
	/** Time periods */
	public BC_LINKAGE_TIME_RANGE time_range[] = new BC_LINKAGE_TIME_RANGE[10];
	/** Linkage operation */
	public BC_LINKAGE_DESTINATION_IPC dest;
	public BC_LINKAGE_IPC() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("is_valid", "is_abandon", "is_enable", "ID", "name", "description", "src", "time_range", "dest");
	}
	/**
	 * @param is_abandon Whether to discard<br>
	 * @param is_enable Whether to enable，1 means already enabled, 0 means disabled<br>
	 * @param ID Linkage ID<br>
	 * @param name Linkage name<br>
	 * @param description Linkage description<br>
	 * @param src linkage source<br>
	 * @param time_range Time periods<br>
	 * @param dest Linkage operation
	 */
	public BC_LINKAGE_IPC(int is_valid, int is_abandon, int is_enable, int ID, byte name[], byte description[], BC_LINKAGE_SOURCE_IPC src, BC_LINKAGE_TIME_RANGE time_range[], BC_LINKAGE_DESTINATION_IPC dest) {
		super();
		this.is_valid = is_valid;
		this.is_abandon = is_abandon;
		this.is_enable = is_enable;
		this.ID = ID;
		// name and description are fixed 32-byte buffers. Text is placed inside them, and the
		// arrays themselves must stay 32 long.
		if ((name.length != this.name.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.name = name;
		if ((description.length != this.description.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.description = description;
		this.src = src;
		// Exactly 10 time ranges, matching the native array.
		if ((time_range.length != this.time_range.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.time_range = time_range;
		this.dest = dest;
	}
	public BC_LINKAGE_IPC(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_IPC implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_IPC implements Structure.ByValue {
		
	};
}
