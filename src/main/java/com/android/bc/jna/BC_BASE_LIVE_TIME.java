/*
 * JNA mapping of a native struct holding a channel, a one-byte flag and a stream type. It is also
 * the element type of BC_BASE_LIVE_TIME_INFO's 64-slot liveTime array.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_BASE_LIVE_TIME extends Structure{

	/**通道号*/
	public int iChannel;
	/**0:没有协议连接，1:有协议连接*/
	public byte bContinuePreview;
	/**流类型 1 主码流，2 子码流*/
	public int eStreamType;
	public BC_BASE_LIVE_TIME(){
		super();
	}
	public BC_BASE_LIVE_TIME(int iChannel, byte bContinuePreview, int eStreamType){
		super();
		this.iChannel=iChannel;
		this.bContinuePreview=bContinuePreview;
		this.eStreamType=eStreamType;
	}
	public BC_BASE_LIVE_TIME(Pointer peer){
		super(peer);
	}
	public static class ByReference extends BC_BASE_LIVE_TIME implements Structure.ByReference{
	};
	public static class ByValue extends BC_BASE_LIVE_TIME implements Structure.ByValue{
	};
	/**
	 * Under JNA's default alignment the byte field is padded to 4 bytes, so eStreamType sits at
	 * offset 8 and the struct takes 12 bytes.
	 */
	@Override
	protected List<?> getFieldOrder(){
		return Arrays.asList("iChannel","bContinuePreview","eStreamType");
	}
}
