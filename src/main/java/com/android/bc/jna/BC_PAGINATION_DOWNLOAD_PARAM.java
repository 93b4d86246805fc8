/*
 * Maps a native request of a channel int, a num int and a fixed block of ten inline
 * BC_PAGINATION_DOWNLOAD_ITEM entries. The constructor checks only the array length. num is stored
 * as given and is not compared with how many of the ten entries are filled.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PAGINATION_DOWNLOAD_PARAM extends Structure {
	public int channel;
	
	public int num;
	
	/**
	 * Ten slots fix the native size, and the array-taking constructor refuses any other length.
	 */
	public BC_PAGINATION_DOWNLOAD_ITEM item[] = new BC_PAGINATION_DOWNLOAD_ITEM[10];
	
	public BC_PAGINATION_DOWNLOAD_PARAM() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("channel", "num", "item");
	}
	
	public BC_PAGINATION_DOWNLOAD_PARAM(int channel, int num, BC_PAGINATION_DOWNLOAD_ITEM item[]) {
        super();
        this.channel = channel;
        this.num = num;
        if ((item.length != this.item.length)) 
            throw new IllegalArgumentException("Wrong array size !");
        this.item = item;
    }
	
	/**
	 * Lays the structure over existing native memory, and read() must be called to load channel,
	 * num and the ten items.
	 */
	public BC_PAGINATION_DOWNLOAD_PARAM(Pointer peer) {
        super(peer);
    }

    public static class ByReference extends BC_PAGINATION_DOWNLOAD_PARAM implements Structure.ByReference {

    };
    public static class ByValue extends BC_PAGINATION_DOWNLOAD_PARAM implements Structure.ByValue {

    };
}
