/*
 * Maps a native settings record built in getFieldOrder order from two byte buffers, one byte flag,
 * two inline BC_OSD records and six ints. Only empty and pointer-backed construction exist, so
 * values are set field by field or loaded with read().
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_OSD_CFG extends Structure {
	
	/**
	 * This buffer must stay 128 bytes, because JNA derives the native offset of every later field
	 * from its length.
	 */
	public byte[] validField = new byte[128];
	public byte isCopyTo;
	public byte[] byChannelName = new byte[32];
	
	/**
	 * channelName and then time are each embedded inline as a 12-byte BC_OSD.
	 */
	public BC_OSD channelName;
	
	public BC_OSD time;
	
	public int eSize;
	
	public int elanguage;

	public int iBgColor;
	
	public int iWaterMark;
	
	public int iWaterMarkXPos;
	
	public int iWaterMarkYPos;
	
	public BC_OSD_CFG() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("validField","isCopyTo","byChannelName","channelName","time","eSize","elanguage","iBgColor","iWaterMark","iWaterMarkXPos","iWaterMarkYPos");
	}
	
	public BC_OSD_CFG(Pointer peer) {
		super(peer);
	}
	
	public static class ByReference extends BC_OSD_CFG implements Structure.ByReference {

    };
    public static class ByValue extends BC_OSD_CFG implements Structure.ByValue {

    };
}
