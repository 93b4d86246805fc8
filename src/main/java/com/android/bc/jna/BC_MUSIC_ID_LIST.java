/*
 * Wraps a count and a fixed table of 36 BC_CHN_MUSIC_ID records, embedded inline after iSize in
 * the shape native code expects.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_MUSIC_ID_LIST extends Structure {
	public int iSize;
	public BC_CHN_MUSIC_ID[] musicId = new BC_CHN_MUSIC_ID[36];
	public BC_MUSIC_ID_LIST() {
		super();
	}
	protected List<?> getFieldOrder() {
		return Arrays.asList("iSize", "musicId");
	}
	/**
	 * @param musicId 每个通道的音乐表<br>
	 * C type : BC_CHN_MUSIC_ID[36]
	 */
	public BC_MUSIC_ID_LIST(int iSize, BC_CHN_MUSIC_ID musicId[]) {
		super();
		this.iSize = iSize;
		// Any array that does not have exactly 36 elements throws IllegalArgumentException, since
		// the table size is part of the native layout. iSize is not compared with the array.
		if ((musicId.length != this.musicId.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.musicId = musicId;
	}
	public BC_MUSIC_ID_LIST(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_MUSIC_ID_LIST implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_MUSIC_ID_LIST implements Structure.ByValue {
		
	};
}
