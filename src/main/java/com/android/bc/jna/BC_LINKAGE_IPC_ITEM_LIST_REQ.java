package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * Per its own comments, num 0 with no IDs asks for all linkages. Otherwise at most two IDs fit in
 * id, matching the two slots of BC_LINKAGE_IPC_ITEM_LIST.
 */
public class BC_LINKAGE_IPC_ITEM_LIST_REQ extends Structure {
	/** The number of requests (if it is Null or a request for all linkage parameters, it can be filled with 0) */
	public int num;
	/**
	 * Linkage ID, if you need to obtain all linkage, you can set it to empty<br>
	 * Maximum number of items to obtain a linkage is 2
	 */
	public int id[] = new int[2];
	public BC_LINKAGE_IPC_ITEM_LIST_REQ() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("num", "id");
	}
	/**
	 * @param num The number of requests (if it is Null or a request for all linkage parameters, it can be filled with 0) <br>
	 * @param id Linkage ID, if you need to obtain all linkage, you can set it to empty<br>
	 * Maximum number of items to obtain a linkage is 2
	 */
	public BC_LINKAGE_IPC_ITEM_LIST_REQ(int num, int id[]) {
		super();
		this.num = num;
		// The array must have length 2 even when fewer IDs are requested.
		if ((id.length != this.id.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.id = id;
	}
	public BC_LINKAGE_IPC_ITEM_LIST_REQ(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_LINKAGE_IPC_ITEM_LIST_REQ implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_LINKAGE_IPC_ITEM_LIST_REQ implements Structure.ByValue {
		
	};
}
