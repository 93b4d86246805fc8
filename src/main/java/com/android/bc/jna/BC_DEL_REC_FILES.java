package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/** delete multi record files */
public class BC_DEL_REC_FILES extends Structure {
	/**
	 * number of record files to be deleted, at most 40
	 * C type : Sint32
	 */
	public int iSize;
	/** C type : BC_DEL_REC_FILE[40] */
	public BC_DEL_REC_FILE[] items = new BC_DEL_REC_FILE[40];
	public BC_DEL_REC_FILES() {
		super();
	}
	/**
	 * iSize comes before the items. items always spans 40 inline elements of 256 bytes, so the
	 * struct is 4 + 10240 = 10244 bytes whatever iSize holds.
	 */
	protected List<? > getFieldOrder() {
		return Arrays.asList("iSize", "items");
	}
	/** @param items C type : BC_DEL_REC_FILE[40] */
	public BC_DEL_REC_FILES(int iSize, BC_DEL_REC_FILE items[]) {
		super();
		this.iSize = iSize;
		if ((items.length != this.items.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.items = items;
	}
	public BC_DEL_REC_FILES(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEL_REC_FILES implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEL_REC_FILES implements Structure.ByValue {
		
	};
}
