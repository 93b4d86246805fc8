package com.android.bc.jna;

import com.sun.jna.Pointer;
import com.sun.jna.Structure;

import java.util.Arrays;
import java.util.List;

/**
 * The layout puts cHost at 0, cPort at 128 and bP2P at 138, then three padding bytes and eProtocol
 * at 140, for 144 bytes in total.
 */
public class BC_DEVICE_OPEN_INFO extends Structure {
	/** C type : char[128] */
	public byte[] cHost = new byte[128];
	/** C type : char[10] */
	public byte[] cPort = new byte[10];
	/** C type : BOOL */
	public byte bP2P;
	/** C type : BC_PROTOCOL_TYPE */
	public int eProtocol;
	public BC_DEVICE_OPEN_INFO() {
		super();
	}
	protected List<? > getFieldOrder() {
		return Arrays.asList("cHost", "cPort", "bP2P", "eProtocol");
	}
	/**
	 * @param cHost C type : char[128]<br>
	 * @param cPort C type : char[10]<br>
	 * @param eProtocol C type : BC_PROTOCOL_TYPE
	 */
	public BC_DEVICE_OPEN_INFO(byte cHost[], byte cPort[], byte bP2P, int eProtocol) {
		super();
		// The lengths are fixed at 128 and 10 bytes. cPort is char[10] rather than an integer, so
		// its value goes in as bytes.
		if ((cHost.length != this.cHost.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cHost = cHost;
		if ((cPort.length != this.cPort.length)) 
			throw new IllegalArgumentException("Wrong array size !");
		this.cPort = cPort;
		this.bP2P = bP2P;
		this.eProtocol = eProtocol;
	}
	public BC_DEVICE_OPEN_INFO(Pointer peer) {
		super(peer);
	}
	public static class ByReference extends BC_DEVICE_OPEN_INFO implements Structure.ByReference {
		
	};
	public static class ByValue extends BC_DEVICE_OPEN_INFO implements Structure.ByValue {
		
	};
}
