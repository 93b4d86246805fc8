package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * 报警录像容器条目
 */
public class BC_PAGINATION_PHOTO_ITEM extends Structure {
	/** <C type : BC_TIME> 录像时间 */
	public BC_TIME time;
	/** <C type : U64> 报警类型 */
	public long alarmInTypes;
	/** 报警动物像素类型：0：无动物，0x00000001：小动物，0x00000002：中等动物，0x00000004：大动物 */
	public int animalTypes;
	/** 原始照片 */
	public BC_PAGINATION_PHOTO_INFO original;
	/** 缩略照片 */
	public BC_PAGINATION_PHOTO_INFO thumbnail;
	public BC_PAGINATION_PHOTO_ITEM() {
		super();
	}
	/**
	 * This order mirrors the native struct. original and thumbnail are embedded inline rather than
	 * as pointers, so reordering would shift every later offset.
	 */
	protected List<?> getFieldOrder() {
		return Arrays.asList("time", "alarmInTypes", "animalTypes", "original", "thumbnail");
	}
	/**
	 * @param time <C type : BC_TIME> 录像时间<br>
	 * @param alarmInTypes <C type : U64> 报警类型<br>
	 * @param animalTypes 报警动物像素类型：0：无动物，0x00000001：小动物，0x00000002：中等动物，0x00000004：大动物<br>
	 * @param original 原始照片<br>
	 * @param thumbnail 缩略照片
	 */
	public BC_PAGINATION_PHOTO_ITEM(BC_TIME time, long alarmInTypes, int animalTypes, BC_PAGINATION_PHOTO_INFO original, BC_PAGINATION_PHOTO_INFO thumbnail) {
		super();
		this.time = time;
		// alarmInTypes is an unsigned 64-bit value held in a signed long, so a set top bit reads
		// as negative. animalTypes uses the bit values listed on its field.
		this.alarmInTypes = alarmInTypes;
		this.animalTypes = animalTypes;
		this.original = original;
		this.thumbnail = thumbnail;
	}
	public BC_PAGINATION_PHOTO_ITEM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PAGINATION_PHOTO_ITEM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PAGINATION_PHOTO_ITEM implements Structure.ByValue {
		
	};
}
