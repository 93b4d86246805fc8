/*
 * Combines three int values with one inline BC_TEXT_FEATURE_T and an inline BC_TEXT_FEATURE_LIST,
 * so a single native record carries one feature plus a list with six fixed slots.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_TEXT_FEATURE_INFO extends Structure {
	public int version;
	public int similarity;
	public int iSucceed;
	public BC_TEXT_FEATURE_T feature;
	public BC_TEXT_FEATURE_LIST filterList;
	public BC_TEXT_FEATURE_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		// feature begins at byte 12 after the three ints and takes 2176 bytes, so filterList
		// starts at byte 2188.
		return Arrays.asList("version","similarity","iSucceed","feature","filterList");
	}
	public BC_TEXT_FEATURE_INFO(int version,int similarity,int iSucceed,BC_TEXT_FEATURE_T feature,BC_TEXT_FEATURE_LIST filterList) {
		super();
		this.version=version;
		this.similarity=similarity;
		this.iSucceed=iSucceed;
		this.feature=feature;
		this.filterList=filterList;
	}
	public BC_TEXT_FEATURE_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_TEXT_FEATURE_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_TEXT_FEATURE_INFO implements Structure.ByValue {
		
	};
}
