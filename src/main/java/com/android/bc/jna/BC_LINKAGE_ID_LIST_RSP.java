package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * id has fixed room for 32 entries. num counts linkages, and this array cannot carry more than 32
 * of them.
 */
public class BC_LINKAGE_ID_LIST_RSP extends Structure {
	/** Maximum number of supported linkage */
	public int linakgeMaxNum;
	/** Maximum number of time sections supported */
	public int timeRangeMaxNum;
	/** Linkage number */
	public int num;
	/** Linkage ID List */
	public int id[] = new int[32];
	public BC_LINKAGE_ID_LIST_RSP() {
		super();
	}
	protected List<? > getFieldOrder() {
		// These names must match the fields exactly, including the spelling linakgeMaxNum, so
		// renaming the field alone breaks the mapping.
		return Arrays.asList("linakgeMaxNum", "timeRangeMaxNum", "num", "id");
	}
	/**
	 * @param linakgeMaxNum Maximum number of supported linkage<br>
	 * @param timeRangeMaxNum Maximum number of time sections supported<br>
	 * @param num Linkage number
	 */
	public BC_LINKAGE_ID_LIST_RSP(int linakgeMaxNum, int timeRangeMaxNum, int num, int id[]) {
		super();
		this.linakgeMaxNum = linakgeMaxNum;
		this.timeRangeMaxNum = timeRangeMaxNum;
		this.num = num;
		if ((id.length != this.id.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.id = id;
	}
	public BC_LINKAGE_ID_LIST_RSP(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_ID_LIST_RSP implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_ID_LIST_RSP implements Structure.ByValue {
		
	};
}
