/*
 * Maps a native settings record of one byte flag, a 128-byte server buffer and two ints. Under
 * natural alignment the flag and the buffer fill 129 bytes and three padding bytes follow. That
 * puts iInterval at offset 132 and makes the record 140 bytes long.
 */
package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

public class BC_NTP_CFG extends Structure {
	
	public byte bEnable;
	
	public byte[] cServer = new byte[128];

	public int iInterval;

	public int iPort;
	
	public BC_NTP_CFG() {
		super();
	}

	@Override
	protected List<?> getFieldOrder() {
		return Arrays.asList("bEnable","cServer","iInterval","iPort");
	}
	
	public BC_NTP_CFG(byte bEnable, byte cServer[], int iInterval, int iPort) {
		super();
		
		this.bEnable = bEnable;
		// cServer must be exactly 128 bytes long, so shorter text has to be copied into a
		// full-size array before calling this constructor.
		if ((cServer.length != this.cServer.length))
			throw new IllegalArgumentException("Wrong array size !");
		this.cServer = cServer;
		this.iInterval = iInterval;
		this.iPort = iPort;
	}
	
	public BC_NTP_CFG(Pointer pointer) {
		super(pointer);
	}
	
	public static class ByReference extends BC_NTP_CFG implements Structure.ByReference {

    };
    public static class ByValue extends BC_NTP_CFG implements Structure.ByValue {

    };
}
