/*
 * Maps a native push-listener parameter block onto a JNA Structure: a client id, a fixed 256-byte
 * tag and a channel id, laid out in native memory in the order getFieldOrder returns. The
 * ByReference and ByValue subclasses only mark how an instance crosses to native code.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_PUSH_CREATE_LISTENER_PARAM extends Structure {
	public BC_PUSH_CLIENT_ID clientId;
	public byte[] tag = new byte[256];
	public BC_PUSH_CLIENT_CHANNEL_ID channelId;
	public BC_PUSH_CREATE_LISTENER_PARAM() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("clientId", "tag", "channelId");
	}
	/**
	 * @param clientId<br>
	 * @param tag<br>
	 * C type : CHAR[256]<br>
	 * @param channelId
	 */
	public BC_PUSH_CREATE_LISTENER_PARAM(BC_PUSH_CLIENT_ID clientId, byte tag[], BC_PUSH_CLIENT_CHANNEL_ID channelId) {
		super();
		this.clientId = clientId;
		// A tag of any other length would change the structure's native size, so a 255-byte array,
		// for example, throws before anything is stored.
		if ((tag.length != this.tag.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.tag = tag;
		this.channelId = channelId;
	}
	public BC_PUSH_CREATE_LISTENER_PARAM(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_PUSH_CREATE_LISTENER_PARAM implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_PUSH_CREATE_LISTENER_PARAM implements Structure.ByValue {
		
	};
}
