package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** Channel information list */
public class BC_DEV_INFO_LIST extends Structure {
	/**
	 * Channel information array
	 * C type : BC_CHANNEL_CONTENT_INFO[36]
	 */
	public BC_CHANNEL_CONTENT_INFO[] item = new BC_CHANNEL_CONTENT_INFO[36];
	/**
	 * Channel information array items number
	 * C type : Sint32
	 */
	public int size;
	public int chnType;
	public BC_DEV_INFO_LIST() {
		super();
	}
	protected List<? > getFieldOrder() {
		// Unlike BC_DEL_REC_FILES, the count comes after the array: 36 inline
		// BC_CHANNEL_CONTENT_INFO elements, then size, then chnType. Reordering this list would
		// make size read from inside the array.
		return Arrays.asList("item", "size", "chnType");
	}
	/** @param item Channel information array C type : BC_CHANNEL_CONTENT_INFO[36] */
	public BC_DEV_INFO_LIST(BC_CHANNEL_CONTENT_INFO item[], int size, int chnType) {
		super();
		if ((item.length != this.item.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.item = item;
		this.size = size;
		this.chnType = chnType;
	}
	public BC_DEV_INFO_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEV_INFO_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEV_INFO_LIST implements Structure.ByValue {
		
	};
}
