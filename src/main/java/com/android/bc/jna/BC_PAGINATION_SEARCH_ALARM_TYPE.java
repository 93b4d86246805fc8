/*
 * Maps the alarm filter used when opening a paginated search: a 64-bit alarm-input mask followed
 * by an animal-size flag word.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PAGINATION_SEARCH_ALARM_TYPE extends Structure {
	/** <C type : U64> 报警输入类型，每一位代表一个通道 */
	public long alarmInTypes;
	/** 报警动物像素类型：0：无动物，0x00000001：小动物，0x00000002：中等动物，0x00000004：大动物 */
	public int animalTypes;
	public BC_PAGINATION_SEARCH_ALARM_TYPE() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("alarmInTypes", "animalTypes");
	}
	/**
	 * @param alarmInTypes <C type : U64> 报警输入类型，每一位代表一个通道<br>
	 * @param animalTypes 报警动物像素类型：0：无动物，0x00000001：小动物，0x00000002：中等动物，0x00000004：大动物
	 */
	public BC_PAGINATION_SEARCH_ALARM_TYPE(long alarmInTypes, int animalTypes) {
		super();
		// The mask is unsigned in C but signed in Java. Bit 2 alone is 1L << 2 = 4, while bit 63
		// alone reads as Long.MIN_VALUE yet still carries the intended bit pattern.
		this.alarmInTypes = alarmInTypes;
		// Animal flags combine by OR, so small plus large animals is 0x1 | 0x4 = 0x5, and 0 means
		// no animal filter.
		this.animalTypes = animalTypes;
	}
	public BC_PAGINATION_SEARCH_ALARM_TYPE(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PAGINATION_SEARCH_ALARM_TYPE implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PAGINATION_SEARCH_ALARM_TYPE implements Structure.ByValue {
		
	};
}
