/*
 * Maps the native parameter block for querying a push client's state: a 65-byte client id, a
 * channel count and room for 36 channel id structures. They are placed in native memory in
 * getFieldOrder's order.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PUSH_GET_CLIENT_STATE_PARAM extends Structure {
	public byte[] clientId = new byte[65];
	/**
	 * 通道数量<br>
	 * C type : int
	 */
	public int channelNum;
	/**
	 * Fixed at 36 slots by the array length, whatever value channelNum holds.
	 */
	public BC_PUSH_CLIENT_CHANNEL_ID[] channel = new BC_PUSH_CLIENT_CHANNEL_ID[36];
	public BC_PUSH_GET_CLIENT_STATE_PARAM() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("clientId", "channelNum", "channel");
	}
	/**
	 * @param clientId<br>
	 * C type : CHAR[65]<br>
	 * @param channelNum 通道数量<br>
	 * C type : int<br>
	 * @param channel
	 */
	public BC_PUSH_GET_CLIENT_STATE_PARAM(byte clientId[], int channelNum, BC_PUSH_CLIENT_CHANNEL_ID channel[]) {
		super();
		if ((clientId.length != this.clientId.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.clientId = clientId;
		this.channelNum = channelNum;
		// The channel array must have exactly 36 elements even when channelNum is smaller, because
		// its length sets the native size.
		if ((channel.length != this.channel.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.channel = channel;
	}
	public BC_PUSH_GET_CLIENT_STATE_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PUSH_GET_CLIENT_STATE_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PUSH_GET_CLIENT_STATE_PARAM implements Structure.ByValue {
		
	};
}
