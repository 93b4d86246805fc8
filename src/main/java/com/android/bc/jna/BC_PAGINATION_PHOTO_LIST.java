/*
 * Maps the native result of one paginated photo query: channel, handle, entry count, completion
 * flag, then a fixed block of 40 photo entries. Only the leading entries counted by num are meant
 * to carry data, and finish tells whether more pages remain.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 报警照片查询返回列表
 */
public class BC_PAGINATION_PHOTO_LIST extends Structure {
	/** 通道 */
	public int channel;
	/** 查询句柄，与目录查询句柄一致 */
	public int handle;
	/** 返回的条目个数 */
	public int num;
	/** 查询是否已全部返回0:没查完，1:查完 */
	public int finish;
	/** 条目列表 */
	public BC_PAGINATION_PHOTO_ITEM item[] = new BC_PAGINATION_PHOTO_ITEM[40];
	public BC_PAGINATION_PHOTO_LIST() {
		super();
	}
	/**
	 * This order defines the memory layout JNA reads and writes, so it must match the C struct
	 * field for field.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("channel", "handle", "num", "finish", "item");
	}
	/**
	 * @param channel 通道<br>
	 * @param handle 查询句柄，与目录查询句柄一致<br>
	 * @param num 返回的条目个数<br>
	 * @param finish 查询是否已全部返回0:没查完，1:查完<br>
	 * @param item 条目列表
	 */
	public BC_PAGINATION_PHOTO_LIST(int channel, int handle, int num, int finish, BC_PAGINATION_PHOTO_ITEM item[]) {
		super();
		this.channel = channel;
		this.handle = handle;
		this.num = num;
		this.finish = finish;
		// The array must have exactly 40 elements to keep the layout fixed. A page with num 12
		// still carries all 40 slots, and only indexes 0 to 11 hold results; any other length
		// throws.
		if ((item.length != this.item.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.item = item;
	}
	public BC_PAGINATION_PHOTO_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PAGINATION_PHOTO_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PAGINATION_PHOTO_LIST implements Structure.ByValue {
		
	};
}
